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

/**
 * Holder for an outgoing audio row. It adds a progress bar and an error icon to the incoming row's
 * fields, and all of them are required ids in the item layout.
 */
public class ChatAudioSelfViewHolder extends RecyclerView.ViewHolder {
  @BindView
  RelativeLayout rootRl;

  @BindView
  AppCompatTextView timeTv;

  @BindView
  AppCompatTextView lengthTv;

  @BindView
  AppCompatImageView avatarIv;

  @BindView
  ProgressBar uploadingPbr;

  @BindView
  AppCompatImageView uploadErrorIv;

  @BindView
  View vv_top;

  public ChatAudioSelfViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
