/*
 * Downloads an image over HTTP and returns it as a mutable ARGB_8888 bitmap. It returns null when
 * the URL is malformed, the request fails or the data does not decode. The connection is wrapped
 * by two monitoring libraries before use, and the stream and the connection are closed on every
 * path.
 */
package com.selriria.dranerex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.mob.mobapm.instrumentation.HttpInstrumentation;
import com.mob.mobapm.instrumentation.MobInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@MobInstrumented
public class ImageDownloader {

    public static final String storageRoot = Environment.getExternalStorageDirectory().getPath();

    static {
        String theDirPath = storageRoot + "/dranerex/cache/";
        String thePath = storageRoot + "/dranerex/cache/%1$s.jpg";
    }

    /**
     * 从指定的网址下载图片
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap thebitmap = null;
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {

            // Each instrumentation wrapper returns the connection to use from then on, so later
            // calls pass through both wrappers.
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(myFileUrl.openConnection());
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(conn);

            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode; the copy is then skipped and
            // null is returned.
            thebitmap = BitmapFactory.decodeStream(is);
            if (thebitmap != null) {
                // The copy is mutable, so callers can draw on it.
                thebitmap = thebitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return thebitmap;
    }
}
