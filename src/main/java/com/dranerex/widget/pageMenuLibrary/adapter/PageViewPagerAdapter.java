/*
 * Feeds a ViewPager from a fixed list of prebuilt page views, adding each one to the container
 * when asked and never removing it, so pages stay alive once created.
 */
package com.dranerex.widget.pageMenuLibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public PageViewPagerAdapter(List<View> views) {
        this.views = views;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        if (views == null) {
            this.views = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        if (views.isEmpty()) {
            return 0;
        }
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int index = position % views.size();
        View page = views.get(index);
        // destroyItem never detaches pages, so a page can still be in the container when it is
        // instantiated again. It is removed first because a view may have only one parent.
        if (container.equals(page.getParent())) {
            container.removeView(page);
        }
        container.addView(page);
        return page;
    }

    // 不销毁 view
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
