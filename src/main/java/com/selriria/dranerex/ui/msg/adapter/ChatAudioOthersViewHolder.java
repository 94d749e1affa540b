/*
 * Holds the views of one audio chat row of the others layout, looked up once when the holder is
 * created. ButterKnife.bind fills the annotated fields through
 * ChatAudioOthersViewHolder_ViewBinding, which can write them because they are package-private.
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

public class ChatAudioOthersViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_chat_audio_others_rl_root)
  RelativeLayout rootRl;

  @BindView(R.id.item_chat_audio_others_tv_time)
  AppCompatTextView timeTv;

  @BindView(R.id.item_chat_audio_others_tv_length)
  AppCompatTextView lengthTv;

  @BindView(R.id.item_chat_audio_others_iv_avatar)
  AppCompatImageView avatarIv;

  @BindView(R.id.vv_chat_audio_other_top)
  View vv_top;

  public ChatAudioOthersViewHolder(@NonNull View itemView) {
    super(itemView);
    // The returned Unbinder is not kept, so these views stay bound for the holder's whole life.
    ButterKnife.bind(this, itemView);
  }
}
