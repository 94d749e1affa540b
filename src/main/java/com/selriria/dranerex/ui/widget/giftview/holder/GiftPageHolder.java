/*
 * Plain RecyclerView holder that looks up a gift cell's icon, combo view and diamond text once, so
 * binding code can reach them through public fields.
 */
package com.selriria.dranerex.ui.widget.giftview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selriria.dranerex.ui.widget.comboview.ComboView;
import com.holo.R;

public class GiftPageHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView iconView;
    public ComboView comboView;
    public AppCompatTextView diamondView;

    public GiftPageHolder(@NonNull View itemView) {
        super(itemView);

        // The lookups run in the constructor, so each id must be present in the item view passed
        // in.
        iconView = itemView.findViewById(R.id.item_gift_iv_icon);
        comboView = itemView.findViewById(R.id.item_gift_cv_combo);
        diamondView = itemView.findViewById(R.id.item_gift_tv_diamond);
    }
}
