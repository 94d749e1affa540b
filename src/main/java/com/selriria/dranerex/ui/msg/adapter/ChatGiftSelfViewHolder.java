package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holder for an outgoing gift row. Every field, including tv_send_content, must have its id in the
 * item layout, or binding throws.
 */
public class ChatGiftSelfViewHolder extends RecyclerView.ViewHolder {
  @BindView
  RelativeLayout rootRl;

  @BindView
  AppCompatTextView timeTv;

  @BindView
  AppCompatImageView giftIv;

  @BindView
  AppCompatImageView avatarIv;

  @BindView
  View vv_top;

  @BindView
  AppCompatTextView tv_send_content;

  public ChatGiftSelfViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
