/*
 * Fills the seven view fields of a ChatOfficialBrocastViewHolder from a row view and later
 * releases them. ButterKnife.bind in the holder's constructor reaches this constructor, and the
 * returned Unbinder's unbind nulls the fields again. The binder holds the holder only between
 * those two calls.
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

public class ChatOfficialBrocastViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what rejects a repeat
   * unbind.
   */
  private ChatOfficialBrocastViewHolder holder;

  @UiThread
  public ChatOfficialBrocastViewHolder_ViewBinding(ChatOfficialBrocastViewHolder holder, View view) {
    this.holder = holder;

    // Lookups run on the UI thread and stop at the first missing or mistyped id with an
    // IllegalStateException, which leaves the later fields unset.
    holder.rootRl = Utils.findRequiredViewAsType(view, R.id.item_chat_official_brocast_rl_root, "field 'rootRl'", RelativeLayout.class);
    holder.timeTv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_brocast_tv_time, "field 'timeTv'", AppCompatTextView.class);
    holder.anchorAvatarIv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_brocast_iv_anchor_avatar, "field 'anchorAvatarIv'", AppCompatImageView.class);
    holder.textTv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_brocast_tv_text, "field 'textTv'", AppCompatTextView.class);
    holder.avatarIv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_brocast_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    holder.goTv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_brocast_tv_go, "field 'goTv'", AppCompatTextView.class);
    holder.vv_top = Utils.findRequiredView(view, R.id.vv_chat_official_brocast_top, "field 'vv_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOfficialBrocastViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Drops the holder's references to each bound view.
    holder.rootRl = null;
    holder.timeTv = null;
    holder.anchorAvatarIv = null;
    holder.textTv = null;
    holder.avatarIv = null;
    holder.goTv = null;
    holder.vv_top = null;
  }
}
