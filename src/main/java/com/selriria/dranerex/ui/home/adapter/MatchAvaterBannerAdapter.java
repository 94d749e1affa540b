/*
 * Shows each string item as an avatar image in an `item_home_avater` cell, using the default guest
 * avatar as both placeholder and error image.
 */
package com.selriria.dranerex.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selriria.dranerex.loader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class MatchAvaterBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MatchAvaterBannerAdapter() {
        super(R.layout.item_home_avater);
    }

    @Override protected void
    convert(@NonNull BaseViewHolder helper, String item) {
        // A new loader is built on every bind with the same placeholder and error drawable, so a
        // missing or failed URL still shows the guest avatar.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.setPlaceholder(R.drawable.icon_avatar_guest_default);
        builder.setError(R.drawable.icon_avatar_guest_default);
        builder.build().load(item, (ImageView) helper.getView(R.id.iv_avater));
    }
}
