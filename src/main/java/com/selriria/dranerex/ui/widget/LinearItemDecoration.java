/*
 * Reserves the gap in getItemOffsets and paints it in onDraw; both skip the item whose adapter
 * position is the last one. Any orientation value other than HORIZONTAL is treated as vertical.
 */
package com.selriria.dranerex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given size (px) after every item but the last, along the given orientation
 * (RecyclerView.HORIZONTAL or VERTICAL), and fills the gap with the given color.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int space;
    private Paint paint = new Paint();

    public LinearItemDecoration(Context context, int orientation, int space, int color) {
        this.orientation = orientation;
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compared with the item count from state: with five items only position 4 gets no gap.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            // E.g. a space of 8 puts 8 px to the right of each item except the last.
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently laid out are visited.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                // Fills the gap right of the child, from its right edge to that edge plus space,
                // over the child's height.
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            } else {
                // E.g. a child with bottom 200 and space 8 gets a rectangle from y 200 to 208
                // across its width.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            }
        }
    }
}
