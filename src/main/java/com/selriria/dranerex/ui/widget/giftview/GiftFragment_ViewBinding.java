/*
 * Binds the fragment's gift RecyclerView by id into mGiftRv and clears it again on unbind. unbind
 * may run only once: a second call throws, because the target has already been set to null.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  @UiThread
  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    this.target = target;

    target.mGiftRv = Utils.findRequiredViewAsType(source, R.id.gift_rv_gift, "field 'mGiftRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGiftRv = null;
  }
}
