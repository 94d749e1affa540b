// Stand-in for SVGAPlayer 2.5's SVGAParser (not served here; a renderer): decodeFromAssets reads
// the asset and decodes it as a plain image (the project's svga assets are placeholder images)
// into an SVGAVideoEntity, then calls onComplete on the main thread, or onError when the asset is
// missing or cannot be decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public static final Companion Companion = new Companion();

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        final Bitmap frame = bitmap;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (frame == null) {
                callback.onError();
            } else {
                callback.onComplete(new SVGAVideoEntity(frame));
            }
        });
    }
}
