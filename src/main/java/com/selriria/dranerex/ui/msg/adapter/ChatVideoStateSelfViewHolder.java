/*
 * Holds the seven views of a video state chat row, using its own prefixed ids plus the unprefixed
 * ll_chat_video id. ButterKnife.bind in the constructor fills each field from itemView.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.holo.R;

public class ChatVideoStateSelfViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_chat_video_state_self_rl_root)
    RelativeLayout rootRl;
    @BindView(R.id.item_chat_video_state_self_tv_time)
    AppCompatTextView timeTv;
    /**
     * This is the same ll_chat_video id as in the other video state holder.
     */
    @BindView(R.id.ll_chat_video)
    LinearLayoutCompat ll_chat_video;
    /**
     * Bound from an id ending in tv_send, so the layout must hold an AppCompatTextView under that
     * id.
     */
    @BindView(R.id.item_chat_video_state_self_tv_send)
    AppCompatTextView tvContent;
    @BindView(R.id.item_chat_video_statie_self_iv)
    AppCompatImageView item_chat_video_statie_self_iv;
    @BindView(R.id.item_chat_video_state_self_iv_avatar)
    AppCompatImageView avatarIv;
    @BindView(R.id.vv_chat_video_state_self_top)
    View vv_top;

    public ChatVideoStateSelfViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
