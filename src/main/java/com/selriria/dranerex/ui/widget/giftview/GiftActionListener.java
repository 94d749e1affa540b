package com.selriria.dranerex.ui.widget.giftview;

import com.dranerex.widget.pageMenuLibrary.adapter.ItemClickListener;

/**
 * Item click callback for the gift grid; clearLoopId is called when the combo view hides.
 */
public interface GiftActionListener extends ItemClickListener {
    /**
     * Called when the combo view hides, so the next tap starts a new loop id.
     */
    void clearLoopId();
}
