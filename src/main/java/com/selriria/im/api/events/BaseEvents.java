/*
 * Base for events, holding a tag string that each subclass fixes once through its constructor.
 */
package com.selriria.im.api.events;

public abstract class BaseEvents {
  private final String tag;

  protected BaseEvents(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return tag;
  }
}
