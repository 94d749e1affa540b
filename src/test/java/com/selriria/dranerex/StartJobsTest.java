/*
 * Checks the side jobs the app runs at start beyond the visitor login, against the backend from
 * AppHost.backend(), which StartProbe prepares and inspects. Each test builds an AppHost, starts
 * the app with launch or main, then polls with waitFor and asserts on repositories, AppConstants
 * statics, files on disk or the points the backend recorded. Backend setup made by a test, such as
 * the photo advert or failing splash requests, is reset by that same test so later ones start
 * without it.
 */
package com.selriria.dranerex;

import android.os.SystemClock;
import android.view.View;

import com.google.gson.JsonObject;
import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.StartProbe;
import com.selriria.dranerex.loader.ResourceLoader;
import com.selriria.dranerex.model.AppConfs;
import com.selriria.dranerex.model.GetSkuDetailBean;
import com.selriria.dranerex.repository.AppConfsRepo;
import com.selriria.dranerex.repository.I18nRepo;
import com.selriria.dranerex.repository.VisitorRepo;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.SplashActivity;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the app's start does besides logging in: the splash's remote config, advert, language pack
 * and SKU list, the gift animation prefetch and the open report with the attribution id. The start
 * test runs first (names in order), on a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartJobsTest {

    private AppHost host;

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void appStartSavesConfigHoldsPhotoAdvertLoadsLanguagePackCachesSkus() throws Exception {
        Backend backend = AppHost.backend();
        // The advert kind is set on the backend before the host exists, so the splash's requests
        // already see it. It is cleared again once the main screen shows.
        StartProbe.advert(backend, "PHOTO");
        host = new AppHost();
        SplashActivity splash = (SplashActivity) host.launch();

        // the visitor is logged in; the photo advert keeps the splash up for 3 s before the main screen
        host.waitFor("the visitor login", 20_000, () -> new VisitorRepo().hadLogin());
        // Taken right after the login poll succeeds, as the starting point of the advert hold
        // measured below.
        long loggedIn = SystemClock.uptimeMillis();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_pic).getVisibility());
        // Half a second on, the splash must still be on top, which rules out an immediate jump to
        // the main screen.
        host.run(500);
        assertTrue("the advert still shows", host.top() instanceof SplashActivity);
        host.waitFor(MainActivity.class, 10_000);
        // The bound sits 100 ms under the 3 s hold, leaving slack between when the hold began and
        // when the login poll noticed the login.
        assertTrue("held about 3 s for the advert", SystemClock.uptimeMillis() - loggedIn >= 2_900);
        StartProbe.advert(backend, null);

        // the remote config is kept and its media limits applied (photos + videos)
        AppConfs confs = new AppConfsRepo().getConfs();
        assertEquals(9, confs.getPublicPhotoCount());
        assertEquals(3, confs.getPrivateVideoCount());
        // 12 is the 9 public photos plus the 3 private videos read just above, so the static must
        // hold their sum.
        assertEquals(12, AppConstants.publicMediaCount);

        // the language pack of the device's locale is in the recruiter database
        host.waitFor("the language pack", 10_000, () -> !I18nRepo.getInstance().getResource("ERR_BALANCE").isEmpty());
        assertEquals("Not enough coins", I18nRepo.getInstance().getResource("ERR_BALANCE"));

        // the Google Play SKU list is cached for the purchase checks
        List<String> skus = new ArrayList<>();
        // Only the SKU ids are compared. The cached list must hold exactly the one id coin-100.
        for (GetSkuDetailBean bean : AppConstants.skuDetailList) {
            skus.add(bean.getSku());
        }
        assertEquals(Arrays.asList("coin-100"), skus);
    }

    @Test
    public void giftAnimationsArePrefetchedIntoFiles() throws Exception {
        // Returns the URLs the backend offers for the two gift files. The loop then maps each one
        // to its local path through ResourceLoader.
        List<String> urls = StartProbe.animations(AppHost.backend(), "rose.webp", "castle.webp");
        host = new AppHost();
        host.main();
        for (String url : urls) {
            File file = new File(ResourceLoader.getInstance().getFilePath(url));
            host.waitFor(file.getName(), 10_000, file::exists);
            // Each prefetched file's content must equal its own name, so reading it back checks
            // that the right bytes landed at the right path.
            assertEquals(file.getName(), new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        }
    }

    @Test
    public void openIsReportedFirstThenAsReopenWithTheAttributionId() throws Exception {
        host = new AppHost();
        // Points recorded before this test are counted first, so only the ones added by the two
        // starts below are examined.
        int before = StartProbe.points(AppHost.backend()).size();
        host.main();
        // Closing and starting again on the same install yields a first open followed by a reopen.
        host.close();
        host.main();
        // Gives the reopen report time to reach the backend before its points are read.
        host.run(1_000);

        List<JsonObject> opens = new ArrayList<>();
        List<JsonObject> points = StartProbe.points(AppHost.backend());
        for (JsonObject point : points.subList(before, points.size())) {
            if ("open".equals(point.get("reclassify").getAsString())) {
                opens.add(point);
            }
        }
        // Exactly two open points: FIRST_APP from the first main() and OPPEN_APP from the second,
        // with the event names compared exactly as they were recorded.
        assertEquals(2, opens.size());
        assertEquals("FIRST_APP", opens.get(0).get("event").getAsString());
        assertEquals("OPPEN_APP", opens.get(1).get("event").getAsString());
        // The attribution id must be non-empty and the same in both reports.
        String statId = opens.get(0).get("statId").getAsString();
        assertFalse(statId.isEmpty());
        assertEquals("one attribution id per install", statId, opens.get(1).get("statId").getAsString());
    }

    @Test
    public void startGoesOnToTheMainScreenWhenConfigAndAdvertFail() throws Exception {
        // Makes the splash's requests fail with -403 and ERR_FORBIDDEN. The returned Runnable
        // restores them and runs in finally, so a failed assertion cannot leave the failure in
        // place for later tests.
        Runnable undo = StartProbe.failSplashRequests(AppHost.backend(), -403, "ERR_FORBIDDEN");
        try {
            host = new AppHost();
            host.launch();
            host.waitFor(MainActivity.class, 20_000);
            assertEquals("Not allowed", ShadowToast.getTextOfLatestToast());
        } finally {
            undo.run();
        }
    }
}
