/*
 * Fetches an APK with OkHttp into one fixed cache file, reports progress to a listener, and on
 * success launches the package installer with a content URI from FileUriUtils. download calls
 * onPending at once, on the caller's thread. Every later state is posted to the main looper from
 * the OkHttp worker thread that reads the body.
 */
package com.selriria.dranerex.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.selriria.dranerex.DranerexApplication;
import com.selriria.dranerex.util.FileUriUtils;
import com.selriria.im.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK into the cache directory, then opens the system installer for it. The
 * listener is called on the main thread.
 */
public class ApkDownloader {

    private static final String TAG = "ApkDownloader";

    /**
     * Every listener call except onPending goes through this handler, because OkHttp runs
     * callbacks on its own threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void download(String url, DownloadListener listener) {
        listener.onPending();
        // A new client is made for each download, and enqueue returns at once.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "Download failed: " + e.getMessage());
                handler.post(listener::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Context context = DranerexApplication.getContext();
                // Each download writes over the same update.apk in the cache directory.
                File apk = new File(context.getCacheDir(), "update.apk");
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(apk)) {
                    // A non-2xx status is thrown inside the try, so it takes the same failure path
                    // as a broken stream and both streams still close.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The length is -1 when the server does not send it; then no progress is shown.
                    long total = response.body().contentLength();
                    long done = 0;
                    int shown = 0;
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        done += len;
                        // Multiplying before dividing keeps precision, and the long holds
                        // done*100; e.g. total 4,000,000 and done 1,002,048 give 100,204,800 /
                        // 4,000,000 = 25.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // A percent is posted only when it rises above the last posted one, so
                        // each whole percent is sent once at most; with an unknown length it stays
                        // 0 and nothing is posted.
                        if (percent > shown) {
                            shown = percent;
                            handler.post(() -> listener.onProgress(percent));
                        }
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, "Download failed: " + e.getMessage());
                    handler.post(listener::onFailed);
                    // Returning here skips onComplete and the installer launch.
                    return;
                }
                // onComplete is only posted, so it may run after the installer has already been
                // started below.
                handler.post(listener::onComplete);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileUriUtils.getUriForFile(context, apk),
                        "application/vnd.android.package-archive");
                // NEW_TASK lets the start work from a non-activity context, and the read grant
                // lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Download states. onSuspended stands for a paused download, which this downloader never
     * reports.
     */
    public interface DownloadListener {
        void onPending();

        void onProgress(int percent);

        void onSuspended();

        void onFailed();

        void onComplete();
    }
}
