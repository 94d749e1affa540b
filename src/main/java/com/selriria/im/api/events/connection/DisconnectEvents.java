/*
 * Disconnect-operation outcome tagged OP_DISCONNECT_SERVER, carrying nothing beyond SUCCESS or
 * FAIL.
 */
package com.selriria.im.api.events.connection;

import com.selriria.im.api.events.BaseOpEvents;
import com.selriria.im.api.events.EventTag;

public final class DisconnectEvents extends BaseOpEvents {
  public DisconnectEvents(Result result) {
    super(EventTag.OP_DISCONNECT_SERVER, result);
  }
}
