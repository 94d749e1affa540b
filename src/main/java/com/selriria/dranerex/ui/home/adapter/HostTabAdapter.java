/*
 * Backs a view pager whose tabs are supplied after construction through `setTabs`. It has no pages
 * until then, because the count and titles fall back to zero and an empty string while the titles
 * are null or empty. It uses the state-saving pager adapter base.
 */
package com.selriria.dranerex.ui.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selriria.dranerex.util.CheckUtils;

import java.util.List;

public class HostTabAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    /**
     * The context is accepted but not kept. Until `setTabs` runs, the adapter reports no pages.
     */
    public HostTabAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * Replaces both arrays together and then notifies the pager, which re-queries the count and
     * rebuilds its pages.
     */
    public void setTabs(String[] titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows the titles only, so the fragment list must be at least as long.
        return CheckUtils.isNotEmpty(titles) ? titles.length : 0;
    }

    @Override @NonNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable @Override
    public CharSequence getPageTitle(int position) {
        return CheckUtils.isNotEmpty(titles) ? titles[position] : "";
    }
}
