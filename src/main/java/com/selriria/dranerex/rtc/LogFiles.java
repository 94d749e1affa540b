/*
 * Builds the path of the RTC log file, creating its directory first, and deletes a file or a whole
 * directory tree.
 */
package com.selriria.dranerex.rtc;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class LogFiles {

    public static String getLogFilePath(Context context) {
        File file;
        // From API 29 the app-specific external documents directory is used, which needs no
        // storage permission; older versions use a folder named after the package at the root of
        // external storage.
        if (Build.VERSION.SDK_INT >= 29) {
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "log");
        } else {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + context.getPackageName()
                + File.separator + "log";
            file = new File(path);
            if (!file.exists()) {
                boolean result = file.mkdirs();
                if (!result) {
                    // An empty string tells the caller that the directory could not be created.
                    return "";
                }
            }
        }

        // Only the API 29 branch can arrive here with a missing directory, since the older branch
        // already created its own; a single mkdir is used because the parent comes from
        // getExternalFilesDir.
        if (file != null) {
            if (!file.exists()) {
                boolean result = file.mkdir();
                if (!result) {
                    return "";
                }
            }
        }

        // Example on API 29: the result is the external files Documents directory, then log, then
        // agora-rtc.log.
        return new File(file, "agora-rtc.log").getAbsolutePath();
    }

    public static void deleteRecursively(File path) {
        if (!path.exists()){
            System.out.println("该file路径不存在！！");
            return;
        }
        // A file is deleted directly; a directory first has each child deleted recursively,
        // because File.delete fails on a non-empty directory.
        if (path.isFile()) {
            path.delete();
        }
        else {
            File[] files = path.listFiles();
            for (File file : files) {
                deleteRecursively(file);

            }
        }
        path.delete();
    }

}
