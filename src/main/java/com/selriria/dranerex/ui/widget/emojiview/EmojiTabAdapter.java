/*
 * Serves a fixed list of pre-built page fragments to a ViewPager by position. FragmentPagerAdapter
 * calls getItem only when the FragmentManager holds no fragment for that position, so restored
 * fragments take precedence over this list.
 */
package com.selriria.dranerex.ui.widget.emojiview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class EmojiTabAdapter extends FragmentPagerAdapter {
  private List<Fragment> fragments;

  public EmojiTabAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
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
