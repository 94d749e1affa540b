/*
 * Exercises the login screen against the test backend: Facebook, Google and phone sign-in, the
 * country picker, and two cases that must not log anyone in. The loginScreen() helper builds a
 * fresh host, starts the app as a visitor and opens the login screen from the me tab. Each test
 * then primes Facebook or Google with a static signIn value or types a phone number and waits for
 * the backend to hold an SMS code. Finally it checks UserSession and the backend's account slots
 * through AccountProbe. tearDown clears both signIn values and closes the host that loginScreen()
 * created, so every test calls that helper first.
 */
package com.selriria.dranerex.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookAccount;
import com.google.android.gms.auth.api.signin.GoogleAccount;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.holo.R;
import com.selriria.dranerex.AppHost;
import com.selriria.dranerex.backend.AccountProbe;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.login.activity.LoginActivity;
import com.selriria.dranerex.ui.login.activity.PhoneSMSLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in on the login screen: Facebook, Google, phone number and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppHost host;
    private Backend backend;

    @After
    public void tearDown() {
        FacebookAccount.signIn(null);
        GoogleAccount.signIn(null);
        host.close();
    }

    /** Main, tab "me", "Log in": the login screen. */
    private LoginActivity loginScreen() throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
        host.main();
        host.click(R.id.main_tv_me);
        // the tab takes one click per 3 s (ClickThrottle), counted across the starts in this JVM
        host.run(3_000);
        host.click(R.id.guest_me_tv_login);
        return host.waitFor(LoginActivity.class, 5_000);
    }

    @Test
    public void facebookLogin() throws Exception {
        loginScreen();
        // The visitor's uid before login, so the Facebook login must end with a different user.
        long before = UserSession.getInstance().getUser().getUid();
        FacebookAccount.signIn("fb-token-ada");
        host.click(R.id.login_tv_facebook);
        host.waitFor(MainActivity.class, 10_000);

        User user = UserSession.getInstance().getUser();
        assertTrue(user.isLogin());
        assertNotEquals(before, user.getUid());
        // Slot 1 holds the Facebook token, and the backend's current token for the uid must match
        // the one the app saved.
        assertEquals("fb-token-ada", AccountProbe.accounts(backend, user.getUid())[1]);
        assertEquals(user.getToken(), AccountProbe.token(backend, user.getUid()));
    }

    @Test
    public void googleLogin() throws Exception {
        loginScreen();
        GoogleAccount.signIn("google-id-bo");
        host.click(R.id.login_tv_google);
        host.waitFor(MainActivity.class, 10_000);

        User user = UserSession.getInstance().getUser();
        assertTrue(user.isLogin());
        assertEquals("google-id-bo", AccountProbe.accounts(backend, user.getUid())[2]);
    }

    @Test
    public void phoneLogin() throws Exception {
        loginScreen();
        host.click(R.id.login_tv_phone);
        host.waitFor(PhoneSMSLoginActivity.class, 5_000);
        sendCode("9876500001");
        // The code the backend generated for +91 and this number is read back and typed in, as a
        // user would copy it from the SMS. +91 is the dial code used when no country is picked.
        type(R.id.phone_sms_login_edt_sms_code, backend.testSmsCode("+91", "9876500001"));
        host.click(R.id.phone_sms_login_tv_login);
        host.waitFor(MainActivity.class, 10_000);

        User user = UserSession.getInstance().getUser();
        assertTrue(user.isLogin());
        // The backend stores the phone as the dial code, a space, then the number.
        assertEquals("+91 9876500001", AccountProbe.accounts(backend, user.getUid())[0]);
    }

    /** The country picker: the SMS code goes to the number with the chosen country's dial code. */
    @Test
    public void phoneNumberOfAnotherCountry() throws Exception {
        loginScreen();
        host.click(R.id.login_tv_phone);
        host.waitFor(PhoneSMSLoginActivity.class, 5_000);
        host.click(R.id.phone_sms_login_tv_country);
        // The picker is an AlertDialog list. The loop clicks the row whose text is China +86, and
        // if no row matches, the code label stays unchanged and the assertion below fails.
        ListView countries = ((AlertDialog) host.dialog()).getListView();
        for (int i = 0; i < countries.getCount(); i++) {
            if ("China +86".equals(countries.getItemAtPosition(i).toString())) {
                countries.performItemClick(null, i, i);
            }
        }
        // A short run lets the item click reach the country code label.
        host.run(50);
        assertEquals("+86", text(host.top().findViewById(R.id.phone_sms_login_tv_country_code)));
        type(R.id.phone_sms_login_edt_phone, "13800000001");
        host.click(R.id.phone_sms_login_tv_send_sms);
        // The code is looked up under +86, so finding it shows the send used the chosen dial code.
        host.waitFor("the SMS code", 10_000, () -> backend.testSmsCode("+86", "13800000001") != null);
    }

    /** Sign-in cancelled on Facebook's or Google's screen: still on the login screen, nobody new logged in. */
    @Test
    public void cancelledSignInStaysOnLoginScreen() throws Exception {
        LoginActivity login = loginScreen();
        long before = UserSession.getInstance().getUser().getUid();

        // Nothing is primed for Facebook here, and half a second later the login screen must still
        // be on top.
        host.click(R.id.login_tv_facebook);
        host.run(500);
        assertEquals(login, host.top());

        host.click(R.id.login_tv_google);
        // Google's sign-in screen answers cancelled
        Intent signIn = GoogleSignIn.getClient(login, null).getSignInIntent();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        host.run(500);
        assertEquals(login, host.top());
        assertEquals(before, UserSession.getInstance().getUser().getUid());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        loginScreen();
        host.click(R.id.login_tv_phone);
        PhoneSMSLoginActivity phone = host.waitFor(PhoneSMSLoginActivity.class, 5_000);
        sendCode("9876500002");
        String code = backend.testSmsCode("+91", "9876500002");
        // Types whichever of the two fixed codes differs from the real one, so the code is wrong
        // even if the backend issued 000000.
        type(R.id.phone_sms_login_edt_sms_code, code.equals("000000") ? "111111" : "000000");
        host.click(R.id.phone_sms_login_tv_login);
        // The refusal shows in the loading dialog's tips text. host.dialog() is checked for null
        // first because that dialog only appears once the request is under way.
        host.waitFor("the refusal", 10_000, () -> host.dialog() != null
                && "Wrong verification code".equals(text(host.dialog().findViewById(R.id.loading_tv_tips))));
        // Still on the phone screen, and the same instance that was opened.
        assertEquals(phone, host.top());
    }

    /**
     * Types the number, taps send, and waits until the backend holds a code for +91 and that
     * number, which callers then read.
     */
    private void sendCode(String phone) {
        type(R.id.phone_sms_login_edt_phone, phone);
        host.click(R.id.phone_sms_login_tv_send_sms);
        host.waitFor("the SMS code", 10_000, () -> backend.testSmsCode("+91", phone) != null);
    }

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    /**
     * Takes Object, so it accepts findViewById results and null alike; null maps to null.
     */
    private static String text(Object view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
