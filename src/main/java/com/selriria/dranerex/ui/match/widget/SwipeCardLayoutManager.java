/*
 * Lays out up to SwipeCardConfig.visibleCount items as a stack pinned to the top-left corner, each
 * at its own measured size. Cards are added from the deepest position up to position 0, so the
 * first item is drawn in front. Each deeper card is shrunk, moved down by one config step per
 * position and given less elevation. The deepest visible card reuses the vertical values of the
 * card above it.
 */
package com.selriria.dranerex.ui.match.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 摆放item
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);//先把当前所有的item分离并放入回收池
        int minCount=getItemCount()<SwipeCardConfig.visibleCount?getItemCount():SwipeCardConfig.visibleCount;
        //确定需要展示的Item的数量，取最小值，防止本身的数量少于可展示的数量，导致下一行代码报错
        if(getItemCount() < 1) return;
        // Views added later draw over earlier ones, so walking down to position 0 puts the first
        // item in front.
        for(int position = minCount - 1; position >= 0; position --){
            View view = recycler.getViewForPosition(position);//从回收池取出或新建view
            addView(view);
            measureChildWithMargins(view, 0, 0);//测量子view
            final int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);//获取最大的限制宽度
            final int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);//获取最大的限制高度
            //摆放view的四个顶点坐标
            layoutDecoratedWithMargins(view, 0, 0, getDecoratedMeasuredWidth(view),
                    getDecoratedMeasuredHeight(view));
            // Example with the config values (4 cards, step 0.05). Position 1 gets scale 0.95,
            // offsetY down and Z of 2×offsetZ. Position 2 gets 0.90, 2×offsetY and Z of offsetZ.
            // Position 3 gets scaleX 0.85 but scaleY 0.90, 2×offsetY and Z of offsetZ.
            if(position > 0){
                view.setScaleX(1 - SwipeCardConfig.scaleStep * position);
                if(position < SwipeCardConfig.visibleCount - 1){
                    view.setScaleY(1 - SwipeCardConfig.scaleStep * position);
                    view.setTranslationY(SwipeCardConfig.offsetY * position);
                    view.setTranslationZ(SwipeCardConfig.offsetZ * (SwipeCardConfig.visibleCount - 1 - position));
                }else{
                    //最后一张卡片与前一张保持相同的纵向缩放和偏移
                    view.setScaleY(1 - SwipeCardConfig.scaleStep * (position-1));
                    view.setTranslationY(SwipeCardConfig.offsetY * (position-1));
                    view.setTranslationZ(SwipeCardConfig.offsetZ * (SwipeCardConfig.visibleCount - 1 - (position-1)));
                }
            }else {
                // The front card gets the highest elevation, 3×offsetZ with four visible cards,
                // and no scale or offset is set on it.
                view.setTranslationZ(SwipeCardConfig.offsetZ*(SwipeCardConfig.visibleCount - 1));
            }
        }
    }
}
