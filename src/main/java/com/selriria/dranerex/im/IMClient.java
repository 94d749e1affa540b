package com.selriria.dranerex.im;

import android.content.Context;

import com.selriria.dranerex.im.topic.BaseTopic;
import com.selriria.dranerex.im.topic.SysAckTopic;
import com.selriria.dranerex.im.topic.call.BroadcastTopic;
import com.selriria.dranerex.im.topic.call.UnicastTopic;
import com.selriria.dranerex.im.topic.chat.KickTopic;
import com.selriria.dranerex.im.topic.chat.ReceiptTopic;
import com.selriria.dranerex.im.topic.chat.ReceiveTopic;
import com.selriria.dranerex.model.IMSettings;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.repository.IMSettingsRepo;
import com.selriria.im.api.ConnOpt;
import com.selriria.im.api.IMService;
import com.selriria.im.api.MqttOpts;
import com.selriria.im.api.ProcessOpts;
import com.selriria.im.mqtt.Publication;
import com.selriria.im.mqtt.QoS;
import com.selriria.im.mqtt.Subscription;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.StandardCharsets;

/**
 * The app's side of IMService: connects with the IM settings of the last login and joins the
 * current user's topics. Incoming messages reach EventBus as InstantMessage.
 */
public final class IMClient {

    private IMClient() {
    }

    /**
     * The broker address is fetched from the settings' server url, then the connection is made.
     * Its result arrives as ConnectEvents.
     */
    public static void connect(Context context) {
        IMSettings settings = new IMSettingsRepo().load();
        MqttOpts opts = new MqttOpts(settings.getUsername(), settings.getPwd(), settings.getClientId());
        IMService.getInstance().init(context, new ConnOpt(settings.getServerUrl()), opts, new ProcessOpts());
    }

    /**
     * Chat messages (chat/{uid}/recv) and send receipts (chat/{uid}/rcpt) of the current user.
     */
    public static void subscribeMessages() {
        long uid = uid();
        IMService.getInstance().enterApp(new Subscription[]{
                new Subscription(new ReceiveTopic(uid), QoS.AT_LEASE_ONCE),
                new Subscription(new ReceiptTopic(uid), QoS.AT_LEASE_ONCE)});
    }

    /**
     * Kicks (chat/{uid}/kick) and system messages (sys/{uid}/ack/{uid}) of the current user.
     */
    public static void subscribeUserTopics() {
        long uid = uid();
        IMService.getInstance().generalSubscribe(new Subscription[]{
                new Subscription(new KickTopic(uid), QoS.AT_LEASE_ONCE),
                new Subscription(new SysAckTopic(uid), QoS.AT_LEASE_ONCE)});
    }

    public static void subscribe(long callId) {
        IMService.getInstance().enterRoom(callSubscriptions(callId));
    }

    public static void unsubscribe(long callId) {
        IMService.getInstance().exitRoom(callSubscriptions(callId));
    }

    /**
     * Also called when the service never came up (logout, then MainActivity's onDestroy), so an
     * uninitialized service is only logged.
     */
    public static void exit() {
        IMService.getInstance().exitApp(true);
    }

    public static String publish(BaseTopic topic, String payload) {
        return publish(topic, payload, false, QoS.AT_LEASE_ONCE);
    }

    /**
     * The payload is sent as it is, UTF-8 encoded.
     *
     * @return trace id under which PublishMessageEvents reports the result
     */
    public static String publish(BaseTopic topic, String payload, boolean retained, QoS qos) {
        MqttMessage message = new MqttMessage(payload.getBytes(StandardCharsets.UTF_8));
        message.setRetained(retained);
        message.setQos(qos.value);
        return IMService.getInstance().publishMessage(new Publication(topic, message));
    }

    /**
     * The call's broadcast (call/{callId}/bcast) and this user's unicast
     * (call/{callId}/ucast/{uid}) topics.
     */
    private static Subscription[] callSubscriptions(long callId) {
        return new Subscription[]{
                new Subscription(new BroadcastTopic(callId), QoS.AT_LEASE_ONCE),
                new Subscription(new UnicastTopic(uid(), callId), QoS.AT_LEASE_ONCE)};
    }

    private static long uid() {
        return UserSession.getInstance().getUser().getUid();
    }
}
