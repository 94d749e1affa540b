/*
 * Binds call-record items to item_ring_record rows, showing name, call result, date and avatar.
 * Taps on the avatar are registered as child clicks through the base adapter rather than handled
 * here.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.RingRecordInfo;
import com.selriria.dranerex.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

/**
 * 通话记录列表
 */
public class RingRecordAdapter extends BaseQuickAdapter<RingRecordInfo, BaseViewHolder> {

    public RingRecordAdapter() {
        super(R.layout.item_ring_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RingRecordInfo item) {
        // 头像点击事件
        helper.addOnClickListener(R.id.item_ring_record_iv_avatar);
        // Every row view is fetched again on each bind, and every state below is set on both
        // branches, because holders are recycled.
        AppCompatImageView ivAvatar = helper.getView(R.id.item_ring_record_iv_avatar);
        AppCompatTextView tvUsername = helper.getView(R.id.item_ring_record_tv_username);
        AppCompatTextView tvContent = helper.getView(R.id.item_ring_record_tv_content);
        AppCompatTextView tvTime = helper.getView(R.id.item_ring_record_tv_time);
        AppCompatTextView tv_balance = helper.getView(R.id.item_ring_record_tv_balance);
        LinearLayoutCompat ll_balance = helper.getView(R.id.ll_balance);

        tvUsername.setText(item.getName());
        // 设置通话内容
        if (item.getDuration() == 0) {
            // A zero duration shows the failure text with the view marked selected; any other
            // duration is formatted by TimeUtils and the selected flag is cleared.
            tvContent.setSelected(true);
            tvContent.setText(mContext.getString(R.string.call_video_fail));
        } else {
            tvContent.setSelected(false);
            tvContent.setText(TimeUtils.formatDuration(item.getDuration()));
        }
        // 时间
        tvTime.setText(TimeUtils.formatTimeWithPattern(item.getTime(), "yyy-MM-dd"));
        // 更新头像
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        // The circle placeholder shows while loading, and the default avatar shows if the load
        // fails.
        builder.setPlaceholder(R.drawable.bg_placeholder_circle);
        builder.setError(R.drawable.ic_avatar_default);
        builder.setSkipMemoryCache(true);
        builder.build().load(item.getAvatar(), ivAvatar);
        // INVISIBLE rather than GONE, so the balance row is always hidden but still takes up its
        // space in the layout.
        ll_balance.setVisibility(View.INVISIBLE);
    }
}
