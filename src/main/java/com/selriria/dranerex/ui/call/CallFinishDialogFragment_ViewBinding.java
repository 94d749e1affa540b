/*
 * Binds the call-finish dialog's views into the fragment's fields and routes each of the six
 * clickable views to the fragment's single onViewClicked handler. The constructor looks up every
 * id under source and casts it to the declared widget type. For the clickable views it also keeps
 * a private reference, so that unbind can detach the listeners later. unbind may run once after
 * the constructor; a second call throws, because target has already been set to null.
 */
package com.selriria.dranerex.ui.call;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.DinLightTextView;
import com.holo.R;

public class CallFinishDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays non-null until unbind, and it also serves as
   * the flag that unbind has already run.
   */
  private CallFinishDialogFragment target;

  /**
   * This field and the five view fields below are held only so that unbind can clear their click
   * listeners. The iv_close and rl_root views have no field in the fragment, so closeView and
   * rootView are the only references to them.
   */
  private View emoijUnsatisfiedView;

  private View emoijCommonView;

  private View emoijSatisfiedView;

  private View okView;

  private View closeView;

  private View rootView;

  @UiThread
  public CallFinishDialogFragment_ViewBinding(final CallFinishDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, if the id is absent or the
    // view has another type. A layout edit that drops or retypes an id therefore fails at bind
    // time rather than later.
    target.tvCallFinishName = Utils.findRequiredViewAsType(source, R.id.tv_call_finish_name, "field 'tvCallFinishName'", AppCompatTextView.class);
    target.tvCallFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_call_finish_time, "field 'tvCallFinishTime'", DinLightTextView.class);
    target.cbEmoijUnsatisfied = Utils.findRequiredViewAsType(source, R.id.cb_emoij_unsatisfied, "field 'cbEmoijUnsatisfied'", AppCompatCheckBox.class);
    // This view is both a field and a click source, so it is fetched once with findRequiredView
    // and then cast. The description string names both uses so that a failure message points at
    // each.
    view = Utils.findRequiredView(source, R.id.ll_emoij_unsatisfied, "field 'llEmoijUnsatisfied' and method 'onViewClicked'");
    target.llEmoijUnsatisfied = Utils.castView(view, R.id.ll_emoij_unsatisfied, "field 'llEmoijUnsatisfied'", LinearLayoutCompat.class);
    emoijUnsatisfiedView = view;
    // All six clickable views call the same onViewClicked(View), so the handler has to tell the
    // sources apart from the view it is passed. The debouncing listener drops rapid repeat clicks
    // before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbEmoijCommon = Utils.findRequiredViewAsType(source, R.id.cb_emoij_common, "field 'cbEmoijCommon'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_emoij_common, "field 'llEmoijCommon' and method 'onViewClicked'");
    target.llEmoijCommon = Utils.castView(view, R.id.ll_emoij_common, "field 'llEmoijCommon'", LinearLayoutCompat.class);
    emoijCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbEmoijSatisfied = Utils.findRequiredViewAsType(source, R.id.cb_emoij_satisfied, "field 'cbEmoijSatisfied'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_emoij_satisfied, "field 'llEmoijSatisfied' and method 'onViewClicked'");
    target.llEmoijSatisfied = Utils.castView(view, R.id.ll_emoij_satisfied, "field 'llEmoijSatisfied'", LinearLayoutCompat.class);
    emoijSatisfiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_finish_ok, "field 'tvCallFinishOk' and method 'onViewClicked'");
    target.tvCallFinishOk = Utils.castView(view, R.id.tv_call_finish_ok, "field 'tvCallFinishOk'", AppCompatTextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calledIvAvatar = Utils.findRequiredViewAsType(source, R.id.called_iv_avatar, "field 'calledIvAvatar'", AppCompatImageView.class);
    target.tvCallFinishUnsatisfied = Utils.findRequiredViewAsType(source, R.id.tv_call_finish_unsatisfied, "field 'tvCallFinishUnsatisfied'", AppCompatTextView.class);
    target.tvCallFinishCommon = Utils.findRequiredViewAsType(source, R.id.tv_call_finish_common, "field 'tvCallFinishCommon'", AppCompatTextView.class);
    target.tvCallFinishSatisfied = Utils.findRequiredViewAsType(source, R.id.tv_call_finish_satisfied, "field 'tvCallFinishSatisfied'", AppCompatTextView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayoutCompat.class);
    // Only the click is bound for iv_close; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout forwards its taps to the same onViewClicked handler, so taps on the
    // background reach it as well as taps on the buttons.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the field be nulled first. A second unbind then hits the check and
    // throws instead of clearing the fields twice.
    CallFinishDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding views after its view hierarchy is
    // torn down.
    target.tvCallFinishName = null;
    target.tvCallFinishTime = null;
    target.cbEmoijUnsatisfied = null;
    target.llEmoijUnsatisfied = null;
    target.cbEmoijCommon = null;
    target.llEmoijCommon = null;
    target.cbEmoijSatisfied = null;
    target.llEmoijSatisfied = null;
    target.tvCallFinishOk = null;
    target.calledIvAvatar = null;
    target.tvCallFinishUnsatisfied = null;
    target.tvCallFinishCommon = null;
    target.tvCallFinishSatisfied = null;
    target.ll_loading = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    emoijUnsatisfiedView.setOnClickListener(null);
    emoijUnsatisfiedView = null;
    emoijCommonView.setOnClickListener(null);
    emoijCommonView = null;
    emoijSatisfiedView.setOnClickListener(null);
    emoijSatisfiedView = null;
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
