/*
 * Shows the summary after a call ends and collects a one-to-five star rating of the other party.
 * initData reads call_id and tid from the arguments and gets two fragment-scoped view models.
 * initViews binds the views and presets five stars with matching labels. initEvents then fetches
 * the call summary by callId to fill the avatar, blurred cover and duration. The rating stays in
 * evaluated and starLevel until the finish button submits it for targetId, and once the request
 * returns through onSuccess the hosting activity is finished.
 */
package com.selriria.dranerex.ui.call;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.CallFinishedInfo;
import com.selriria.dranerex.network.ApiCallback;
import com.selriria.dranerex.ui.base.BaseFragment;
import com.selriria.dranerex.ui.widget.StartLevelView;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.CallViewModel;
import com.selriria.dranerex.vm.GuestViewModel;
import com.holo.R;

public class CallFinishFragment extends BaseFragment {

    @BindView(R.id.call_finish_iv_avatar)
    AppCompatImageView mAvatarIv;
    @BindView(R.id.call_finish_iv_cover)
    AppCompatImageView mCoverIv;
    @BindView(R.id.call_finish_tv_time)
    AppCompatTextView mTimeTv;
    @BindView(R.id.call_finish_tv_consume)
    AppCompatTextView mConsumeTv;
    @BindView(R.id.call_finish_tv_earning)
    AppCompatTextView mEarningTv;
    @BindView(R.id.call_finish_tv_evaluation)
    AppCompatTextView mEvaluationTv;
    @BindView(R.id.call_finish_tv_evaluation2)
    AppCompatTextView mEvaluation2Tv;
    @BindView(R.id.call_finish_sv_star_level)
    StartLevelView mStarLevelSv;

    /**
     * Set in initViews and released in onDestroy; it is still null if initViews never ran.
     */
    private Unbinder unbinder;
    /**
     * Cast from getActivity(), so this fragment must be hosted by a CallActivity or initData
     * throws ClassCastException.
     */
    private CallActivity activity;
    private GuestViewModel guestViewModel;
    private CallViewModel callViewModel;
    private long callId;
    private long targetId;
    /**
     * Stays false until any star is tapped. It separates the default submission of 5 from a choice
     * the user made.
     */
    private boolean evaluated = false;
    /**
     * Meaningful only while evaluated is true.
     */
    private int starLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_finish;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Expects an arguments bundle. A missing call_id or tid key reads back as 0 from
        // Bundle.getLong.
        Bundle arguments = getArguments();
        this.callId = arguments.getLong("call_id");
        this.targetId = arguments.getLong("tid");
        activity = (CallActivity) getActivity();
        // ViewModelProviders.of(this) scopes both view models to this fragment, not to the hosting
        // activity.
        this.guestViewModel = ViewModelProviders.of(this).get(GuestViewModel.class);
        this.callViewModel = ViewModelProviders.of(this).get(CallViewModel.class);
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);

        mConsumeTv.setVisibility(View.GONE);
        mEvaluationTv.setVisibility(View.VISIBLE);
        mEvaluation2Tv.setVisibility(View.VISIBLE);
        mEarningTv.setVisibility(View.GONE);

        // The star view starts at 5 with rating enabled, and the labels below match the case-5
        // text. The screen the user sees before rating therefore matches the value submitted if
        // they never tap.
        mStarLevelSv.setVisibility(View.VISIBLE);
        mStarLevelSv.setEvaluateEnable(true);
        mStarLevelSv.setStarLevel(5);
        mEvaluationTv.setText(getResources().getString(R.string.Very_Satisfied));
        mEvaluation2Tv.setText(getResources().getString(R.string.satisfied_down));

        mStarLevelSv.setOnStarClickListener(new StartLevelView.OnStarClickListener() {
            @Override
            public void onStarClick(int firedStarCount) {
                // Any tap counts as an evaluation, even a tap on the fifth star when five were
                // already shown.
                evaluated = true;
                starLevel = firedStarCount;
                mEvaluationTv.setVisibility(View.VISIBLE);
                mEvaluation2Tv.setVisibility(View.VISIBLE);

                // Tapping the third star gives firedStarCount 3, which shows Satisfied_Quite with
                // unsatisfied_down below it. Counts 1 to 3 use unsatisfied_down and 4 to 5 use
                // satisfied_down. Any other count leaves the labels unchanged but still stores
                // starLevel.
                switch (firedStarCount) {
                    case 1:
                        mEvaluationTv.setText(getResources().getString(R.string.very_unsatisfied));
                        mEvaluation2Tv.setText(getResources().getString(R.string.unsatisfied_down));
                        break;
                    case 2:
                        mEvaluationTv.setText(getResources().getString(R.string.unsatisfied));
                        mEvaluation2Tv.setText(getResources().getString(R.string.unsatisfied_down));
                        break;
                    case 3:
                        mEvaluationTv.setText(getResources().getString(R.string.Satisfied_Quite));
                        mEvaluation2Tv.setText(getResources().getString(R.string.unsatisfied_down));
                        break;
                    case 4:
                        mEvaluationTv.setText(getResources().getString(R.string.Quite_Satisfied));
                        mEvaluation2Tv.setText(getResources().getString(R.string.satisfied_down));
                        break;
                    case 5:
                        mEvaluationTv.setText(getResources().getString(R.string.Very_Satisfied));
                        mEvaluation2Tv.setText(getResources().getString(R.string.satisfied_down));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        // The fetch starts only here because its callback writes into the views bound in
        // initViews.
        loadCallFinishedInfo();
    }

    private void loadAvatar(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        builder.setNoAnimation(true);
        ImageLoader loader = builder.build();
        loader.load(avatar, mAvatarIv);
    }

    private void loadCover(String avatar) {
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        // The host avatar URL is reused as the cover, blurred with these two parameters so it
        // works as a backdrop behind the sharp avatar.
        builder.setBlur(15, 8);
        ImageLoader loader = builder.build();
        loader.load(avatar, mCoverIv);
    }

    private void loadCallFinishedInfo() {
        showDefaultLoading();
        // observe(this, ...) ties the observer to the fragment's lifecycle, so the callback runs
        // only while the fragment is active. Loading is dismissed before the response is checked,
        // so it clears on both success and failure.
        callViewModel.fetchCallFinishedInfo(callId).observe(this, response -> {
            dismissLoading();
            if (response.succeed()) {
                CallFinishedInfo finishedInfo = response.getData();
                String avatar = finishedInfo.getmHostAvatar();
                loadAvatar(avatar);
                loadCover(avatar);
                mTimeTv.setText(TimeUtils.formatDuration(finishedInfo.getDuration()));
                // Call revenue and gift revenue are summed as a long before formatting. For
                // example, 120 and 30 show as 150 in the call_consume string.
                long revenue =  finishedInfo.getCallRevenue() + finishedInfo.getGiftRevenue();
                mConsumeTv.setText(String.format(getString(R.string.call_consume), revenue));
            } else {
                ToastUtils.showShort(activity, response.getMsg());
            }
        });
    }

    @OnClick(R.id.call_finish_tv_finish)
    public void onFinishClicked() {
        submitEvaluation();
    }

    private void submitEvaluation() {
        // Skipping the rating submits 5, the same value the preset star display shows.
        if (!evaluated) {
            submitStarLevel(5);
        } else {
            submitStarLevel(starLevel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void submitStarLevel(int starLevel) {
        showDefaultLoading();
        // The rating goes to targetId, the other party, not to callId.
        guestViewModel.setStarLevel(targetId, starLevel).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On an accepted response the star view is locked, so further taps cannot change
                // the rating shown.
                if (response.succeed()) {
                    dismissLoading();
                    if (CheckUtils.isNotNull(mStarLevelSv)) {
                        mStarLevelSv.setEvaluateEnable(false);
                    } else {
                        activity.finish();
                    }
                } else {
                    showTimedMessage(response.getMsg(), false);
                }

                // This line runs after both branches, so the activity closes after any response
                // that reaches onSuccess, whether or not the server accepted the rating.
                activity.finish();
            }

            @Override
            public void onError(String message) {
                // On a transport error the activity stays open, so the finish button can be
                // pressed again to resubmit.
                showTimedMessageRes(R.string.network_error, false);
            }
        });
    }

}
