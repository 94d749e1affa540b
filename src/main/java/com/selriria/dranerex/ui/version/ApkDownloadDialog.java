/*
 * Shows download progress for an APK update in a fixed-width dialog, with the text and the bar
 * driven from outside through the show methods and updateProgress. newInstance stores the force
 * flag in the fragment arguments, and onCreate reads it back. onCreateDialog then inflates the
 * layout, binds the views and, when forced, makes the dialog impossible to dismiss. The show
 * methods write to the bound views without checking them, so they must run after onCreateDialog.
 * updateProgress tolerates the null fields that unbinding leaves behind.
 */
package com.selriria.dranerex.ui.version;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.holo.R;

public class ApkDownloadDialog extends DialogFragment {

    @BindView(R.id.download_apk_pbr_progress)
    ProgressBar mProgressPbr;
    @BindView(R.id.download_apk_tv_progress)
    AppCompatTextView mProgressTv;
    @BindView(R.id.download_apk_tv_tips)
    AppCompatTextView mTipsTv;
    private Unbinder binder;
    /**
     * Read from the arguments in onCreate; stays false when the fragment has no arguments.
     */
    private boolean force;

    /**
     * The flag goes through the arguments Bundle rather than a field, so a fragment the system
     * recreates gets it back in onCreate.
     */
    public static ApkDownloadDialog newInstance(boolean forceUpdate){
        Bundle data = new Bundle();
        data.putBoolean("force", forceUpdate);
        ApkDownloadDialog dialog = new ApkDownloadDialog();
        dialog.setArguments(data);
        return dialog;
    }

    /**
     * mTipsTv is not null-checked here or in the other show methods, so call them only between
     * onCreateDialog and onDestroyView.
     */
    public void showDownloadTips(){
        mTipsTv.setText(R.string.download_apk);
    }

    public void showPending(){
        mTipsTv.setText(R.string.download_apk_pending);
    }

    public void showSuspended(){
        mTipsTv.setText(R.string.download_apk_suspended);
    }

    public void showFailed(){
        mTipsTv.setText(R.string.download_apk_failed);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            force = data.getBoolean("force");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_download_apk, null);
        // The Unbinder is kept so onDestroyView can clear the three bound view fields.
        binder = ButterKnife.bind(this, dialogView);
        Dialog apkDialog = new Dialog(getContext(), R.style.Dialog);
        apkDialog.setContentView(dialogView);
        // Cancelable is the inverse of force: a forced update ignores back presses and outside
        // touches, and an optional one allows both.
        apkDialog.setCancelable(!force);
        apkDialog.setCanceledOnTouchOutside(!force);
        if (force){
            // A forced update swallows the back key
            apkDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        apkDialog.getWindow().setLayout(DisplayUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        return apkDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binder != null)
        {
            // Unbinding sets the bound views to null, which is why updateProgress checks each one
            // before use.
            binder.unbind();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            // commitAllowingStateLoss lets show run even after the host saved its state; an
            // IllegalStateException from the transaction is logged instead of thrown.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException err) {
            LogUtils.e("ApkDownloadDialog", err.getLocalizedMessage());
        }
    }

    /**
     * For example, progress 42 sets the text to "42%" and moves the bar to 42; after unbinding,
     * the call does nothing.
     */
    public void updateProgress(int progress) {
        if (mProgressTv != null){
            mProgressTv.setText(progress + "%");
        }
        if (mProgressPbr != null){
            mProgressPbr.setProgress(progress);
        }
    }
}
