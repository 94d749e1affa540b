// Stand-in for PictureSelector 2.x's LocalMedia (not served here): one picked item. The path is
// the file path of a picked file, else the Uri the system picker returned; the stand-in neither
// compresses nor crops, so there is no compressed path and isCut is false.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }
}
