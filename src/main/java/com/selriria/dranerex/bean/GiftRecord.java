package com.selriria.dranerex.bean;

/**
 * EventBus event: the user's profile or album changed; the profile screens reload it.
 */
public class GiftRecord {
}
