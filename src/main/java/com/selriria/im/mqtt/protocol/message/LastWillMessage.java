/*
 * Builds the will payload for a user: a body with status 0 and the user id, wrapped in
 * InternalBizData with type 1 and subtype 1.
 */
package com.selriria.im.mqtt.protocol.message;

public final class LastWillMessage {
  private final int status;

  private final long userId;

  private LastWillMessage(long userId) {
    this.status = 0;
    this.userId = userId;
  }

  /**
   * Each call creates a new Payload, so every call gets a fresh time and random trace id.
   */
  public static Payload<InternalBizData<LastWillMessage>> toMessagePayload(long userId) {
    LastWillMessage body = new LastWillMessage(userId);
    InternalBizData<LastWillMessage> bizData = new InternalBizData<>(1,
                                                                           1,
                                                                           body);
    return new Payload<>(bizData);
  }
}
