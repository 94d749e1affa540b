/*
 * Generic message envelope that adds a fixed version string, a creation time in milliseconds and a
 * trace id to a data object, and turns the whole envelope into Gson JSON text or bytes.
 */
package com.selriria.im.mqtt.protocol.message;

import com.google.gson.Gson;

import org.apache.commons.lang3.RandomStringUtils;

public class Payload<E> {

  /**
   * Gson skips static fields, so this shared instance never appears in the JSON output.
   */
  private static final Gson GSON = new Gson();

  public String getVersion() {
    return "v1.0.0";
  }

  private final String version = "v1.0.0";
  private final long messageTime;
  private final String msgTraceId;
  private final E data;

  public Payload(E data) {
    this.messageTime = System.currentTimeMillis();
    // The trace id is 15 random digits.
    this.msgTraceId = RandomStringUtils.randomNumeric(15);
    this.data = data;
  }

  public Payload(String msgTraceId, E data) {
    this(System.currentTimeMillis(), msgTraceId, data);
  }

  public Payload(long messageTime, String msgTraceId, E data) {
    this.messageTime = messageTime;
    this.msgTraceId = msgTraceId;
    this.data = data;
  }

  /**
   * Serializes only the data object; null data gives an empty string.
   */
  public String convertBusinessData() {
    if (data == null) {
      return "";
    }
    return GSON.toJson(data);
  }

  public E getData() {
    return data;
  }

  public long getMessageTime() {
    return messageTime;
  }

  public String getMsgTraceId() {
    return msgTraceId;
  }

  public byte[] toByteArray() {
    // Uses the platform default charset.
    return toJson().getBytes();
  }

  public String toJson() {
    return toJson(GSON);
  }

  public String toJson(Gson gson) {
    // A null Gson falls back to the shared default instance.
    if (gson == null) {
      return GSON.toJson(this);
    } else {
      return gson.toJson(this);
    }
  }
}
