/*
 * Chains two Glide steps: TransformationUtils.centerCrop scales and crops the source to exactly
 * outWidth by outHeight, then the parent rounds that result's corners.
 */
package com.selriria.dranerex.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Centre-crops the image to the target size, then rounds the corners that cornerType names.
 */
public class CenterCropRoundedCornersTransformation extends DefaultRoundedCornersTransformation {

    /**
     * The radius is in dp; the parent converts it to pixels.
     */
    public CenterCropRoundedCornersTransformation(int radius, CornerType cornerType) {
        super(radius, cornerType);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Because cropping comes first, the radius is measured on the final-size bitmap whatever
        // the source's aspect ratio.
        return super.transform(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), outWidth, outHeight);
    }
}
