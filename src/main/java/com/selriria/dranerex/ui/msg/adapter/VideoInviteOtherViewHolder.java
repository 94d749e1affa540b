/*
 * Holds the views of a chat row showing a video invitation from the other party. The constructor
 * calls ButterKnife.bind, which fills the @BindView fields through
 * VideoInviteOtherViewHolder_ViewBinding.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.holo.R;

/**
 * 对方视频邀请
 */
public class VideoInviteOtherViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are package-private so that the binding class in this package can assign them.
     */
    @BindView(R.id.item_chat_official_video_invite_tv_time)
    AppCompatTextView tv_time;
    @BindView(R.id.item_chat_video_invite_official_iv_avatar)
    AppCompatImageView iv_avatar;
    @BindView(R.id.tv_video_invite_accept)
    AppCompatTextView tv_video_invite_accept;
    @BindView(R.id.vv_chat_video_invite_other_top)
    View vv_top;
    @BindView(R.id.tv_chat_hide_text)
    AppCompatTextView tv_chat_hide_text;

    public VideoInviteOtherViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
