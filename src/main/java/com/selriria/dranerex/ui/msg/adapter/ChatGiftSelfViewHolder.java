/*
 * Holds the views of one gift chat row of the self layout: root, time, gift image, avatar, top
 * spacer and a sent-text view. ButterKnife.bind fills these package-private fields through
 * ChatGiftSelfViewHolder_ViewBinding.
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

public class ChatGiftSelfViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_chat_gift_self_rl_root)
  RelativeLayout rootRl;

  @BindView(R.id.item_chat_gift_self_tv_time)
  AppCompatTextView timeTv;

  @BindView(R.id.item_chat_gift_self_iv_gift)
  AppCompatImageView giftIv;

  @BindView(R.id.item_chat_gift_self_iv_avatar)
  AppCompatImageView avatarIv;

  @BindView(R.id.vv_chat_gift_self_top)
  View vv_top;

  /**
   * Shares the tv_send id suffix with the others layout, but it is stored under a different field
   * name here.
   */
  @BindView(R.id.item_chat_gift_self_tv_send)
  AppCompatTextView tv_send_content;

  public ChatGiftSelfViewHolder(@NonNull View itemView) {
    super(itemView);
    // The Unbinder is dropped, so the fields are never cleared for this holder.
    ButterKnife.bind(this, itemView);
  }
}
