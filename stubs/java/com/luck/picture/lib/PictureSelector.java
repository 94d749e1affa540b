// Stand-in for PictureSelector 2.x's PictureSelector (not served here): opens the system picker
// (ACTION_GET_CONTENT) or the system camera (MediaStore capture) for result, and reads what it
// returns into LocalMedia as a file path, copying content the way the library does on Android 10+.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Where the last camera capture was asked to write; read back when the camera returns no data. */
    static Uri cameraOutput;
    /** Where picked content is read from and copied to. */
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Context getContext() {
        return activity != null ? activity : fragment.requireContext();
    }

    void startActivityForResult(Intent intent, int requestCode) {
        appContext = getContext().getApplicationContext();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The picked items: every Uri of a multiple pick, the single Uri, or the camera's output. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(new LocalMedia(path(clip.getItemAt(i).getUri())));
            }
        } else if (data != null && data.getData() != null) {
            result.add(new LocalMedia(path(data.getData())));
        } else if (cameraOutput != null) {
            result.add(new LocalMedia(path(cameraOutput)));
        }
        cameraOutput = null;
        return result;
    }

    /** A file Uri's path; other content is copied into the cache and that copy's path given. */
    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(appContext.getCacheDir(), "picked-" + System.nanoTime());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return uri.toString();
        }
        return copy.getPath();
    }
}
