package com.selriria.dranerex.model;

/**
 * Three call states, IDLE, BUSY and OFF, with no attached data.
 */
public enum CallState {
    IDLE,
    BUSY,

    OFF
}
