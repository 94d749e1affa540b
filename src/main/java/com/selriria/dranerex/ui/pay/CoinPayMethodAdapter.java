/*
 * Binds a row of the choose-pay dialog. The bonus icon and its plus-amount text show only for a
 * positive award, and the check box mirrors the selected flag. When the method has an icon URL,
 * the logo comes from it through Glide. Without one, the pay method code picks a bundled logo for
 * google, PTM or UPI and loads it through ImageLoader.
 */
package com.selriria.dranerex.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.CoinPayMethod;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class CoinPayMethodAdapter extends BaseQuickAdapter<CoinPayMethod,BaseViewHolder> {
    public CoinPayMethodAdapter() {
        super(R.layout.dialog_choosepay_method_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoinPayMethod coinPayMethod) {
        AppCompatImageView payMethodIcon = helper.getView(R.id.choosepay_method_pay_logo);
        AppCompatCheckBox payMethodCb = helper.getView(R.id.choosepay_method_pay_cb);
        ImageView payMethodIv = helper.getView(R.id.choosepay_method_pay_icon);
        TextView payMethodTv = helper.getView(R.id.choosepay_method_pay_tv_ext);
        // A zero or negative award hides the bonus views with INVISIBLE, so they keep their space
        // in the row; an award of 50 shows +50.
        if (coinPayMethod.getAwardAmount() > 0){
            payMethodIv.setVisibility(View.VISIBLE);
            payMethodTv.setVisibility(View.VISIBLE);
            payMethodTv.setText("+"+coinPayMethod.getAwardAmount());
        }else {
            payMethodIv.setVisibility(View.INVISIBLE);
            payMethodTv.setVisibility(View.INVISIBLE);
        }
        // Both branches set the box, so a recycled row never keeps another item's check state.
        if (coinPayMethod.ismSelected()){
                payMethodCb.setChecked(true);
        }else {
                payMethodCb.setChecked(false);
            }
                //防空保护
        if (CheckUtils.hasText(coinPayMethod.getPayIcon())){
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk,
            // so scrolling back to a row does not fetch the icon again.
            Glide.with(mContext)
                    .load(coinPayMethod.getPayIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_placeholder_rect_corner)
                    .error(R.drawable.bg_placeholder_rect_corner)
                    .into(payMethodIcon);
        }

        else {
            // A null pay method makes this switch throw NullPointerException, and codes match
            // case-sensitively, so upi falls to the default branch.
            switch (coinPayMethod.getPayMethod()) {
                case "google":
                    // Each case builds its own loader with the same placeholder and error drawable
                    // and differs only in the bundled logo it loads.
                    ImageLoader.Builder builder2 = new ImageLoader.Builder(mContext);
                    builder2.setCrossFade(false);
                    builder2.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                    builder2.setError(R.drawable.bg_placeholder_rect_corner);
                    ImageLoader loader2 = builder2.build();
                    loader2.loadResource(R.drawable.googlepay_logo, payMethodIcon);
                    break;
                case "PTM":
                    ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
                    builder.setCrossFade(false);
                    builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                    builder.setError(R.drawable.bg_placeholder_rect_corner);
                    ImageLoader loader = builder.build();
                    loader.loadResource(R.drawable.paytm_logo, payMethodIcon);
                    break;
                case "UPI":
                    ImageLoader.Builder builder3 = new ImageLoader.Builder(mContext);
                    builder3.setCrossFade(false);
                    builder3.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                    builder3.setError(R.drawable.bg_placeholder_rect_corner);
                    ImageLoader loader3 = builder3.build();
                    loader3.loadResource(R.drawable.upi_logo, payMethodIcon);
                    break;
                default:
                    // mContext must be a BaseActivity here as well, or the cast throws
                    // ClassCastException.
                    if (!((BaseActivity) mContext).isFinishing()) {
                        Glide.with(mContext)
                                .load(payMethodIcon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.bg_placeholder_circle)
                                .error(R.drawable.ic_avatar_default)
                                .into(payMethodIcon);
                    }
                    break;
            }
        }
    }
}
