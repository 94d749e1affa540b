/*
 * Drives the Settings account rows of a logged-in visitor, then checks the result both in
 * UserSession and in the backend's records through AccountProbe. Each test reaches Settings
 * through the settings() helper, which also stores the visitor's uid for the backend lookups that
 * follow. Facebook and Google sign-in results are primed by the static signIn calls, and tearDown
 * resets both to null before closing the host, so one test's account does not carry into the next.
 */
package com.selriria.dranerex.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookAccount;
import com.google.android.gms.auth.api.signin.GoogleAccount;
import com.holo.R;
import com.selriria.dranerex.AppHost;
import com.selriria.dranerex.backend.AccountProbe;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.VisitorRepo;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.login.activity.LoginActivity;
import com.selriria.dranerex.ui.login.activity.PhoneSMSLoginActivity;
import com.selriria.dranerex.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The visitor's account in Settings: binding a phone number, linking Facebook and Google, signing out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private AppHost host;
    private Backend backend;
    /**
     * Filled in by settings(). The tests read it only after calling that helper.
     */
    private long uid;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
    }

    @After
    public void tearDown() {
        FacebookAccount.signIn(null);
        GoogleAccount.signIn(null);
        host.close();
    }

    /** Main, tab "me" (once the user's info has loaded), "Settings". */
    private SettingActivity settings() {
        host.main();
        // The uid is read before the tab opens, so the wait below can tell when the tab shows this
        // user's id, meaning the user info has loaded.
        uid = UserSession.getInstance().getUser().getUid();
        host.click(R.id.main_tv_me);
        host.waitFor("user info", 10_000, () -> ("ID: " + uid).equals(text(R.id.guest_me_tv_uid)));
        // the tab takes one click per 3 s (ClickThrottle), counted across the starts in this JVM
        host.run(3_000);
        host.click(R.id.guest_me_tv_settings);
        return host.waitFor(SettingActivity.class, 5_000);
    }

    @Test
    public void bindPhoneNumber() {
        settings();
        host.click(R.id.setting_ll_phone);
        host.waitFor(PhoneSMSLoginActivity.class, 5_000);
        type(R.id.phone_sms_login_edt_phone, "9876500011");
        host.click(R.id.phone_sms_login_tv_send_sms);
        // The backend keeps the code it sent, so polling for it confirms that the send request
        // arrived. The same code is then typed into the form.
        host.waitFor("the SMS code", 10_000, () -> backend.testSmsCode("+91", "9876500011") != null);
        type(R.id.phone_sms_login_edt_sms_code, backend.testSmsCode("+91", "9876500011"));
        host.click(R.id.phone_sms_login_tv_login);
        host.waitFor(MainActivity.class, 10_000);

        // accounts returns the linked identities by slot. As these tests read it, index 0 is the
        // phone, 1 is Facebook and 2 is Google.
        assertEquals("+91 9876500011", AccountProbe.accounts(backend, uid)[0]);
        assertEquals("9876500011", UserSession.getInstance().getUser().getPhone());
    }

    @Test
    public void linkFacebookAndGoogle() {
        settings();
        // Waits for the initial Unbound text, so a later Bound can only come from the click.
        host.waitFor("bind status", 10_000, () -> "Unbound".equals(text(R.id.setting_tv_facebook)));
        // The sign-in result is primed before the click that asks for it.
        FacebookAccount.signIn("fb-token-link");
        host.click(R.id.setting_ll_facebook);
        host.waitFor("Facebook bound", 10_000, () -> "Bound".equals(text(R.id.setting_tv_facebook)));
        GoogleAccount.signIn("google-id-link");
        host.click(R.id.setting_ll_google);
        host.waitFor("Google bound", 10_000, () -> "Bound".equals(text(R.id.setting_tv_google)));

        String[] accounts = AccountProbe.accounts(backend, uid);
        assertEquals("fb-token-link", accounts[1]);
        assertEquals("google-id-link", accounts[2]);
    }

    /** A Facebook account that already belongs to another user is not linked. */
    @Test
    public void linkingAnotherUsersAccountIsRefused() throws Exception {
        // Logs a separate user in with this Facebook token first, so the token already belongs to
        // someone else when this visitor tries to link it.
        AccountProbe.login(backend, "/tour/login/facebook", "accessToken", "fb-token-taken");
        settings();
        host.waitFor("bind status", 10_000, () -> "Unbound".equals(text(R.id.setting_tv_facebook)));
        FacebookAccount.signIn("fb-token-taken");
        host.click(R.id.setting_ll_facebook);
        // String.valueOf turns a missing toast into the text null, so the poll keeps waiting
        // instead of throwing.
        host.waitFor("the refusal", 10_000, () -> "Not allowed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Unbound", text(R.id.setting_tv_facebook));
        // The Facebook slot stays empty for this visitor's uid.
        assertNull(AccountProbe.accounts(backend, uid)[1]);
    }

    @Test
    public void signOut() {
        settings();
        // a device keeps its preferences from its first login on; the runner gives each method fresh ones
        new VisitorRepo().setHadLogin(true);
        host.click(R.id.setting_tv_logout);
        // Confirms the sign-out dialog, after which the login screen is expected.
        host.clickInDialog(R.id.confirm_tv_ok);
        host.waitFor(LoginActivity.class, 5_000);
        assertFalse(UserSession.getInstance().getUser().isLogin());

        // the next start goes to the login screen
        host.close();
        host.launch();
        host.waitFor(LoginActivity.class, 20_000);
    }

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    /**
     * Returns null when the top screen has no such view, so polls that compare against it simply
     * keep waiting.
     */
    private String text(int id) {
        View view = host.top().findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
