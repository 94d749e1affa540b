package com.selriria.dranerex.bean;

/**
 * EventBus event: Google Play reported the product as already owned.
 */
public class GiftStatus {

    public enum OwnershipState {
        OWNED
    }

    private final OwnershipState state;

    public GiftStatus(OwnershipState state) {
        this.state = state;
    }
}
