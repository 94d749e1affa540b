/*
 * Fills CalledFragment's five view fields from the layout and wires the accept button to
 * onConnectClicked, then clears both in unbind. ButterKnife.bind in initViews creates this object,
 * and the fragment's onDestroy calls unbind once.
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

import com.holo.R;
import com.opensource.svgaplayer.SVGAImageView;

public class CalledFragment_ViewBinding implements Unbinder {
  private CalledFragment target;

  /**
   * The accept button has no fragment field, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View connectView;

  @UiThread
  public CalledFragment_ViewBinding(final CalledFragment target, View source) {
    this.target = target;

    View view;
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.called_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    // unbind later nulls this field. The fragment's animation callback checks for that null to
    // skip late decode results.
    target.mConnectSiv = Utils.findRequiredViewAsType(source, R.id.called_siv_connect, "field 'mConnectSiv'", SVGAImageView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.called_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.called_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_called_connect, "method 'onConnectClicked'");
    connectView = view;
    // Debounced taps go to onConnectClicked, which applies its own ClickThrottle check on top of
    // this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalledFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mConnectSiv = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.tv_balance = null;

    connectView.setOnClickListener(null);
    connectView = null;
  }
}
