/*
 * Request kinds; ImageLoader.load gives only BITMAP and FILE their own branches.
 */
package com.selriria.dranerex.loader;

public enum LoadType {
    BITMAP,
    DRAWABLE,
    GIF,
    FILE
}
