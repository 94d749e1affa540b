/*
 * Callback that receives the clicked item's position and data.
 */
package com.dranerex.widget.pageMenuLibrary.adapter;

public interface ItemClickListener<T> {
    void onItemClick(int position, T t);
}
