/*
 * Holds only two string constants, gplay and root, read statically.
 */
package com.selriria.dranerex.model;

public class Channel {
    public static final String GPLAY = "gplay";
    public static final String ROOT = "root";
}
