/*
 * Looks up the three view fields of ShowGiftFragment by id in the inflated layout and clears them
 * again. ButterKnife.bind in initViews creates this binding, and the Unbinder it returns is the
 * one that onDestroyView calls.
 */
package com.selriria.dranerex.ui.widget.giftview;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerex.widget.pageMenuLibrary.view.PageLayout;
import com.holo.R;

public class ShowGiftFragment_ViewBinding implements Unbinder {
    private ShowGiftFragment target;

    @UiThread
    public ShowGiftFragment_ViewBinding(ShowGiftFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout must contain all three views.
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayoutCompat.class);
        target.layoutPage = Utils.findRequiredViewAsType(source, R.id.layout_page, "field 'layoutPage'", PageLayout.class);
        target.rg_indicator = Utils.findRequiredViewAsType(source, R.id.rg_indicator, "field 'rg_indicator'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShowGiftFragment target = this.target;
        // Unbinding twice throws. Target is cleared before the fields, so the binding keeps no
        // reference to the fragment afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_loading = null;
        target.layoutPage = null;
        target.rg_indicator = null;
    }
}
