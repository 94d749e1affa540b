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
 * Holder for an incoming image row. ButterKnife fills every field, so the item layout must hold
 * all the bound ids.
 */
public class ChatImgOthersViewHolder extends RecyclerView.ViewHolder {
  @BindView
  RelativeLayout rootRl;

  @BindView
  AppCompatTextView timeTv;

  @BindView
  AppCompatImageView avatarIv;

  @BindView
  AppCompatImageView imgIv;

  @BindView
  View vv_top;

  public ChatImgOthersViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
