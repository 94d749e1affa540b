/*
 * Holds an avatar image, name, age and address text views, and two LinearLayout containers for one
 * list row. ButterKnife.bind in the constructor fills them from itemView by id.
 */
package com.selriria.dranerex.ui.msg.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.holo.R;

public class ChatOtherInfoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_chat_other_info_avatar)
    AppCompatImageView avatar;
    @BindView(R.id.item_chat_other_info_name)
    AppCompatTextView name;
    @BindView(R.id.item_chat_other_info_age)
    TextView age;
    @BindView(R.id.item_chat_other_info_address)
    TextView address;
    @BindView(R.id.item_chat_other_info)
    LinearLayout otherInfo;
    /**
     * Unlike vv_top in the other chat holders, this top element must be a LinearLayout, since its
     * binding checks the type.
     */
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    public ChatOtherInfoHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
