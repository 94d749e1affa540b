package com.selriria.dranerex.im.payload;

/**
 * Body of USER_RING_OFF_LINE. It has no fields: only the message's sendUser is read.
 */
public class UserRingOffLine {
}
