/*
 * Uploads a file in two steps: it asks the server for an upload token for the file name, then,
 * once the token LiveData emits a successful response, hands the token and the file to
 * FileUploader. Both outcomes end in uploadResult: on success the token's download URL is filled
 * in, and on upload failure the same response object is rewritten with F_NET_ERROR and the failure
 * message. The observe calls tie the token request to a fragment or activity lifecycle, so the
 * response is handled only while that owner is active.
 */
package com.selriria.dranerex.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.api.param.FileUploadTokenParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.loader.FileUploader;
import com.selriria.dranerex.model.FileUploadToken;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.FileTokenApi;
import com.selriria.im.util.LogUtils;

import java.io.File;

public class FileUploadViewModel extends ViewModel {
	private MutableLiveData<BaseResponse<FileUploadToken>> uploadResult = new MutableLiveData<>();

	public MutableLiveData<BaseResponse<FileUploadToken>> getUploadResult() {
		return uploadResult;
	}

	/**
	 * A failed token request is posted unchanged, so observers check succeed() on this one
	 * LiveData for both token and upload errors.
	 */
	private void handleUploadResponse(File file, BaseResponse<FileUploadToken> response) {
		if (response.succeed()) {
			FileUploader.uploadFile(response.getData(), file, new FileUploader.UploadCallback() {
				@Override
				public void onSuccess(String url) {
					LogUtils.i("FileUploadViewModel", "upload succeed:" + url);
					// Sets the URL on the token inside the response and posts that same response
					// object rather than a new one.
					response.getData().setDownloadUrl(url);
					uploadResult.postValue(response);
				}

				@Override
				public void onFailure(String msg) {
					LogUtils.e("FileUploadViewModel", "upload failed:" + msg);
					// The server response is overwritten with a network-error code so observers
					// see the upload failure through the usual succeed() check.
					response.setCode(ResponseCode.F_NET_ERROR);
					response.setMsg(msg);
					uploadResult.postValue(response);
				}
			});
		} else {
			LogUtils.e("FileUploadViewModel", "upload failed:" + response.getMsg());
			uploadResult.postValue(response);
		}
	}

	public void uploadFileFromFragment(Fragment fragment, File file) {
		LiveData<BaseResponse<FileUploadToken>> tokenData = requestUploadToken(file.getName());
		// Every value the token LiveData emits while the fragment is active starts an upload; the
		// observer is removed when the fragment is destroyed.
		tokenData.observe(fragment, new Observer<BaseResponse<FileUploadToken>>() {
			@Override
			public void onChanged(BaseResponse<FileUploadToken> response) {
				handleUploadResponse(file, response);
			}
		});
	}

	public void uploadFileFromActivity(FragmentActivity activity, File file) {
		LiveData<BaseResponse<FileUploadToken>> tokenData = requestUploadToken(file.getName());
		// Same flow as the fragment variant, with the observer bound to the activity's lifecycle.
		tokenData.observe(activity, new Observer<BaseResponse<FileUploadToken>>() {
			@Override
			public void onChanged(BaseResponse<FileUploadToken> response) {
				handleUploadResponse(file, response);
			}
		});
	}

	// 从服务端拿上传token
	public LiveData<BaseResponse<FileUploadToken>> requestUploadToken(String fileName){
		FileUploadTokenParam fileUploadTokenParam = new FileUploadTokenParam(fileName);
		return LiveDataApiClient.create(FileTokenApi.class).getFileUploadToken( fileUploadTokenParam );
	}
}
