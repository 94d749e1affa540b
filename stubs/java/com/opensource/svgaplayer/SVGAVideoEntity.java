// Stand-in for SVGAPlayer 2.5's SVGAVideoEntity (not served here): the one decoded frame.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGAVideoEntity {

    final Bitmap frame;

    SVGAVideoEntity(Bitmap frame) {
        this.frame = frame;
    }
}
