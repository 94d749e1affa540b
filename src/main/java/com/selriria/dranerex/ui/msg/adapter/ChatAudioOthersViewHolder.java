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
 * Holder for an incoming audio row. ButterKnife fills every field, so the item layout must hold
 * all the bound ids.
 */
public class ChatAudioOthersViewHolder extends RecyclerView.ViewHolder {
  @BindView
  RelativeLayout rootRl;

  @BindView
  AppCompatTextView timeTv;

  @BindView
  AppCompatTextView lengthTv;

  @BindView
  AppCompatImageView avatarIv;

  @BindView
  View vv_top;

  public ChatAudioOthersViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
