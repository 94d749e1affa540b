/*
 * Holds the views of a chat row for a video invitation sent by the user: time, text, avatar,
 * progress bar, error icon, state container, top spacer, line text and success icon. The
 * constructor calls ButterKnife.bind, which assigns these fields through
 * VideoInviteSelfViewHolder_ViewBinding.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.holo.R;

/**
 * 自己的视频邀请
 */
public class VideoInviteSelfViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields stay package-private because the binding class assigns them directly; making
     * them private would break that class.
     */
    @BindView(R.id.item_chat_video_invite_self_tv_time)
    AppCompatTextView tv_time;
    @BindView(R.id.item_chat_video_invite_self_tv_send)
    AppCompatTextView tv_content;
    @BindView(R.id.item_chat_video_invite_self_iv_avatar)
    AppCompatImageView iv_avatar;
    @BindView(R.id.item_chat_video_invite_self_iv_uploading)
    ProgressBar pb_loading;
    @BindView(R.id.item_chat_video_invite_self_iv_upload_error)
    AppCompatImageView iv_error;
    @BindView(R.id.rl_msg_state)
    RelativeLayout rl_msg_state;
    @BindView(R.id.vv_chat_video_invite_self_top)
    View vv_top;
    @BindView(R.id.tv_video_invite_line)
    AppCompatTextView tv_video_invite_line;
    @BindView(R.id.iv_video_invite_success)
    AppCompatImageView iv_video_invite_success;

    public VideoInviteSelfViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
