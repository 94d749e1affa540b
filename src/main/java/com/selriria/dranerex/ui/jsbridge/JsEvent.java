/*
 * Gson model of an event sent by the page: an event type plus a map of values, which comes back as
 * a new empty map when the JSON has none.
 */
package com.selriria.dranerex.ui.jsbridge;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class JsEvent {
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("eventValues")
    private Map<String, Object> eventValues;

    public String getEventType() {
        return eventType;
    }

    public Map<String, Object> getEventValues() {
        // When the map is absent, each call returns a fresh map, so anything written into it is
        // not kept.
        return eventValues == null ? new HashMap<>() : eventValues;
    }
}
