/*
 * Renders each received gift as one list row: the name with its count, the value, the time
 * formatted as hours and minutes, and the gift icon loaded through Glide.
 */
package com.selriria.dranerex.ui.call;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.model.HostReceivedGift;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class HostReceiveGiftAdapter extends BaseQuickAdapter<HostReceivedGift, BaseViewHolder> {

    public HostReceiveGiftAdapter() {
        super(R.layout.item_host_received_gift);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HostReceivedGift item) {
        // For a gift named Rose with count 3 and value 30, the row reads "Rose x3" and "+30".
        helper.setText(R.id.item_host_receive_gift_tv_name, String.format("%s x%d", item.getName(), item.getCount()));
        helper.setText(R.id.item_host_receive_gift_tv_value, String.format("+%d", item.getValue()));
        helper.setText(R.id.item_host_receive_gift_tv_time, TimeUtils.formatTimeWithPattern(item.getTime(), "HH:mm"));
        AppCompatImageView avatarView = helper.getView(R.id.item_host_receive_gift_iv_gift);
        // mContext must be a BaseActivity or this cast throws; the icon load is skipped once that
        // activity is finishing, which leaves whatever image the recycled view held before.
        if (!((BaseActivity) mContext).isFinishing()) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(item.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.ic_placeholder_gift))
                    .error(R.drawable.ic_placeholder_gift))
                    .into(avatarView);
        }
    }
}
