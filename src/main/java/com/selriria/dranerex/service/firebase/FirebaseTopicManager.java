/*
 * Static helpers that manage push topic subscriptions and fetch the current push token. Any device
 * can join the shared "broadcast" topic, while the signed-in user joins or leaves a per-user topic
 * built from the uid held in UserSession; with no user, both calls only log and return. Topic
 * results are only logged, through TopicCompleteListener. requestToken posts the token as a
 * FirebaseTokenEvent, the same event AppFirebaseMessagingService posts when the token is
 * refreshed.
 */
package com.selriria.dranerex.service.firebase;

import androidx.annotation.NonNull;

import com.selriria.dranerex.event.FirebaseTokenEvent;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.im.util.LogUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import org.greenrobot.eventbus.EventBus;

public final class FirebaseTopicManager {

    private static final String logTag = "com.selriria.dranerex.service.firebase.a";

    public static void subscribeBroadcast(){
        FirebaseMessaging.getInstance().subscribeToTopic("broadcast")
                .addOnCompleteListener(new TopicCompleteListener("subscribe", "broadcast"));
    }

    public static void subscribeUser() {
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            LogUtils.d(logTag, "Unable to find user from user manager");
            return;
        }

        // A uid of 1234 gives the topic "unicast-1234".
        String topic = "unicast-" + user.getUid();//用户的id前面加字段
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new TopicCompleteListener("subscribe", topic));
    }

    /**
     * The topic is rebuilt from the session user, so this must run before that user is cleared, or
     * nothing is unsubscribed.
     */
    public static void unsubscribeUser() {
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            LogUtils.d(logTag, "Unable to find user from user manager");
            return;
        }

        String topic = "unicast-" + user.getUid();
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new TopicCompleteListener("unsubscribe", topic));
    }

    /**
     * 获取当前令牌
     */
    public static void requestToken(){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure only an error is logged and no token event is posted.
                        if (!task.isSuccessful()) {
                            LogUtils.e("fribase", "getInstanceId failed", task.getException());
                            return;
                        }
                        String token = task.getResult().getToken();
                        LogUtils.e("fribase", "当前令牌:" + token);
                        EventBus.getDefault().post(new FirebaseTokenEvent(token));//发送 token事件
                    }
                });
    }

    /**
     * A shared completion callback that keeps the action and topic only to label its log line.
     */
    private static final class TopicCompleteListener implements OnCompleteListener<Void> {

        String action;
        String topic;

        TopicCompleteListener(String action, String topic) {
            this.action = action;
            this.topic = topic;
        }

        @Override
        public void onComplete(@NonNull Task<Void> task) {
            if (task.isSuccessful()) {
                // For example, this logs "subscribe topic:broadcast successfully".
                LogUtils.d(logTag, String.format("%s topic:%s successfully", action, topic));
            } else {
                LogUtils.d(logTag, String.format("%s topic:%s failed", action, topic));
            }
        }
    }
}
