/*
 * A bottom dialog fragment that offers take-photo, from-album and cancel choices. Callers
 * configure a new instance through the setters and then show it. onCreateDialog inflates
 * dialog_choose_photo, binds the views with ButterKnife and applies the visibility flags once.
 * Clicks come in through ChoosePhotoDialog_ViewBinding and are forwarded by id to the listener
 * stored at that moment, and onDestroyView unbinds.
 */
package com.selriria.dranerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.holo.R;

public class ChoosePhotoDialog extends AppCompatDialogFragment {
    @BindView(R.id.choose_photo_tv_take_photo)
    AppCompatTextView mTakePhotoTv;
    @BindView(R.id.choose_photo_tv_from_album)
    AppCompatTextView mFromAlbumTv;
    private Unbinder unbinder;
    private View.OnClickListener takePhotoClickListener;
    private boolean showTakePhoto = true;
    private boolean showFromAlbum = true;
    private View.OnClickListener fromAlbumClickListener;
    private View.OnClickListener cancelClickListener;

    public static ChoosePhotoDialog newInstance() {
        return new ChoosePhotoDialog();
    }

    /**
     * The flag is only stored here and read once in onCreateDialog, so it has to be called before
     * the dialog is created to have any effect.
     */
    public void setTakePhotoVisible(boolean visible) {
        this.showTakePhoto = visible;
    }

    public void setFromAlbumClickListener(View.OnClickListener fromAlbumClickListener) {
        this.fromAlbumClickListener = fromAlbumClickListener;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setTakePhotoClickListener(View.OnClickListener takePhotoClickListener) {
        this.takePhotoClickListener = takePhotoClickListener;
    }
    /**
     * Listeners are looked up when the tap happens, so they can be set or replaced after the
     * dialog is shown; a null listener ignores the tap, and the dialog stays open unless the
     * listener closes it.
     */
    @OnClick()
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_photo_tv_take_photo:
                if (takePhotoClickListener != null) {
                    takePhotoClickListener.onClick(view);
                }
                break;
            case R.id.choose_photo_tv_from_album:
                if (fromAlbumClickListener != null) {
                    fromAlbumClickListener.onClick(view);
                }
                break;
            case R.id.choose_photo_tv_cancel:
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }
                break;
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        View view = View.inflate(context, R.layout.dialog_choose_photo, null);
        // This must run before mTakePhotoTv and mFromAlbumTv are used below, since the binding is
        // what assigns them.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The dialog can always be closed with back or by touching outside it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full screen width, height fitted to the content and bottom gravity keep the sheet along
        // the lower edge.
        window.setGravity(Gravity.BOTTOM);
        mTakePhotoTv.setVisibility(showTakePhoto ? View.VISIBLE : View.GONE);
        mFromAlbumTv.setVisibility(showFromAlbum ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null when onCreateDialog never ran, and in that case there is nothing to
        // release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
