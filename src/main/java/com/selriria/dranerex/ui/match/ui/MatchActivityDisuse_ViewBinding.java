/*
 * Connects the match screen's views to its fields by resource id and sends taps on the like,
 * dislike and match-success back views to its onViewClicked. Binding happens once in the
 * constructor. unbind reverses it: it nulls every field, removes the three click listeners, and
 * fails if it is called a second time.
 */
package com.selriria.dranerex.ui.match.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;
import com.opensource.svgaplayer.SVGAImageView;

public class MatchActivityDisuse_ViewBinding implements Unbinder {
  private MatchActivityDisuse target;

  private View ivNoLikeClickView;
  private View ivLikeClickView;
  private View backClickView;

  @UiThread
  public MatchActivityDisuse_ViewBinding(MatchActivityDisuse target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if an id is absent from the layout or the view has the wrong
    // type. The quoted text names the field in that error.
    target.calledSivConnect = Utils.findRequiredViewAsType(source, R.id.called_siv_connect, "field 'calledSivConnect'", SVGAImageView.class);
    target.calledIvAvatar = Utils.findRequiredViewAsType(source, R.id.called_iv_avatar, "field 'calledIvAvatar'", AppCompatImageView.class);
    target.flCalling = Utils.findRequiredViewAsType(source, R.id.fl_calling, "field 'flCalling'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ryCard = Utils.findRequiredViewAsType(source, R.id.ry_card, "field 'ryCard'", RecyclerView.class);
    // The dislike view serves both as a field and as a click target, so it is found first and then
    // cast. The raw view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_no_like, "field 'ivNoLike' and method 'onViewClicked'");
    target.ivNoLike = Utils.castView(view, R.id.iv_no_like, "field 'ivNoLike'", AppCompatImageView.class);
    ivNoLikeClickView = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", AppCompatImageView.class);
    ivLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flMatchSuccess = Utils.findRequiredViewAsType(source, R.id.fl_match_success, "field 'flMatchSuccess'", FrameLayout.class);
    target.layout_titleBar = Utils.findRequiredViewAsType(source, R.id.layout_titleBar, "field 'layout_titleBar'", TitleBarLayout.class);
    // The match-success back view has a click handler but no field, so only its listener reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.iv_match_success_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivityDisuse target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calledSivConnect = null;
    target.calledIvAvatar = null;
    target.flCalling = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.ryCard = null;
    target.ivNoLike = null;
    target.ivLike = null;
    target.flMatchSuccess = null;
    target.layout_titleBar = null;

    // Removing the listeners stops later taps from reaching a screen whose fields are already
    // null.
    ivNoLikeClickView.setOnClickListener(null);
    ivNoLikeClickView = null;
    ivLikeClickView.setOnClickListener(null);
    ivLikeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
