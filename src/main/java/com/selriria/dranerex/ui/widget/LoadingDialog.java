/*
 * Shows a loading indicator as a dialog fragment: newArguments packs the tip text, onCreate reads
 * it back, and onCreateDialog inflates dialog_loading, binds its views and shows the tip. Callers
 * can then switch the same dialog to a success or failure state, which hides the spinner and shows
 * the matching icon. show commits with state loss allowed, the back key dismisses only when
 * enabled, and an optional callback is told in onDestroy. The view fields are set only in
 * onCreateDialog, so showSucceed and showFailed need the dialog to exist first.
 */
package com.selriria.dranerex.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.holo.R;

public class LoadingDialog extends AppCompatDialogFragment implements DialogInterface.OnKeyListener {

    private String tips;
    /**
     * Defaults to false, so until the setter is called the back key is left to the dialog's own
     * handling.
     */
    private boolean backKeyDismissible;
    private DestroyCallback destroyCallback;
    ProgressBar loadingBar;
    TextView tipsText;
    ImageView succeedIcon;
    ImageView failedIcon;


    private void bindViews(View view) {
        this.loadingBar = view.findViewById(R.id.loading_pbr_loading);
        this.succeedIcon = view.findViewById(R.id.loading_iv_load_succeed);
        this.failedIcon = view.findViewById(R.id.loading_iv_load_failed);
        this.tipsText = view.findViewById(R.id.loading_tv_tips);
    }

    /**
     * The "tips" key must match the one onCreate reads.
     */
    public static Bundle newArguments(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        return bundle;
    }


    /**
     * Shows tips as given, even when null or empty, unlike showFailed.
     */
    public void showSucceed(String tips) {
        tipsText.setText(tips);
        loadingBar.setVisibility(View.GONE);
        failedIcon.setVisibility(View.GONE);
        succeedIcon.setVisibility(View.VISIBLE);
    }


    @Override
    public void dismiss() {
        LogUtils.d("订单","loadingDialog---------dismiss");
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments tips stays null, and onCreateDialog sets null text.
        if (bundle != null) {
            this.tips = bundle.getString("tips");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_loading, null);

        bindViews(view);

        // Builds the dialog directly with the DialogNoDim style instead of the fragment's default
        // dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogNoDim);
        dialog.setContentView(view);
        // The fragment itself receives the dialog's key events through onKey.
        dialog.setOnKeyListener(this);

        tipsText.setText(tips);

        return dialog;
    }

    @Override
    public void onDestroy() {
        // The callback runs before the superclass teardown.
        if (CheckUtils.isNotNull(destroyCallback)) {
            destroyCallback.onDestroyed();
        }
        super.onDestroy();
        LogUtils.d("订单","loadingDialog---------onDestroy");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back press; for other keys, or when back dismissal is off,
        // it returns false and the dialog handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.backKeyDismissible) {
            // dismissAllowingStateLoss does not throw when the back press comes after the host has
            // saved its state.
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits allowing state loss so showing after onSaveInstanceState does not throw; if the
        // manager still throws IllegalStateException, it is logged and the dialog is not shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }catch (IllegalStateException e){
            LogUtils.d("礼物",e.getLocalizedMessage());
        }
    }

    public void showFailed(String tips) {
        // Null or empty tips fall back to the R.string.error resource.
        if (CheckUtils.isNotEmpty(tips)) {
            tipsText.setText(tips);
        } else {
            tipsText.setText(getString(R.string.error));
        }

        loadingBar.setVisibility(View.GONE);
        succeedIcon.setVisibility(View.GONE);
        failedIcon.setVisibility(View.VISIBLE);
    }

    public void setBackKeyDismissible(boolean dismissible) {
        this.backKeyDismissible = dismissible;
    }

    public void setDestroyCallback(DestroyCallback destroyCallback) {
        this.destroyCallback = destroyCallback;
    }

    public interface DestroyCallback {
        void onDestroyed();
    }
}
