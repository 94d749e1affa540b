/*
 * Wraps PictureSelector to open image, camera and video pickers from a fragment or an activity,
 * and to hand back the chosen media. Every picker launches with request code CHOOSE_REQUEST. The
 * host must forward its onActivityResult here, and this passes a non-empty result list to the
 * registered listener. Image pickers compress their files and show four columns; when cropping is
 * on they use a square crop at quality 30. clearCache deletes the library's internal and external
 * cache files using the stored context.
 */
package com.selriria.dranerex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

public class PictureSelectorHelper {
    private OnResultListener resultListener;
    private PictureSelector selector;
    private Context context;

    public PictureSelectorHelper(Fragment fragment) {
        // getContext returns null for a fragment that is not attached yet, and clearCache would
        // later pass that null on.
        this.context = fragment.getContext();
        selector = PictureSelector.create(fragment);
    }

    public PictureSelectorHelper(FragmentActivity activity) {
        this.context = activity;
        selector = PictureSelector.create(activity);
    }

    public void openImageGallery(boolean enableCrop) {
        // Allows one image, with the camera entry in the grid turned off and a minimum compress
        // size of 100.
        selector.openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .previewImage(true)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(enableCrop)
                .cropCompressQuality(30)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openCamera(boolean enableCrop) {
        // Uses the same option chain as openImageGallery but starts from the camera, so both
        // report through the same request code and listener.
        selector.openCamera(PictureMimeType.ofImage())
                .isCamera(false)
                .previewImage(true)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(enableCrop)
                .cropCompressQuality(30)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openVideoGallery(int minSecond, int maxSecond) {
        // Multiple mode is capped at one item, and the recording limit is one second under the
        // maximum; for example, maxSecond 15 gives 14.
        selector.openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .videoMinSecond(minSecond)
                .videoMaxSecond(maxSecond)
                .compress(true)
                .recordVideoSecond(maxSecond - 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openGallery(boolean enableCrop, boolean enablePreview, boolean multiple, int maxSelectedNum) {
        // enablePreview is passed to isCamera, while previewImage stays true in both branches.
        // Only the multiple branch sets maxSelectNum.
        if (multiple) {
            selector.openGallery(PictureMimeType.ofImage())
                    .isCamera(enablePreview)
                    .previewImage(true)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(maxSelectedNum)
                    .imageSpanCount(4)
                    .compress(true)
                    .minimumCompressSize(100)
                    .enableCrop(enableCrop)
                    .cropCompressQuality(30)
                    .withAspectRatio(1, 1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            selector.openGallery(PictureMimeType.ofImage())
                    .isCamera(enablePreview)
                    .previewImage(true)
                    .selectionMode(PictureConfig.SINGLE)
                    .imageSpanCount(4)
                    .compress(true)
                    .minimumCompressSize(100)
                    .enableCrop(enableCrop)
                    .cropCompressQuality(30)
                    .withAspectRatio(1, 1)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, non-OK results and null or empty lists are all ignored, so the
        // listener never receives an empty list.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.isEmpty()) return;
            if (resultListener != null) resultListener.onResult(localMedias);
        }
    }

    public void clearCache() {
        PictureFileUtils.deleteCacheDirFile(context);
        PictureFileUtils.deleteExternalCacheDirFile(context);
    }

    public void setResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface OnResultListener {
        void onResult(List<LocalMedia> medias);
    }
}
