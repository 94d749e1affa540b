/*
 * A confirm dialog fragment with a message, an OK button and a cancel button. newInstance puts the
 * cancelable choice into the arguments, and onCreate reads it back. Callers set the message, the
 * OK text, the listeners and the cancel visibility before showing. onCreateDialog binds the views
 * through ButterKnife and then applies all of those stored values in one pass.
 */
package com.selriria.dranerex.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selriria.dranerex.util.DisplayUtils;
import com.holo.R;

public class ConfirmDialogPay extends AppCompatDialogFragment {
    @BindView(R.id.confirm_tv_message)
    AppCompatTextView mMsgTv;
    @BindView(R.id.confirm_tv_ok)
    AppCompatTextView mOKTv;
    @BindView(R.id.confirm_tv_cancel)
    AppCompatTextView mCancelTv;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener okClickListener;
    private String cancelText;
    private String okText;
    private String message;
    private boolean cancelable = true;
    private boolean showOk = true;
    private boolean showCancel = true;

    /**
     * Only cancelable goes into the arguments, where onCreate can restore it; the message, texts,
     * flags and listeners are held in plain fields.
     */
    public static ConfirmDialogPay newInstance(boolean cancelable) {
        Bundle args = new Bundle();
        args.putBoolean("cancelable", cancelable);
        ConfirmDialogPay fragment = new ConfirmDialogPay();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelVisible(boolean visible) {
        this.showCancel = visible;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, for example after a direct constructor call, cancelable keeps its
            // default of true.
            cancelable = args.getBoolean("cancelable");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_confirm, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!cancelable) {
            // Returning true for KEYCODE_BACK consumes the back key on both its down and up
            // events, so a back press cannot close the dialog; other keys pass through unchanged.
            dialog.setOnKeyListener((DialogInterface dialogInterface, int i, KeyEvent keyEvent) -> {
                return i == KeyEvent.KEYCODE_BACK;
            });
        }
        Window window = dialog.getWindow();
        // The width comes from DisplayUtils.dpToPx(300), and the height wraps the content.
        window.setLayout(DisplayUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        // TextUtils.isEmpty treats null and an empty string alike, and the string-resource
        // fallback is written back into the field.
        if (TextUtils.isEmpty(okText)) {
            okText = getString(R.string.ok);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = getString(R.string.cancel);
        }
        mMsgTv.setText(message);
        mOKTv.setText(okText);
        mCancelTv.setText(cancelText);
        // A null listener leaves that button without an action, and neither button dismisses the
        // dialog here.
        mOKTv.setOnClickListener(okClickListener);
        mOKTv.setVisibility(showOk ? View.VISIBLE : View.GONE);
        mCancelTv.setOnClickListener(cancelClickListener);
        mCancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        return dialog;
    }
}
