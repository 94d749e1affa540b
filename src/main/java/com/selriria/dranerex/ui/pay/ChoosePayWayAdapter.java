/*
 * Binds a pay-method row by loading its pay icon as a bitmap with Glide, then sizing the logo view
 * to the image's aspect ratio at the view's layout height. No load is started once the hosting
 * activity is finishing.
 */
package com.selriria.dranerex.ui.pay;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selriria.dranerex.model.CoinPayMethod;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.im.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class ChoosePayWayAdapter extends BaseQuickAdapter<CoinPayMethod,BaseViewHolder> {
    public ChoosePayWayAdapter() {
        super(R.layout.dialog_choosepay_method_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoinPayMethod payMethod) {

        AppCompatImageView payLogo = helper.getView(R.id.choosepay_method_pay_logo);
        AppCompatImageView payCb = helper.getView(R.id.choosepay_method_pay_cb);

        LogUtils.d("SimpleTarget","----------start--------------");
        // mContext must be a BaseActivity, or this cast throws ClassCastException; a finishing
        // activity gets no new image request.
        if (!((BaseActivity)mContext).isFinishing()){
            Glide.with(mContext).asBitmap().load(payMethod.getPayIcon()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                LogUtils.d("SimpleTarget","----------resource--------------"+resource);
                // The logo view's own params are changed, so the height set in the layout stays
                // fixed and only the width follows the bitmap.
                ViewGroup.LayoutParams params = payLogo.getLayoutParams();
                int height = resource.getHeight();
                int width = resource.getWidth();
                int pLayoutHeight = params.height;
                // Example: a layout height of 60 and a 300x100 bitmap give a ratio of 0.6 and a
                // width of 180, keeping the bitmap's 3:1 shape.
                float ratio = pLayoutHeight / (float) height;
                float layoutWidth = ratio * width;
                // The cast truncates, so a computed width of 180.9 becomes 180.
                params.width = (int) layoutWidth;
                payLogo.setLayoutParams(params);
                payLogo.setImageBitmap(resource);
                LogUtils.d("SimpleTarget","----------params--------------"+params.width+"   "+pLayoutHeight);
            }
        });}

    }
}
