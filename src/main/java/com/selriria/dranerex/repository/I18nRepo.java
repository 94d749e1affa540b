/*
 * Builds a configuration request from the device locale and hands it to ResourceRecruiterService,
 * then reads localized strings back from that service by key, all through one shared instance.
 */
package com.selriria.dranerex.repository;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.selriria.dranerex.DranerexApplication;
import com.selriria.im.recruiter.ResourceRecruiterService;
import com.google.common.base.Optional;

import java.util.Locale;

public class I18nRepo {

    public static I18nRepo getInstance() {
        return SingletonFactory.sInstance;
    }

    public void checkResource() {
        Context context = DranerexApplication.getInstance();
        Locale locale;
        // Android N and later expose a list of locales, and its first entry is the top preference.
        // Older versions only have the single locale field.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else{
            locale = context.getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String resourceUrlFormat = System.getProperty("dranerex.server", "https://in.app-config.example/") + "i18n/get/conf";
        // Example: language "en" with country "US" appends "?region=US&language=en" to the base
        // taken from the "dranerex.server" property or its default.
        String regionLanguage = String.format(Locale.getDefault(), "?region=%s&language=%s", country, language);
        String resourceUrl = resourceUrlFormat + regionLanguage;

        ResourceRecruiterService.instance().check(context, resourceUrl);
    }

    public String getResource(String key) {
        // A null or empty key returns "" without a query. A missing resource also returns "", so
        // callers cannot tell the two cases apart.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        DranerexApplication application = DranerexApplication.getInstance();
        Optional<String> optional = ResourceRecruiterService.instance().getLiteralResource(application, key);
        return optional.isPresent()
                ? optional.get()
                : "";
    }

    private I18nRepo() {}

    /**
     * The JVM creates sInstance once, thread-safely, when getInstance first touches this class.
     */
    private static class SingletonFactory {
        private static I18nRepo sInstance = new I18nRepo();
    }

}
