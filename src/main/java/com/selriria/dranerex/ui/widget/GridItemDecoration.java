/*
 * Sets item spacing for a RecyclerView grid: every row except the first gets a top offset of
 * spacing, and horizontal offsets are split by the item's column. The bottom offset is always 0,
 * so rows are separated only by the next row's top offset.
 */
package com.selriria.dranerex.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    /**
     * spanCount must be nonzero, because getItemOffsets divides by it and takes remainders by it.
     */
    public GridItemDecoration(int spacing,int spanCount){
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Uses the adapter position; the column is taken as position % spanCount, which assumes
        // each item fills one cell.
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();

        if(position < spanCount){

            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        final float parentWidth = parent.getWidth();
        final float totalSpacing = (float) spacing * (spanCount-1);
        // inset is how far each column's equal share exceeds its width once spacing is removed.
        // With spacing 10, spanCount 3 and parent width 300: totalSpacing is 20, and inset = 100 -
        // (int)(280 / 3) = 100 - 93 = 7.
        final int inset = parent.getWidth() / spanCount - (int)((parentWidth-totalSpacing)/spanCount);

        // In the three-column example, column 0 gets left 0 and right 7, column 1 gets 3 and 3,
        // and column 2 gets left 7 and right 0. Neighbours are therefore 7 + 3 = 10 pixels apart.
        if(position % spanCount == 0){
            outRect.left =0;
            outRect.right = inset;
        } else if((position+1) % spanCount == 0){
            outRect.right =0;
            outRect.left = inset;
        } else if(position % spanCount == 1){
            outRect.left = spacing-inset;
            if ((position+2)%spanCount == 0) {
                outRect.right = spacing-inset;
            } else {
                outRect.right = inset-outRect.left;
            }
        } else {
            if ((position+2)%spanCount == 0) {
                outRect.left = inset-(spacing-inset);
                outRect.right = spacing-inset;
            } else {
                outRect.left = (position % spanCount)*(spacing-inset);
                outRect.right = inset-outRect.left;
            }
        }
        outRect.bottom =0;
    }
}
