/*
 * Builds and posts one high-priority notification from a Params object filled through chained
 * setters. show wraps the optional intent in a PendingIntent keyed by the notification id and
 * fills a custom RemoteViews layout with the title, content and background colour. On Android O
 * and later it also registers a channel named after the package before posting. Each id passed to
 * show is recorded in a static list.
 */
package com.selriria.dranerex.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.widget.RemoteViews;

import com.selriria.dranerex.util.CheckUtils;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
    public static class Params {
        private Context context;
        private Intent intent;
        private int notifyId;
        private String title;
        private String content;
        private Bitmap icon;
        /**
         * Must be a string Color.parseColor accepts, such as "#RRGGBB". There is no default, and
         * parseColor throws on a null or unrecognised value.
         */
        private String color;

        /**
         * The context is the only constructor argument, and each setter returns this so calls can
         * chain.
         */
        public Params(Context context) {
            this.context = context;
        }

        public Params setContent(String content) {
            this.content = content;
            return this;
        }

        public Params setColor(String color) {
            this.color = color;
            return this;
        }

        public Params setTitle(String title) {
            this.title = title;
            return this;
        }

        public Params setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Params setIcon(Bitmap icon) {
            this.icon = icon;
            return this;
        }
    }

    /**
     * Ids are appended in call order, duplicates included.
     */
    private static List<Integer> pendingNotifications = new ArrayList<>();

    public static void show(Params params) {
        Context ctx = params.context;
        int kId = params.notifyId;
        pendingNotifications.add(kId);
        // Stays null when no intent was set, and the builder then gets null content and
        // full-screen intents.
        PendingIntent pIntent = null;
        if (CheckUtils.isNotNull(params.intent)) {
            // Using the notification id as the request code keeps PendingIntents for different ids
            // apart. FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id.
            pIntent = PendingIntent.getActivity(ctx, kId, params.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews contentView = new RemoteViews(ctx.getPackageName(), R.layout.notification_push_layout);
        contentView.setTextViewText(R.id.tv_notification_title, "HOLO LIVE");
        contentView.setTextViewText(R.id.tv_title, params.title);
        contentView.setTextViewText(R.id.tv_notifi_content,params.content);
        // RemoteViews can only call named setter methods, so the root background is set through
        // "setBackgroundColor" with the parsed colour int.
        contentView.setInt(R.id.rl_root, "setBackgroundColor", Color.parseColor(params.color));
        // The vibration pattern alternates wait and vibrate times in milliseconds: wait 0, vibrate
        // 500, pause 1000, vibrate 1500. The full-screen intent reuses pIntent.
        Notification.Builder builder = new Notification.Builder(ctx).setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[]{0L, 500L, 1000L, 1500L})

                .setContentTitle(params.title)
                .setContentText(params.content)
                .setLargeIcon(params.icon)
                .setContentIntent(pIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setFullScreenIntent(pIntent, true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Custom content views need API 24; older versions show only the standard title and text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            builder.setCustomContentView(contentView);
        }
        // From Android O a channel id is required. The channel id is the package name and is
        // created on every call; creating an existing channel again leaves its importance
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(ctx.getPackageName());
            NotificationChannel channel = new NotificationChannel(ctx.getPackageName(), "chat", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        // Posting again with the same id replaces the notification already shown under it.
        manager.notify(kId, builder.build());
    }
    
}
