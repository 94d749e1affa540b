// Stand-in for PictureSelector 2.x's tools.PictureFileUtils (not served here): deletes the picker's
// files (the copies PathUtils makes) in the internal and the external cache directories.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    static File getCacheDir(File parent) {
        File dir = new File(parent, "PictureSelector");
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        deleteFiles(getCacheDir(context.getCacheDir()));
    }

    public static void deleteExternalCacheDirFile(Context context) {
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteFiles(getCacheDir(external));
        }
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
