/*
 * Feeds a tab layout and view pager from two parallel inputs given once at construction: a title
 * array and a fragment list. The page at each position pairs `titles[position]` with
 * `fragments.get(position)`.
 */
package com.selriria.dranerex.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页面 顶部tabLayout 适配器
 */
public class GuestHomeTabAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public GuestHomeTabAdapter(FragmentManager fm, String[] titles,
                               List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles alone, so the fragment list must hold at least as
        // many entries, or `getItem` fails for the extra positions.
        return titles.length;
    }

    @Override @NonNull public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable @Override public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
