package com.selriria.dranerex.bean;

/**
 * EventBus event: the gift dialog is to be dismissed (GiftDialogFragment).
 */
public class GiftAdapter {
}
