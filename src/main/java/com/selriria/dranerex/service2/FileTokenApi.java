/*
 * Posts a FileUploadTokenParam to /file/get/token and delivers the resulting FileUploadToken as
 * LiveData, through the call adapter registered on the Retrofit instance.
 */
package com.selriria.dranerex.service2;

import androidx.lifecycle.LiveData;

import com.selriria.dranerex.api.param.FileUploadTokenParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.model.FileUploadToken;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileTokenApi {
    @POST("/file/get/token")
    LiveData<BaseResponse<FileUploadToken>> getFileUploadToken(@Body FileUploadTokenParam fileUploadTokenParam);
}
