/*
 * Connects a ReportDialog to its inflated layout. The constructor finds each required view,
 * assigns the dialog's view fields, routes the three click targets to OnClick and forwards text
 * changes in the remarks field to OnRemarksTextChanged. It keeps the clicked and watched views and
 * the watcher so that unbind can detach exactly what it attached. unbind then nulls the dialog's
 * fields, removes the listeners and may run only once.
 */
package com.selriria.dranerex.ui.me.info;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class ReportDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ReportDialog target;

  private View submitView;

  private View blacklistView;

  private View closeView;

  private View remarksView;

  private TextWatcher remarksTextWatcher;

  @UiThread
  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type.
    target.mReasonRg = Utils.findRequiredViewAsType(source, R.id.report_rg_reason, "field 'mReasonRg'", RadioGroup.class);
    target.mPornographicRb = Utils.findRequiredViewAsType(source, R.id.report_rb_incorrect, "field 'mPornographicRb'", RadioButton.class);
    target.mReligionRb = Utils.findRequiredViewAsType(source, R.id.report_rb_sex, "field 'mReligionRb'", RadioButton.class);
    target.mHarassmentRb = Utils.findRequiredViewAsType(source, R.id.report_rb_harassment, "field 'mHarassmentRb'", RadioButton.class);
    target.mUnreasonableRb = Utils.findRequiredViewAsType(source, R.id.report_rb_unreasonable, "field 'mUnreasonableRb'", RadioButton.class);
    // The submit view is both a field and a click target, so it is found once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.report_tv_submit, "field 'mSubmitTv' and method 'OnClick'");
    target.mSubmitTv = Utils.castView(view, R.id.report_tv_submit, "field 'mSubmitTv'", AppCompatTextView.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread. That state is shared by all such listeners, so near-simultaneous taps on two of
    // these views fire only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_iv_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_blacklist, "method 'OnClick'");
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_edt_remarks, "method 'OnRemarksTextChanged'");
    remarksView = view;
    // Only onTextChanged forwards, because the dialog binds the TEXT_CHANGED callback alone; the
    // before and after callbacks are left empty.
    remarksTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.OnRemarksTextChanged(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(remarksTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReasonRg = null;
    target.mPornographicRb = null;
    target.mReligionRb = null;
    target.mHarassmentRb = null;
    target.mUnreasonableRb = null;
    target.mSubmitTv = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the dialog.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    ((TextView) remarksView).removeTextChangedListener(remarksTextWatcher);
    remarksTextWatcher = null;
    remarksView = null;
  }
}
