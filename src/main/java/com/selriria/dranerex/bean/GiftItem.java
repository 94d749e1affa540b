package com.selriria.dranerex.bean;

import com.selriria.dranerex.model.Gift;

/**
 * EventBus event posted after each gift send. The label names where it was sent from ("chat" in
 * the chat screen); selected is true when the send succeeded.
 */
public class GiftItem {

    private final String label;
    private Gift gift;
    private boolean selected;

    public GiftItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
