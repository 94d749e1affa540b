/*
 * A bottom dialog fragment that offers video, photo and cancel choices. Callers set the visibility
 * flags and click listeners on a new instance and then show it. onCreateDialog inflates the
 * layout, binds the views through ButterKnife and applies the flags once. Taps reach onClick
 * through ChooseAlbumDialog_ViewBinding, which forwards them by view id to whichever listener is
 * set at that moment, and onDestroyView releases the bindings.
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

public class ChooseAlbumDialog extends AppCompatDialogFragment {
    @BindView(R.id.choose_album_tv_video)
    AppCompatTextView mVideoTv;
    @BindView(R.id.choose_album_tv_photo)
    AppCompatTextView choose_album_tv_photo;
    private Unbinder unbinder;
    private View.OnClickListener videoClickListener;
    private boolean showVideo = true;
    private View.OnClickListener photoClickListener;
    private boolean showPhoto = true;
    private View.OnClickListener cancelClickListener;

    public static ChooseAlbumDialog newInstance() {
        return new ChooseAlbumDialog();
    }

    /**
     * The flag is only stored here; onCreateDialog reads it once, so it must be set before the
     * dialog is created.
     */
    public void setVideoVisible(boolean visible) {
        this.showVideo = visible;
    }

    public void setPhotoVisible(boolean visible) {
        this.showPhoto = visible;
    }

    public void setVideoClickListener(View.OnClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * A tap is dispatched by its view id. If the matching listener is null, the tap does nothing,
     * and nothing here dismisses the dialog, so that is left to the listeners.
     */
    @OnClick()
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_album_tv_cancel:
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }
                break;
            case R.id.choose_album_tv_photo:
                if (photoClickListener != null) {
                    photoClickListener.onClick(view);
                }
                break;
            case R.id.choose_album_tv_video:
                if (videoClickListener != null) {
                    videoClickListener.onClick(view);
                }
                break;
        }
    }

    public void setPhotoClickListener(View.OnClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        View view = View.inflate(context, R.layout.dialog_choose_album, null);
        // Binding has to come before the visibility calls below, because it assigns mVideoTv and
        // choose_album_tv_photo; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Both a back press and a touch outside the dialog close it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height and bottom gravity together pin the dialog along the bottom
        // edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        mVideoTv.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        choose_album_tv_photo.setVisibility(showPhoto ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a fragment whose onCreateDialog never ran, so bind was never
        // called.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
