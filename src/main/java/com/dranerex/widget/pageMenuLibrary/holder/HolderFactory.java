package com.dranerex.widget.pageMenuLibrary.holder;

import android.view.View;

/**
 * Supplies the one layout and holder type used for every cell.
 */
public interface HolderFactory {
    //根据 itemView 创建 holder
    AbstractHolder createHolder(View itemView);

    //返回布局 id
    int getLayoutId();
}
