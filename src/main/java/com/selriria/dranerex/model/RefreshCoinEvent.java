/*
 * Carries no data; only its type, made through the empty constructor, tells it apart.
 */
package com.selriria.dranerex.model;

public class RefreshCoinEvent {
  public RefreshCoinEvent() {
  }
}
