/*
 * Turns incoming push messages into local notifications and forwards refreshed push tokens. A
 * message is dropped if it carries the uninstall-tracking key, has no notification part, or has an
 * empty body. Otherwise its click action picks which screen the notification opens, and a new
 * thread downloads the optional image before handing everything to NotificationHelper. A new token
 * goes both to EventBus subscribers and to the AppsFlyer uninstall tracker.
 */
package com.selriria.dranerex.service.firebase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.selriria.dranerex.event.FirebaseTokenEvent;
import com.selriria.dranerex.notify.NotificationHelper;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.match.ui.MatchActivity;
import com.selriria.dranerex.ui.vip.VipActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.ImageDownloader;
import com.selriria.im.util.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        LogUtils.e("fribase消息推送","收到消息");
        // Messages with this key are skipped before any other field is read.
        if (remoteMessage.getData().containsKey("af-uinstall-tracking")) {
            return;
        }

        final Map<String, String> data = remoteMessage.getData();
        LogUtils.e("fribase消息推送","传输的数据:"+data);
        // url defaults to the empty string and is used only by the WebViewActivity case.
        String url = "";
        if (CheckUtils.isNotEmpty(data.get("url"))) {
            url = data.get("url");
        }

        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification == null) {
            return;
        }

        final Context context = getApplicationContext();
        final String message_title = notification.getTitle();
        final String message_body = notification.getBody();
        final String message_color = notification.getColor();
        final String message_activity = notification.getClickAction();

        if (!CheckUtils.isNotEmpty(message_body)) {
            return;
        }

        Intent intent = null;
        if (CheckUtils.isNotEmpty(message_activity)) {
            // An unrecognized click action leaves intent null, and that null is still passed to
            // NotificationHelper.
            switch (message_activity){
                case "VipActivity":
                    intent = VipActivity.newIntent(getApplicationContext());
                    break;
                case "GetCoinsActivity":
                    intent = GetCoinsActivity.newIntent(getApplicationContext(), "getcoin");
                    break;
                case "WebViewActivity":
                    // Only http or https links open the web view. An empty url has a null scheme,
                    // so intent stays null.
                    String scheme = Uri.parse(url).getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                     intent = WebViewActivity.newIntent(this, url);
                    }
                    break;
                case "MatchActivity":
                    intent = MatchActivity.newIntent(context, true, "push");
                    break;
            }
        }

        // The anonymous thread can capture only an effectively final variable, so the chosen
        // intent is copied here.
        final Intent finalIntent = intent;
        // The image download and the show call run on a new thread, so onMessageReceived returns
        // without waiting for the network.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = null;
                // With no image URL, bitmap stays null and the notification is built with a null
                // icon.
                if (CheckUtils.isNotNull(notification.getImageUrl())) {
                    final String imageURI = notification.getImageUrl().toString();
                    bitmap = ImageDownloader.downloadBitmap(imageURI);
                }
                NotificationHelper.Params params = new NotificationHelper.Params(context);
                params.setTitle(message_title);
                params.setContent(message_body);
                params.setColor(message_color);
                params.setIcon(bitmap);
                params.setIntent(finalIntent);
                NotificationHelper.show(params);
            }
        }.start();
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        LogUtils.e("fribase令牌", "新令牌:"+token);
        //发送 token事件
        EventBus.getDefault().post(new FirebaseTokenEvent(token));
        //设置卸载追踪token
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }
}
