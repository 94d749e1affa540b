/*
 * Binds a match screen's back view, avatar views, wave images and one test image to fields by
 * resource id. A tap on the back view calls the screen's onViewClicked with no arguments. unbind
 * nulls all of these fields and removes the one click listener, and it fails on a second call.
 */
package com.selriria.dranerex.ui.match.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  private View backClickView;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found as a plain view, cast for the field, and kept so its listener can be
    // removed on unbind.
    view = Utils.findRequiredView(source, R.id.iv_match_success_back, "field 'ivMatchSuccessBack' and method 'onViewClicked'");
    target.ivMatchSuccessBack = Utils.castView(view, R.id.iv_match_success_back, "field 'ivMatchSuccessBack'", AppCompatImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This handler takes no argument, unlike the one in the other binding, because the screen
        // has one clickable view here.
        target.onViewClicked();
      }
    });
    // The field takes its value from the match_siv_connect id and is typed as a plain ImageView.
    target.calledSivConnect = Utils.findRequiredViewAsType(source, R.id.match_siv_connect, "field 'calledSivConnect'", ImageView.class);
    target.calledIvAvatar = Utils.findRequiredViewAsType(source, R.id.match_iv_avatar, "field 'calledIvAvatar'", AppCompatImageView.class);
    target.matchIvAvatarBg = Utils.findRequiredViewAsType(source, R.id.match_iv_avatar_bg, "field 'matchIvAvatarBg'", FrameLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_wave_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_wave_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_wave_3, "field 'iv3'", ImageView.class);
    target.textimg = Utils.findRequiredViewAsType(source, R.id.testimg, "field 'textimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMatchSuccessBack = null;
    target.calledSivConnect = null;
    target.calledIvAvatar = null;
    target.matchIvAvatarBg = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.textimg = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
