package com.selriria.dranerex.bean;

/**
 * EventBus event: a gift could not be paid for, so the gift dialog switches to the coin page.
 */
public class GiftBanner {
}
