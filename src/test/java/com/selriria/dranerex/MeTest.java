/*
 * Drives the "me" tab's screens and the home tab's first-recharge offer through a running app
 * hosted by AppHost, then checks what the user would see (toasts, the clipboard, the web view's
 * last loaded URL) and what the backend received, through probes. Each test starts on the main
 * screen opened in setUp and is closed in tearDown. GuestSteps supplies the taps, which wait out
 * the app's 3 s tap guard. Backend probes seed data before a screen loads it, then read uploads,
 * the feedback inbox, orders and coins afterwards. The private helpers at the end read the
 * clipboard and the loaded URL, find the offer banner and build a small PNG.
 */
package com.selriria.dranerex;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.holo.R;
import com.selriria.dranerex.backend.Backend;
import com.selriria.dranerex.backend.BackendProbe;
import com.selriria.dranerex.backend.PayProbe;
import com.selriria.dranerex.backend.ServerProbe;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.MainActivity;
import com.selriria.dranerex.ui.feed_back.FeedBackActivity;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.setting.AboutActivity;
import com.selriria.dranerex.ui.setting.FeedbackActivity;
import com.selriria.dranerex.ui.setting.SettingActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.widget.RechargeHomeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import static com.selriria.dranerex.GuestSteps.openMe;
import static com.selriria.dranerex.GuestSteps.payWith;
import static com.selriria.dranerex.GuestSteps.tapMe;
import static com.selriria.dranerex.GuestSteps.webView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" tab's own screens: share, contact and feedback channels, feedback with a screenshot,
 * about and privacy pages; and the first-recharge offer of the home tab (here, where the user has
 * not paid anything yet; only the test pays the order).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private AppHost host;
    private Backend backend;
    private MainActivity main;
    /**
     * The logged-in user's id, read after host.main(); the probes key uploads, orders and coins on
     * it.
     */
    private long uid;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        backend = AppHost.backend();
        main = host.main();
        uid = UserSession.getInstance().getUser().getUid();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void shareTheApp() {
        // Two rounds show that the failed Facebook share closes its loading dialog, so the same
        // steps work again.
        for (int i = 0; i < 2; i++) {
            tapMe(host, R.id.guest_me_tv_share);
            // The wait also requires the share button, since the dialog shown first may not be the
            // share dialog.
            host.waitFor("the share dialog", 5_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.share_tv_facebook) != null);
            host.clickInDialog(R.id.share_tv_facebook);
            assertEquals("Sharing to Facebook is not available", ShadowToast.getTextOfLatestToast());
            assertNull("the loading closed", host.dialog());
        }

        tapMe(host, R.id.guest_me_tv_share);
        host.waitFor("the share dialog", 5_000, () -> host.dialog() != null && host.dialog().findViewById(R.id.share_tv_copylink) != null);
        host.clickInDialog(R.id.share_tv_copylink);
        assertEquals(main.getString(R.string.copy_to_clipboard), ShadowToast.getTextOfLatestToast());
        assertTrue(clipboard().startsWith("https://www.share-link.example/"));
    }

    @Test
    public void contactCustomerService() {
        // Seeds the "feedback" channels: the EMAIL entry's url becomes the shown address, the
        // SERVICE entry's url the chat page, to which the app appends the user's id.
        ServerProbe.seed(backend, "feedback", JsonParser.parseString("[{\"type\":\"EMAIL\",\"url\":\"help@service.example\"},"
                + "{\"type\":\"SERVICE\",\"url\":\"https://chat.service.example/room\"}]"));
        FeedBackActivity channels = openMe(host, R.id.guest_me_tv_feed_back, FeedBackActivity.class);
        TextView email = channels.findViewById(R.id.feedback_email_address);
        // The address comes from the backend, after the screen opens.
        host.waitFor("the address", 10_000, () -> "help@service.example".contentEquals(email.getText()));

        host.click(R.id.feedback_email_copy);
        assertEquals("help@service.example", clipboard());
        assertEquals(main.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        host.click(R.id.feedback_customer);
        WebViewActivity chat = host.waitFor(WebViewActivity.class, 5_000);
        assertEquals("https://chat.service.example/room?userId=" + uid, shadowOf(webView(chat)).getLastLoadedUrl());
    }

    @Test
    public void sendFeedbackWithAScreenshot() {
        openMe(host, R.id.guest_me_tv_settings, SettingActivity.class);
        host.click(R.id.setting_ll_feedback);
        FeedbackActivity form = host.waitFor(FeedbackActivity.class, 5_000);
        // Submitting with no text gives the empty-form toast and leaves the form open.
        host.click(R.id.submit_btn);
        assertEquals(main.getString(R.string.feedback_empty_tips), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.content_et)).setText("The video froze");
        host.click(R.id.feedback_img);
        RecyclerView choices = host.dialog().findViewById(R.id.rv);
        // The picker dialog fills its list asynchronously; the second of its two choices leads to
        // the system picker answered below.
        host.waitFor("the picker choices", 5_000, () -> choices.getChildCount() == 2);
        host.click(choices.getChildAt(1).findViewById(R.id.content_tv));
        // the system picker hands back the screenshot the user picked
        byte[] screenshot = png();
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A41");
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(screenshot));
        Intent request = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        // receiveResult finds the request the form started that equals this intent and hands it
        // the result with that request's code.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        // Submit must wait for both the upload and the loading dialog to close.
        host.waitFor("the screenshot uploaded", 10_000, () -> ServerProbe.uploads(backend, uid) > 0 && host.dialog() == null);

        host.click(R.id.submit_btn);
        host.waitFor("the form closed", 10_000, () -> form.isDestroyed());
        List<String> inbox = ServerProbe.inbox(backend);
        // The inbox keeps every feedback the backend has received, so this test's feedback is the
        // last one.
        String feedback = inbox.get(inbox.size() - 1);
        assertTrue(feedback, feedback.contains("\"text\":\"The video froze\""));
        // imageList holds the uploaded file's URL; the stored bytes must equal the picked PNG
        // exactly.
        String url = JsonParser.parseString(feedback).getAsJsonObject().get("imageList").getAsString();
        assertArrayEquals(screenshot, ServerProbe.file(backend, url));
    }

    @Test
    public void aboutAndPrivacyPages() {
        openMe(host, R.id.guest_me_tv_settings, SettingActivity.class);
        host.click(R.id.setting_tv_about);
        host.waitFor(AboutActivity.class, 5_000);
        host.click(R.id.user_agreement_tv);
        assertEquals("https://www.videochat.example/App/privacypolic.html?type=0", loadedUrl());
        host.back();
        host.click(R.id.contact_us_tv);
        assertEquals("https://www.videochat-mobile.example/contact.html", loadedUrl());
        host.back();
        // Two backs: one leaves the web page, the other leaves About, back to the settings screen.
        host.back();

        host.waitFor(SettingActivity.class, 5_000);
        host.click(R.id.setting_ll_privacy_agreement);
        assertEquals("https://www.app.example/App/privacypolic.html?type=0", loadedUrl());
    }

    @Test
    public void firstRechargeOffer() {
        // Coins before paying, so the check after the payment measures only this order.
        long before = BackendProbe.coins(backend, uid);
        // The banner is looked up before the tab switch so the waits below watch that same view.
        RechargeHomeView offer = offerBanner();
        // the home tab's flag is static: it may still say "me" from an earlier test's main screen
        host.click(R.id.main_tv_me);
        host.click(R.id.main_tv_home);
        host.waitFor("the offer on the home tab", 10_000, () -> offer.getVisibility() == View.VISIBLE);
        host.click(offer);
        // clickInDialog works as the wait's condition: it is retried until the offer dialog's
        // button is there and the click succeeds.
        host.waitFor("the offer dialog", 5_000, () -> host.clickInDialog(R.id.dialog_first_recharge_recharge));
        payWith(host, host.waitFor(PayActivity.class, 5_000), 0);
        host.waitFor(WebViewActivity.class, 10_000);
        String order = PayProbe.lastOrder(backend, uid);
        // The first-recharge order uses the offer's pack code, not a shop pack.
        assertEquals("first-300", PayProbe.orderCode(backend, order));

        // The backend marks the order paid; leaving the pay page makes the app find it paid and
        // show the success toast.
        backend.testPayOrder(order);
        host.back();
        host.waitFor("paid", 10_000, () -> main.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast()));
        // The order adds 300 coins: for example, 1000 before gives 1300.
        assertEquals(before + 300, BackendProbe.coins(backend, uid));
        host.back();
        host.waitFor(MainActivity.class, 5_000);
        // Once the user has paid, the offer hides itself.
        host.waitFor("the offer gone", 10_000, () -> offer.getVisibility() == View.GONE);
    }

    // ---- helpers ----

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip as text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private String loadedUrl() {
        return shadowOf(webView(host.waitFor(WebViewActivity.class, 5_000))).getLastLoadedUrl();
    }

    private RechargeHomeView offerBanner() {
        // The banner is a direct child of the activity's content frame, next to the inflated
        // layout.
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RechargeHomeView) return (RechargeHomeView) content.getChildAt(i);
        }
        throw new AssertionError("no first-recharge banner on the main screen");
    }

    private static byte[] png() {
        // A 32 by 48 bitmap filled with one opaque colour gives a small, deterministic screenshot.
        Bitmap bitmap = Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the upload can be compared
        // byte for byte.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
