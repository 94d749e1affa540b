package com.selriria.dranerex.bean;

/**
 * EventBus event: the host home screen reloads today's earnings.
 */
public class GiftSorter {
}
