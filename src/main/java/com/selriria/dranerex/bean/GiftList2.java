package com.selriria.dranerex.bean;

/**
 * EventBus event: an order dialog closed or an order changed; pay dialogs close and the order list reloads.
 */
public class GiftList2 {
}
