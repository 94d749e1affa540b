/*
 * Binds each Gift into an item_receive_gift cell that shows the gift's icon and how many were
 * received.
 */
package com.selriria.dranerex.ui.me.info;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.Gift;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class ReceivedGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    public ReceivedGiftAdapter() {
        super(R.layout.item_receive_gift);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Gift gift) {
        // The count is shown with an x prefix, so a count of 3 reads x3.
        helper.setText(R.id.item_receive_gift_tv_count, String.format("x%d", gift.getCount()));

        AppCompatImageView iconView = helper.getView(R.id.item_receive_gift_iv_gift);
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        // The same gift placeholder is shown while the icon loads and when the load fails.
        Integer placeholder = R.drawable.ic_placeholder_gift;
        builder.setPlaceholder(placeholder);
        builder.setError(placeholder);
        builder.build().load(gift.getIconUrl(), iconView);
    }
}
