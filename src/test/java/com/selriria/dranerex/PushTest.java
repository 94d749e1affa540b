/*
 * Drives the app's Firebase messaging service with synthetic push messages under Robolectric and
 * checks what the notification manager's shadow records. Each test starts the app through AppHost,
 * creates the service with Robolectric, then polls the shadow notification list until the expected
 * text appears. The first test then replays each notification's saved content intent through the
 * host, waits for the matching activity and presses back. The host field is assigned inside each
 * test and closed by tearDown, so each test sets it first.
 */
package com.selriria.dranerex;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.PushMessages;
import com.selriria.dranerex.service.firebase.AppFirebaseMessagingService;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.match.ui.MatchActivity;
import com.selriria.dranerex.ui.vip.VipActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Push notifications: a push shows a notification whose tap opens the screen its click action names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppHost host;

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void tapOnPushOpensTheScreenOfItsClickAction() throws Exception {
        // Frames only as the app's clock moves: the match screen's endless animations would
        // otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        host = new AppHost();
        host.main();
        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called directly without Firebase delivering anything.
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // Both the share link in the data payload and the picture URL point at this same test
        // backend.
        String base = AppHost.backend().baseUrl();

        // LinkedHashMap keeps the four click actions in insertion order, so the screens open in
        // the same order on every run.
        Map<String, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put("VipActivity", VipActivity.class);
        screens.put("GetCoinsActivity", GetCoinsActivity.class);
        screens.put("WebViewActivity", WebViewActivity.class);
        screens.put("MatchActivity", MatchActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> screen : screens.entrySet()) {
            String body = "Offer: " + screen.getKey();
            service.onMessageReceived(PushMessages.notification(Collections.singletonMap("url", base + "share"),
                    "Dranerex", body, "#FF5A5A", screen.getKey(), base + "files/seed/aria.png"));
            // A distinct body per action lets this wait tell this pass's notification from the
            // previous one: it polls until the first entry in the shadow's list carries this
            // pass's body.
            host.waitFor("the notification " + body, 10_000, () -> !notifications.getAllNotifications().isEmpty()
                    && body.equals(notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)));

            // getSavedIntent recovers the Intent wrapped by the notification's PendingIntent, and
            // starting it through the host acts as the user's tap.
            host.start(shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent());
            host.waitFor(screen.getValue(), 10_000);
            // Leaves the opened screen before the next push is sent.
            host.back();
        }
    }

    /** A push with a title and text but no picture shows its notification all the same. */
    @Test
    public void pushWithoutAPictureIsShown() throws Exception {
        host = new AppHost();
        host.main();
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // An empty data map and a null picture URL take the path with no image to load, while the
        // title, colour and click action match the first test's.
        service.onMessageReceived(PushMessages.notification(Collections.emptyMap(),
                "Dranerex", "Your coins are waiting", "#FF5A5A", "GetCoinsActivity", null));
        host.waitFor("the notification", 10_000, () -> !notifications.getAllNotifications().isEmpty()
                && "Your coins are waiting".equals(notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)));
    }
}
