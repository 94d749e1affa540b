/*
 * Fills the seven view fields of a ChatImgSelfViewHolder from one inflated chat row and clears
 * them again. The constructor looks up each view by id and stores it in the holder, and unbind
 * nulls the same seven fields. The holder reference kept between these two calls is what lets
 * unbind succeed only once.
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

public class ChatImgSelfViewHolder_ViewBinding implements Unbinder {
  private ChatImgSelfViewHolder holder;

  @UiThread
  public ChatImgSelfViewHolder_ViewBinding(ChatImgSelfViewHolder holder, View view) {
    this.holder = holder;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the row or the view found has another type.
    holder.rootRl = Utils.findRequiredViewAsType(view, R.id.item_chat_img_self_rl_root, "field 'rootRl'", RelativeLayout.class);
    holder.timeTv = Utils.findRequiredViewAsType(view, R.id.item_chat_img_self_tv_time, "field 'timeTv'", AppCompatTextView.class);
    holder.avatarIv = Utils.findRequiredViewAsType(view, R.id.item_chat_img_self_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    holder.imgIv = Utils.findRequiredViewAsType(view, R.id.item_chat_img_self_iv_img, "field 'imgIv'", AppCompatImageView.class);
    holder.uploadingPbr = Utils.findRequiredViewAsType(view, R.id.item_chat_img_self_iv_uploading, "field 'uploadingPbr'", ProgressBar.class);
    holder.uploadErrorIv = Utils.findRequiredViewAsType(view, R.id.item_chat_img_self_iv_upload_error, "field 'uploadErrorIv'", AppCompatImageView.class);
    holder.vv_top = Utils.findRequiredView(view, R.id.vv_chat_img_self_top, "field 'vv_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatImgSelfViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind hits the null check above and throws.
    this.holder = null;

    holder.rootRl = null;
    holder.timeTv = null;
    holder.avatarIv = null;
    holder.imgIv = null;
    holder.uploadingPbr = null;
    holder.uploadErrorIv = null;
    holder.vv_top = null;
  }
}
