/*
 * Supplies a fixed list of fragments to a view pager. The count is the list size, and each
 * position returns the fragment at that index. The list passed in is stored as is, so later
 * changes to it change what the adapter reports.
 */
package com.selriria.dranerex.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab标签页的适配器
 */
public class MainTabAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public MainTabAdapter(FragmentManager fm, List<Fragment> fs) {
		super(fm);
		this.fragments = fs;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
