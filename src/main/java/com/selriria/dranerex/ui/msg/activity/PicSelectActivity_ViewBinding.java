/*
 * Wires the views of PicSelectActivity's layout into its fields and sends clicks on the OK and
 * back views to its onViewClicked method. The constructor finds each required view under the given
 * root, checks it against the field's type and assigns it. unbind later clears those fields and
 * detaches both click listeners, and it works only once.
 */
package com.selriria.dranerex.ui.msg.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class PicSelectActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; setting it to null on unbind is what marks
   * this binding as used up.
   */
  private PicSelectActivity target;

  /**
   * The OK view is held here as well, so its click listener can still be removed on unbind after
   * the activity field has been nulled.
   */
  private View tvOkView;

  private View ivBackView;

  @UiThread
  public PicSelectActivity_ViewBinding(final PicSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // Found as a plain View first because the same view feeds both a field and a click handler;
    // the cast below then checks its type, and a missing or wrong-typed view throws using the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", AppCompatTextView.class);
    tvOkView = view;
    // Both listeners call the same onViewClicked, so the activity has to tell the OK and back
    // views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.albumRvAlbum = Utils.findRequiredViewAsType(source, R.id.album_rv_album, "field 'albumRvAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSelectActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.tvOk = null;
    target.albumRvAlbum = null;
    target.ivBack = null;
    target.layout_refresh = null;

    // Listeners are removed only after the fields are nulled, which works because these two views
    // are kept apart from the activity.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
