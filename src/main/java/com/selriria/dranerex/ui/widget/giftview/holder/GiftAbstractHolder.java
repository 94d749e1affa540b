/*
 * Base for typed holders built without an item view; it passes null upward.
 */
package com.selriria.dranerex.ui.widget.giftview.holder;

import com.dranerex.widget.pageMenuLibrary.holder.AbstractHolder;

public abstract class GiftAbstractHolder<T> extends AbstractHolder<T> {
    protected GiftAbstractHolder() {
        super(null);
    }
}
