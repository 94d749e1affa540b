package com.selriria.dranerex.loader;

import android.text.TextUtils;

import com.selriria.dranerex.DranerexApplication;
import com.selriria.im.util.LogUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads remote files into filesDir/resource, names each after the URL's last path segment, and
 * skips any that are already present.
 */
public class ResourceLoader {

    private static ResourceLoader instance;
    private static String cacheDir;
    private static OkHttpClient client;

    private ResourceLoader() {
        cacheDir = DranerexApplication.getContext().getFilesDir() + File.separator
                + "resource";
        // Timeouts are 60 s to connect, 120 s to read and 60 * 10 = 600 s to write.
        client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS) //设置连接超时时间
                .readTimeout(120, TimeUnit.SECONDS)  //设置读取超时时间
                .writeTimeout(60 * 10, TimeUnit.SECONDS) //设置写入超时时间
                .build();
    }

    /**
     * Creates the single instance on first use; its constructor also sets the static cacheDir and
     * client.
     */
    public static ResourceLoader getInstance() {
        if (instance == null) {
            synchronized (ResourceLoader.class) {
                if (instance == null) {
                    instance = new ResourceLoader();
                }
            }
        }
        return instance;
    }

    public void download(List<String> urls) {
        if (null == urls || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            download(url);
        }
    }

    /**
     * Asynchronous: it returns once the call is enqueued, and the file appears later from the
     * OkHttp callback thread.
     */
    public void download(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Deletes every temp_ file in the cache directory before the checks below.
        clearTempFiles();

        // Create directory
        File dir = new File(cacheDir);
        if(!dir.exists()){
            // mkdir creates only the last level; filesDir is its parent.
            dir.mkdir();
        }
        final String filePath = getFilePath(url);
        // A file gets this name only after writeResponse has written the whole body and renamed
        // the temp file.
        if (new File(filePath).exists()) {
            LogUtils.d("ResourceLoader", "File exist: " + filePath);
        } else {
            final String tempPath = getTempPath(url);
            final File tempFile = new File(tempPath);
            if(tempFile.exists()) {
                LogUtils.d("ResourceLoader", "Downloading: " + tempPath);
                return;
            }

            LogUtils.d("ResourceLoader", "Start downloading: " + tempPath);

            Request.Builder builder = new Request.Builder();
            Request request = builder.url(url).build();
            Call call = client.newCall(request);
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtils.e("ResourceLoader", "Download failed: " + e.getMessage());
                    LogUtils.e("ResourceLoader", "Delete temp file: " + tempFile.getAbsolutePath());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    writeResponse(response, tempFile, filePath);
                }
            });
        }
    }

    public String getFilePath(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return "";
        }
        List<String> segments = httpUrl.pathSegments();
        return cacheDir + File.separator + segments.get(segments.size() - 1);
    }

    /**
     * Same name with a temp_ prefix, for example cacheDir/temp_x.png.
     */
    private String getTempPath(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return "";
        }
        List<String> segments = httpUrl.pathSegments();
        return cacheDir + File.separator + "temp_" + segments.get(segments.size() - 1);
    }

    private void clearTempFiles() {
        File path = new File(cacheDir);
        if(path.exists()) {
            File[] files = path.listFiles();
            for (File file:files) {
                if (file.getName().startsWith("temp_")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Copies the body into targetFile in 2048-byte chunks, then renames it to newTargetFileName.
     * Any exception deletes the partial temp file instead.
     */
    private void writeResponse(Response response, File targetFile, String newTargetFileName) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(targetFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            renameFile(targetFile.getAbsolutePath(), newTargetFileName);
            LogUtils.d("ResourceLoader", "Download succeed: " + newTargetFileName);
        } catch (Exception e) {
            targetFile.delete();
            LogUtils.e("ResourceLoader", "Download failed: " + e.getMessage());
            LogUtils.e("ResourceLoader", "Delete temp file: " + targetFile.getAbsolutePath());
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
                LogUtils.e("ResourceLoader", "Download failed: " + e.getMessage());
            }
        }
    }

    private void renameFile(String oldName, String newName) {
        File oldFile = new File(oldName);
        File newFile = new File(newName);
        oldFile.renameTo(newFile);
    }
}
