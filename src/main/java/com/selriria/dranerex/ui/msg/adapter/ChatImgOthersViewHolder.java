/*
 * Holds the views of one image chat row of the others layout: root, time, avatar, image and top
 * spacer. ButterKnife.bind fills these package-private fields through
 * ChatImgOthersViewHolder_ViewBinding.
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

public class ChatImgOthersViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_chat_img_others_rl_root)
  RelativeLayout rootRl;

  @BindView(R.id.item_chat_img_others_tv_time)
  AppCompatTextView timeTv;

  @BindView(R.id.item_chat_img_others_iv_avatar)
  AppCompatImageView avatarIv;

  @BindView(R.id.item_chat_img_others_iv_img)
  AppCompatImageView imgIv;

  @BindView(R.id.vv_chat_img_other_top)
  View vv_top;

  public ChatImgOthersViewHolder(@NonNull View itemView) {
    super(itemView);
    // The Unbinder is not stored, so the bindings last as long as the holder does.
    ButterKnife.bind(this, itemView);
  }
}
