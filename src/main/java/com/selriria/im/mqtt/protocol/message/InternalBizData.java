/*
 * Immutable generic envelope pairing a numeric type and subtype with a body of any type, used as
 * the data of a Payload.
 */
package com.selriria.im.mqtt.protocol.message;

public class InternalBizData<E> {
  private final int type;

  private final int subType;

  private final E body;

  public InternalBizData(int type, int subType, E body) {
    this.type = type;
    this.subType = subType;
    this.body = body;
  }

  public E getBody() {
    return body;
  }

  public int getSubType() {
    return subType;
  }

  public int getType() {
    return type;
  }
}
