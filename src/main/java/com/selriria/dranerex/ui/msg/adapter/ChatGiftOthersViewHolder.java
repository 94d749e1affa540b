/*
 * Holds the views of one gift chat row of the others layout: root, time, gift image, avatar, top
 * spacer and a text view. ButterKnife.bind fills these package-private fields through
 * ChatGiftOthersViewHolder_ViewBinding when the holder is created.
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

public class ChatGiftOthersViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_chat_gift_others_rl_root)
  RelativeLayout rootRl;

  @BindView(R.id.item_chat_gift_others_tv_time)
  AppCompatTextView timeTv;

  @BindView(R.id.item_chat_gift_others_iv_gift)
  AppCompatImageView giftIv;

  @BindView(R.id.item_chat_gift_others_iv_avatar)
  AppCompatImageView avatarIv;

  @BindView(R.id.vv_chat_gift_others_top)
  View vv_top;

  /**
   * The id ends in tv_send while the field is named tv_receive; the binding maps one to the other,
   * so renaming either side needs both to match.
   */
  @BindView(R.id.item_chat_gift_others_tv_send)
  AppCompatTextView tv_receive;

  public ChatGiftOthersViewHolder(@NonNull View itemView) {
    super(itemView);

    // The Unbinder isn't kept, so the views stay bound for the holder's lifetime.
    ButterKnife.bind(this, itemView);
  }
}
