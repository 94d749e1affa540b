/*
 * Lets the user pick one video from the gallery, uploads it, and records the uploaded file with
 * the hosting FillProfileActivity. A tap on the cover frame opens the picker through
 * PictureSelectorHelper; the result reaches the helper via onActivityResult and is passed to
 * uploadImage. uploadImage resolves a file path, keeps it in coverFile and starts the upload; the
 * observer registered in initData receives the response, saves the returned filename as a "VIDEO"
 * entry and shows coverFile in the cover image. The next button moves the activity to step 3
 * whether or not a video was uploaded.
 */
package com.selriria.dranerex.ui.login.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.api.param.UploadAlbumParam;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.login.activity.FillProfileActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.PictureSelectorHelper;
import com.selriria.dranerex.vm.FileUploadViewModel;
import com.holo.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FillProfile4Fragment extends BaseFragment {

	@BindView(R.id.fill_profile4_iv_cover)
	AppCompatImageView mCoverIv;
	@BindView(R.id.fill_profile4_tv_upload)
	AppCompatTextView mUploadTv;
	@BindView(R.id.fill_profile4_tv_next)
	AppCompatTextView mNextTv;

	private Unbinder unbinder;
	private PictureSelectorHelper pictureHelper;
	private FillProfileActivity activity;
	/**
	 * Set in uploadImage and read by showCover, so the preview shows the local file rather than
	 * anything fetched from the server.
	 */
	private File coverFile;
	private FileUploadViewModel uploadViewModel;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_fill_profile4;
	}

	public static FillProfile4Fragment newInstance() {
		return new FillProfile4Fragment();
	}

	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		activity = (FillProfileActivity) getActivity();

		pictureHelper = new PictureSelectorHelper(this);
		// The helper calls uploadImage with the selected media once a pick completes.
		pictureHelper.setResultListener(this::uploadImage);

		uploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
		// Registered in initData so the observer exists before any upload can start.
		uploadViewModel.getUploadResult().observe(this, response -> {
			if (response.succeed()) {
				dismissLoading();

				mUploadTv.setVisibility(View.GONE);
				// The server's filename, not the local path, is what gets saved with the activity.
				String previewVideoNo = response.getData().getFilename();

				UploadAlbumParam.File video = new UploadAlbumParam.File(previewVideoNo, "VIDEO");
				List<UploadAlbumParam.File> videos = new ArrayList<>();
				// A new single-item list is saved after each successful upload, replacing rather
				// than adding to earlier picks.
				videos.add(video);

				activity.saveVideos(videos);
				showCover();

			} else {
				showTimedMessageRes(R.string.upload_failed, false);
			}
		});
	}

	@Override
	protected void initViews(View view) {
		unbinder = ButterKnife.bind(this, view);
	}

	@Override
	protected void initEvents() {

	}

	private void showCover() {

		ImageLoader.Builder builder = new ImageLoader.Builder(activity);
		builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
		builder.setError(R.drawable.bg_placeholder_rect_corner);
		builder.setCircleCrop(true);
		builder.setCornerRadius(10);
		builder.build()
				.loadFile(coverFile, mCoverIv);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without this forwarding the helper never sees the picker's result and uploadImage is
		// never called.
		pictureHelper.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({R.id.fill_profile4_fl_cover, R.id.fill_profile4_tv_next})
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.fill_profile4_fl_cover) {
			pictureHelper.openVideoGallery(1, 16);

		}else if (id == R.id.fill_profile4_tv_next){
			((FillProfileActivity) getActivity()).showStep(3);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
		// Runs after unbinding, so the helper's cached files are dropped whenever the view goes
		// away.
		pictureHelper.clearCache();
	}

	private void uploadImage(List<LocalMedia> medias) {
		Log.e("yasuo", "上传1");
		// Only the first item is used; an empty list would throw IndexOutOfBoundsException here.
		LocalMedia media = medias.get(0);
		// If neither path has text, path stays empty and an empty File is uploaded.
		String path = "";
		// 压缩文件优于真实文件
		if (CheckUtils.hasText(media.getCompressPath())) {
			path = media.getCompressPath();
		} else if (CheckUtils.hasText(media.getPath())) {
			path = media.getPath();
		}
		// A path containing "content" is treated as a URI and resolved to a file path; if
		// resolution throws, the original string is kept.
		if (path.contains("content")) {
			try {
				path = PathUtils.getPath(getContext(), Uri.parse(path));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		coverFile = new File(path);
		showLoadingResWithCancel(R.string.uploading, false);
		uploadViewModel.uploadFileFromFragment(this, coverFile);
	}

}
