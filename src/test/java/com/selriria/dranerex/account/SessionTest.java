/*
 * Follows the visitor's session across several starts of the app, using the backend to end, ban or
 * replace the session and to publish versions. After each start it checks screens, dialogs and
 * UserSession. Each test gets a fresh AppHost in setUp and calls main or launch, and a restart is
 * a close followed by another launch. Backend state that would outlast a test is put back:
 * tearDown lifts any ban recorded in banned, and the update tests republish version 0 at their
 * end. An EventBus listener lets the kick test wait until the app has subscribed to its kick
 * topic.
 */
package com.selriria.dranerex.account;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.holo.R;
import com.selriria.dranerex.AppHost;
import com.selriria.dranerex.backend.AccountProbe;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.ServerProbe;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.WeekUpActivity;
import com.selriria.dranerex.ui.login.activity.LoginActivity;
import com.selriria.dranerex.ui.setting.SettingActivity;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.im.api.events.BaseOpEvents;
import com.selriria.im.api.events.mqtt.SubscribeTopicEvents;
import com.selriria.im.mqtt.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The session across starts: resuming it, losing it to the server or to another login, the
 * first-run terms and permissions, the update offer and a start from a deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private AppHost host;
    private Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uid banned by serverEndsSessionOrBans, or 0. A non-zero value makes tearDown lift the ban
     * even if the test fails midway.
     */
    private long banned;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        if (banned != 0) backend.testBan(banned, 0);
        host.close();
    }

    @Test
    public void resumesSavedSession() {
        host.main();
        User user = UserSession.getInstance().getUser();
        String token = user.getToken();
        // The restart below must resume from the saved session, and the backend's unchanged token
        // shows that no new login took place.
        host.close();

        host.launch();
        host.waitFor(MainActivity.class, 20_000);
        assertEquals(user.getUid(), UserSession.getInstance().getUser().getUid());
        assertEquals("no new login", token, AccountProbe.token(backend, user.getUid()));
        assertNull("the terms were agreed before", host.dialog());
    }

    /** Subscribed IM topics, as the IM service reports them. */
    public static final class Subscriptions {
        /**
         * volatile because the EventBus handler can run on a different thread from the poll that
         * reads the flag.
         */
        volatile boolean kick;

        @Subscribe
        public void onSubscribe(SubscribeTopicEvents event) {
            for (Subscription s : event.getSubscriptions()) {
                // The result is or-ed in, so once any successful subscription to a topic ending in
                // /kick is seen, the flag stays true.
                kick |= event.getResult() == BaseOpEvents.Result.SUCCESS && s.getTopic().getLiteral().endsWith("/kick");
            }
        }
    }

    @Test
    public void kickedOutByAnotherLogin() throws Exception {
        Subscriptions subscriptions = new Subscriptions();
        // Registered before main() so the subscription events sent during start are not missed. It
        // is unregistered once the kick topic is seen.
        EventBus.getDefault().register(subscriptions);
        host.main();
        host.waitFor("the kick topic", 10_000, () -> subscriptions.kick);
        EventBus.getDefault().unregister(subscriptions);

        AccountProbe.loginElsewhere(backend, Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
        host.waitFor(LoginActivity.class, 10_000);
        // The short run after the login screen appears gives the notice dialog time to show.
        host.run(300);
        assertEquals(app.getString(R.string.account_kick), dialogText(R.id.confirm_tv_message));
        assertFalse(UserSession.getInstance().getUser().isLogin());
    }

    @Test
    public void serverEndsSessionOrBans() throws Exception {
        host.main();
        long uid = UserSession.getInstance().getUser().getUid();

        // the session expired on the server: the next start goes to the login screen
        AccountProbe.endSession(backend, uid);
        host.close();
        host.launch();
        host.waitFor(LoginActivity.class, 20_000);
        host.run(300);
        assertEquals("Please log in again", dialogText(R.id.confirm_tv_message));
        assertFalse(UserSession.getInstance().getUser().isLogin());

        // Dismissing the notice and entering as a visitor again gives a live session for the ban
        // step.
        host.clickInDialog(R.id.confirm_tv_ok);
        host.click(R.id.login_tv_visitor);
        host.waitFor(MainActivity.class, 10_000);

        // banned: the next start is refused, with the time the ban ends
        long until = System.currentTimeMillis() + 86_400_000L;
        backend.testBan(uid, until);
        // Recorded before the restart, so tearDown lifts the ban even if an assertion below fails.
        banned = uid;
        host.close();
        host.launch();
        host.waitFor(LoginActivity.class, 20_000);
        host.run(300);
        assertEquals("Your account is banned\n" + TimeUtils.formatTime(until), dialogText(R.id.confirm_tv_message));
        assertFalse(UserSession.getInstance().getUser().isLogin());
    }

    @Test
    public void firstRunTermsThenPermissions() {
        String[] all = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // All six permissions start denied, so the permission dialog has something to request.
        shadowOf(app).denyPermissions(all);
        host.launch();
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        host.waitFor("the terms", 5_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.tv_agree) != null);
        host.clickInDialog(R.id.tv_agree);
        host.run(300);
        // every row starts ticked; the user leaves location out
        assertTrue("location unticked", host.clickInDialog(R.id.ll_permission_location));
        assertTrue("permission explained", host.clickInDialog(R.id.tv_ok));
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        // With location unticked, the request holds just the first four entries of all: camera,
        // audio and the two storage permissions.
        assertEquals(Arrays.asList(all).subList(0, 4), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));

        // After the terms are agreed, a restart must not show them again.
        host.close();
        host.launch();
        host.waitFor(MainActivity.class, 20_000);
        host.run(500);
        assertNull("the terms are not asked again", host.dialog());
    }

    @Test
    public void refusingTermsClosesApp() {
        host.launch();
        host.waitFor(MainActivity.class, 20_000);
        host.waitFor("the terms", 5_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.tv_refuse) != null);
        host.clickInDialog(R.id.tv_refuse);
        // Refusing the terms finishes the activity, leaving the host with no top screen.
        assertNull(host.top());
    }

    @Test
    public void updateOfferedOnStart() throws Exception {
        // Publishes version 2 with the forced flag and the text Calls in HD. The last argument is
        // 0 here, where the offer leads to the store, and 1 in the APK test, where it leads to a
        // download.
        AccountProbe.publishVersion(backend, 2, true, "Calls in HD", 0);
        // Installs a package named com.android.vending on the shadow package manager, so the app
        // finds the store to send the user to.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        host.main();
        host.waitFor("the update offer", 10_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.update_tv) != null);
        assertEquals("Calls in HD", dialogText(R.id.update_info_tv));
        assertEquals("a forced update has no cancel", View.GONE, host.dialog().findViewById(R.id.cancel_tv).getVisibility());

        host.run(3_000); // one click per 3 s (ClickThrottle), counted across the starts in this JVM
        host.dialog().findViewById(R.id.update_tv).performClick();
        Intent market = shadowOf(app).peekNextStartedActivity();
        // The market intent names the app's package com.holo and is pinned to the store package.
        assertEquals(Uri.parse("market://details?id=com.holo"), market.getData());
        assertEquals("com.android.vending", market.getPackage());
        // Republishes version 0, so later tests see no update offer.
        AccountProbe.publishVersion(backend, 0, false, "", 0);
    }

    @Test
    public void updateDownloadedAsApk() throws Exception {
        AccountProbe.publishVersion(backend, 2, false, "Calls in HD", 1);
        // Allows package installs and grants storage before start, as the download route expects.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host.main();
        host.waitFor("the update offer", 10_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.update_tv) != null);
        host.run(3_000); // one click per 3 s (ClickThrottle)
        host.dialog().findViewById(R.id.update_tv).performClick();
        // Fetches the APK bytes directly from the backend, to compare them with what the app
        // writes to update.apk in its cache.
        byte[] served = ServerProbe.file(backend, backend.baseUrl() + "files/seed/holo-update.apk");
        File apk = new File(app.getCacheDir(), "update.apk");
        // An IOException while the file is still being written counts as not done yet, and polling
        // goes on.
        host.waitFor("the APK downloaded", 10_000, () -> {
            try {
                return apk.isFile() && Arrays.equals(served, Files.readAllBytes(apk.toPath()));
            } catch (IOException e) {
                return false;
            }
        });
        AccountProbe.publishVersion(backend, 0, false, "", 0);
    }

    @Test
    public void settingsSaysLatestVersion() {
        host.main();
        host.click(R.id.main_tv_me);
        long uid = UserSession.getInstance().getUser().getUid();
        host.waitFor("user info", 10_000, () -> ("ID: " + uid).equals(text(host.top().findViewById(R.id.guest_me_tv_uid))));
        // the tab takes one click per 3 s (ClickThrottle), counted across the starts in this JVM
        host.run(3_000);
        host.click(R.id.guest_me_tv_settings);
        host.waitFor(SettingActivity.class, 5_000);
        host.click(R.id.setting_ll_version);
        // String.valueOf turns a missing toast into the text null, so the poll keeps waiting until
        // the answer appears.
        host.waitFor("the answer", 10_000, () -> app.getString(R.string.latest_version).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void deepLinkOpensApp() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dranerex://open/home"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the link through the manifest first, checking that WeekUpActivity handles it.
        // The intent is then made explicit and started through the host.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(WeekUpActivity.class.getName(), target.activityInfo.name);
        link.setClassName(app, target.activityInfo.name);
        host.start(link);
        host.waitFor(MainActivity.class, 20_000);
        // A start from the deep link still ends on the main screen with a logged-in user.
        assertTrue(UserSession.getInstance().getUser().isLogin());
    }

    private String dialogText(int id) {
        return host.dialog() == null ? null : text(host.dialog().findViewById(id));
    }

    /**
     * Returns null for a missing view, so checks against dialogs that are not shown yet simply
     * fail or keep polling.
     */
    private static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
