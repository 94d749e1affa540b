/*
 * Holds the five views of a text chat row, which lacks the upload indicators that the self text
 * row has. ButterKnife.bind in the constructor fills them from itemView by id.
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

public class ChatTextOthersViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_chat_text_others_rl_root)
    RelativeLayout rootRl;
    @BindView(R.id.item_chat_text_others_tv_time)
    AppCompatTextView timeTv;
    @BindView(R.id.item_chat_text_others_tv_text)
    AppCompatTextView textTv;
    @BindView(R.id.item_chat_text_others_iv_avatar)
    AppCompatImageView avatarIv;
    /**
     * Its id uses the singular text_other spelling while the other fields use text_others, so the
     * layout must match each id exactly.
     */
    @BindView(R.id.vv_chat_text_other_top)
    View vv_top;

    public ChatTextOthersViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
