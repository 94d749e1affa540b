/*
 * Runs the first profile step, in which the user picks an avatar, a nickname and a birthday, and
 * each value is stored on the host FillProfileActivity. A picked image goes through
 * onImagesSelected to an upload. The upload's result observer saves the returned download URL,
 * shows the avatar and re-checks the Next button. Nickname edits and birthday picks each set their
 * own validity flag. updateNextButton combines those flags with a non-empty nickname and an
 * uploaded avatar URL, and Next stores the trimmed nickname and asks the activity for step 1.
 */
package com.selriria.dranerex.ui.login.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.login.activity.FillProfileActivity;
import com.selriria.dranerex.ui.login.dialog.DatePickerDialog;
import com.selriria.dranerex.ui.widget.ChoosePhotoDialog;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PictureSelectorHelper;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.vm.FileUploadViewModel;
import com.holo.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PathUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillProfile1Fragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.fill_profile1_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.fill_profile1_edt_nickname)
    AppCompatEditText mNicknameEdt;
    @BindView(R.id.fill_profile1_tv_birthday)
    AppCompatTextView mBirthdayTv;
    @BindView(R.id.fill_profile1_tv_next)
    AppCompatTextView mNextTv;
    @BindView(R.id.fill_profile1_edt_error)
    AppCompatTextView mEditError;
    @BindView(R.id.fill_profile1_age_error)
    AppCompatTextView mAgeError;

    /**
     * Host activity, cast in initData. initViews calls it, so it must be set before initViews
     * runs.
     */
    private FillProfileActivity activity;
    private File avatarFile;
    private DatePickerDialog datePickerDialog; // 生日选择对话框
    private PictureSelectorHelper imagePicker;
    private FileUploadViewModel uploadViewModel;
    /**
     * Download URL of the uploaded avatar; while it is null or empty, updateNextButton keeps Next
     * disabled.
     */
    private String avatarUrl;
    /**
     * Both flags start true, so an untouched nickname or the default birthday does not on its own
     * block Next.
     */
    private boolean nicknameValid = true;
    private boolean birthdayValid = true;

    public static FillProfile1Fragment newInstance() {
        return new FillProfile1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fill_profile1;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        activity = (FillProfileActivity) getActivity();
        // 初始化图片选择器
        imagePicker = new PictureSelectorHelper(this);
        imagePicker.setResultListener(this::onImagesSelected);
        // uploadFileFromFragment 上传功能工具类
        uploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // On success the loading indicator is closed, the URL is saved to the activity, the local
        // avatar file is shown and Next is re-evaluated; on failure only a timed message is shown.
        uploadViewModel.getUploadResult().observe(this, response -> {
            // BaseResponse 自己包装请求响应类
            if (response.succeed()) {
                dismissLoading();
                avatarUrl = response.getData().getDownloadUrl();
                activity.saveAvatar(avatarUrl);
                loadAvatar();
                updateNextButton();
            } else {
                showTimedMessageRes(R.string.upload_failed, false);
            }
        });
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        // 设置默认生日 2000-01-01
        long defaultBirthday = TimeUtils.parseToMillis("2000-01-01 00:00:00");
        // The default birthday is written to the activity at once, so the step holds a birthday
        // even if the picker is never opened. The label uses the same yyyy-MM-dd form that
        // showBirthdayPicker later parses back.
        activity.saveBirthday(defaultBirthday);
        mBirthdayTv.setText(TimeUtils.formatTimeWithPattern(defaultBirthday, "yyyy-MM-dd"));
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the picker helper, which delivers chosen images to onImagesSelected.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    // 判断昵称是否合法，最大支持填写4个数字
    public boolean isNicknameValid(String s) {
        // Counts single digits anywhere in the text and returns false as soon as the fifth is
        // found. For example, a1b2c3d4 has four digits and passes, while ab12345 fails at the
        // fifth.
        String n = "(\\d{1})";
        Pattern p = Pattern.compile(n);
        Matcher m = p.matcher(s);
        int matchCnt = 0;
        while (m.find()) {
            matchCnt++;
            if (matchCnt >= 5) {
                return false;
            }
        }
        return true;
    }

    @OnTextChanged(R.id.fill_profile1_edt_nickname)
    public void onNicknameTextChanged(CharSequence s, int start, int before, int count) {
        // Text of four characters or fewer cannot hold five digits, so it skips the regex and
        // counts as valid.
        if (s.length() > 4) {
            if (!isNicknameValid(s.toString())) {
                mEditError.setVisibility(View.VISIBLE);
                nicknameValid = false;
            } else {
                mEditError.setVisibility(View.INVISIBLE);
                nicknameValid = true;
            }
        } else {
            mEditError.setVisibility(View.INVISIBLE);
            nicknameValid = true;
        }
        updateNextButton();
    }

    @OnClick({R.id.fill_profile1_fl_avatar, R.id.fill_profile1_tv_birthday, R.id.fill_profile1_tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fill_profile1_fl_avatar:
                showAvatarDialog();
                break;

            case R.id.fill_profile1_tv_birthday:
                showBirthdayPicker();
                break;

            case R.id.fill_profile1_tv_next:
                // The nickname is saved only here, trimmed, when moving on to the next step.
                activity.saveUsername(mNicknameEdt.getText().toString().trim());
                activity.showStep(1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        imagePicker.clearCache();
    }

    /**
     * 选择图片结果回调
     *
     * @param images 选择结果
     */
    private void onImagesSelected(List<LocalMedia> images) {
        String path;
        Log.e("yasuo", "上传");
        // Only the first selected image is used, and its compressed path wins over the original
        // path when both are present.
        LocalMedia media = images.get(0);
        if (CheckUtils.isNotEmpty(media.getCompressPath()))
            path = media.getCompressPath();
        else if (CheckUtils.isNotEmpty(media.getPath()))
            path = media.getPath();
        else
            path = "";
        //android版本兼容
        if ((path).contains("content")) {
            // A path containing content is treated as a content URI and resolved to a file path.
            // If that fails, the error is printed and the URI string is kept as the path.
            try {
                path = PathUtils.getPath(getContext(), Uri.parse(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        avatarFile = new File(path);
        showLoadingRes(R.string.uploading);
        uploadViewModel.uploadFileFromFragment(this, avatarFile);
    }


    private void showAvatarDialog() {
        ChoosePhotoDialog photoDialog = ChoosePhotoDialog.newInstance();
        // Each option closes the chooser before opening the camera or the gallery; cancel only
        // closes it.
        photoDialog.setTakePhotoClickListener(view -> {
            photoDialog.dismissAllowingStateLoss();
            imagePicker.openCamera(true);
        });
        photoDialog.setFromAlbumClickListener(view -> {
            photoDialog.dismissAllowingStateLoss();
            imagePicker.openImageGallery(true);
        });
        photoDialog.setCancelClickListener(view -> {
            photoDialog.dismissAllowingStateLoss();
        });
        // show
        if (!getActivity().isFinishing()){
            // Shows the chooser only while the activity is not finishing and the dialog is valid
            // and not detached.
            if (CheckUtils.isValid(photoDialog) && !photoDialog.isDetached()) {
                photoDialog.show(getChildFragmentManager(), "choosePhotoDialog");
            }
        }

    }

    /**
     * Returns 1 January 1980 as the earliest selectable birthday; Calendar months start at 0, so
     * month 0 is January.
     */
    private Calendar getMinBirthday() {
        Calendar minBirthday = Calendar.getInstance();
        int currentYear = minBirthday.get(Calendar.YEAR);
        int currentMonth = minBirthday.get(Calendar.MONTH);
        int currentDate = minBirthday.get(Calendar.DATE);
        minBirthday.set(1980, 0, 1);
        return minBirthday;
    }


    /**
     * Compares calendar years only: the selected year, formatted from the timestamp, must be more
     * than 17 below the current year. A difference of 18 passes and 17 fails, whatever the month
     * and day.
     */
    public boolean isAdult(long selectTime) {
        // 获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // 获取用户输入的时间
        int selectYear = Integer.valueOf(TimeUtils.formatTimeWithPattern(selectTime, "yyyy"));

        LogUtils.e("FillProfile1Fragment", "CUCUUC" + currentYear + "------" + selectYear);
        return currentYear - selectYear > 17;
    }


    private void showBirthdayPicker() {
        // The picker is built once, with a range from 1980 up to now, and then reused. Its
        // listener saves the birthday, updates the label and sets birthdayValid from isAdult
        // before re-checking Next.
        if (datePickerDialog == null) {
            Calendar minBirthday = getMinBirthday();
            Calendar maxBirthday = Calendar.getInstance();
            datePickerDialog = DatePickerDialog.newInstance();
            datePickerDialog.setDateRange(minBirthday, maxBirthday);
            datePickerDialog.setOnDateSelectedListener(timestamp -> {
                activity.saveBirthday(timestamp);
                mBirthdayTv.setText(TimeUtils.formatTimeWithPattern(timestamp, "yyyy-MM-dd"));
                // 判断是否成年
                if (isAdult(timestamp)) {
                    mAgeError.setVisibility(View.INVISIBLE);
                    birthdayValid = true;
                } else {
                    mAgeError.setVisibility(View.VISIBLE);
                    birthdayValid = false;
                }
                updateNextButton();
            });
        }
        // Skips showing when the dialog is already added, so a quick second tap cannot add it
        // twice.
        if (!datePickerDialog.isAdded()) {
            String birthday = mBirthdayTv.getText().toString().trim();
            Calendar defaultDate = Calendar.getInstance();
            if (TextUtils.isEmpty(birthday)) {
                defaultDate.set(2000, 0, 1);//默认的2000 1 1
                datePickerDialog.setSelectedDate(defaultDate);
            } else {
                try {
                    String[] dateSplit = mBirthdayTv.getText().toString().trim().split("-");
                    // Seeds the picker from the label text: for 2000-01-01 the split gives 2000,
                    // 01 and 01, and the month is lowered by one to Calendar's zero-based 0. A
                    // parse failure is logged and the previous selected date stays.
                    defaultDate.set(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]) - 1, Integer.parseInt(dateSplit[2]));
                    datePickerDialog.setSelectedDate(defaultDate);
                } catch (Exception e) {
                    LogUtils.e("FillProfile1Fragment", e.getMessage());
                }
            }

            datePickerDialog.show(getChildFragmentManager(), "datePickerDialog");
        }
    }

    private void loadAvatar() {
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        builder.setNoAnimation(true);
        ImageLoader loader = builder.build();
        loader.loadFile(avatarFile, mAvatarIv);
    }

    private void updateNextButton() {
        // Next is enabled only when both flags hold, the nickname field has at least one character
        // and an avatar URL exists.
        boolean canNext = nicknameValid
                && birthdayValid
                && mNicknameEdt.length() > 0
                && !TextUtils.isEmpty(avatarUrl);
        mNextTv.setEnabled(canNext);
    }
}
