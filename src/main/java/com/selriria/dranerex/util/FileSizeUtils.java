package com.selriria.dranerex.util;

import java.io.File;

public class FileSizeUtils {

    /**
     * File size in the unit given by its code: 1 bytes, 2 KB, 3 MB, 4 GB. A missing file gives 0.
     */
    public static double getFileSize(String path, int unit) {
        double size = new File(path).length();
        for (int i = 1; i < unit; i++) {
            size /= 1024;
        }
        return size;
    }
}
