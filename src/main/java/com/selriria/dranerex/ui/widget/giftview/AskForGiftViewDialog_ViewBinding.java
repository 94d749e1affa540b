/*
 * Connects AskForGiftViewDialog's view fields to the views of its inflated layout by id, and
 * routes taps on the close and send views to the dialog's onViewClicked. The constructor fills
 * every field and installs both click listeners. unbind undoes all of this, after which the
 * dialog's view fields are null.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class AskForGiftViewDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private AskForGiftViewDialog target;

  /**
   * The close and send views are kept so that unbind can detach their click listeners.
   */
  private View closeView;

  private View sendView;

  @UiThread
  public AskForGiftViewDialog_ViewBinding(AskForGiftViewDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type, so layout changes must keep these ids and classes.
    target.ivAckForGiftBgIndex = Utils.findRequiredViewAsType(source, R.id.iv_ack_for_gift_bg_index, "field 'ivAckForGiftBgIndex'", ImageView.class);
    target.ivAckForGiftBg = Utils.findRequiredViewAsType(source, R.id.iv_ack_for_gift_bg, "field 'ivAckForGiftBg'", ImageView.class);
    target.ivAckForGift = Utils.findRequiredViewAsType(source, R.id.iv_ack_for_gift, "field 'ivAckForGift'", ImageView.class);
    target.ivAckForStart1 = Utils.findRequiredViewAsType(source, R.id.iv_ack_for_start1, "field 'ivAckForStart1'", ImageView.class);
    target.ivAckForStart2 = Utils.findRequiredViewAsType(source, R.id.iv_ack_for_start2, "field 'ivAckForStart2'", ImageView.class);
    target.ivAckForStart3 = Utils.findRequiredViewAsType(source, R.id.iv_ack_for_start3, "field 'ivAckForStart3'", ImageView.class);
    target.ivAckForStart4 = Utils.findRequiredViewAsType(source, R.id.iv_ack_for_start4, "field 'ivAckForStart4'", ImageView.class);
    target.ivAckForStart5 = Utils.findRequiredViewAsType(source, R.id.iv_ack_for_start5, "field 'ivAckForStart5'", ImageView.class);
    target.tvAckGiftName = Utils.findRequiredViewAsType(source, R.id.tv_ack_gift_name, "field 'tvAckGiftName'", TextView.class);
    target.tv_ask_for_gift_barrage_count = Utils.findRequiredViewAsType(source, R.id.tv_ask_for_gift_barrage_count, "field 'tv_ask_for_gift_barrage_count'", AppCompatTextView.class);
    target.iv_gift_ask_for_combans = Utils.findRequiredViewAsType(source, R.id.iv_gift_ask_for_combans, "field 'iv_gift_ask_for_combans'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onViewClicked'");
    closeView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, so a quick
    // double tap on close or send reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ack_for_gift_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForGiftViewDialog target = this.target;
    // A second call throws here, so the dialog must unbind each binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's delayed runnable checks whether these fields are null before it touches the
    // index background.
    target.ivAckForGiftBgIndex = null;
    target.ivAckForGiftBg = null;
    target.ivAckForGift = null;
    target.ivAckForStart1 = null;
    target.ivAckForStart2 = null;
    target.ivAckForStart3 = null;
    target.ivAckForStart4 = null;
    target.ivAckForStart5 = null;
    target.tvAckGiftName = null;
    target.tv_ask_for_gift_barrage_count = null;
    target.iv_gift_ask_for_combans = null;

    closeView.setOnClickListener(null);
    closeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
