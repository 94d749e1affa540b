/*
 * ButterKnife binding for GetCoinFragment: the constructor fills its three annotated view fields
 * from the inflated layout, and unbind clears those fields and the target reference.
 */
package com.selriria.dranerex.ui.widget.giftview.view;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranerex.widget.pageMenuLibrary.view.PageLayout;
import com.holo.R;

public class GetCoinFragment_ViewBinding implements Unbinder {
    private GetCoinFragment target;

    @UiThread
    public GetCoinFragment_ViewBinding(GetCoinFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.layoutPage = Utils.findRequiredViewAsType(source, R.id.layout_page,
                "field 'layoutPage'", PageLayout.class);
        target.rg_indicator = Utils.findRequiredViewAsType(source, R.id.rg_indicator,
                "field 'rg_indicator'", RadioGroup.class);
        target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading,
                "field 'll_loading'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCoinFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutPage = null;
        target.rg_indicator = null;
        target.ll_loading = null;
    }
}
