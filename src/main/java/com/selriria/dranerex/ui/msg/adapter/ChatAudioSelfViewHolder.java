/*
 * Holds the views of one audio chat row of the self layout. On top of the time, length, avatar and
 * top views, it adds an upload progress bar and an upload-error icon. ButterKnife.bind fills the
 * annotated fields through ChatAudioSelfViewHolder_ViewBinding, which can write them because they
 * are package-private.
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

public class ChatAudioSelfViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_chat_audio_self_rl_root)
  RelativeLayout rootRl;

  @BindView(R.id.item_chat_audio_self_tv_time)
  AppCompatTextView timeTv;

  @BindView(R.id.item_chat_audio_self_tv_length)
  AppCompatTextView lengthTv;

  @BindView(R.id.item_chat_audio_self_iv_avatar)
  AppCompatImageView avatarIv;

  /**
   * The id reads iv_uploading, but the field and the binding's type check both expect a
   * ProgressBar, so the layout view must be one.
   */
  @BindView(R.id.item_chat_audio_self_iv_uploading)
  ProgressBar uploadingPbr;

  @BindView(R.id.item_chat_audio_self_iv_upload_error)
  AppCompatImageView uploadErrorIv;

  @BindView(R.id.vv_chat_audio_self_top)
  View vv_top;

  public ChatAudioSelfViewHolder(@NonNull View itemView) {
    super(itemView);
    // The Unbinder is discarded, so the fields stay bound for as long as the holder lives.
    ButterKnife.bind(this, itemView);
  }
}
