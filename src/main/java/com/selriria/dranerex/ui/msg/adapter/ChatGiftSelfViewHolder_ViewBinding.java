/*
 * Fills a ChatGiftSelfViewHolder's six view fields from its item view and clears them on unbind.
 * Every lookup is required, so a missing id or a mismatched view type throws during construction
 * with the field named, and unbind can run only once.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class ChatGiftSelfViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which makes a second unbind fail fast.
   */
  private ChatGiftSelfViewHolder target;

  @UiThread
  public ChatGiftSelfViewHolder_ViewBinding(ChatGiftSelfViewHolder target, View source) {
    this.target = target;

    target.rootRl = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_self_rl_root, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_self_tv_time, "field 'timeTv'", AppCompatTextView.class);
    target.giftIv = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_self_iv_gift, "field 'giftIv'", AppCompatImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_self_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    // vv_top is fetched as a plain View, with no type check.
    target.vv_top = Utils.findRequiredView(source, R.id.vv_chat_gift_self_top, "field 'vv_top'");
    // The text view with id tv_send is stored in tv_send_content; if the layout id changes, this
    // line must change too.
    target.tv_send_content = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_self_tv_send, "field 'tv_send_content'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGiftSelfViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated call is rejected by the check above.
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.giftIv = null;
    target.avatarIv = null;
    target.vv_top = null;
    target.tv_send_content = null;
  }
}
