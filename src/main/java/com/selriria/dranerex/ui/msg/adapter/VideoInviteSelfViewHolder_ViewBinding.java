/*
 * Fills and clears the nine view fields of VideoInviteSelfViewHolder. The constructor finds each
 * view in the source by id and assigns it to the holder. unbind may run only once: it clears its
 * own target first and then nulls every field, so the views can be collected with the layout.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class VideoInviteSelfViewHolder_ViewBinding implements Unbinder {
  private VideoInviteSelfViewHolder target;

  @UiThread
  public VideoInviteSelfViewHolder_ViewBinding(VideoInviteSelfViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, so the layout must keep
    // every id listed here with a matching view type.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.item_chat_video_invite_self_tv_time, "field 'tv_time'", AppCompatTextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.item_chat_video_invite_self_tv_send, "field 'tv_content'", AppCompatTextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.item_chat_video_invite_self_iv_avatar, "field 'iv_avatar'", AppCompatImageView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.item_chat_video_invite_self_iv_uploading, "field 'pb_loading'", ProgressBar.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.item_chat_video_invite_self_iv_upload_error, "field 'iv_error'", AppCompatImageView.class);
    target.rl_msg_state = Utils.findRequiredViewAsType(source, R.id.rl_msg_state, "field 'rl_msg_state'", RelativeLayout.class);
    // vv_top is declared as View, so the lookup skips the type cast used for the other fields.
    target.vv_top = Utils.findRequiredView(source, R.id.vv_chat_video_invite_self_top, "field 'vv_top'");
    target.tv_video_invite_line = Utils.findRequiredViewAsType(source, R.id.tv_video_invite_line, "field 'tv_video_invite_line'", AppCompatTextView.class);
    target.iv_video_invite_success = Utils.findRequiredViewAsType(source, R.id.iv_video_invite_success, "field 'iv_video_invite_success'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInviteSelfViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled in the same order they were assigned; the holder must not be used for display after
    // this point.
    target.tv_time = null;
    target.tv_content = null;
    target.iv_avatar = null;
    target.pb_loading = null;
    target.iv_error = null;
    target.rl_msg_state = null;
    target.vv_top = null;
    target.tv_video_invite_line = null;
    target.iv_video_invite_success = null;
  }
}
