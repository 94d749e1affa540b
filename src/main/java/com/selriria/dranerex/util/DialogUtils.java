package com.selriria.dranerex.util;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.selriria.dranerex.ui.widget.LoadingDialog;

/**
 * Shows the loading dialog or a plain message dialog and hands it back, so the caller can dismiss
 * it later.
 */
public class DialogUtils {

    public static LoadingDialog showLoading(FragmentManager fragmentManager, String tips, boolean cancelable) {
        return showDialog(fragmentManager, tips, cancelable, null);
    }

    /**
     * cancelable also lets the back key dismiss the dialog. The callback runs when the dialog is
     * destroyed.
     */
    public static LoadingDialog showDialog(FragmentManager fragmentManager, String tips, boolean cancelable,
                                           LoadingDialog.DestroyCallback callback) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setArguments(LoadingDialog.newArguments(tips));
        dialog.setCancelable(cancelable);
        dialog.setBackKeyDismissible(cancelable);
        dialog.setDestroyCallback(callback);
        dialog.show(fragmentManager, "LoadingDialog");
        return dialog;
    }

    public static Dialog showDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
