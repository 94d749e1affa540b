/*
 * Connect-operation outcome tagged OP_CONNECT_SERVER, with a flag that tells a reconnect from a
 * first connect. The one-argument constructor sets reconnect to false. An MqttException can be
 * attached after construction, and getException wraps a null one as absent.
 */
package com.selriria.im.api.events.connection;

import com.selriria.im.api.events.BaseOpEvents;
import com.selriria.im.api.events.EventTag;
import com.google.common.base.Optional;

import org.eclipse.paho.client.mqttv3.MqttException;

public final class ConnectEvents extends BaseOpEvents {
  private final boolean reconnect;
  /**
   * Not final and not set by either constructor, so it stays null, and reads as absent, unless
   * setException is called.
   */
  private MqttException exception;

  public ConnectEvents(Result result, boolean reconnect) {
    super(EventTag.OP_CONNECT_SERVER, result);
    this.reconnect = reconnect;
  }

  public ConnectEvents(Result result) {
    super(EventTag.OP_CONNECT_SERVER, result);
    this.reconnect = false;
  }

  public Optional<MqttException> getException() {
    return Optional.fromNullable(exception);
  }

  public boolean isReconnect() {
    return reconnect;
  }

  public void setException(MqttException exception) {
    this.exception = exception;
  }
}
