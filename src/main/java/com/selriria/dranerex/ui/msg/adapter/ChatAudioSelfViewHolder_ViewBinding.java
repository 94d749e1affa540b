/*
 * Fills a ChatAudioSelfViewHolder's seven view fields from its item view and clears them on
 * unbind. Each lookup is required and type-checked, so a layout missing any of these ids, or
 * holding a different view type, throws at construction with the field named in the message.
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

public class ChatAudioSelfViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is how a repeated unbind is detected and rejected.
   */
  private ChatAudioSelfViewHolder target;

  @UiThread
  public ChatAudioSelfViewHolder_ViewBinding(ChatAudioSelfViewHolder target, View source) {
    this.target = target;

    target.rootRl = Utils.findRequiredViewAsType(source, R.id.item_chat_audio_self_rl_root, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_chat_audio_self_tv_time, "field 'timeTv'", AppCompatTextView.class);
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.item_chat_audio_self_tv_length, "field 'lengthTv'", AppCompatTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_chat_audio_self_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    // Checked as ProgressBar even though the id is styled like an image view, so changing the
    // layout view type breaks this lookup.
    target.uploadingPbr = Utils.findRequiredViewAsType(source, R.id.item_chat_audio_self_iv_uploading, "field 'uploadingPbr'", ProgressBar.class);
    target.uploadErrorIv = Utils.findRequiredViewAsType(source, R.id.item_chat_audio_self_iv_upload_error, "field 'uploadErrorIv'", AppCompatImageView.class);
    // Only vv_top skips the type check, because its field is a plain View.
    target.vv_top = Utils.findRequiredView(source, R.id.vv_chat_audio_self_top, "field 'vv_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAudioSelfViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released first so a second unbind throws rather than clearing the fields twice.
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.lengthTv = null;
    target.avatarIv = null;
    target.uploadingPbr = null;
    target.uploadErrorIv = null;
    target.vv_top = null;
  }
}
