/*
 * Fills and clears the view fields of ChatVideoStateSelfViewHolder. The constructor looks up each
 * view in the source layout by id and assigns it to the holder. unbind later sets the same seven
 * fields back to null, so the holder no longer points at the views.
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

public class ChatVideoStateSelfViewHolder_ViewBinding implements Unbinder {
  private ChatVideoStateSelfViewHolder target;

  @UiThread
  public ChatVideoStateSelfViewHolder_ViewBinding(ChatVideoStateSelfViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time; the quoted field name only labels that error.
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.item_chat_video_state_self_rl_root, "field 'rootRl'", RelativeLayout.class);
    target.ll_chat_video = Utils.findRequiredViewAsType(source, R.id.ll_chat_video, "field 'll_chat_video'", LinearLayoutCompat.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_chat_video_state_self_tv_time, "field 'timeTv'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_chat_video_state_self_tv_send, "field 'tvContent'", AppCompatTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_chat_video_state_self_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    target.item_chat_video_statie_self_iv = Utils.findRequiredViewAsType(source, R.id.item_chat_video_statie_self_iv, "field 'item_chat_video_statie_self_iv'", AppCompatImageView.class);
    // vv_top is declared as a plain View, so it is looked up without a type check.
    target.vv_top = Utils.findRequiredView(source, R.id.vv_chat_video_state_self_top, "field 'vv_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVideoStateSelfViewHolder target = this.target;
    // unbind works once per binding; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding itself also drops its reference to the
    // holder.
    this.target = null;

    target.rootRl = null;
    target.ll_chat_video = null;
    target.timeTv = null;
    target.tvContent = null;
    target.avatarIv = null;
    target.item_chat_video_statie_self_iv = null;
    target.vv_top = null;
  }
}
