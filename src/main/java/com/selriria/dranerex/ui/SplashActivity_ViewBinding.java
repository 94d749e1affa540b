/*
 * Sets SplashActivity's ivPic to the iv_pic view in the source view. unbind clears it and sets the
 * target to null, so a second unbind throws.
 */
package com.selriria.dranerex.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // ButterKnife throws if iv_pic is missing or has another type.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

        target.ivPic = null;
    }
}
