/*
 * Runs the second profile step, where the user picks a cover image from the gallery. The chosen
 * image is uploaded through FileUploadViewModel. When the upload succeeds, the observer hides the
 * upload hint, enables Next, saves the cover URL on FillProfileActivity and shows the local file
 * with rounded corners. Next asks the activity for step 2.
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

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.login.activity.FillProfileActivity;
import com.selriria.dranerex.ui.widget.ChoosePhotoDialog;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.PictureSelectorHelper;
import com.selriria.dranerex.vm.FileUploadViewModel;
import com.holo.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PathUtils;

import java.io.File;
import java.util.List;

public class FillProfile2Fragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.fill_profile2_iv_cover)
    AppCompatImageView mCoverIv;
    @BindView(R.id.fill_profile2_tv_upload) AppCompatTextView mUploadTv;
    @BindView(R.id.fill_profile2_tv_next)
    AppCompatTextView mNextTv;

    private FillProfileActivity activity;

    /**
     * Local file of the last picked cover; loadCover shows this file, not the uploaded URL.
     */
    private File coverFile;
    private PictureSelectorHelper imagePicker;
    private FileUploadViewModel uploadViewModel;

    public static FillProfile2Fragment newInstance() {
        return new FillProfile2Fragment();
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_fill_profile2; }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        activity = (FillProfileActivity) getActivity();
        imagePicker = new PictureSelectorHelper(this);
        imagePicker.setResultListener(this::onImagesSelected);

        uploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // Next is enabled only by a successful upload; a failure only shows a timed message.
        uploadViewModel.getUploadResult().observe(this, response -> {
            if (response.succeed()) {
                dismissLoading();
                mUploadTv.setVisibility(View.GONE);
                String coverUrl = response.getData().getDownloadUrl();
                mNextTv.setEnabled(true);
                activity.saveCover(coverUrl);
                loadCover();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results go to the helper, which passes chosen images to onImagesSelected.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.fill_profile2_fl_cover, R.id.fill_profile2_tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fill_profile2_fl_cover:
                showCoverDialog();
                break;

            // Moves to step 2; the cover URL was already saved when the upload succeeded.
            case R.id.fill_profile2_tv_next:
                ((FillProfileActivity) getActivity()).showStep(2);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) { unbinder.unbind(); }
        // The picker helper's cache is cleared together with the view bindings.
        imagePicker.clearCache();
    }

    /**
     * 选择图片结果回调
     * @param images 选择结果
     */
    private void onImagesSelected(List<LocalMedia> images) {
        String path;
        Log.e("yasuo","上传1");
        // Takes the first image, preferring its compressed path over its original path.
        LocalMedia media = images.get(0);
        if(CheckUtils.isNotEmpty(media.getCompressPath()))
            path = media.getCompressPath();
        else if(CheckUtils.isNotEmpty(media.getPath()))
            path = media.getPath();
        else
            path = "";
        //android版本兼容
        if ((path).contains("content")){
            // A path containing content is resolved as a content URI to a file path. On failure
            // the error is printed and the URI string is used as it is.
            try {
                path = PathUtils.getPath(getContext(),Uri.parse(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        coverFile = new File(path);
        showLoadingRes(R.string.uploading);
        // The observer set up in initData receives the upload result.
        uploadViewModel.uploadFileFromFragment(this, coverFile);
    }

    private void loadCover() {
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        // Unlike the avatar, the cover preview is loaded with a corner radius of 10.
        builder.setCornerRadius(10);
        ImageLoader loader = builder.build();
        loader.loadFile(coverFile, mCoverIv);
    }

    private void showCoverDialog() {
        ChoosePhotoDialog photoDialog = ChoosePhotoDialog.newInstance();
        // The camera option is hidden, so the gallery is the only source; each option closes the
        // chooser before acting.
        photoDialog.setTakePhotoVisible(false);
        photoDialog.setFromAlbumClickListener(view -> {
            photoDialog.dismissAllowingStateLoss();
            imagePicker.openImageGallery(true);
        });
        photoDialog.setCancelClickListener(view -> {
            photoDialog.dismissAllowingStateLoss();
        });
        // show
        if (!getActivity().isFinishing()) {
            // Shows the chooser only while the activity is not finishing and the dialog is valid
            // and not detached.
            if (CheckUtils.isValid(photoDialog) && !photoDialog.isDetached()) {
                photoDialog.show(getChildFragmentManager(), "choosePhotoDialog");
            }
        }
    }
}
