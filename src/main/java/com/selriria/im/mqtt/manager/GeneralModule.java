/*
 * Concrete module that turns the outcome of each publish, subscribe and unsubscribe into log lines
 * plus an EventBus event through EventBusUtils, marked Result.SUCCESS or Result.FAIL.
 * ModuleManager calls these hooks either on the caller's thread, with a null error, when the
 * manager returned no token, or on its shared worker pool after checking the token. module()
 * reports the class name, which is also the log tag.
 */
package com.selriria.im.mqtt.manager;

import androidx.annotation.Nullable;

import com.selriria.im.api.MqttOpts;
import com.selriria.im.api.events.BaseOpEvents;
import com.selriria.im.mqtt.Publication;
import com.selriria.im.mqtt.Subscription;
import com.selriria.im.util.EventBusUtils;
import com.selriria.im.util.LogUtils;

import java.util.Arrays;

public class GeneralModule extends ModuleManager {
    private static final String TAG = GeneralModule.class.getName();

    public GeneralModule(MqttManager manager, MqttOpts opts) {
        super(manager, opts);
    }

    @Override
    String module() {
        return TAG;
    }

    @Override
    void onPublishFailed(Publication publication, @Nullable Throwable error) {
        // The payload is decoded with the platform default charset only for the log text; the
        // event receives the whole Publication.
        LogUtils.e("MQTT——IM", "主题订阅失败:"+String.format("Publish failed, topic: %s, message: %s",
                publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())));
        // error may be null here when no token was obtained.
        LogUtils.e(TAG, String.format(
                "Publish failed, topic: %s, message: %s",
                publication.getTopic().getLiteral(),
                new String(publication.getMessage().getPayload())), error);
        EventBusUtils.postPublishMessageEvent(publication, BaseOpEvents.Result.FAIL);
    }

    @Override
    void onPublishSucceeded(Publication publication) {
        // Success is logged at error level under a second tag as well as at info level under TAG,
        // then the event is posted.
        LogUtils.e("MQTT——IM","主题订阅成功" + String.format("Publish succeeded, topic: %s, message: %s",
                publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())));
        LogUtils.i(TAG, String.format(
                "Publish succeeded, topic: %s, message: %s",
                publication.getTopic().getLiteral(),
                new String(publication.getMessage().getPayload())));
        EventBusUtils.postPublishMessageEvent(publication, BaseOpEvents.Result.SUCCESS);
    }

    @Override
    void onSubscribeFailed(Subscription[] subscriptions, @Nullable Throwable error) {
        // Arrays.toString uses Subscription.toString, giving e.g. "[Topic: chat/a, QoS: 1]".
        LogUtils.e(TAG, String.format(
                "Subscribe failed, topics: %s",
                Arrays.toString(subscriptions)
        ), error);
        EventBusUtils.postSubscribeTopicEvent(subscriptions, BaseOpEvents.Result.FAIL);
    }

    @Override
    void onSubscribeSucceeded(Subscription[] subscriptions) {
        LogUtils.i(TAG, String.format(
                "Subscribe succeeded, topics: %s",
                Arrays.toString(subscriptions)
        ));
        EventBusUtils.postSubscribeTopicEvent(subscriptions, BaseOpEvents.Result.SUCCESS);
    }

    @Override
    void onUnsubscribeFailed(Subscription[] subscriptions, @Nullable Throwable error) {
        // The array is the one given to unsubscribe, or for unsubscribeAll the manager's active
        // list.
        LogUtils.e(TAG, String.format(
                "Unsubscribe failed, topics: %s",
                Arrays.toString(subscriptions)
        ), error);
        EventBusUtils.postUnsubscribeTopicEvent(subscriptions, BaseOpEvents.Result.FAIL);
    }

    @Override
    void onUnsubscribeSucceeded(Subscription[] subscriptions) {
        LogUtils.i(TAG, String.format(
                "Unsubscribe succeeded, topics: %s",
                Arrays.toString(subscriptions)
        ));
        EventBusUtils.postUnsubscribeTopicEvent(subscriptions, BaseOpEvents.Result.SUCCESS);
    }
}
