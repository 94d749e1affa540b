/*
 * Pager adapter that serves a list of fragments built beforehand. The page count is the list size
 * and each position returns the fragment at that index, so the list must not be null.
 */
package com.selriria.dranerex.ui.widget.giftview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GiftTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public GiftTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
