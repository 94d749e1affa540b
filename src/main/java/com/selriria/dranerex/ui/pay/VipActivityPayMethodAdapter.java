/*
 * Shows each VipPayMethod as an icon row from item_pay_method, with a selection marker and a
 * highlighted background on selected entries only. convert runs each time a row is bound: it first
 * sets the selection state and then starts an asynchronous, circle-cropped load of the method's
 * payIcon with a placeholder.
 */
package com.selriria.dranerex.ui.pay;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.VipPayMethod;
import com.selriria.im.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class VipActivityPayMethodAdapter extends BaseQuickAdapter<VipPayMethod, BaseViewHolder> {

    /**
     * Every row is inflated from item_pay_method.
     */
    public VipActivityPayMethodAdapter() {
        super(R.layout.item_pay_method);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, VipPayMethod vipPayMethod) {
        AppCompatImageView mItemPayMethodIvIcon = baseViewHolder.getView(R.id.item_pay_method_iv_icon);
        AppCompatImageView mItemPayMethodIvSelected = baseViewHolder.getView(R.id.item_pay_method_iv_selected);
        if (vipPayMethod.isSelected())
            mItemPayMethodIvSelected.setVisibility(View.VISIBLE);
        else
            mItemPayMethodIvSelected.setVisibility(View.GONE);

        // Rows are recycled, so both branches must set the marker and the background; resource 0
        // removes a highlight left over from an earlier selected item.
        if (vipPayMethod.isSelected()) {
            mItemPayMethodIvSelected.setVisibility(View.VISIBLE);
            mItemPayMethodIvIcon.setBackgroundResource(R.drawable.shape_pay_bg);
        } else {
            mItemPayMethodIvSelected.setVisibility(View.GONE);
            mItemPayMethodIvIcon.setBackgroundResource(0);
        }
        // A new loader is built for each bind. Placeholder and error use the same drawable, so a
        // pending load and a failed load look the same.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.setCrossFade(false);
        builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
        builder.setError(R.drawable.bg_placeholder_rect_corner);
        builder.setCircleCrop(true);
        builder.setCornerRadius(10);
        ImageLoader loader =  builder.build();
        loader.load(vipPayMethod.getPayIcon(), mItemPayMethodIvIcon);
        LogUtils.d("payicon",vipPayMethod.getPayIcon());
    }
}
