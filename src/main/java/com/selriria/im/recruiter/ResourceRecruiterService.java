/*
 * Process-wide entry point that pulls remote text resources into the local Room table and later
 * looks them up for the device's current locale. check records the locale, lazily creates one
 * ResourceFetcher whose callback writes each downloaded entry into the database, and starts a
 * fetch. getLiteralResource reads back one entry by the locale's language, country and a resource
 * id. Writes happen on the network callback thread, while reads run on the caller's thread.
 */
package com.selriria.im.recruiter;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.selriria.im.recruiter.db.LiteralResource;
import com.selriria.im.recruiter.db.LiteralResourceDao;
import com.selriria.im.recruiter.db.RecruiterDatabase;
import com.google.common.base.Optional;

import java.util.List;
import java.util.Locale;

public final class ResourceRecruiterService {

    private static final String TAG = ResourceRecruiterService.class.getName();

    private Locale locale;

    /**
     * 负责下载远端的字符串资源.
     */
    private ResourceFetcher fetcher;

    private static ResourceRecruiterService instance;

    private ResourceRecruiterService() {
    }

    public static ResourceRecruiterService instance() {
        if (instance == null) {
            synchronized (ResourceRecruiterService.class) {
                if (instance == null) {
                    instance = new ResourceRecruiterService();
                }
            }
        }
        return instance;
    }

    /**
     * 检查更新远端数据.
     *
     * @param context 上下文
     * @param url     远端负责获取字符串资源的地址
     */
    public void check(final Context context, String url) {
        // getLocales() exists only from API 24 (N), and index 0 is the primary locale; older
        // versions fall back to the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            this.locale = context.getResources().getConfiguration().locale;
        }

        // The fetcher and its callback are made once, and the callback keeps the context from the
        // first check call; later calls reuse it, with only the URL changing.
        if (fetcher == null) {
            fetcher = new ResourceFetcher(new ResourceFetcher.FetchCallback() {
                @Override
                public void onFetched(ResourceFetcher.ApiResp resp) {
                    String language = resp.getLanguage();
                    String region = resp.getRegion();
                    List<ResourceFetcher.DynamicResource> resources = resp.getResources();
                    LiteralResourceDao dao = RecruiterDatabase.getDatabase(context).literalResourceDao();
                    if (resources == null) {
                        return;
                    }

                    // Each entry is saved with its own insert, replacing any stored row with the
                    // same language, region and id, so a refetch overwrites older text. The stored
                    // language and region come from the response, not from the device locale.
                    for (ResourceFetcher.DynamicResource resource : resources) {
                        dao.insert(new LiteralResource(language, region, resource.getResId(), resource.getContent()));
                        Log.d(TAG, String.format("Save dynamic literal resource, lang:%s, region:%s, res_id:%s, content:%s",
                                language, region, resource.getResId(), resource.getContent()));
                    }
                }

                @Override
                public void onFailed() {
                    Log.e(TAG, "Fetch literal resources failed.");
                }
            });
        }
        fetcher.fetch(url);
    }

    public Optional<String> getLiteralResource(Context context, String resId) {
        LiteralResourceDao dao = RecruiterDatabase.getDatabase(context).literalResourceDao();
        if (dao != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                this.locale = context.getResources().getConfiguration().locale;
            }
            // Matches exactly on language and country: a zh_CN locale looks for lang "zh" and
            // region "CN", while a locale without a country passes an empty string and matches
            // only rows stored with an empty region.
            LiteralResource literal = dao.getLiteral(locale.getLanguage(), locale.getCountry(), resId);
            if (literal == null) {
                // absent means no stored text exists for this locale and id.
                return Optional.absent();
            }
            return Optional.of(literal.getContent());
        }
        return null;
    }
}
