/*
 * Fills the seven view fields of a ChatVideoStateOtherViewHolder from one row view and nulls them
 * on unbind. The binder keeps the holder only between the constructor and the first unbind, so a
 * second unbind throws.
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

public class ChatVideoStateOtherViewHolder_ViewBinding implements Unbinder {
  private ChatVideoStateOtherViewHolder holder;

  @UiThread
  public ChatVideoStateOtherViewHolder_ViewBinding(ChatVideoStateOtherViewHolder holder, View view) {
    this.holder = holder;

    holder.rootRl = Utils.findRequiredViewAsType(view, R.id.item_chat_video_state_others_rl_root, "field 'rootRl'", RelativeLayout.class);
    // Assignment order differs from field order with no effect, since each lookup is independent;
    // the first failing lookup throws and stops the rest.
    holder.ll_chat_video = Utils.findRequiredViewAsType(view, R.id.ll_chat_video, "field 'll_chat_video'", LinearLayoutCompat.class);
    holder.timeTv = Utils.findRequiredViewAsType(view, R.id.item_chat_video_state_others_tv_time, "field 'timeTv'", AppCompatTextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(view, R.id.item_chat_text_others_tv_text, "field 'tvContent'", AppCompatTextView.class);
    holder.avatarIv = Utils.findRequiredViewAsType(view, R.id.item_chat_video_state_others_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    // The field item_chat_video_statie_self_iv receives the view at
    // item_chat_video_statie_other_iv. The quoted name appears only in the error message, so
    // renaming the field means updating it too.
    holder.item_chat_video_statie_self_iv = Utils.findRequiredViewAsType(view, R.id.item_chat_video_statie_other_iv, "field 'item_chat_video_statie_self_iv'", AppCompatImageView.class);
    holder.vv_top = Utils.findRequiredView(view, R.id.vv_chat_video_state_others_top, "field 'vv_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVideoStateOtherViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Released before the fields are nulled, so the holder is detached from this binder at once.
    this.holder = null;

    holder.rootRl = null;
    holder.ll_chat_video = null;
    holder.timeTv = null;
    holder.tvContent = null;
    holder.avatarIv = null;
    holder.item_chat_video_statie_self_iv = null;
    holder.vv_top = null;
  }
}
