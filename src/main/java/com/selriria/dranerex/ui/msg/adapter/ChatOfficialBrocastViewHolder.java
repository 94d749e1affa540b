/*
 * Holds the views of one official broadcast row in a RecyclerView list. The constructor calls
 * ButterKnife.bind, which locates the matching _ViewBinding class and fills each annotated field
 * from itemView by its resource id.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.holo.R;

public class ChatOfficialBrocastViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_chat_official_brocast_rl_root)
    RelativeLayout rootRl;
    @BindView(R.id.item_chat_official_brocast_tv_time)
    AppCompatTextView timeTv;
    @BindView(R.id.item_chat_official_brocast_iv_anchor_avatar)
    AppCompatImageView anchorAvatarIv;
    @BindView(R.id.item_chat_official_brocast_tv_text)
    AppCompatTextView textTv;
    @BindView(R.id.item_chat_official_brocast_iv_avatar)
    AppCompatImageView avatarIv;
    @BindView(R.id.item_chat_official_brocast_tv_go)
    AppCompatTextView goTv;
    /**
     * Declared as a plain View, so its binding does no type check. The other six fields must match
     * the types declared here, or binding throws.
     */
    @BindView(R.id.vv_chat_official_brocast_top)
    View vv_top;

    public ChatOfficialBrocastViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
