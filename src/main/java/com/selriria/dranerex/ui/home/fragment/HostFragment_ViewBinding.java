/*
 * ButterKnife binding for HostFragment. It finds the tab layout and pager by id and stores them in
 * the fragment's fields, and fails if either is missing or has the wrong type. unbind clears them
 * again, and a second unbind throws because target has already been set to null.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.holo.R;

public class HostFragment_ViewBinding implements Unbinder {
    private HostFragment target;

    @UiThread
    public HostFragment_ViewBinding(HostFragment target, View source) {
        this.target = target;

        target.mTabSl = Utils.findRequiredViewAsType(source, R.id.host_sl_tab, "field 'mTabSl'", TabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.host_vpr_pager, "field 'mPagerVpr'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabSl = null;
        target.mPagerVpr = null;
    }
}
