/*
 * Presents an update prompt built from a parcelled VersionInfo and sends the user to one of three
 * update routes. newInstance places the info in the arguments, onCreate reads it, and
 * onCreateDialog binds the views, sets the tips and, for a forced update, hides cancel and blocks
 * dismissal. A throttled tap on update runs startUpdate. When getmIsGplayUpload() returns 0 it
 * opens the store listing; otherwise downloadApk checks the download URL on a background thread.
 * That check ends either at the official site or at listener.onUpdate, with storage permissions
 * requested first when missing. onRequestPermissionsResult finishes that request by calling
 * onUpdate once every permission is granted.
 */
package com.selriria.dranerex.ui.version;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selriria.dranerex.model.VersionInfo;
import com.selriria.dranerex.ui.widget.LoadingDialog;
import com.selriria.dranerex.util.ClickThrottle;
import com.selriria.dranerex.util.AppInfoUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DialogUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PermissionUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.util.UrlChecker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.holo.R;

public class VersionDialog extends AppCompatDialogFragment {

    @BindView(R.id.update_info_tv)
    AppCompatTextView updateInfoTv;
    @BindView(R.id.update_tv)
    AppCompatTextView updateTv;
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancelTv;
    /**
     * Null when the fragment has no arguments, in which case onCreateDialog leaves the tips and
     * the cancel setup untouched.
     */
    private VersionInfo versionInfo;
    /**
     * Shown at the start of startUpdate and dismissed by whichever branch ends the attempt.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    /**
     * Makes openOfficialSite act only once per dialog instance, because both the main thread and
     * the background check can reach it.
     */
    private boolean officialOpened = false;
    private UpdateListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so the background thread in downloadApk has a Context for its permission
        // check.
        context = getContext();
        Bundle data = getArguments();
        if (data != null){
            versionInfo = data.getParcelable("version_info");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_version, null);
        ButterKnife.bind(this, dialogView);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(DisplayUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelTv.setOnClickListener(v -> dismissAllowingStateLoss());
        updateTv.setOnClickListener(v -> {
            // Taps for which ClickThrottle.isFastClick returns true are dropped, so repeated taps
            // don't start several loading dialogs or checks.
            if (!ClickThrottle.isFastClick()){
                startUpdate();
            }
        });
        if (versionInfo != null) {
            updateInfoTv.setText(versionInfo.getUpdateTips() == null ? "" : versionInfo.getUpdateTips());
            if (versionInfo.isForce()) {
                cancelTv.setVisibility(View.GONE);
                // The fragment-level flag covers back and cancel, and outside touches are disabled
                // on the dialog itself.
                setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // A forced update swallows the back key
                dialog.setOnKeyListener((DialogInterface dialog1, int keyCode, KeyEvent event) -> 
                        keyCode == KeyEvent.KEYCODE_BACK);
            } else {
                cancelTv.setVisibility(View.VISIBLE);
                setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100){
            int num = 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED){
                    num++;
                }
            }
            // Every result must be PERMISSION_GRANTED; for example, two granted results give num
            // 2, equal to the length, so onUpdate runs. An empty result array also matches,
            // because 0 equals 0.
            if (num == grantResults.length){
                if (listener != null){
                    listener.onUpdate();
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Same state-loss-tolerant show as the download dialog: a commit after state saving is
        // allowed, and an IllegalStateException is only logged.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException err) {
            LogUtils.e("VersionDialog", err.getLocalizedMessage());
        }
    }

    public static VersionDialog newInstance(VersionInfo versionInfo){
        Bundle data = new Bundle();
        data.putParcelable("version_info", versionInfo);
        VersionDialog dialog = new VersionDialog();
        dialog.setArguments(data);
        return dialog;
    }

    private void startUpdate()
    {
        // A finishing activity gets no loading dialog, toast or intent.
        if (getActivity().isFinishing()) {
            return;
        }
        loadingDialog = DialogUtils.showLoading(getFragmentManager(), getContext().getResources().getString(R.string.loading), false);
        // A value of 0 selects the Play Store route and closes the loading dialog at once; any
        // other value goes to the direct download.
        if (versionInfo.getmIsGplayUpload() == 0) {
            if (CheckUtils.isNotNull(loadingDialog)) {
                loadingDialog.dismissAllowingStateLoss();
            }
            // Play services must report SUCCESS and the store app must be installed; each failure
            // shows its own toast and leaves the prompt open.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS) {
                if (AppInfoUtils.isAppInstalled(getContext(), "com.android.vending")) {
                    // The prompt closes before the store activity launches, and
                    // FLAG_ACTIVITY_NEW_TASK is set on the intent.
                    dismissAllowingStateLoss();
                    Uri uri = Uri.parse("market://details?id=com.holo");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.google_play_install_tip));
                }
            } else {
                ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.google_install_tip));
            }
        } else {
            downloadApk();
        }
    }

    private void openOfficialSite() {
        // Later calls return at once, even if loadingDialog is still showing.
        if (this.officialOpened) {
            return;
        }
        if (CheckUtils.isNotNull(loadingDialog)) {
            loadingDialog.dismissAllowingStateLoss();
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // An empty official URL from VersionInfo falls back to the fixed default address.
        intent.setData(Uri.parse(CheckUtils.isNotEmpty(versionInfo.getmOfficialUrl()) ? versionInfo.getmOfficialUrl() : "https://www.official-site.example/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        dismissAllowingStateLoss();
        officialOpened = true;
    }

    private void downloadApk() {
        // A missing or empty download URL goes straight to the official site.
        if (!CheckUtils.isNotEmpty(versionInfo.getDownloadUrl())) {
            openOfficialSite();
            return;
        }
        if (versionInfo.getDownloadUrl().contains("http") || versionInfo.getDownloadUrl().contains("https")) {
            // The reachability check runs off the main thread
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    boolean reachable = UrlChecker.isUrlReachable(versionInfo.getDownloadUrl());
                    // The URL must both answer the reachability check and contain "apk"; failing
                    // either sends the user to the official site.
                    boolean contains = versionInfo.getDownloadUrl().contains("apk");
                    if (!reachable || !contains){
                        openOfficialSite();
                        return;
                    }
                    if (CheckUtils.isNotNull(loadingDialog)) {
                        loadingDialog.dismissAllowingStateLoss();
                    }
                    // Both storage permissions must already be held before onUpdate runs directly.
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (PermissionUtils.hasPermissions(context, permissions)){
                        if (listener != null){
                            listener.onUpdate();
                        }
                    } else {
                        // Request code 100 is the one onRequestPermissionsResult checks before
                        // calling onUpdate.
                        requestPermissions(permissions, 100);
                    }
                }
            }.start();
            return;
        }
        openOfficialSite();
    }

    /**
     * The listener lives only in this field, not in the arguments, so a recreated fragment has
     * none until it is set again.
     */
    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the actual download once the URL checks pass and the storage permissions are held.
     */
    public interface UpdateListener{
        void onUpdate();
    }
}
