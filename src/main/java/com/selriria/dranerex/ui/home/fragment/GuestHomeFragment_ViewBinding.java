/*
 * ButterKnife binding for GuestHomeFragment. It finds the tab bar, pager, match entry, avatar list
 * and tip text by id and stores them in the fragment's fields. It also sends clicks on the match
 * entry to onViewClicked. unbind sets the fields back to null and removes that click listener.
 */
package com.selriria.dranerex.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.holo.R;

public class GuestHomeFragment_ViewBinding implements Unbinder {
    private GuestHomeFragment target;

    private View llMatchView;

    @UiThread
    public GuestHomeFragment_ViewBinding(final GuestHomeFragment target, View source) {
        this.target = target;

        target.mTabSl = Utils.findRequiredViewAsType(source, R.id.guest_home_sl_tab, "field 'mTabSl'", SlidingTabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.guest_home_vpr_pager, "field 'mPagerVpr'", ViewPager.class);
        View view;
        // The match entry is bound both as a field and as a click source, so its view is kept in
        // llMatchView for unbind.
        view = Utils.findRequiredView(source, R.id.ll_match, "field 'llMatch' and method 'onViewClicked'");
        target.llMatch = Utils.castView(view, R.id.ll_match, "field 'llMatch'", LinearLayoutCompat.class);
        llMatchView = view;
        // ButterKnife's debouncing listener ignores a second click that comes right after the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ry_avater = Utils.findRequiredViewAsType(source, R.id.ry_avater, "field 'ry_avater'", RecyclerView.class);
        target.tv_matching_tip = Utils.findRequiredViewAsType(source, R.id.tv_matching_tip, "field 'tv_matching_tip'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestHomeFragment target = this.target;
        // The first call sets target to null, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabSl = null;
        target.mPagerVpr = null;
        target.llMatch = null;
        target.ry_avater = null;
        target.tv_matching_tip = null;

        // Removing the listener stops it from calling the fragment after unbind.
        llMatchView.setOnClickListener(null);
        llMatchView = null;
    }
}
