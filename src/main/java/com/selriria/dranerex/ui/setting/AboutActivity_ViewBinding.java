/*
 * Connects three views in an AboutActivity layout to its onViewClicked handler and disconnects
 * them in unbind. Nothing is assigned on the target. Each view is held only in a private field, so
 * unbind can remove its listener. A missing id fails in the constructor, and a second unbind
 * throws.
 */
package com.selriria.dranerex.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.holo.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backImgView;

  private View userAgreementView;

  private View contactUsView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup, since each view is stored in its own field straight
    // after it is found.
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // All three listeners call the same onViewClicked; the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_tv, "method 'onViewClicked'");
    contactUsView = view;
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
    // Clearing target first makes a second call throw here instead of reaching the already nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
  }
}
