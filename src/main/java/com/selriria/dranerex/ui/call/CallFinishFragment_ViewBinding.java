/*
 * Fills CallFinishFragment's eight view fields from the inflated layout and wires the finish
 * button to onFinishClicked, then reverses both in unbind. ButterKnife.bind in the fragment's
 * initViews creates this object, and the fragment's onDestroy calls unbind once.
 */
package com.selriria.dranerex.ui.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.ui.widget.StartLevelView;
import com.holo.R;

public class CallFinishFragment_ViewBinding implements Unbinder {
  private CallFinishFragment target;

  /**
   * The fragment has no field for the finish button, so this reference exists only so that unbind
   * can detach its listener.
   */
  private View finishView;

  @UiThread
  public CallFinishFragment_ViewBinding(final CallFinishFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.call_finish_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.call_finish_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.call_finish_tv_time, "field 'mTimeTv'", AppCompatTextView.class);
    target.mConsumeTv = Utils.findRequiredViewAsType(source, R.id.call_finish_tv_consume, "field 'mConsumeTv'", AppCompatTextView.class);
    target.mEarningTv = Utils.findRequiredViewAsType(source, R.id.call_finish_tv_earning, "field 'mEarningTv'", AppCompatTextView.class);
    target.mEvaluationTv = Utils.findRequiredViewAsType(source, R.id.call_finish_tv_evaluation, "field 'mEvaluationTv'", AppCompatTextView.class);
    target.mEvaluation2Tv = Utils.findRequiredViewAsType(source, R.id.call_finish_tv_evaluation2, "field 'mEvaluation2Tv'", AppCompatTextView.class);
    target.mStarLevelSv = Utils.findRequiredViewAsType(source, R.id.call_finish_sv_star_level, "field 'mStarLevelSv'", StartLevelView.class);
    view = Utils.findRequiredView(source, R.id.call_finish_tv_finish, "method 'onFinishClicked'");
    finishView = view;
    // The debouncing listener drops rapid repeat taps, which limits double submission of the
    // rating from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallFinishFragment target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mAvatarIv = null;
    target.mTimeTv = null;
    target.mConsumeTv = null;
    target.mEarningTv = null;
    target.mEvaluationTv = null;
    target.mEvaluation2Tv = null;
    target.mStarLevelSv = null;

    // Removing the listener stops a surviving button view from calling into the fragment after it
    // is destroyed.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
