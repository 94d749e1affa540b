/*
 * Binds the add tile's holder to its row: the constructor finds the required frame by id and
 * stores it in addFl, and unbind clears it.
 */
package com.selriria.dranerex.ui.me.album;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class AlbumAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AddViewHolder target;

  @UiThread
  public AlbumAdapter$AddViewHolder_ViewBinding(AlbumAdapter.AddViewHolder target, View source) {
    this.target = target;

    target.addFl = Utils.findRequiredViewAsType(source, R.id.item_add_fl_add, "field 'addFl'", FrameLayout.class);
  }

  /**
   * The target is nulled first, so a second unbind throws instead of clearing the field twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFl = null;
  }
}
