package com.selriria.dranerex.bean;

import com.selriria.dranerex.model.Gift;

/**
 * EventBus event: the gift picked in a call, kept for quick sending. Without a gift it clears the
 * pick.
 */
public class GiftWrapper {

    private Gift gift;

    public GiftWrapper() {
    }

    public GiftWrapper(Gift gift) {
        this.gift = gift;
    }

    public Gift getGift() {
        return gift;
    }
}
