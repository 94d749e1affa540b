/*
 * Shows a dialog that cannot be cancelled, in which the user picks the runtime permission groups
 * to request, and hands that choice to a PermissionCallback. onCreateDialog binds the views and
 * then calls initPermissions, which rebuilds the shared permissions list and shows a row for each
 * group still to be asked. Tapping a row toggles its checkbox and adds or removes that group's
 * strings in the same list. OK passes the list as an array to onConfirm, close calls onClose, and
 * both then dismiss. setCallback has to be called before either button is tapped, because both
 * buttons call the callback directly.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.holo.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestDialogFragment extends DialogFragment {

    /**
     * ButterKnife sets these fields in onCreateDialog and
     * PermissionRequestDialogFragment_ViewBinding.unbind sets them back to null in onDestroyView,
     * so the views can only be used between those two calls.
     */
    @BindView(R.id.cb_camera)
    AppCompatCheckBox cbCamera;
    @BindView(R.id.cb_location)
    AppCompatCheckBox cbLocation;
    @BindView(R.id.cb_microphone)
    AppCompatCheckBox cbMicrophone;
    @BindView(R.id.cb_storage)
    AppCompatCheckBox cbStorage;
    @BindView(R.id.iv_close)
    AppCompatImageView ivClose;
    @BindView(R.id.ll_permission_camera)
    LinearLayoutCompat llPermissionCamera;
    @BindView(R.id.ll_permission_location)
    LinearLayoutCompat llPermissionLocation;
    @BindView(R.id.ll_permission_micro_phone)
    LinearLayoutCompat llPermissionMicroPhone;
    @BindView(R.id.ll_permission_storage)
    LinearLayoutCompat llPermissionStorage;
    @BindView(R.id.tv_ok)
    AppCompatTextView tvOk;

    /**
     * Handle returned by ButterKnife.bind, kept so that onDestroyView can clear the view fields
     * and the row listeners.
     */
    private Unbinder binder;
    private PermissionCallback callback;

    /**
     * Permission strings to request, shared by initPermissions, which rebuilds the list, and the
     * row clicks, which toggle entries in it. Storage and location each add two strings, so a full
     * first-run list has six entries.
     */
    private List<String> permissions = new ArrayList<>();

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The parent is null because this view becomes the Dialog's content rather than a view
        // attached to a fragment container.
        View view = View.inflate(getActivity(), R.layout.dialog_permission, null);
        // Binding has to come before initPermissions, which sets the visibility of the bound row
        // views.
        binder = ButterKnife.bind(this, view);
        initPermissions();
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        // Neither back nor an outside touch closes the dialog. The key listener returns true for
        // the back key, so that key is consumed and OK or close are the only ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        Window window = dialog.getWindow();
        // The width is fixed at 335dp, converted to pixels, and the height wraps the content.
        window.setLayout(DisplayUtils.dpToPx(335), WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard stops onDestroyView from throwing when no binding was ever made.
        if (CheckUtils.isNotNull(binder)) {
            binder.unbind();
        }
    }

    /**
     * Each row inverts its checkbox and keeps the list in step with it. For example, if
     * permissions is [CAMERA] and cbCamera is checked, tapping the camera row gives [] with the
     * box cleared, and tapping again gives [CAMERA] with the box set.
     */
    @OnClick({R.id.tv_ok, R.id.iv_close, R.id.ll_permission_camera, R.id.ll_permission_micro_phone,
            R.id.ll_permission_storage, R.id.ll_permission_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_permission_camera:
                if (cbCamera.isChecked()) {
                    permissions.remove(Manifest.permission.CAMERA);
                    cbCamera.setChecked(false);
                } else {
                    permissions.add(Manifest.permission.CAMERA);
                    cbCamera.setChecked(true);
                }
                break;
            case R.id.ll_permission_micro_phone:
                if (cbMicrophone.isChecked()) {
                    permissions.remove(Manifest.permission.RECORD_AUDIO);
                    cbMicrophone.setChecked(false);
                } else {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                    cbMicrophone.setChecked(true);
                }
                break;
            // The storage row adds or removes the write and read strings together, so the two
            // always travel as a pair.
            case R.id.ll_permission_storage:
                if (cbStorage.isChecked()) {
                    permissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
                    cbStorage.setChecked(false);
                } else {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    cbStorage.setChecked(true);
                }
                break;
            // The location row handles fine and coarse location as one pair, in the same way as
            // storage.
            case R.id.ll_permission_location:
                if (cbLocation.isChecked()) {
                    permissions.remove(Manifest.permission.ACCESS_FINE_LOCATION);
                    permissions.remove(Manifest.permission.ACCESS_COARSE_LOCATION);
                    cbLocation.setChecked(false);
                } else {
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    cbLocation.setChecked(true);
                }
                break;
            case R.id.tv_ok:
                // The list is passed as it stands, and it can be empty if the user has cleared
                // every row.
                callback.onConfirm(permissions.toArray(new String[permissions.size()]));
                // dismissAllowingStateLoss avoids the exception a plain dismiss would throw once
                // the host has saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.iv_close:
                callback.onClose();
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * The fragment is added with no container, so it appears only through its dialog.
     * commitAllowingStateLoss lets the add go through even after the host has saved its state.
     */
    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // 忽略提交事务时的异常
        }
    }

    /**
     * onConfirm receives the selected permission strings when OK is tapped, and onClose is called
     * when the close icon is tapped.
     */
    public interface PermissionCallback {
        void onConfirm(String[] permissions);
        void onClose();
    }

    // 判断权限
    private void initPermissions() {
        // The list is cleared first so that building the dialog again does not duplicate entries.
        permissions.clear();
        // First-run branch, taken while no "isFistLogin" value is stored; ReminderDialogFrament's
        // agree button writes "1" there. In this branch every group is requested and every row is
        // shown, without checking the current grant state.
        if (!CheckUtils.isNotEmpty(PrefsHelper.getString2("isFistLogin", ""))){
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.RECORD_AUDIO);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            llPermissionCamera.setVisibility(View.VISIBLE);
            llPermissionMicroPhone.setVisibility(View.VISIBLE);
            llPermissionStorage.setVisibility(View.VISIBLE);
            llPermissionLocation.setVisibility(View.VISIBLE);
        }else {
            // 相机权限
            boolean b = PermissionUtils.hasPermissions(getContext(), Manifest.permission.CAMERA);
            // A missing permission is queued and its row is shown. A granted one has its row
            // hidden, so the user cannot toggle it.
            if (!b) {
                permissions.add(Manifest.permission.CAMERA);
                llPermissionCamera.setVisibility(View.VISIBLE);
            } else {
                llPermissionCamera.setVisibility(View.GONE);
            }
            // 麦克风权限
            b = PermissionUtils.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO);
            if (!b) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
                llPermissionMicroPhone.setVisibility(View.VISIBLE);
            } else {
                llPermissionMicroPhone.setVisibility(View.GONE);
            }
            // 存储权限
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // The local array named permissions hides the field from here on, which is why the
            // list is reached through this.permissions. If the check on the pair fails, both
            // strings are queued.
            b = PermissionUtils.hasPermissions(getContext(), permissions);
            if (!b) {
                this.permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                this.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                llPermissionStorage.setVisibility(View.VISIBLE);
            } else {
                llPermissionStorage.setVisibility(View.GONE);
            }
            // 地理位置权限
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            // The location pair is checked with the same pattern as storage.
            b = PermissionUtils.hasPermissions(getContext(), permissions);
            if (!b) {
                this.permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                this.permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                llPermissionLocation.setVisibility(View.VISIBLE);
            } else {
                llPermissionLocation.setVisibility(View.GONE);
            }
        }

    }

}
