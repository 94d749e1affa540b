/*
 * Fills the six view fields of a ChatOtherInfoHolder from one row view and sets them back to null
 * on unbind. The holder reference is kept only in between, so unbind succeeds once.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class ChatOtherInfoHolder_ViewBinding implements Unbinder {
  private ChatOtherInfoHolder holder;

  @UiThread
  public ChatOtherInfoHolder_ViewBinding(ChatOtherInfoHolder holder, View view) {
    this.holder = holder;

    holder.avatar = Utils.findRequiredViewAsType(view, R.id.item_chat_other_info_avatar, "field 'avatar'", AppCompatImageView.class);
    holder.name = Utils.findRequiredViewAsType(view, R.id.item_chat_other_info_name, "field 'name'", AppCompatTextView.class);
    // age and address are checked only as TextView, so any TextView subclass in the layout
    // satisfies them, while name requires AppCompatTextView.
    holder.age = Utils.findRequiredViewAsType(view, R.id.item_chat_other_info_age, "field 'age'", TextView.class);
    holder.address = Utils.findRequiredViewAsType(view, R.id.item_chat_other_info_address, "field 'address'", TextView.class);
    holder.otherInfo = Utils.findRequiredViewAsType(view, R.id.item_chat_other_info, "field 'otherInfo'", LinearLayout.class);
    // ll_top uses the unprefixed id R.id.ll_top, not an item_chat_other_info one.
    holder.ll_top = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOtherInfoHolder holder = this.holder;
    if (holder == null) {
      // Reached on a second unbind, because the first one nulled the stored holder.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.avatar = null;
    holder.name = null;
    holder.age = null;
    holder.address = null;
    holder.otherInfo = null;
    holder.ll_top = null;
  }
}
