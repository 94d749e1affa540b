/*
 * Uploads one file per intent, taking the file and its upload token from the extras, and reports
 * the outcome only to the log. The work is handed to FileUploader with a callback, so
 * onHandleIntent ends as soon as uploadFile returns.
 */
package com.selriria.dranerex.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.selriria.dranerex.loader.FileUploader;
import com.selriria.dranerex.model.FileUploadToken;
import com.selriria.im.util.LogUtils;

import java.io.File;

public class UploadVideoService extends IntentService {

    public UploadVideoService() {
        this("UploadVideoService");
    }

    public UploadVideoService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The starter must put extras under "file" and "file_upload_token"; the intent itself is
        // dereferenced without a null check.
        File file = (File) intent.getSerializableExtra("file");
        FileUploadToken token = intent.getParcelableExtra("file_upload_token");
        FileUploader.uploadFile(token, file, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String keyName) {
                LogUtils.i("UploadVideoService", "upload succeed:" + keyName);
            }

            @Override
            public void onFailure(String message) {
                LogUtils.e("UploadVideoService", "upload failed:" + message);
            }
        });
    }
}
