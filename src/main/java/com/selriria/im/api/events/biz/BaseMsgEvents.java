/*
 * Tagged event carrying a string payload in data. Subclasses fix the tag, so the event's type
 * decides which tag a message gets.
 */
package com.selriria.im.api.events.biz;

import com.selriria.im.api.events.BaseEvents;

public abstract class BaseMsgEvents extends BaseEvents {
    private final String data;


    protected BaseMsgEvents(String tag, String data) {
        super(tag);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
