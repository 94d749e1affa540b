/*
 * Binds each `Guest` into an `item_online_user` row. The row shows the name, a VIP badge, an
 * optional balance line and the avatar. Avatar taps go to the adapter's child-click listener, so
 * the owning screen handles them through the base adapter's item-child click callback, not here.
 */
package com.selriria.dranerex.ui.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.Guest;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.util.CheckUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class OnlineUserAdapter extends BaseQuickAdapter<Guest, BaseViewHolder> {

    public OnlineUserAdapter() {
        super(R.layout.item_online_user);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Guest guest) {
        AppCompatTextView nameTv = helper.getView(R.id.item_online_user_tv_username);
        AppCompatImageView avatarIv = helper.getView(R.id.item_online_user_iv_avatar);
        AppCompatImageView vipIv = helper.getView(R.id.item_online_user_iv_vip);
        // Registers the avatar for child clicks again on every bind. The base adapter then reports
        // taps on it with the row position.
        helper.addOnClickListener(R.id.item_online_user_iv_avatar);
        LinearLayoutCompat llBalance = helper.getView(R.id.ll_balance);
        AppCompatTextView itemBalance = helper.getView(R.id.item_msg_tv_balance);

        UserBase userBase = guest.getUserBase();
        // The badge uses `GONE` rather than `INVISIBLE`, so non-VIP rows take up no space for it.
        vipIv.setVisibility(userBase.isVip() ? View.VISIBLE : View.GONE);
        nameTv.setText(userBase.getName());

        // The whole balance row is hidden when the balance text is absent or empty, so a recycled
        // row never keeps a balance from an earlier guest.
        if (CheckUtils.hasText(guest.getBalance())) {
            itemBalance.setText(guest.getBalance());
            llBalance.setVisibility(View.VISIBLE);
        } else {
            llBalance.setVisibility(View.GONE);
        }
        // A circular placeholder shows while loading and a different default avatar shows on
        // error. Animation is turned off so recycled rows do not fade in while the list scrolls.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.setPlaceholder(R.drawable.bg_placeholder_circle);
        builder.setError(R.drawable.ic_avatar_default);
        builder.setNoAnimation(true);
        builder.build().load(userBase.getAvatar(), avatarIv);
    }
}
