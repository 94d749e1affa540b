/*
 * Holds the seven views of a video state chat row. ButterKnife.bind in the constructor fills them
 * from itemView by id.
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

public class ChatVideoStateOtherViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_chat_video_state_others_rl_root)
    RelativeLayout rootRl;
    @BindView(R.id.item_chat_video_state_others_tv_time)
    AppCompatTextView timeTv;
    /**
     * The text view is taken from item_chat_text_others_tv_text, an id with the text row's prefix,
     * so this row's layout must define a view under that id.
     */
    @BindView(R.id.item_chat_text_others_tv_text)
    AppCompatTextView tvContent;
    @BindView(R.id.item_chat_video_state_others_iv_avatar)
    AppCompatImageView avatarIv;
    @BindView(R.id.item_chat_video_statie_other_iv)
    AppCompatImageView item_chat_video_statie_self_iv;
    /**
     * ll_chat_video is an unprefixed id, also used by ChatVideoStateSelfViewHolder.
     */
    @BindView(R.id.ll_chat_video)
    LinearLayoutCompat ll_chat_video;

    @BindView(R.id.vv_chat_video_state_others_top)
    View vv_top;
    public ChatVideoStateOtherViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
