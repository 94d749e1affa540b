/*
 * Glide bitmap transformation that first center-crops the image to the requested size through its
 * CenterCrop superclass. It then redraws the result through a rounded-rectangle path, so only the
 * chosen corners are curved. The radius is converted once in the constructor, and the corner type
 * picks the eight path radii in drawCorners. equals, hashCode and the disk cache key are fixed for
 * the class.
 */
package com.selriria.dranerex.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.selriria.dranerex.util.DisplayUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
    /**
     * Hashed into the disk cache key by updateDiskCacheKey; ID_BYTES encodes it once with Glide's
     * Key.CHARSET.
     */
    private static final String ID = "com.holoGlideRoundedCornersTransform.1";
    private static final byte[] ID_BYTES = ID.getBytes(com.bumptech.glide.load.Key.CHARSET);
    private int radius;
    private CornerType cornerType;

    /**
     * @param radius - radius in dp that corners should curve
     * @param cornerType - the corners to round
     */
    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        // Stored as what DisplayUtils.dpToPx returns for the dp value, and used directly as the
        // path radii.
        this.radius = DisplayUtils.dpToPx(radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                       int outWidth, int outHeight) {
        // super.transform center-crops to outWidth by outHeight first, so the corners are cut from
        // the cropped bitmap.
        return roundCorners(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        // A null input gives a null output, and no pooled bitmap is taken.
        if (source == null) return null;
        int width = source.getWidth();
        int height = source.getHeight();
        // pool.get returns a bitmap cleared to transparent, so the pixels outside the rounded path
        // stay transparent in the result.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The CLAMP shader maps the source one to one onto the same-sized canvas, so drawing the
        // path with it copies only the pixels inside the path; anti-aliasing smooths the curved
        // edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        Path path = new Path();

        drawCorners(canvas, paint, path, width, height);
        return bitmap;
    }

    private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Each array holds the x and y radii for top-left, top-right, bottom-right and
        // bottom-left, in that order, as Path.addRoundRect expects. Example: TOP gives {r, r, r,
        // r, 0, 0, 0, 0}, curving only the two upper corners.
        switch (cornerType) {
            case ALL:
                drawRoundRect(new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                        canvas, paint, path, width, height);
                break;
            case TOP:
                drawRoundRect(new float[]{radius, radius, radius, radius, 0, 0, 0, 0},
                        canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawRoundRect(new float[]{0, 0, 0, 0, radius, radius, radius, radius},
                        canvas, paint, path, width, height);
                break;
            case LEFT:
                drawRoundRect(new float[]{radius, radius, 0, 0, 0, 0, radius, radius},
                        canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawRoundRect(new float[]{0, 0, radius, radius, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawRoundRect(new float[]{radius, radius, 0, 0, 0, 0, 0, 0},
                        canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawRoundRect(new float[]{0, 0, radius, radius, 0, 0, 0, 0},
                        canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawRoundRect(new float[]{0, 0, 0, 0, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, 0, 0, 0, 0, radius, radius},
                        canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radius, radius, 0, 0, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, radius, radius, 0, 0, radius, radius},
                        canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radius, radius, radius, radius, radius, radius, 0, 0},
                        canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, radius, radius, radius, radius, radius, radius},
                        canvas, paint, path, width, height);
                break;
            // Reached only by CornerType constants not listed above.
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawRoundRect(float[] rids, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle spans the whole bitmap and is traced clockwise; the path is created fresh
        // for each call, so it holds just this one shape.
        path.addRoundRect(new RectF(0, 0, width, height),
                rids, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the fixed ID is written, so every instance contributes the same bytes to the key.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public int hashCode() {
        // Constant, consistent with equals treating every instance of this class as equal.
        return -1251008784;
    }
}
