package com.selriria.dranerex.event;

import java.util.Map;

/**
 * An attribution event: its name and values, sent through AttributionManager.
 */
public class AttributionEvent {

    private final String name;
    private final Map<String, Object> values;

    public AttributionEvent(String name, Map<String, Object> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
