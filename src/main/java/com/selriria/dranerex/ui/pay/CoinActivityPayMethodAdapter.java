/*
 * Binds a pay-method row: the check mark and a highlighted background appear only for the selected
 * method. The pay icon is loaded through ImageLoader, with the same placeholder drawable shown
 * while it loads and when it fails. A new loader is built for every bind, so every row gets the
 * same settings.
 */
package com.selriria.dranerex.ui.pay;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.CoinPayMethod;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class CoinActivityPayMethodAdapter extends BaseQuickAdapter<CoinPayMethod,BaseViewHolder> {
    public CoinActivityPayMethodAdapter() {
        super(R.layout.item_pay_method);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoinPayMethod payMethod) {
        AppCompatImageView imgIcon = helper.getView(R.id.item_pay_method_iv_icon);
        AppCompatImageView ivSelect = helper.getView(R.id.item_pay_method_iv_selected);
        ivSelect.setVisibility(payMethod.ismSelected()?View.VISIBLE:View.GONE);
        // Both branches set the background, so a recycled row loses the highlight of the item it
        // showed before.
        if (payMethod.ismSelected()){
            ivSelect.setVisibility(View.VISIBLE);
            imgIcon.setBackgroundResource(R.drawable.shape_pay_bg);
        }else {
            ivSelect.setVisibility(View.GONE);
            imgIcon.setBackgroundResource(0);
        }
        // The builder takes mContext, the context the adapter was attached with, for this one
        // load.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.setCrossFade(false);
        builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
        builder.setError(R.drawable.bg_placeholder_rect_corner);
        builder.setCircleCrop(true);
        //设置圆角
        builder.setCornerRadius(10);
        ImageLoader loader = builder.build();
        loader.load(payMethod.getPayIcon(), imgIcon);
    }
}
