package com.selriria.dranerex.bean;

/**
 * EventBus event: the state of the notification switch, for the reminder to turn it on.
 */
public class GiftFilter {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
