/*
 * Two outcomes of a messaging connection attempt: success or failure.
 */
package com.selriria.dranerex.model;

public enum IMState {
    CONNECT_SUCCESS,
    CONNECT_FAIL,
}
