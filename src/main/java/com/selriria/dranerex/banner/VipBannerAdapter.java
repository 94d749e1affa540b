/*
 * Shows VipBanner items as full-size, center-cropped OvalImageViews with a 17 dp radius on all
 * four corners, loading each item's resource id through Glide. A page is loaded only when the item
 * and its resource id pass CheckUtils.isValid and the host activity is not finishing. When a page
 * is skipped, a recycled view keeps the image it showed before.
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

public class VipBannerAdapter extends BannerAdapter<VipBanner, VipBannerImageHolder> {
    private final Context mContext;


    /**
     * The context is cast to BaseActivity on every bind, so callers must pass a BaseActivity.
     */
    public VipBannerAdapter(List<VipBanner> datas, Context context) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public void onBindView(VipBannerImageHolder holder, VipBanner data, int position, int size) {
        if(CheckUtils.isValid(data) && CheckUtils.isValid(data.getResourceId()) && !((BaseActivity)mContext).isFinishing()){
            // Glide picks the request's scope from the holder's view rather than from the stored
            // context.
            Glide.with(holder.itemView).load(data.getResourceId()).into(holder.image);
        }
    }

    @Override
    public VipBannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        OvalImageView imageView = new OvalImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setRadius(DisplayUtils.dpToPx(17), DisplayUtils.dpToPx(17), DisplayUtils.dpToPx(17), DisplayUtils.dpToPx(17));
        return new VipBannerImageHolder(imageView);
    }
}
