/*
 * Connects PermissionRequestDialogFragment's view fields to views in the inflated dialog layout
 * and sends clicks on six of them to its onViewClicked. The constructor looks up each view by id
 * and keeps the clickable ones so that unbind can detach their listeners later. unbind sets the
 * target's view fields to null and removes those listeners; it may run only once.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class PermissionRequestDialogFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the binding as already released.
   */
  private PermissionRequestDialogFragment target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvOkView;

  private View ivCloseView;

  private View cameraLayoutView;

  private View microPhoneLayoutView;

  private View storageLayoutView;

  private View locationLayoutView;

  @UiThread
  public PermissionRequestDialogFragment_ViewBinding(PermissionRequestDialogFragment target,
      View source) {
    this.target = target;

    // The checkboxes get no listener of their own; their state changes through onViewClicked,
    // called from the enclosing rows.
    target.cbCamera = Utils.findRequiredViewAsType(source, R.id.cb_camera, "field 'cbCamera'", AppCompatCheckBox.class);
    target.cbMicrophone = Utils.findRequiredViewAsType(source, R.id.cb_microphone, "field 'cbMicrophone'", AppCompatCheckBox.class);
    target.cbStorage = Utils.findRequiredViewAsType(source, R.id.cb_storage, "field 'cbStorage'", AppCompatCheckBox.class);
    target.cbLocation = Utils.findRequiredViewAsType(source, R.id.cb_location, "field 'cbLocation'", AppCompatCheckBox.class);
    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", AppCompatTextView.class);
    tvOkView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on OK reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All four rows forward to the same onViewClicked, which chooses the action by switching on
    // the view id.
    view = Utils.findRequiredView(source, R.id.ll_permission_camera, "field 'llPermissionCamera' and method 'onViewClicked'");
    target.llPermissionCamera = Utils.castView(view, R.id.ll_permission_camera, "field 'llPermissionCamera'", LinearLayoutCompat.class);
    cameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission_micro_phone, "field 'llPermissionMicroPhone' and method 'onViewClicked'");
    target.llPermissionMicroPhone = Utils.castView(view, R.id.ll_permission_micro_phone, "field 'llPermissionMicroPhone'", LinearLayoutCompat.class);
    microPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission_storage, "field 'llPermissionStorage' and method 'onViewClicked'");
    target.llPermissionStorage = Utils.castView(view, R.id.ll_permission_storage, "field 'llPermissionStorage'", LinearLayoutCompat.class);
    storageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission_location, "field 'llPermissionLocation' and method 'onViewClicked'");
    target.llPermissionLocation = Utils.castView(view, R.id.ll_permission_location, "field 'llPermissionLocation'", LinearLayoutCompat.class);
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field set to null first, so a second call finds null
    // and throws.
    PermissionRequestDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the fragment that reads these fields gets null.
    target.cbCamera = null;
    target.cbMicrophone = null;
    target.cbStorage = null;
    target.cbLocation = null;
    target.tvOk = null;
    target.ivClose = null;
    target.llPermissionCamera = null;
    target.llPermissionMicroPhone = null;
    target.llPermissionStorage = null;
    target.llPermissionLocation = null;

    // Removing the listeners drops the views' references back to the target.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    cameraLayoutView.setOnClickListener(null);
    cameraLayoutView = null;
    microPhoneLayoutView.setOnClickListener(null);
    microPhoneLayoutView = null;
    storageLayoutView.setOnClickListener(null);
    storageLayoutView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
  }
}
