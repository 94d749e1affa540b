/*
 * Shows BannerInfo items as full-size, center-cropped image pages. Each page loads its item's
 * image URL, with a rounded-corner drawable as placeholder and as the error image. The holder view
 * is built in code rather than inflated, so its root is the only view it has.
 */
package com.selriria.dranerex.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.BannerInfo;
import com.holo.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerInfo, ImageHolder> {
    private final Context mContext;

    public HomeBannerAdapter(Context context, List<BannerInfo> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public void onBindView(ImageHolder imageHolder, BannerInfo bannerInfo, int i, int i2) {
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
        builder.setError(R.drawable.bg_placeholder_rect_corner);
        ImageLoader imageLoader = builder.build();
        imageLoader.load(bannerInfo.getImgUrl(),imageHolder.image);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //自行定义view
        ImageView imageView = new ImageView(parent.getContext());
        // ImageHolder looks the image up by this id
        imageView.setId(R.id.image);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The bare ImageView has no child with the play icon id, so the holder's playIcon stays
        // null here. onBindView never reads it.
        return new ImageHolder(imageView);
    }
}
