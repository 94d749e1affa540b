/*
 * Shows the outgoing-call screen: the callee's name, avatar and blurred cover from a UserBase
 * passed under "user_base", plus a connecting animation and a cancel button. initData reads the
 * user and the hosting CallActivity, initViews binds the views, and initEvents fills them and
 * starts the animation. Cancelling calls CallActivity.hangUp(false).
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
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.holo.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class CallerFragment extends BaseFragment {

    @BindView(R.id.called_iv_cover)
    AppCompatImageView mCoverIv;
    @BindView(R.id.called_siv_connect)
    SVGAImageView mConnectSiv;
    @BindView(R.id.called_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.called_tv_username)
    AppCompatTextView mUsernameTv;
    @BindView(R.id.tv_tip)
    AppCompatTextView tv_tip;

    private CallActivity activity;
    private Unbinder unbinder;
    private UserBase user;

    /**
     * The user is stored as a Parcelable argument under "user_base", the key initData reads back.
     */
    public static CallerFragment newInstance(UserBase user) {
        Bundle args = new Bundle();
        args.putParcelable("user_base", user /* Parcelable */);
        CallerFragment fragment = new CallerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_caller;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        this.user = getArguments().getParcelable("user_base");
        // The host must be a CallActivity, because hangUp is called through this reference.
        activity = (CallActivity) getActivity();
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    private void loadAvatar(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        // The default guest avatar shows both while loading and when the load fails.
        builder.setError(R.drawable.icon_avatar_guest_default);
        builder.setPlaceholder(R.drawable.icon_avatar_guest_default);
        builder.setNoAnimation(true);
        ImageLoader loader = builder.build();
        loader.load(avatar, mAvatarIv);
    }

    private void loadCover(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        // The same avatar URL, blurred, becomes the background cover.
        builder.setBlur(15, 8);
        ImageLoader loader = builder.build();
        loader.load(avatar, mCoverIv);
    }

    private void playConnectingAnimation() {
        // The decode completes asynchronously, and mConnectSiv is null after unbind, so the check
        // skips results that arrive after the fragment is destroyed. A decode error leaves the
        // view empty.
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

                    @Override
                    public void onError() {}
                });
    }

    @Override
    protected void initEvents() {
        mUsernameTv.setText(user.getName());
        loadAvatar(user.getAvatar());
        loadCover(user.getAvatar());
        playConnectingAnimation();
    }

    @OnClick(R.id.ll_caller_cancel)
    public void onHangupClicked() {
        activity.hangUp(false);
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
