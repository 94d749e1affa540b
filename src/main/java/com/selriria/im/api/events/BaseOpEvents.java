/*
 * Adds a SUCCESS or FAIL outcome to a tagged event, used for operations such as connect and
 * disconnect.
 */
package com.selriria.im.api.events;

public abstract class BaseOpEvents extends BaseEvents {
  private final Result result;

  protected BaseOpEvents(String tag, Result result) {
    super(tag);
    this.result = result;
  }

  public Result getResult() {
    return result;
  }

  public enum Result {
    SUCCESS,
    FAIL
  }
}
