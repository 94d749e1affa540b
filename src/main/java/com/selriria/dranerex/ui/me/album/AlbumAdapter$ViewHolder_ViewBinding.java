/*
 * Fills an album cell holder's four view fields from its inflated row and empties them again on
 * unbind. Each id is resolved with a required lookup, so a layout lacking any of the four ids
 * fails at bind time rather than leaving a null field. The quoted field names are the text used in
 * that failure.
 */
package com.selriria.dranerex.ui.me.album;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.ViewHolder target;

  /**
   * Runs once per holder, from ButterKnife.bind in the holder's constructor, so every later bind
   * of the cell reuses these references.
   */
  @UiThread
  public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.item_album_fl_root, "field 'mRootFl'", FrameLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.item_album_iv_photo, "field 'photoIv'", AppCompatImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.item_album_tv_status, "field 'statusTv'", AppCompatTextView.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.item_album_iv_play, "field 'playIv'", AppCompatImageView.class);
  }

  /**
   * Nulling the target before the fields makes a repeated unbind throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootFl = null;
    target.photoIv = null;
    target.statusTv = null;
    target.playIv = null;
  }
}
