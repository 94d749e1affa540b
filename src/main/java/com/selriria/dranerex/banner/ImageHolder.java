/*
 * Holds a banner page's main image and play icon, both looked up by id in the item view, so either
 * field is null when the view lacks that id.
 */
package com.selriria.dranerex.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.holo.R;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView playIcon;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        playIcon = itemView.findViewById(R.id.iv_play);
    }
}
