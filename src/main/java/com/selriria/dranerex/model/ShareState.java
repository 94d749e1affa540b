/*
 * Enumerates three share outcomes, SUCCEED, FAILED and CANCEL, with no extra data attached.
 */
package com.selriria.dranerex.model;

public enum ShareState {
    SUCCEED,
    FAILED,
    CANCEL
}
