/*
 * Holds the seven views of a text chat row. Unlike the others text row, this one also has a
 * ProgressBar and an error image. ButterKnife.bind in the constructor fills them from itemView by
 * id.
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

public class ChatTextSelfViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_chat_text_self_rl_root)
    RelativeLayout rootRl;
    @BindView(R.id.item_chat_text_self_tv_time)
    AppCompatTextView timeTv;
    @BindView(R.id.item_chat_text_self_tv_text)
    AppCompatTextView textTv;
    @BindView(R.id.item_chat_text_self_iv_avatar)
    AppCompatImageView avatarIv;
    /**
     * The layout view at this id must be a ProgressBar, or binding throws.
     */
    @BindView(R.id.item_chat_text_self_iv_uploading)
    ProgressBar uploadingPbr;
    @BindView(R.id.item_chat_text_self_iv_upload_error)
    AppCompatImageView uploadErrorIv;
    @BindView(R.id.vv_chat_text_self_top)
    View vv_top;

    public ChatTextSelfViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
