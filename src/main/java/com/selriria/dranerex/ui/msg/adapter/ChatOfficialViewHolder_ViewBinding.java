/*
 * Assigns the nine view fields of a ChatOfficialViewHolder from one row view and releases them on
 * unbind. The constructor runs when the holder calls ButterKnife.bind. The Unbinder it stands for
 * may be unbound at most once, after which every view field of the holder is null.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class ChatOfficialViewHolder_ViewBinding implements Unbinder {
  /**
   * Shared by the constructor and unbind; null means the bindings were already cleared.
   */
  private ChatOfficialViewHolder holder;

  @UiThread
  public ChatOfficialViewHolder_ViewBinding(ChatOfficialViewHolder holder, View view) {
    this.holder = holder;

    holder.rootRl = Utils.findRequiredViewAsType(view, R.id.item_chat_official_rl_root, "field 'rootRl'", RelativeLayout.class);
    holder.timeTv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_tv_time, "field 'timeTv'", AppCompatTextView.class);
    holder.textTv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_tv_text, "field 'textTv'", AppCompatTextView.class);
    holder.avatarIv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    holder.imgIv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_iv_img, "field 'imgIv'", AppCompatImageView.class);
    // mixLl and the two views after it are required like the rest, so every row layout used with
    // this holder must contain the mix group and both of its children.
    holder.mixLl = Utils.findRequiredViewAsType(view, R.id.item_chat_official_ll_mix, "field 'mixLl'", LinearLayoutCompat.class);
    holder.mixImgIv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_iv_mix_img, "field 'mixImgIv'", AppCompatImageView.class);
    holder.mixTextTv = Utils.findRequiredViewAsType(view, R.id.item_chat_official_tv_mix_text, "field 'mixTextTv'", AppCompatTextView.class);
    holder.vv_top = Utils.findRequiredView(view, R.id.vv_chat_official_top, "field 'vv_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOfficialViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so this binder lets go of the holder before its fields are touched.
    this.holder = null;

    holder.rootRl = null;
    holder.timeTv = null;
    holder.textTv = null;
    holder.avatarIv = null;
    holder.imgIv = null;
    holder.mixLl = null;
    holder.mixImgIv = null;
    holder.mixTextTv = null;
    holder.vv_top = null;
  }
}
