/*
 * Supplies the paging menu with GetCoinPageHolder instances and item_coin_fragment, the layout
 * they are built from, which must hold the ids that holder's initView looks up.
 */
package com.selriria.dranerex.ui.widget.giftview.holder;

import android.view.View;

import com.dranerex.widget.pageMenuLibrary.holder.AbstractHolder;
import com.dranerex.widget.pageMenuLibrary.holder.HolderFactory;
import com.holo.R;

public class GetCoinPageHolderFactory implements HolderFactory {

    @Override
    public AbstractHolder createHolder(View view) {
        return new GetCoinPageHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coin_fragment;
    }
}
