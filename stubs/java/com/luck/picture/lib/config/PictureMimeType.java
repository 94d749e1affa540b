// Stand-in for PictureSelector 2.x's PictureMimeType (not served here): the media kinds to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
