// Stand-in for SVGAPlayer 2.5's SVGADrawable (not served here; a renderer): draws the entity's
// frame into its bounds.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws the one decoded bitmap stretched to the bounds, whereas the library's drawable
        // renders the sprites of the animation's current frame.
        canvas.drawBitmap(videoItem.frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return videoItem.frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return videoItem.frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
