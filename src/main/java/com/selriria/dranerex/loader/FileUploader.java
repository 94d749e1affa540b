package com.selriria.dranerex.loader;

import com.selriria.dranerex.model.FileUploadToken;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file with the token from /file/get/token: a PUT of the raw file to its uploadUrl with
 * its contentType. On success the file is at the token's downloadUrl.
 */
public class FileUploader {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Asynchronous: the callback runs on an OkHttp thread.
     */
    public static void uploadFile(FileUploadToken token, File file, UploadCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse(token.getContentType()), file);
        Request request = new Request.Builder().url(token.getUploadUrl()).put(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    callback.onSuccess(token.getDownloadUrl());
                } else {
                    callback.onFailure(response.code() + " " + response.message());
                }
            }
        });
    }

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String message);
    }
}
