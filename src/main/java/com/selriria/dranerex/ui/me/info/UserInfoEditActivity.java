/*
 * Edits a user's profile. The UserInfo passed in the launching Intent is shown in the bound views.
 * Each edit (name or bio returned from EditNameBioActivity, birthday from a date dialog, avatar or
 * cover from a picked photo) first updates the local copy or preview, then sends a UserInfoEdit
 * holding just that change. Photo edits go through PictureSelectorHelper and then
 * FileUploadViewModel, whose observed result turns the download URL into an avatar or cover edit
 * depending on the uploadingAvatar flag set when the row was tapped. Each successful submit stores
 * the returned UserInfo in UserSession and posts a GiftRecord event on EventBus.
 */
package com.selriria.dranerex.ui.me.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.bean.GiftRecord;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.UserDetail;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.UserInfoEdit;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.login.dialog.DatePickerDialog;
import com.selriria.dranerex.ui.widget.ChoosePhotoDialog;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PictureSelectorHelper;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.vm.FileUploadViewModel;
import com.selriria.dranerex.vm.HostViewModel;
import com.selriria.dranerex.vm.UserViewModel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoEditActivity extends BaseActivity {

    /**
     * One request code is shared by the name and bio editors; the "type" extra in the returned
     * Intent tells which editor answered.
     */
    private static final int EDIT_NAME_BIO_REQUEST_CODE = 102;
    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;
    @BindView(R.id.user_info_edit_ll_avatar)
    LinearLayoutCompat mAvatarLl;
    @BindView(R.id.user_info_edit_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.user_info_edit_ll_cover)
    LinearLayoutCompat mCoverLl;
    @BindView(R.id.user_info_edit_iv_cover)
    AppCompatImageView mCoverIv;
    @BindView(R.id.user_info_edit_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.user_info_edit_tv_gender)
    AppCompatTextView mGenderTv;
    @BindView(R.id.user_info_edit_tv_birthday)
    AppCompatTextView mBirthdayTv;
    @BindView(R.id.user_info_edit_tv_bio)
    AppCompatTextView mBioTv;
    @BindView(R.id.tv_head_audit_flag)
    AppCompatImageView tv_head_audit_flag;
    @BindView(R.id.tv_cover_audit_flag)
    AppCompatImageView tv_cover_audit_flag;
    @BindView(R.id.tv_name_audit_flag)
    AppCompatImageView tv_name_audit_flag;

    @BindView(R.id.tv_host_audit_under_avater_view)
    AppCompatTextView tv_host_audit_under_avater_view;
    @BindView(R.id.tv_host_audit_under_cover_view)
    AppCompatTextView tv_host_audit_under_cover_view;
    @BindView(R.id.tv_host_audit_under_name_view)
    AppCompatTextView tv_host_audit_under_name_view;
    /**
     * Created on the first showDatePicker call and reused afterwards, so its date range and
     * listener are set only once.
     */
    private DatePickerDialog datePickerDialog;
    private PictureSelectorHelper photoPicker;
    private UserViewModel userViewModel;
    private FileUploadViewModel fileUploadViewModel;
    private UserInfo userInfo;
    /**
     * Set on each avatar or cover tap before the photo dialog opens, and read when the upload
     * result arrives to decide whether the URL becomes the avatar or the cover.
     */
    private boolean uploadingAvatar;
    /**
     * The file most recently sent for upload, kept so the success handler can preview it locally
     * instead of loading the returned URL.
     */
    private File pendingFile;

    /**
     * Pairs with initData2, which reads the same "user_info" extra back with getParcelableExtra.
     */
    public static Intent newIntent(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        intent.putExtra("user_info", userInfo);
        return intent;
    }

    /**
     * Returns a Calendar set to 1 January 1990 (month 0 is January in Calendar); set(year, month,
     * day) leaves the time-of-day fields at the current time.
     */
    private Calendar getMinBirthdayDate() {
        Calendar minDate = Calendar.getInstance();
        int minYear = minDate.get(Calendar.YEAR);
        int minMonth = minDate.get(Calendar.MONTH);
        int minDay = minDate.get(Calendar.DAY_OF_MONTH);
        minDate.set(1990,0,1);
        return minDate;
    }

    /**
     * Shows the local file just uploaded in the avatar view, so the new avatar appears without
     * fetching the returned URL.
     */
    private void showUploadedAvatar() {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.setNoAnimation(true);
        ImageLoader imageLoader = builder.build();
        imageLoader.loadFile(pendingFile, mAvatarIv);
    }

    /**
     * Previews the uploaded cover with the same circle crop and 10 corner radius as showCover, but
     * without placeholder or error images.
     */
    private void showUploadedCover() {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.setCircleCrop(true);
        builder.setCornerRadius(10);
        ImageLoader imageLoader = builder.build();
        imageLoader.loadFile(pendingFile, mCoverIv);
    }

    /**
     * Opens the shared editor in bio mode (type 1) with the current bio, or an empty string when
     * the bio is null.
     */
    private void editBio() {
        Intent intent = new Intent(this, EditNameBioActivity.class);
        intent.putExtra("content", userInfo.getUserDetail().getBio() == null ? "" : userInfo.getUserDetail().getBio());
        intent.putExtra("type", 1);
        startActivityForResult(intent, EDIT_NAME_BIO_REQUEST_CODE);
    }

    /**
     * Opens the shared editor in name mode (type 0); the name is passed exactly as stored.
     */
    private void editName() {
        String username = userInfo.getUserBase().getName();
        Intent intent = new Intent(this, EditNameBioActivity.class);
        intent.putExtra("content", username);
        intent.putExtra("type", 0);
        startActivityForResult(intent, EDIT_NAME_BIO_REQUEST_CODE);
    }

    /**
     * The circular placeholder is shown while the avatar loads and stays if loading fails.
     */
    private void showAvatar() {
        String avatar = userInfo.getUserBase().getAvatar();
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.setNoAnimation(true);
        builder.setPlaceholder(R.drawable.bg_placeholder_circle);
        builder.setError(R.drawable.bg_placeholder_circle);
        ImageLoader imageLoader = builder.build();
        imageLoader.load(avatar, mAvatarIv);
    }

    private void showBio() {
        String bio = "";
        if(userInfo.getUserDetail() != null && userInfo.getUserDetail().getBio() != null) {
            bio = userInfo.getUserDetail().getBio();
        }
        mBioTv.setText(bio);
    }

    private void showBirthday() {
        // The birthday is shown as yyyy-MM-dd; showDatePicker parses this same text back, so the
        // two formats must stay in step.
        String birthday = TimeUtils.formatTimeWithPattern(userInfo.getUserPrivacy().getBirthday(), "yyyy-MM-dd");
        mBirthdayTv.setText(birthday);
    }

    private void showCover() {
        UserDetail userDetail = userInfo.getUserDetail();
        // With no covers the cover view is left untouched; otherwise only the first cover is
        // shown.
        if (!CheckUtils.isNotEmpty(userDetail.getCovers())) {
            return;
        }
        String cover = userDetail.getCovers().get(0);
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.setCircleCrop(true);
        builder.setPlaceholder(R.drawable.bg_placeholder_circle);
        builder.setError(R.drawable.bg_placeholder_circle);
        builder.setCornerRadius(10);
        ImageLoader imageLoader = builder.build();
        imageLoader.load(cover, mCoverIv);
    }

    private void showGender() {
        mGenderTv.setText(userInfo.getUserBase().getGender());
    }

    private void showUsername() {
        String userName = "";
        if(userInfo.getUserBase().getName() != null) {
            userName = userInfo.getUserBase().getName();
        }
        mUsernameTv.setText(userName);
    }

    private void showChoosePhotoDialog() {
        ChoosePhotoDialog choosePhotoDialog = ChoosePhotoDialog.newInstance();
        // Each choice closes the dialog before launching the picker; the picked media returns
        // through the listener set in initData2, so uploadingAvatar must already be set by then.
        choosePhotoDialog.setTakePhotoClickListener(v -> {
            choosePhotoDialog.dismissAllowingStateLoss();
            // 打开相机
            photoPicker.openCamera(true);
        });
        choosePhotoDialog.setFromAlbumClickListener(v -> {
            choosePhotoDialog.dismissAllowingStateLoss();
            // 从相册
            photoPicker.openImageGallery(true);
        });
        choosePhotoDialog.setCancelClickListener(v -> {
            choosePhotoDialog.dismissAllowingStateLoss();
        });
        // The dialog is shown only while the activity is not finishing and the new dialog is not
        // detached.
        if (!isFinishing()) {
            if (CheckUtils.isNotEmpty(choosePhotoDialog) && !choosePhotoDialog.isDetached()) {
                choosePhotoDialog.show(getSupportFragmentManager(), "choosePhotoDialog");
            }
        }
    }

    private void showDatePicker() {
        if (isFinishing()) {
            return;
        }
        if (datePickerDialog == null) {
            Calendar minDate = getMinBirthdayDate();
            Calendar defaultDate = Calendar.getInstance();
            datePickerDialog = DatePickerDialog.newInstance();
            datePickerDialog.setDateRange(minDate, defaultDate);
            // A selection updates the local copy and the shown text first, then submits only the
            // birthday; the shown text is not reverted if the submit fails.
            datePickerDialog.setOnDateSelectedListener(date -> {
                userInfo.getUserPrivacy().setBirthday(date);
                showBirthday();
                UserInfoEdit userInfoEdit = new UserInfoEdit();
                userInfoEdit.setBirthday(date);
                submitUserInfo(userInfoEdit);
            });
        }
        // The isAdded check keeps a second tap from showing the same dialog instance again while
        // it is already on screen.
        if (!datePickerDialog.isAdded()) {
            String sBirthdayForm = mBirthdayTv.getText().toString().trim();
            Calendar selectedDate = Calendar.getInstance();
            // Empty text preselects 1 January 1990, the same date as the lower bound of the range.
            if (TextUtils.isEmpty(sBirthdayForm)) {
                selectedDate.set(1990, 0, 1);
                datePickerDialog.setSelectedDate(selectedDate);
            } else {
                try {
                    // For example, "1995-07-20" splits into 1995, 7 and 20, and the month becomes
                    // 6 because Calendar months start at 0; text not in this form throws, is
                    // logged, and the dialog opens without a new preselection.
                    String[] date = mBirthdayTv.getText().toString().trim().split("-");
                    selectedDate.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                    datePickerDialog.setSelectedDate(selectedDate);
                } catch(Exception e) {
                    LogUtils.e("UserInfoEditActivity", e.getMessage());
                }
            }
            datePickerDialog.show(getSupportFragmentManager(), "datePickerDialog");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The cover row is hidden as soon as views are bound, so its tap case cannot be reached on
        // this screen as laid out.
        mCoverLl.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        showAvatar();
        showCover();
        showGender();
        showUsername();
        showBio();
        showBirthday();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the RESULT_OK check and the request-code switch, so the picker helper
        // also sees canceled results and its own request codes, which the switch does not handle.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case EDIT_NAME_BIO_REQUEST_CODE:
                if (data == null) {
                    return;
                }
                // A missing "type" extra gives -1, which matches neither branch, so nothing is
                // changed or submitted.
                int type = data.getIntExtra("type", -1);
                String content = data.getStringExtra("content");
                if (type == 0) { // 名字
                    userInfo.getUserBase().setName(content);
                    showUsername();
                    UserInfoEdit userInfoEdit = new UserInfoEdit();
                    userInfoEdit.setUsername(content);
                    submitUserInfo(userInfoEdit);
                } else if (type == 1) { // 个人简介
                    userInfo.getUserDetail().setBio(content);
                    showBio();
                    UserInfoEdit userInfoEdit = new UserInfoEdit();
                    userInfoEdit.setBio(content);
                    submitUserInfo(userInfoEdit);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker helper's cached media when the screen is destroyed.
        photoPicker.clearCache();
    }

    /**
     * Only these five ids are bound to this method, and each one has its own case below.
     */
    @OnClick({R.id.user_info_edit_ll_avatar, R.id.user_info_edit_ll_cover, R.id.user_info_edit_tv_username, R.id.user_info_edit_tv_birthday, R.id.user_info_edit_tv_bio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_edit_ll_avatar:
                // 头像选择
                uploadingAvatar = true;
                showChoosePhotoDialog();
                break;
            case R.id.user_info_edit_ll_cover:
                uploadingAvatar = false;
                // 封面选择
                showChoosePhotoDialog();
                break;
            case R.id.user_info_edit_tv_username:
                editName();
                break;
            case R.id.user_info_edit_tv_birthday:
                showDatePicker();
                break;
            case R.id.user_info_edit_tv_bio:
                editBio();
                break;
        }
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        // 用户资料
        userInfo = getIntent().getParcelableExtra("user_info");

        photoPicker = new PictureSelectorHelper(this);
        // Called with the chosen media once the camera or gallery returns through
        // onActivityResult.
        photoPicker.setResultListener(selectedMedia -> {
                handleSelectedMedia(selectedMedia);
        });

        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        HostViewModel hostViewModel = ViewModelProviders.of(this).get(HostViewModel.class);

        // Observed for the activity's lifetime; a failed upload only shows a timed message, and
        // nothing is submitted.
        fileUploadViewModel.getUploadResult().observe(this, response -> {
            if (response.succeed()) {
                String url = response.getData().getDownloadUrl();
                if (uploadingAvatar) {
                    // 如果是头像，需要请求服务器修改用户信息
                    showUploadedAvatar();
                    UserInfoEdit userInfoEdit = new UserInfoEdit();
                    userInfoEdit.setAvatar(url);
                    submitUserInfo(userInfoEdit);
                } else {
                    showUploadedCover();
                    UserInfoEdit userInfoEdit = new UserInfoEdit();
                    // The covers are sent as a one-element list holding only the new URL.
                    userInfoEdit.setCovers(Arrays.asList(url));
                    submitUserInfo(userInfoEdit);
                }
            } else {
                showTimedMessageRes(R.string.upload_failed, false);
            }
        });
    }

    private void handleSelectedMedia(List<LocalMedia> selectedMedia) {
        // 处理返回内容，然后上传文件
        LocalMedia localMedia = selectedMedia.get(0);
        String path;
        // A cropped item is read from its compressed path, and any other item from its original
        // path.
        if (localMedia.isCut()) {
            path = localMedia.getCompressPath();
        } else {
            path = localMedia.getPath();
        }
        File file = new File(path);
        // Stored before the upload starts so the success handler previews exactly this file.
        pendingFile = file;
        showLoadingRes(R.string.uploading);
        fileUploadViewModel.uploadFileFromActivity(this, file);
    }

    /**
     * Shows a loading indicator and observes a new LiveData for each call. On success it dismisses
     * the indicator, stores the server's returned UserInfo in UserSession, and posts a GiftRecord
     * on EventBus for any subscribers; on failure it shows the server's message instead. The
     * activity's own userInfo copy is not replaced by the returned one.
     */
    private void submitUserInfo(UserInfoEdit userInfoEdit) {
        showDefaultLoading();
        userViewModel.updateUserInfo(userInfoEdit).observe(this, response -> {
            if (response.succeed()) {
                dismissLoading();
                UserInfo newUserInfo = response.getData();
                UserSession.getInstance().updateUserInfo(newUserInfo);
                EventBus.getDefault().post(new GiftRecord());
            } else {
                showTimedMessage(response.getMsg(), false);
            }
        });
    }

}
