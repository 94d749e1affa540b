/*
 * Full-screen modal dialog that plays an SVGA animation from the app's assets and passes taps on
 * the upload view to a listener the caller supplies. The back key and touches outside the dialog
 * cannot close it, so the caller has to dismiss it from within that listener. show adds the
 * fragment with commitAllowingStateLoss and swallows any exception. After the host's state is
 * saved it therefore does not crash, but the dialog may not appear.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.util.DisplayUtils;
import com.holo.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class UploadVideoDialogFragment extends DialogFragment {
    @BindView(R.id.upload_video_now)
    TextView upload_video_now;
    @BindView(R.id.upload_video_anim)
    SVGAImageView upload_video_anim;
    /**
     * Optional, so onClick checks it before calling it.
     */
    private View.OnClickListener clickListener;

    /**
     * Decodes the asset and, on completion, wraps the result in an SVGADrawable and starts it
     * playing. If the view field is not set when the callback arrives, the result is skipped.
     */
    private void loadAnimation() {
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("svga/uploadvideo.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@Nullable SVGAVideoEntity videoItem) {
                if (upload_video_anim != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    upload_video_anim.setImageDrawable(drawable);
                    upload_video_anim.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent, because the view becomes the content of the Dialog built below.
        View view = View.inflate(getActivity(), R.layout.dialog_upload_video, null);
        // Binding has to happen before loadAnimation, which needs upload_video_anim.
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        // Together with the key listener below, these two calls leave no user gesture that closes
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes the key. Any other key returns false and gets
        // its default handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        // Sizes the window to the full screen width and height from DisplayUtils.
        dialog.getWindow().setLayout(DisplayUtils.getScreenWidth(getContext()), DisplayUtils.getScreenHeight(getContext()));
        loadAnimation();
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception ignored) {

        }

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * No ids are listed here. The binding class wires only upload_video_now to this method, and
     * the id check below keeps it limited to that view.
     */
    @OnClick
    void onClick(View view){
        if(view.getId() == R.id.upload_video_now){
            if(clickListener!=null){
                clickListener.onClick(view);
            }
        }
    }
}
