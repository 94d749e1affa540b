/*
 * Shows a bottom-anchored, cancelable dialog with a cancel view and a delete view, and forwards
 * each click to a listener the caller set beforehand. onCreateDialog inflates the layout and binds
 * it through the generated DeleteMsgDialog_ViewBinding, which routes both views to onClick;
 * onDestroyView releases that binding. Neither click dismisses the dialog here, so the listeners
 * must do that if it is wanted.
 */
package com.selriria.dranerex.ui.msg.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.im.util.LogUtils;
import com.holo.R;

public class DeleteMsgDialog extends AppCompatDialogFragment {
    /**
     * Receives clicks on the cancel view; while null, such clicks do nothing.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener deleteListener;
    private Unbinder unbinder;

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * The annotation carries no ids; the generated binding attaches this method to the delete and
     * cancel views, and any other id falls to default and is ignored.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_msg_tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                break;
            case R.id.delete_msg_tv_delete:
                if (deleteListener != null) {
                    deleteListener.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_delete_msg, null);
        // ButterKnife locates DeleteMsgDialog_ViewBinding for this class; the returned unbinder is
        // kept so onDestroyView can remove the click listeners it installed.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Applied after setContentView so the window spans the full width, takes its content's
        // height and sits at the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so showing after the host saved its state
     * does not throw; any IllegalStateException from the transaction is only logged, and the
     * dialog then stays hidden.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.e("DeleteMsgDialog", e.getLocalizedMessage());
        }
    }
}
