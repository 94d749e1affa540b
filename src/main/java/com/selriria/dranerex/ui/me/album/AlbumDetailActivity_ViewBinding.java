/*
 * Connects the detail activity's fields and clicks to its layout. The constructor resolves six
 * views by id and wires delete, play and back to the activity's single onClick through debouncing
 * listeners. The three clickable views are also held here, because unbind must detach their
 * listeners after nulling the activity's fields. Using the binding after unbind throws.
 */
package com.selriria.dranerex.ui.me.album;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AlbumDetailActivity_ViewBinding implements Unbinder {
  private AlbumDetailActivity target;

  /**
   * Held so unbind can detach the click listener set in the constructor.
   */
  private View deleteClickView;

  private View playClickView;

  /**
   * The activity has no field for the back view, so this is the only reference used to detach its
   * listener.
   */
  private View backClickView;

  @UiThread
  public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
    this.target = target;

    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.album_detail_tv_title, "field 'mTitleTv'", AppCompatTextView.class);
    target.mPhotoPv = Utils.findRequiredViewAsType(source, R.id.album_detail_pv_photo, "field 'mPhotoPv'", PhotoView.class);
    View view;
    // One lookup serves both the field and the click wiring. The description names both uses and
    // is the error text if the id is missing.
    view = Utils.findRequiredView(source, R.id.album_detail_iv_delete, "field 'mDeleteIv' and method 'onClick'");
    target.mDeleteIv = Utils.castView(view, R.id.album_detail_iv_delete, "field 'mDeleteIv'", AppCompatImageView.class);
    deleteClickView = view;
    // Forwards to onClick, which switches on the view id to tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.album_detail_vp_player, "field 'mVideoPlayer'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.album_detail_iv_play, "field 'mPlayIv' and method 'onClick'");
    target.mPlayIv = Utils.castView(view, R.id.album_detail_iv_play, "field 'mPlayIv'", AppCompatImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back has a click handler but no field, so the plain lookup without a cast is enough.
    view = Utils.findRequiredView(source, R.id.album_detail_iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fields are nulled before listeners are removed. A second call throws because target is
    // already null.
    AlbumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.mTitleTv = null;
    target.mPhotoPv = null;
    target.mDeleteIv = null;
    target.mVideoPlayer = null;
    target.mPlayIv = null;

    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
