/*
 * Sets AdvActivity's ivPic to the iv_pic view inside the given source view, and clears it on
 * unbind. The target is set to null on the first unbind, so a second call throws.
 */
package com.selriria.dranerex.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.holo.R;

public class AdvActivity_ViewBinding implements Unbinder {
    private AdvActivity target;

    @UiThread
    public AdvActivity_ViewBinding(AdvActivity target, View source) {
        this.target = target;

        // ButterKnife throws if iv_pic is missing from the source or is not an AppCompatImageView.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
    }
}
