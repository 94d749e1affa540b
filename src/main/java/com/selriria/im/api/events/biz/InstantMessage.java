/*
 * Message event whose tag is always MSG_IM, carrying the given string data unchanged.
 */
package com.selriria.im.api.events.biz;

import com.selriria.im.api.events.EventTag;

public class InstantMessage extends BaseMsgEvents {
    public InstantMessage(String data) {
        super(EventTag.MSG_IM, data);
    }
}
