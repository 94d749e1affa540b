/*
 * A RelativeLayout that hosts one ViewPager whose pages are RecyclerView grids. Row and column
 * counts come from XML attributes (defaults 2 and 5) or from setters. loadData splits the items
 * into pages of rows × columns, giving each page a RecyclerView and an EntranceAdapter that share
 * the whole list, then installs them through PageViewPagerAdapter. Counts must be set before
 * loadData; later changes do not rebuild existing pages.
 */
package com.dranerex.widget.pageMenuLibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranerex.widget.R;
import com.dranerex.widget.pageMenuLibrary.adapter.EntranceAdapter;
import com.dranerex.widget.pageMenuLibrary.adapter.ItemClickListener;
import com.dranerex.widget.pageMenuLibrary.adapter.PageViewPagerAdapter;
import com.dranerex.widget.pageMenuLibrary.holder.HolderFactory;

import java.util.ArrayList;
import java.util.List;

public class PageLayout<T> extends RelativeLayout {
    private CustomViewPager viewPager;
    //行数
    private int rowCount = 2;
    //列数
    private int spanCount = 5;

    public int getmRowCount() {
        return rowCount;
    }

    public int getmSpanCount() {
        return spanCount;
    }

    /**
     * Adds rather than replaces, so repeated calls register several listeners.
     */
    public void setOnPageListener(ViewPager.OnPageChangeListener onPageListener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(onPageListener);
        }
    }

    public PageLayout(Context context) {
        this(context, null, 0);
    }

    public PageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        viewPager = new CustomViewPager(context);
        // The pager fills the width and wraps its height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(viewPager, params);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageMenuLayout);
        if (typedArray != null) {
            // With no XML attributes, the getInteger defaults of 2 and 5 apply.
            rowCount = typedArray.getInteger(R.styleable.PageMenuLayout_pagemenu_row_count, 2);
            spanCount = typedArray.getInteger(R.styleable.PageMenuLayout_pagemenu_span_count, 5);
            typedArray.recycle();
        }
    }

    public void loadData(Context context, @NonNull List<T> items,
                         @NonNull HolderFactory holderFactory, ItemClickListener clickListener) {
        // Uses the current fields, so setRowCount and setSpanCount must be called first to take
        // effect.
        setupPages(context, rowCount, spanCount, items, holderFactory, clickListener);
    }

    public void setupPages(Context context, int rowCount, int spanCount, @NonNull List<T> items,
                           @NonNull HolderFactory holderFactory, ItemClickListener clickListener) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // The given counts are stored even when the zero check below returns early.
        this.rowCount = rowCount;
        this.spanCount = spanCount;
        // With a zero page size the division below gives Infinity, or NaN for an empty list.
        // Returning here skips the page loop and leaves any previous pages in place.
        if (rowCount == 0 || spanCount == 0) {
            return;
        }
        int countOnePage = rowCount * spanCount;
        // Example: 23 items at 2×5 = 10 per page gives ceil(2.3) = 3 pages, the last holding 3
        // items. An empty list gives 0 pages.
        int pages = (int) Math.ceil(items.size() * 1.0 / countOnePage);
        List<View> pageList = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < pages; pageIndex++) {
            RecyclerView view = new RecyclerView(context);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            // The grid's column count is spanCount, so the rows per page follow from countOnePage
            // / spanCount.
            view.setLayoutManager(new GridLayoutManager(getContext(), this.spanCount));
            // The full page size is passed as the adapter's spanCount so that it offsets by whole
            // pages.
            view.setAdapter(new EntranceAdapter<>(context, holderFactory, items, pageIndex, countOnePage, clickListener));
            pageList.add(view);
        }
        //使用的是viewadapter
        PageViewPagerAdapter pageAdapter = new PageViewPagerAdapter(pageList);
        // Setting a new adapter replaces the whole previous page set.
        viewPager.setAdapter(pageAdapter);
    }

    public void setViews(Context context, List<View> views){
        // Skips the grid setup; getPageCount then reports the size of views, or 0 for null.
        PageViewPagerAdapter pageAdapter = new PageViewPagerAdapter(views);
        viewPager.setAdapter(pageAdapter);
    }

    /**
     * 获取总页数
     */
    public int getPageCount() {
        // The pager exists from construction, so this mainly covers the state before loadData or
        // setViews installs an adapter.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    public void setRowCount(int rowCount) {
        // Only stores the value; it takes effect on the next loadData.
        this.rowCount = rowCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
