/*
 * Runs as a foreground service. Each start posts an ongoing notification that opens MainActivity
 * when tapped. On Android 8.0 and later, it first registers a minimum-importance channel that
 * shows no badge and stays hidden on the lock screen, and the builder must name that channel
 * before build. The service is started, never bound, and when destroyed it leaves foreground state
 * and removes its notification.
 */
package com.selriria.dranerex.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.selriria.dranerex.ui.MainActivity;
import com.selriria.im.util.LogUtils;
import com.holo.R;

/**
 * 状态栏通知保活服务
 */
public class AppKeepAliveSeivice extends Service {

    private static final String logTag = AppKeepAliveSeivice.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i(logTag, "onBind");
        // Binding always throws, so the service can only be driven through startService calls.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification posted in onStartCommand.
        stopForeground(true);
        LogUtils.i(logTag, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent nfIntent = new Intent(this, MainActivity.class); //设置PendingIntent后，点击通知会跳转到指定Activity
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);

        Notification.Builder builder = new Notification.Builder(getApplicationContext()); //获取Builder对象
        builder.setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)) //设置下拉列表中的图标
                .setTicker(getString(R.string.app_name) + "正在后台运行") //设置在status bar上的通知
                .setContentTitle(getString(R.string.app_name) + "正在后台运行") //设置下拉列表里的标题
                .setSmallIcon(R.mipmap.ic_launcher) //标题左边的小图标
                .setContentIntent(pendingIntent) //设置内容点击处理
                .setWhen(System.currentTimeMillis()) //设置通知的发送时间
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setPriority(Notification.PRIORITY_HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0（26）及以上
            String CHANNEL_ONE_ID = "1";
            // Channel id "1" is registered on every start; re-creating a channel with an existing
            // id does not add a second channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            // 设置picture showBadge
            channel.enableLights(false);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // On API 26 and above, a notification without a channel id is not displayed, so this
            // must happen before build.
            builder.setChannelId(CHANNEL_ONE_ID);
        }

        Notification notification = builder.build();
        // Assigning defaults after build replaces the vibrate default set on the builder, leaving
        // sound only.
        notification.defaults = Notification.DEFAULT_SOUND;

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // ONGOING_EVENT and NO_CLEAR keep the user from swiping the notification away while the
        // service runs.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;

        // The same id is used for notify and startForeground, so both refer to one notification,
        // and repeated starts replace it instead of adding another.
        manager.notify(0x11, notification);
        startForeground(0x11, notification);

        LogUtils.i(logTag, "onStartCommand");
        // The base Service implementation asks the system to recreate the service if it is killed.
        return super.onStartCommand(intent, flags, startId);
    }
}
