package com.selriria.dranerex.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.selriria.dranerex.util.DisplayUtils;

import java.security.MessageDigest;

/**
 * Rounds the corners that cornerType names on the image as it comes, without cropping it first.
 */
public class DefaultRoundedCornersTransformation extends BitmapTransformation {
    private final int radius;
    private final CornerType cornerType;

    /**
     * @param radius - radius in dp that corners should curve
     * @param cornerType - the corners to round
     */
    public DefaultRoundedCornersTransformation(int radius, CornerType cornerType) {
        this.radius = DisplayUtils.dpToPx(radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform,
                cornerType.topLeft ? radius : 0, cornerType.topRight ? radius : 0,
                cornerType.bottomRight ? radius : 0, cornerType.bottomLeft ? radius : 0);
    }

    /**
     * The class name, radius and corners make the cache key, so a subclass never shares one.
     */
    private String key() {
        return getClass().getName() + radius + cornerType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DefaultRoundedCornersTransformation && key().equals(((DefaultRoundedCornersTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(CHARSET));
    }
}
