package com.selriria.im.util;

import com.selriria.im.api.events.BaseOpEvents;
import com.selriria.im.api.events.biz.InstantMessage;
import com.selriria.im.api.events.biz.TraceableInstantMessage;
import com.selriria.im.api.events.connection.ConnStateEvents;
import com.selriria.im.api.events.connection.ConnectEvents;
import com.selriria.im.api.events.connection.DisconnectEvents;
import com.selriria.im.api.events.mqtt.PublishMessageEvents;
import com.selriria.im.api.events.mqtt.SubscribeTopicEvents;
import com.selriria.im.api.events.mqtt.UnsubscribeTopicEvents;
import com.selriria.im.mqtt.Publication;
import com.selriria.im.mqtt.Subscription;

import org.eclipse.paho.client.mqttv3.MqttException;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that post IM events on the default EventBus instance, so every subscriber
 * registered there receives them.
 */
public final class EventBusUtils {

    /**
     * Private so the class is never instantiated.
     */
    private EventBusUtils() {
    }

    /**
     * Post an event to bus, notify the {@link ConnStateEvents}
     * {@link ConnStateEvents.State#CORRUPTED} occurs.
     */
    public static void postConnCorruptedEvent() {
        EventBus.getDefault().post(new ConnStateEvents(ConnStateEvents.State.CORRUPTED));
    }

    /**
     * Post an event to bus, notify the connect failure
     */
    public static void postConnectFailEvent() {
        EventBus.getDefault().post(new ConnectEvents(BaseOpEvents.Result.FAIL));
    }

    /**
     * Post an event to bus, notify the connect success, with a false of the <code>sticky</code>.
     */
    public static void postConnectSuccessEvent() {
        // Same as passing false to the overload that takes a sticky flag.
        postConnectSuccessEvent(false);
    }

    /**
     * Post an event to bus, notify the {@link ConnStateEvents}
     * {@link ConnStateEvents.State#CONNECTED} occurs.
     */
    public static void postConnectedEvent() {
        EventBus.getDefault().post(new ConnStateEvents(ConnStateEvents.State.CONNECTED));
    }

    /**
     * Post an event to bus, when disconnect MQTT fails.
     */
    public static void postDisconnectFailEvent() {
        EventBus.getDefault().post(new DisconnectEvents(BaseOpEvents.Result.FAIL));
    }

    /**
     * Post an event to bus, when disconnect MQTT successes.
     */
    public static void postDisconnectSuccessEvent() {
        EventBus.getDefault().post(new DisconnectEvents(BaseOpEvents.Result.SUCCESS));
    }

    /**
     * Post an event to bus, notify the {@link ConnStateEvents}
     * {@link ConnStateEvents.State#DISCONNECTED} occurs.
     */
    public static void postDisconnectedEvent() {
        EventBus.getDefault().post(new ConnStateEvents(ConnStateEvents.State.DISCONNECTED));
    }

    /**
     * Post an event to bus, when receives a normal biz IM, the IM content will be delivered
     * to the EventBus.
     *
     * @param imContent The delivered IM content.
     */
    public static void postInstantMessage(String imContent) {
        EventBus.getDefault().post(new InstantMessage(imContent));
    }

    // publish section
    /**
     * Post an event to bus with the result of publishing the message with the
     * TraceId of the given publication.
     *
     * @param publication traceId to be bundled.
     */
    public static void postPublishMessageEvent(Publication publication, BaseOpEvents.Result result) {
        // publication must be non-null: only its trace id goes into the event, and the result is
        // passed through unchanged.
        EventBus.getDefault().post(new PublishMessageEvents(publication.getTraceId(), result));
    }

    /**
     * Post an event to bus with the result of subscribing MQTT Topics.
     *
     * @param list Array of {@link Subscription Subscriptions}
     */
    public static void postSubscribeTopicEvent(Subscription[] list, BaseOpEvents.Result result) {
        // The array goes into the event as given, together with the result.
        EventBus.getDefault().post(new SubscribeTopicEvents(list, result));
    }

    /**
     * Like postInstantMessage, but the event also carries messageId alongside the content.
     */
    public static void postTraceableInstantMessage(String imContent, String messageId) {
        EventBus.getDefault().post(new TraceableInstantMessage(imContent, messageId));
    }

    public static void postUnsubscribeTopicEvent(Subscription[] list, BaseOpEvents.Result result) {
        EventBus.getDefault().post(new UnsubscribeTopicEvents(list, result));
    }

    /**
     * Posts a failure event with the given MqttException attached through setException; the no-argument
     * overload posts one without it.
     */
    public static void postConnectFailEvent(MqttException exception) {
        ConnectEvents event = new ConnectEvents(BaseOpEvents.Result.FAIL);
        event.setException(exception);
        EventBus.getDefault().post(event);
    }

    /**
     * sticky is stored in the event itself; the bus call is the same plain post() as every other
     * event here.
     */
    public static void postConnectSuccessEvent(boolean sticky) {
        EventBus.getDefault().post(new ConnectEvents(BaseOpEvents.Result.SUCCESS, sticky));
    }
}
