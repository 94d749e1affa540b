/*
 * Holds nine views for one official message row, including a text view, an image view, and a
 * LinearLayoutCompat group with its own image and text. ButterKnife.bind in the constructor fills
 * all nine from itemView by id.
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

public class ChatOfficialViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_chat_official_rl_root)
    RelativeLayout rootRl;
    @BindView(R.id.item_chat_official_tv_time)
    AppCompatTextView timeTv;
    @BindView(R.id.item_chat_official_tv_text)
    AppCompatTextView textTv;
    @BindView(R.id.item_chat_official_iv_avatar)
    AppCompatImageView avatarIv;
    @BindView(R.id.item_chat_official_iv_img)
    AppCompatImageView imgIv;
    @BindView(R.id.item_chat_official_ll_mix)
    LinearLayoutCompat mixLl;
    @BindView(R.id.item_chat_official_iv_mix_img)
    AppCompatImageView mixImgIv;
    @BindView(R.id.item_chat_official_tv_mix_text)
    AppCompatTextView mixTextTv;
    @BindView(R.id.vv_chat_official_top)
    View vv_top;

    public ChatOfficialViewHolder(@NonNull View itemView) {
        super(itemView);
        // Must follow super(itemView). The binding looks up every id inside itemView and throws if
        // any one is absent, so this holder cannot be built from a layout lacking these ids.
        ButterKnife.bind(this, itemView);
    }
}
