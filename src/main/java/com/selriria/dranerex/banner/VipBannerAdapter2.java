/*
 * Works like the other VIP banner adapter, but sets 17 dp on the first two radius arguments and
 * zero on the last two, and loads each resource as a bitmap. Loading is skipped unless the item
 * and its resource id pass CheckUtils.isValid and the activity is not finishing. Because of that
 * check, the context must be a BaseActivity.
 */
package com.selriria.dranerex.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selriria.dranerex.model.VipBanner;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.dranerex.widget.OvalImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VipBannerAdapter2 extends BannerAdapter<VipBanner, VipBannerImageHolder> {
    private final Context mContext;


    public VipBannerAdapter2(List<VipBanner> datas, Context context) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public void onBindView(VipBannerImageHolder holder, VipBanner data, int position, int size) {
        if(CheckUtils.isValid(data) && CheckUtils.isValid(data.getResourceId()) && !((BaseActivity)mContext).isFinishing()){
            // Here the request is scoped to the adapter's context, not the holder view. asBitmap
            // decodes a still bitmap, so an animated source shows a single frame.
            Glide.with(mContext).asBitmap().load(data.getResourceId()).into(holder.image);
        }

    }

    @Override
    public VipBannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built from the stored context, not the parent's context.
        OvalImageView imageView = new OvalImageView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setRadius(DisplayUtils.dpToPx(17), DisplayUtils.dpToPx(17), 0.0F, 0.0F);
        return new VipBannerImageHolder(imageView);
    }
}
