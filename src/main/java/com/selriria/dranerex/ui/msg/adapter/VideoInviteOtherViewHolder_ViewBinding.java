/*
 * Fills and clears the five view fields of VideoInviteOtherViewHolder. The constructor assigns
 * each field from the source view by id, and unbind nulls them again so the holder drops its view
 * references.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class VideoInviteOtherViewHolder_ViewBinding implements Unbinder {
  private VideoInviteOtherViewHolder target;

  @UiThread
  public VideoInviteOtherViewHolder_ViewBinding(VideoInviteOtherViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // mismatch surfaces when the row is created.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.item_chat_official_video_invite_tv_time, "field 'tv_time'", AppCompatTextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.item_chat_video_invite_official_iv_avatar, "field 'iv_avatar'", AppCompatImageView.class);
    target.tv_video_invite_accept = Utils.findRequiredViewAsType(source, R.id.tv_video_invite_accept, "field 'tv_video_invite_accept'", AppCompatTextView.class);
    // vv_top is a plain View, so no type check is made.
    target.vv_top = Utils.findRequiredView(source, R.id.vv_chat_video_invite_other_top, "field 'vv_top'");
    target.tv_chat_hide_text = Utils.findRequiredViewAsType(source, R.id.tv_chat_hide_text, "field 'tv_chat_hide_text'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInviteOtherViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_avatar = null;
    target.tv_video_invite_accept = null;
    target.vv_top = null;
    target.tv_chat_hide_text = null;
  }
}
