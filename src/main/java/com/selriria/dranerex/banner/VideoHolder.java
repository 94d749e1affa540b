/*
 * A holder with no fields whose protected constructor hands the base class no item view.
 */
package com.selriria.dranerex.banner;

import androidx.recyclerview.widget.RecyclerView;

public class VideoHolder extends RecyclerView.ViewHolder {
    protected VideoHolder() {
        super(null);
    }

}
