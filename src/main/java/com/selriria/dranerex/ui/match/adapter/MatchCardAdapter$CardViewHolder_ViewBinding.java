/*
 * Fills the eight view fields of a MatchCardAdapter.CardViewHolder from its item view, and later
 * clears them. The constructor resolves each id in source and casts it to its AppCompat type.
 * unbind nulls the same fields and the stored target, so each of the two is meant to run once, in
 * that order.
 */
package com.selriria.dranerex.ui.match.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class MatchCardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private MatchCardAdapter.CardViewHolder target;

  @UiThread
  public MatchCardAdapter$CardViewHolder_ViewBinding(MatchCardAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the inflated layout or has another
    // type, so the item layout must hold all eight ids with these types.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", AppCompatImageView.class);
    target.iv_love = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'iv_love'", AppCompatImageView.class);
    target.iv_no_like = Utils.findRequiredViewAsType(source, R.id.iv_no_like, "field 'iv_no_like'", AppCompatImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AppCompatImageView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", AppCompatTextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", AppCompatTextView.class);
    target.tv_card_age = Utils.findRequiredViewAsType(source, R.id.tv_card_age, "field 'tv_card_age'", AppCompatTextView.class);
    target.tv_bio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'tv_bio'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCardAdapter.CardViewHolder target = this.target;
    // Nulling this.target first makes a repeated unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.iv_love = null;
    target.iv_no_like = null;
    target.iv_avatar = null;
    target.tv_fans_num = null;
    target.tv_card_name = null;
    target.tv_card_age = null;
    target.tv_bio = null;
  }
}
