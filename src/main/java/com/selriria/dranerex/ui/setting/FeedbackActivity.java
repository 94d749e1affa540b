/*
 * Collects a feedback message and an optional image, then submits them. Tapping the image opens a
 * two-option dialog for camera or gallery. The picked file is uploaded at once; on success its
 * download URL is stored in imageUrl and the local file is shown as a preview. Submit sends the
 * text and that URL, is refused only when both are empty, and closes the screen on server success.
 * The picker and both view models are created in initData2, and the click and result handlers rely
 * on them existing.
 */
package com.selriria.dranerex.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.widget.CommListDialog;
import com.selriria.dranerex.util.KeyboardUtils;
import com.selriria.dranerex.util.PictureSelectorHelper;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.FileUploadViewModel;
import com.selriria.dranerex.vm.MiscViewModel;
import com.holo.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.content_et)
    AppCompatEditText mContentEt;
    @BindView(R.id.feedback_img)
    AppCompatImageView mFeedbackImg;

    private PictureSelectorHelper mediaPicker;

    private MiscViewModel miscViewModel;

    private FileUploadViewModel fileUploadViewModel;

    private CommListDialog pickerDialog;
    private List<String> pickerOptions;

    /**
     * The local file picked most recently; it is shown as the preview once its upload succeeds.
     */
    private File imageFile;

    /**
     * Download URL from the last successful upload. It stays null until then, and a failed later
     * upload leaves the earlier URL in place.
     */
    private String imageUrl;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        mediaPicker = new PictureSelectorHelper(this);
        // Picked media reach onMediaSelected through this listener after onActivityResult forwards
        // the result to the picker.
        mediaPicker.setResultListener((List<LocalMedia> medias) -> onMediaSelected(medias));
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);

        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // Registered once with this activity as lifecycle owner, so every upload result, including
        // later uploads, arrives through this single observer.
        fileUploadViewModel.getUploadResult().observe(this, response -> {
            if (response.succeed()) {
                dismissLoading();
                // The URL is stored for submission, while the preview is drawn from imageFile, the
                // local copy, not from the URL.
                imageUrl= response.getData().getDownloadUrl();
                ImageLoader.Builder builder = new ImageLoader.Builder(this);
                builder.setCircleCrop(true);
                builder.setCornerRadius(8);
                ImageLoader imageLoader=builder.build();
                imageLoader.loadFile(imageFile, mFeedbackImg);
            } else {
                // On failure imageUrl is left as it was, so an earlier successful image would
                // still be sent.
                showTimedMessageRes(R.string.upload_failed, false);
            }
        });
    }



    private void submitFeedback() {
        String content=mContentEt.getText().toString();
        // At least one of text or an uploaded image is required; for example, empty text with an
        // image URL is sent with an empty content string.
        if(TextUtils.isEmpty(content)&&TextUtils.isEmpty(imageUrl)){
            ToastUtils.showResToast(this,R.string.feedback_empty_tips);
        }else {
            showLoadingRes(R.string.loading);
            // Each submit observes a new result; both outcomes dismiss the loading indicator and
            // show the server message, and only success closes the screen.
            miscViewModel.submitFeedback(content,imageUrl).observe(this, stringResponse ->{
                dismissLoading();
                if (stringResponse.succeed()){
                    ToastUtils.showShort(this,stringResponse.getMsg());
                    finish();
                }else {
                    ToastUtils.showShort(this,stringResponse.getMsg());
                }
            } );
        }

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the picker deliver the chosen media to the listener set in initData2.
        mediaPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPicker.clearCache();
    }

    @OnClick({R.id.back_img, R.id.content_ll, R.id.feedback_img,R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.content_ll:
                KeyboardUtils.showSoftInput(this, mContentEt);
                break;
            case R.id.feedback_img:
                // The dialog and its options are created on the first tap and reused. Their order
                // fixes the indexes onPickerChoice expects: 0 is camera, 1 is album.
                if (pickerDialog == null) {
                    pickerDialog = new CommListDialog(this, (int index, String item1) -> onPickerChoice(index));
                    pickerOptions = new ArrayList<>();
                    pickerOptions.add(getString(R.string.take_photo));
                    pickerOptions.add(getString(R.string.choose_from_album));
                }
                pickerDialog.showItems(pickerOptions);
                break;
            case R.id.submit_btn:
                submitFeedback();
            default:
                break;
        }
    }

    private void onPickerChoice(int index) {

        pickerDialog.dismiss();
        // Any other index only closes the dialog.
        if (index == 0) {
            mediaPicker.openCamera(false);
        } else if (index == 1) {
            mediaPicker.openImageGallery(false);
        }
    }

    private void onMediaSelected(List<LocalMedia> medias) {
        Log.e("yasuo","上传2");
        // Only the first item is used; an empty list would throw IndexOutOfBoundsException.
        LocalMedia media = medias.get(0);
        // For a cut item the compressed path is uploaded instead of the original path.
        String path = media.isCut() ? media.getCompressPath() : media.getPath();
        imageFile = new File(path);
        // This loading indicator is dismissed by the upload observer only when the upload
        // succeeds.
        showLoadingRes(R.string.uploading);
        fileUploadViewModel.uploadFileFromActivity(this, imageFile);
    }
}
