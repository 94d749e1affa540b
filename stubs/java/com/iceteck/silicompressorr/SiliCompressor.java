// Stand-in for SiliCompressor 2.2's SiliCompressor (not served here): compressVideo does no codec
// work; it copies the video into the destination folder and returns the copy's path (null when
// the copy fails).
package com.iceteck.silicompressorr;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate) throws URISyntaxException {
        File dest = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try {
            Files.copy(new File(videoFilePath).toPath(), dest.toPath());
            return dest.getPath();
        } catch (IOException e) {
            Log.e("SiliCompressor", "copy failed: " + videoFilePath, e);
            return null;
        }
    }
}
