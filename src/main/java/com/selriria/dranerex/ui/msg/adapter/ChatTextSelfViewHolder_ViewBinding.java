/*
 * Fills the seven view fields of a ChatTextSelfViewHolder from one row view, including the
 * ProgressBar and error image, and nulls them on unbind. The holder reference kept between these
 * two calls allows unbind at most once.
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

public class ChatTextSelfViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which reads it into a local, clears it, then clears the
   * holder's fields.
   */
  private ChatTextSelfViewHolder holder;

  @UiThread
  public ChatTextSelfViewHolder_ViewBinding(ChatTextSelfViewHolder holder, View view) {
    this.holder = holder;

    // Lookups stop at the first failure with an IllegalStateException naming the quoted field.
    holder.rootRl = Utils.findRequiredViewAsType(view, R.id.item_chat_text_self_rl_root, "field 'rootRl'", RelativeLayout.class);
    holder.timeTv = Utils.findRequiredViewAsType(view, R.id.item_chat_text_self_tv_time, "field 'timeTv'", AppCompatTextView.class);
    holder.textTv = Utils.findRequiredViewAsType(view, R.id.item_chat_text_self_tv_text, "field 'textTv'", AppCompatTextView.class);
    holder.avatarIv = Utils.findRequiredViewAsType(view, R.id.item_chat_text_self_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    // ProgressBar.class is checked here, so a layout that places an image view at this id fails
    // binding.
    holder.uploadingPbr = Utils.findRequiredViewAsType(view, R.id.item_chat_text_self_iv_uploading, "field 'uploadingPbr'", ProgressBar.class);
    holder.uploadErrorIv = Utils.findRequiredViewAsType(view, R.id.item_chat_text_self_iv_upload_error, "field 'uploadErrorIv'", AppCompatImageView.class);
    holder.vv_top = Utils.findRequiredView(view, R.id.vv_chat_text_self_top, "field 'vv_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTextSelfViewHolder holder = this.holder;
    // A second unbind lands here.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.rootRl = null;
    holder.timeTv = null;
    holder.textTv = null;
    holder.avatarIv = null;
    holder.uploadingPbr = null;
    holder.uploadErrorIv = null;
    holder.vv_top = null;
  }
}
