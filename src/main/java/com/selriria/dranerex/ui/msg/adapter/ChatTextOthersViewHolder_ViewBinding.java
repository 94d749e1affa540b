/*
 * Fills and later clears the five view fields of a ChatTextOthersViewHolder. The constructor runs
 * from ButterKnife.bind on the UI thread, and the unbind that follows may run only once.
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

public class ChatTextOthersViewHolder_ViewBinding implements Unbinder {
  private ChatTextOthersViewHolder holder;

  @UiThread
  public ChatTextOthersViewHolder_ViewBinding(ChatTextOthersViewHolder holder, View view) {
    this.holder = holder;

    // The first missing or mistyped view throws IllegalStateException with the quoted field name,
    // and the remaining fields are left unassigned.
    holder.rootRl = Utils.findRequiredViewAsType(view, R.id.item_chat_text_others_rl_root, "field 'rootRl'", RelativeLayout.class);
    holder.timeTv = Utils.findRequiredViewAsType(view, R.id.item_chat_text_others_tv_time, "field 'timeTv'", AppCompatTextView.class);
    holder.textTv = Utils.findRequiredViewAsType(view, R.id.item_chat_text_others_tv_text, "field 'textTv'", AppCompatTextView.class);
    holder.avatarIv = Utils.findRequiredViewAsType(view, R.id.item_chat_text_others_iv_avatar, "field 'avatarIv'", AppCompatImageView.class);
    // findRequiredView checks that the view is present but not its type, which matches the plain
    // View declaration.
    holder.vv_top = Utils.findRequiredView(view, R.id.vv_chat_text_other_top, "field 'vv_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTextOthersViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the stored holder first makes any repeat call fail at the check above.
    this.holder = null;

    holder.rootRl = null;
    holder.timeTv = null;
    holder.textTv = null;
    holder.avatarIv = null;
    holder.vv_top = null;
  }
}
