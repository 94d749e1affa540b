/*
 * Asks for an upload token for one file name, with an optional content type.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

/**
 * FileUploadTokenParam 描述：申请文件上传token
 */
public class FileUploadTokenParam extends BaseParam {

    @SerializedName("filename")
    private String mFileName;

    @SerializedName("contentType")
    private String mContentType;

    /**
     * This form leaves mContentType null, so only the file name is set.
     */
    public FileUploadTokenParam(String fileName) {
        mFileName = fileName;
    }

    public FileUploadTokenParam(String fileName, String contentType) {
        mFileName = fileName;
        mContentType = contentType;
    }
}
