/*
 * Lists thirteen corner combinations; each constant holds four flags, and
 * DefaultRoundedCornersTransformation gives a flagged corner the radius and the others zero.
 */
package com.selriria.dranerex.loader;

/**
 * Which corners of an image to round; each constant names the corners it rounds.
 */
public enum CornerType {
    ALL(true, true, true, true),
    TOP_LEFT(true, false, false, false),
    TOP_RIGHT(false, true, false, false),
    BOTTOM_LEFT(false, false, false, true),
    BOTTOM_RIGHT(false, false, true, false),
    TOP(true, true, false, false),
    BOTTOM(false, false, true, true),
    LEFT(true, false, false, true),
    RIGHT(false, true, true, false),
    TOP_LEFT_BOTTOM_RIGHT(true, false, true, false),
    TOP_RIGHT_BOTTOM_LEFT(false, true, false, true),
    TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT(true, true, true, false),
    TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT(false, true, true, true);

    final boolean topLeft, topRight, bottomRight, bottomLeft;

    /**
     * The flags run clockwise from the top left: top-left, top-right, bottom-right, bottom-left.
     * For example, BOTTOM_LEFT is (false, false, false, true), not (false, false, true, false).
     */
    CornerType(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }
}
