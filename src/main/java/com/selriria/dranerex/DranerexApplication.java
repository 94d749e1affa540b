package com.selriria.dranerex;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.im.util.LogUtils;

/**
 * The application. Code without a screen at hand gets the application context here. onCreate
 * runs the once-per-process set-up: the preferences and the lookup of the Google advertising id.
 */
public class DranerexApplication extends Application {

    private static DranerexApplication instance;

    /**
     * Null until the background lookup has finished, and for good when it fails.
     */
    private volatile String googleAdvId;

    public static DranerexApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public String getGoogleAdvId() {
        return googleAdvId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsHelper.init(this);
        // The lookup blocks, so it must not run on the main thread.
        new Thread(() -> {
            try {
                googleAdvId = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
            } catch (Exception e) {
                LogUtils.e("DranerexApplication", "advertising id unavailable: " + e.getMessage());
            }
        }).start();
    }
}
