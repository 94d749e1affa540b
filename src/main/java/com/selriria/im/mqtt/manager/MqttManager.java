/*
 * Wraps one Paho Android client so the IM layer can connect, disconnect, publish, subscribe and
 * unsubscribe, and reports outcomes as event-bus events instead of return values. connect() must
 * run first: it creates the client and installs an inner callback, and every other call except
 * disconnect() throws IllegalStateException until then. Topics whose subscribe succeeded are kept
 * in a shared set, and the callback subscribes to all of them again after an automatic reconnect.
 * Incoming messages go from the callback to the message processor built with the caller's filters.
 */
package com.selriria.im.mqtt.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selriria.im.api.MqttOpts;
import com.selriria.im.api.ProcessOpts;
import com.selriria.im.api.events.BaseOpEvents;
import com.selriria.im.mqtt.Publication;
import com.selriria.im.mqtt.Subscription;
import com.selriria.im.util.EventBusUtils;
import com.selriria.im.util.LogUtils;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.paho.android.service.MqttAndroidClient;

public class MqttManager {

  private static final String TAG = MqttManager.class.getName();

  private String uri;
  private MqttOpts mqttOpts;
  private MqttAndroidClient mqttClient;

  /**
   * Entries are added only when the broker confirms a subscribe and removed as soon as unsubscribe
   * is called; a concurrent set lets listener callbacks change it while other code takes
   * snapshots.
   */
  private CopyOnWriteArraySet<Subscription> currentActiveSubscriptions = new CopyOnWriteArraySet<>();

  public MqttManager(String uri, @NonNull MqttOpts mqttOpts) {
    this.uri = uri;
    this.mqttOpts = mqttOpts;
  }

  private void addSubscriptions(Subscription[] subscription) {
    currentActiveSubscriptions.addAll(Arrays.asList(subscription));
  }

  private void removeSubscriptions(Subscription[] subscription) {
    currentActiveSubscriptions.removeAll(Arrays.asList(subscription));
  }

  public Optional<IMqttToken> connect(Context context, ProcessOpts processOpts) {
    // Each call builds a new client, replacing any earlier one without disconnecting it.
    mqttClient = new MqttAndroidClient(context, uri, mqttOpts.getClientId());

    MqttConnectOptions options = new MqttConnectOptions();
    options.setUserName(mqttOpts.getUsername());
    options.setPassword(mqttOpts.getPassword().toCharArray());
    options.setAutomaticReconnect(true);
    options.setCleanSession(mqttOpts.isCleanSession());
    // Options hold milliseconds and are divided into seconds with truncation, e.g. 60000 gives 60
    // and 1500 gives 1.
    options.setKeepAliveInterval((int)mqttOpts.getKeepAlive()/1000);
    options.setConnectionTimeout((int)(mqttOpts.getConnectTimeout()/1000L));
    // A will is set only when both topic and payload are present; the QoS and retain options are
    // ignored otherwise.
    if (mqttOpts.getLastWillTopic() != null && mqttOpts.getLastWillPayload() != null) {
      options.setWill(mqttOpts.getLastWillTopic().getLiteral(), mqttOpts.getLastWillPayload(),
          mqttOpts.getLastWillQoS().value, mqttOpts.isLastWillRetain());
    }
          LogUtils.e("MQTT——IM","准备连接===连接账号:"+mqttOpts.getClientId()
        +"=====连接密码：******用户名:"+mqttOpts.getUsername());
    // The callback is installed before connect so that the first connectComplete and any early
    // messages reach it.
    mqttClient.setCallback(
        new InternalMqttCallImpl(this, processOpts.getFilters())
    );

    IMqttToken mqttToken = null;
    try {
      mqttToken = mqttClient.connect(options, null, new IMqttActionListener() {

      @Override public void onSuccess(IMqttToken asyncActionToken) {
        LogUtils.e("MQTT——IM","连接成功");
      }

      @Override public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        LogUtils.e("MQTT——IM","连接失败:"+exception.toString());
        // These two reason codes are only logged as warnings and post no event; every other
        // failure posts the corrupted event and then a fail event.
        if (exception instanceof MqttException
              && (((MqttException) exception).getReasonCode() == 32110
              || ((MqttException) exception).getReasonCode() == 32100)) {
          LogUtils.w(TAG, exception.getMessage());
        } else {
          LogUtils.e(TAG, "Fail to connect to IM server", exception);
          // The corrupted event is always posted before the fail event. The exception is passed on
          // only when it is of type MqttException.
          EventBusUtils.postConnCorruptedEvent();
          if (exception instanceof MqttException) {
            EventBusUtils.postConnectFailEvent(((MqttException) exception));
          } else {
            EventBusUtils.postConnectFailEvent();
          }
        }
      }
      });
    } catch (MqttException e) {
      LogUtils.e(TAG, "Connection error", e);
      EventBusUtils.postConnectFailEvent(e);
    }
    return Optional.fromNullable(mqttToken);
  }

  /**
   * Returns absent without posting any event when there is no client or isConnected() is false. Only a
   * thrown call posts the disconnect-fail event.
   */
  public Optional<IMqttToken> disconnect() {
    if (mqttClient == null) {
      LogUtils.w(TAG, "Aborting mqtt disconnection, no initialized mqtt client.");
      return Optional.absent();
    }
    if (!mqttClient.isConnected()) {
      LogUtils.w(TAG, "Aborting mqtt disconnection, connection has been closed");
      return Optional.absent();
    }
    IMqttToken mqttToken = null;
    try {
      mqttToken = mqttClient.disconnect();
    } catch (MqttException e) {
      LogUtils.e(TAG, "Disconnection error", e);
      EventBusUtils.postDisconnectFailEvent();
    }
    return Optional.fromNullable(mqttToken);
  }

  /**
   * Returns a snapshot; later subscribe or unsubscribe calls do not change the returned array.
   */
  public Subscription[] getCurrentActiveSubscriptions() {
    return currentActiveSubscriptions.toArray(new Subscription[] {});
  }

  /**
   * Null client or null publication throws; a synchronous MqttException is only logged and gives
   * absent with no event, while the asynchronous outcome is posted as a publish event with SUCCESS
   * or FAIL.
   */
  public Optional<IMqttToken> publish(final Publication publication) {
    if (mqttClient == null) {
      LogUtils.e(TAG, "publish failed, mqtt client is not initialized");
      throw new IllegalStateException("MQTT client not initialized");
    }
    if (publication == null) {
      LogUtils.e(TAG, "publish failed, publication is empty");
      throw new IllegalArgumentException("MQTT publication is empty");
    }
    IMqttDeliveryToken mqttToken = null;
    try {
      mqttToken = mqttClient.publish(publication.getTopic().getLiteral(),
                                    publication.getMessage(),
                                    null,
                                    new IMqttActionListener() {
        @Override public void onSuccess(IMqttToken asyncActionToken) {
          LogUtils.i(TAG, "Publish message successfully, topic: "
                + publication.getTopic().getLiteral());
          EventBusUtils.postPublishMessageEvent(publication, BaseOpEvents.Result.SUCCESS);
        }

        @Override public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
          LogUtils.e(TAG, "Fail to publish message to topic: "
                    + publication.getTopic().getLiteral(), exception);
          EventBusUtils.postPublishMessageEvent(publication, BaseOpEvents.Result.FAIL);

        }
      });
    } catch (MqttException e) {
      LogUtils.e(TAG, "Publish message error: " + e.toString(), e);
    }
    return Optional.fromNullable(mqttToken);
  }

  public Optional<IMqttToken> subscribe(final Subscription[] subscriptions) {
    LogUtils.e("MQTT——IM","准备订阅主题3");
    if (mqttClient == null) {
      LogUtils.e(TAG, "Subscribe failed, mqtt client is not initialized");
      LogUtils.e("MQTT——IM","订阅失败,mqttClient没初始化");
      throw new IllegalStateException("MQTT client not initialized");
    }
    // Unlike unsubscribe, an empty or null array is not an error here; this lets a reconnect with
    // no remembered topics pass quietly.
    if (subscriptions == null || subscriptions.length <= 0) {
      LogUtils.w(TAG, "Subscribe failed, subscriptions is empty, aborting");
      return Optional.absent();
    }

    String[] topics = new String[subscriptions.length];
    int[] qoss = new int[subscriptions.length];
    // Builds parallel arrays, so topics[i] is subscribed with qoss[i]; e.g. two subscriptions give
    // two topics and their two QoS values.
    for (int i = 0; i < subscriptions.length; i++) {
      Subscription subscription = subscriptions[i];
      topics[i] = subscription.getTopic().getLiteral();
      qoss[i] = subscription.getQos().value;
    }

    IMqttToken mqttToken = null;
    try {
      final String[] finalTopics = topics;
      final int[] finalQoss = qoss;
      mqttToken = mqttClient.subscribe(topics, qoss, null, new IMqttActionListener() {
        @Override public void onSuccess(IMqttToken asyncActionToken) {
          LogUtils.i(TAG, "Subscribe topics successfully, topics: "
                  + Arrays.toString(finalTopics) + " qos: " + Arrays.toString(finalQoss));
          // subscriptions is non-empty here because of the guard above, so index 0 exists.
          LogUtils.e("MQTT——IM","订阅成功===主题:"+subscriptions[0].getTopic().getLiteral());
          // Only confirmed subscriptions are remembered; a failed subscribe is only logged and
          // will not be repeated on reconnect.
          addSubscriptions(subscriptions);
        }

        @Override public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
          LogUtils.e(TAG, "Fail to subscribe topics", exception);
        }
      });
    } catch (MqttException e) {
      LogUtils.e(TAG, "Subscribe topics error: " + e.toString(), e);
    }
    return Optional.fromNullable(mqttToken);
  }

  public Optional<IMqttToken> unsubscribe(final Subscription[] subscriptions) {
    if (mqttClient == null) {
      LogUtils.e(TAG, "Unsubscribe failed, mqtt client is not initialized");
      throw new IllegalStateException("MQTT client not initialized");
    }
    if (subscriptions == null || subscriptions.length <= 0) {
      LogUtils.e(TAG, "Unsubscribe failed, subscriptions is empty.");
      throw new IllegalArgumentException("MQTT subscriptions is empty");
    }
    // Removal happens before the broker answers, so a topic whose unsubscribe fails is still
    // dropped from the set and not subscribed again on reconnect.
    removeSubscriptions(subscriptions);
    String[] topics = new String[subscriptions.length];
    for (int i = 0; i < subscriptions.length; i++) {
      Subscription subscription = subscriptions[i];
      topics[i] = subscription.getTopic().getLiteral();
    }

    IMqttToken mqttToken = null;
    try {
      final String[] finalTopics = topics;
      mqttToken = mqttClient.unsubscribe(topics, null, new IMqttActionListener() {
        @Override public void onSuccess(IMqttToken asyncActionToken) {
          LogUtils.i(TAG, "Unsubscribe topics successfully, topics: "
                  + Arrays.toString(finalTopics));
        }

        @Override public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
          LogUtils.e(TAG, "Fail to unsubscribe topics", exception);
        }
      });
    } catch (MqttException e) {
      LogUtils.e(TAG, "Unsubscribe topics error: " + e.toString(), e);
    }
    return Optional.fromNullable(mqttToken);
  }

  /**
   * Static nested class that reaches the manager through an explicit reference, used for both the
   * first connection and each automatic reconnect.
   */
  private static class InternalMqttCallImpl implements MqttCallbackExtended   {
    private static final String TAG = InternalMqttCallImpl.class.getName();
    private final MqttManager manager;
    private final List<Predicate<String>> filters;

    InternalMqttCallImpl(MqttManager manager, List<Predicate<String>> filters) {
      this.manager = manager;
      this.filters = filters;
    }

    @Override public void connectComplete(boolean reconnect, String serverURI) {
      LogUtils.e("MQTT——IM","连接完成");
      // After a reconnect, every remembered topic is subscribed again; with none remembered,
      // subscribe returns absent.
      if (reconnect) {
        LogUtils.e("MQTT——IM","重新连接");
        LogUtils.i(TAG, "Re-connected to server: " + serverURI);
        manager.subscribe(manager.getCurrentActiveSubscriptions());
      } else {
        LogUtils.i(TAG, "Connected to server: " + serverURI);
      }
      // Both events are posted for the first connection and for each reconnect, success first.
      EventBusUtils.postConnectSuccessEvent(reconnect);
      EventBusUtils.postConnectedEvent();
    }

    @Override public void connectionLost(Throwable cause) {
      LogUtils.e("MQTT——IM","连接失效");
      // A non-null cause posts the corrupted event; a null cause posts the disconnected event.
      if (cause != null) {
        LogUtils.w(TAG,"Connection lost " + cause.toString());
        EventBusUtils.postConnCorruptedEvent();
      } else {
        EventBusUtils.postDisconnectedEvent();
      }
    }

    @Override public void messageArrived(String topic, MqttMessage message) throws Exception {
      LogUtils.e("MQTT——IM","获取到消息："+message.getPayload());
      // Each message is handed on, with its topic, to the processor obtained with this
      // connection's filters.
      MessageProcessorManager.getInstance(filters).dispatchMessage(topic, message);
    }

    /**
     * Publish outcomes are reported by the listener passed in publish(), so nothing is done here.
     */
    @Override public void deliveryComplete(IMqttDeliveryToken token) {

    }
  }
}
