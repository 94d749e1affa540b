/*
 * Shows the incoming-call screen: the caller's name, avatar and blurred cover from a ChatUser
 * passed in the arguments, plus a connecting animation and one button that accepts the call.
 * newInstance stores the user under "chat_user", and initData reads it back and takes the hosting
 * CallActivity. initViews binds the views, and initEvents then fills them. Accepting delegates to
 * CallActivity.acceptCall and silences the ring player and vibrator held in static fields of
 * MsgFragment.
 */
package com.selriria.dranerex.ui.call;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.ChatUser;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.msg.MsgFragment;
import com.selriria.dranerex.util.AlertUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.ClickThrottle;
import com.holo.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class CalledFragment extends BaseFragment {

    @BindView(R.id.called_iv_cover)
    AppCompatImageView mCoverIv;
    @BindView(R.id.called_siv_connect)
    SVGAImageView mConnectSiv;
    @BindView(R.id.called_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.called_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.tv_balance)
    AppCompatTextView tv_balance;

    private Unbinder unbinder;
    private CallActivity activity;
    private ChatUser chatUser;

    /**
     * The user travels as a Parcelable argument so it survives fragment recreation. The
     * "chat_user" key must match the one read in initData.
     */
    public static CalledFragment newInstance(ChatUser chatUser) {
        Bundle args = new Bundle();
        args.putParcelable("chat_user", chatUser /* Parcelable */);
        CalledFragment fragment = new CalledFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_called;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        this.chatUser = getArguments().getParcelable("chat_user");
        // The host must be a CallActivity; acceptCall is reached through this reference.
        activity = (CallActivity) getActivity();
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    private void loadAvatar(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        builder.setNoAnimation(true);
        ImageLoader loader = builder.build();
        loader.load(avatar, mAvatarIv);
    }

    private void loadCover(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        // The same avatar URL is blurred to serve as the background cover.
        builder.setBlur(15, 8);
        ImageLoader loader = builder.build();
        loader.load(avatar, mCoverIv);
    }

    private void playConnectingAnimation() {
            // The asset is decoded asynchronously. If completion arrives after onDestroy, unbind
            // has already nulled mConnectSiv, and the null check skips the drawable.
            new SVGAParser(activity)
                    .decodeFromAssets("svga/connecting.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (mConnectSiv != null) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                mConnectSiv.setImageDrawable(drawable);
                                mConnectSiv.startAnimation();
                            }
                        }

                        // A decode failure simply leaves the animation view empty; there is no
                        // retry.
                        @Override
                        public void onError() {
                        }
                    });
    }

    @Override
    protected void initEvents() {
        // This depends on the views bound in initViews and on chatUser read in initData.
        mUsernameTv.setText(chatUser.getName());
        loadAvatar(chatUser.getAvatar());
        loadCover(chatUser.getAvatar());
        playConnectingAnimation();
    }

    @OnClick(R.id.ll_called_connect)
    public void onConnectClicked() {
        // A throttled fast click skips only the acceptCall call. The ringtone and vibration
        // are stopped on every click.
        if (!ClickThrottle.isFastClick()) {
            activity.acceptCall();
        }

        // ringPlayer is a static shared with MsgFragment and may be null when no ring was started,
        // hence the check before stopping it.
        if (CheckUtils.isNotNull(MsgFragment.ringPlayer)) {
            AlertUtils.stopRingtone(MsgFragment.ringPlayer);
        }

        if (CheckUtils.isNotNull(MsgFragment.ringVibrator)) {
            AlertUtils.cancelVibration(MsgFragment.ringVibrator);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if initViews never ran, so unbind is skipped in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
