/*
 * Uses the item view itself as the image, so it must be given an OvalImageView or the
 * constructor's cast throws ClassCastException.
 */
package com.selriria.dranerex.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriria.dranerex.widget.OvalImageView;

public class VipBannerImageHolder extends RecyclerView.ViewHolder {
    public OvalImageView image;

    public VipBannerImageHolder(@NonNull View itemView) {
        super(itemView);
        image = (OvalImageView)itemView;
    }
}
