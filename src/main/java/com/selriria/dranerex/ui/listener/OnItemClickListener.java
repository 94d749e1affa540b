/*
 * Generic row-click callback passing the clicked view, its data and position.
 */
package com.selriria.dranerex.ui.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View v, T data, int position);
}
