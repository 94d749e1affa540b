/*
 * Shows a full-screen prompt that asks the user to send a gift, filled with an icon URL, a gift
 * name and a count that travel through the fragment's argument bundle. newInstance stores the
 * three strings and can show the dialog at once. onCreate copies them into fields, and
 * onCreateDialog inflates the layout, binds the views, fills them and then starts a chained
 * animation. A tap on the send view goes to the OnSendListener registered with setListener, a tap
 * on the close view dismisses the dialog, and onDestroyView releases the view bindings.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.util.CheckUtils;
import com.holo.R;

public class AskForGiftViewDialog extends DialogFragment {
    /**
     * The view fields below are assigned by the binding class when ButterKnife.bind runs in
     * onCreateDialog, and its unbind sets them back to null, so they are usable only between those
     * two calls.
     */
    @BindView(R.id.iv_ack_for_gift_bg_index)
    ImageView ivAckForGiftBgIndex;
    @BindView(R.id.iv_ack_for_gift_bg)
    ImageView ivAckForGiftBg;
    @BindView(R.id.iv_ack_for_gift)
    ImageView ivAckForGift;
    @BindView(R.id.iv_ack_for_start1)
    ImageView ivAckForStart1;
    @BindView(R.id.iv_ack_for_start2)
    ImageView ivAckForStart2;
    @BindView(R.id.iv_ack_for_start3)
    ImageView ivAckForStart3;
    @BindView(R.id.iv_ack_for_start4)
    ImageView ivAckForStart4;
    @BindView(R.id.iv_ack_for_start5)
    ImageView ivAckForStart5;
    @BindView(R.id.tv_ack_gift_name)
    TextView tvAckGiftName;
    @BindView(R.id.tv_ask_for_gift_barrage_count)
    AppCompatTextView tv_ask_for_gift_barrage_count;
    @BindView(R.id.iv_gift_ask_for_combans)
    AppCompatImageView iv_gift_ask_for_combans;
    private Unbinder unbinder;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static String ARG_ICON_URL = "giftIcon";
    private static String ARG_GIFT_NAME = "name";
    private static String ARG_COUNT = "count";

    /**
     * Copied from the arguments in onCreate and read once by bindGiftData while the dialog is
     * built; they stay null if no arguments were set.
     */
    private String iconUrl;
    private String giftName;
    private String count;

    /**
     * Not stored in the argument bundle, so a fragment the system recreates has no listener until
     * setListener is called again.
     */
    private OnSendListener listener;

    /**
     * The icon parameter is named ARG_ICON_URL and hides the static key, so the key is written as
     * AskForGiftViewDialog.ARG_ICON_URL; the other two keys are not hidden. When the manager
     * passes the CheckUtils.isNotNull check, the dialog is shown under the tag
     * "AskForGiftViewDialog"; otherwise the caller has to show the returned fragment itself.
     */
    public static AskForGiftViewDialog newInstance(FragmentManager manager,
                                                   String ARG_ICON_URL, String giftName, String gitf_num) {
        Bundle args = new Bundle();
        args.putString(AskForGiftViewDialog.ARG_ICON_URL, ARG_ICON_URL);
        args.putString(ARG_GIFT_NAME, giftName);
        args.putString(ARG_COUNT, gitf_num);
        AskForGiftViewDialog fragment = new AskForGiftViewDialog();
        fragment.setArguments(args);
        if (CheckUtils.isNotNull(manager)) {
            fragment.show(manager, "AskForGiftViewDialog");
        }
        return fragment;
    }

    /**
     * Works in two stages. First, the gift icon grows from nothing to full size about its centre
     * over 1000 ms, while the five star images are made visible and each spins without end. The
     * listener below starts the second stage when that growth finishes.
     */
    private void startAnimations() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fill-before keeps the icon at scale 0 before the first frame, so it does not flash at
        // full size before growing.
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setDuration(1000);
        ivAckForGift.setAnimation(scaleAnimation);
        ivAckForStart1.setVisibility(View.VISIBLE);
        ivAckForStart2.setVisibility(View.VISIBLE);
        ivAckForStart3.setVisibility(View.VISIBLE);
        ivAckForStart4.setVisibility(View.VISIBLE);
        ivAckForStart5.setVisibility(View.VISIBLE);

        // RELATIVE_TO_SELF with 0.5 puts the pivot at the centre of each star, so each one turns
        // in place.
        RotateAnimation rotateAnimation1 = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation1.setInterpolator(linearInterpolator);
        rotateAnimation1.setDuration(5000);
        // -1 is Animation.INFINITE, so the star keeps turning. Going from 0 to 359 degrees in 5000
        // ms is about 72 degrees a second.
        rotateAnimation1.setRepeatCount(-1);
        ivAckForStart1.setAnimation(rotateAnimation1);

        RotateAnimation rotateAnimation2 = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setDuration(5000);
        rotateAnimation2.setRepeatCount(-1);
        ivAckForStart2.setAnimation(rotateAnimation2);

        RotateAnimation rotateAnimation3 = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator1 = new LinearInterpolator();
        rotateAnimation3.setInterpolator(linearInterpolator);
        rotateAnimation3.setDuration(5000);
        rotateAnimation3.setRepeatCount(-1);
        ivAckForStart3.setAnimation(rotateAnimation3);

        RotateAnimation rotateAnimation4 = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation4.setInterpolator(new LinearInterpolator());
        rotateAnimation4.setDuration(5000);
        rotateAnimation4.setRepeatCount(-1);
        ivAckForStart4.setAnimation(rotateAnimation4);

        RotateAnimation rotateAnimation5 = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation5.setInterpolator(new LinearInterpolator());
        rotateAnimation5.setDuration(5000);
        rotateAnimation5.setRepeatCount(-1);
        ivAckForStart5.setAnimation(rotateAnimation5);

        // 设置animation监听器
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // In the second stage, the background is shown and grows in the same 1000 ms way
                // as the icon, and the combo image and count text appear at once. Half a second
                // later the index background starts its own endless spin.
                ivAckForGiftBg.setVisibility(View.VISIBLE);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setFillBefore(true);
                scaleAnimation.setDuration(1000);
                ivAckForGiftBg.setAnimation(scaleAnimation);

                // The Handler is tied to the looper of the current thread, which is the UI thread
                // that delivers the animation callbacks, so the delayed runnable may touch views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog can be closed within those 500 ms. unbind in onDestroyView
                        // then sets this field to null, and this check stops the delayed work from
                        // using it.
                        if (!CheckUtils.isNotNull(ivAckForGiftBgIndex)) {
                            return;
                        }
                        ivAckForGiftBgIndex.setVisibility(View.VISIBLE);
                        RotateAnimation rotateAnimation6 = new RotateAnimation(0f, 359f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation6.setInterpolator(new LinearInterpolator());
                        rotateAnimation6.setDuration(5000);
                        rotateAnimation6.setRepeatCount(-1);
                        ivAckForGiftBgIndex.setAnimation(rotateAnimation6);
                    }
                }, 500L);
                iv_gift_ask_for_combans.setVisibility(View.VISIBLE);
                tv_ask_for_gift_barrage_count.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here, before onCreateDialog, so the fields are already filled
        // when bindGiftData runs.
        Bundle args = getArguments();
        if (args != null) {
            iconUrl = args.getString(ARG_ICON_URL);
            giftName  = args.getString(ARG_GIFT_NAME);
            count = args.getString(ARG_COUNT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The views must be bound before bindGiftData and startAnimations, because both use the
        // bound fields; the unbinder is kept for onDestroyView.
        View view = View.inflate(getActivity(), R.layout.dialog_ask_for_gift, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The window is stretched to MATCH_PARENT in both directions so the layout covers the
        // whole screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        bindGiftData();
        startAnimations();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if no dialog was ever built. A binding may be unbound only once,
        // because a second unbind throws.
        if (CheckUtils.isNotNull(unbinder)) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_ack_for_gift_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                // dismissAllowingStateLoss avoids the exception that dismiss raises once the
                // activity has saved its state.
                dismissAllowingStateLoss();
                break;
            // Sending only notifies the listener and leaves the dialog open; if no listener was
            // set, the tap does nothing.
            case R.id.tv_ack_for_gift_send:
                if (CheckUtils.isNotNull(listener)) {
                    listener.onSend();
                }
                break;
            default:
                break;
        }
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    /**
     * Each value is applied only when it passes CheckUtils.isNotEmpty; otherwise the layout keeps
     * its own text or image. The icon loader uses the same default gift drawable as its
     * placeholder and its error image. The count string goes into the barrage count view, which
     * the second animation stage makes visible.
     */
    private void bindGiftData() {
        if (CheckUtils.isNotEmpty(giftName)) {
            tvAckGiftName.setText(giftName);
        }
        if (CheckUtils.isNotEmpty(iconUrl)) {
            ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
            builder.setPlaceholder(R.drawable.icon_gift_default);
            builder.setError(R.drawable.icon_gift_default);
            ImageLoader imageLoader = builder.build();
            imageLoader.load(iconUrl, ivAckForGift);
        }
        if (CheckUtils.isNotEmpty(count)) {
            tv_ask_for_gift_barrage_count.setText(count);
        }
    }

    public interface OnSendListener {
        void onSend();
    }
}
