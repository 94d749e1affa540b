/*
 * Shows each VipPayMethod as a dialog_choosepay_method_item row with a logo and a checkbox that
 * mirrors its selected flag. convert hides the secondary icon and the extra text, syncs the
 * checkbox, then chooses where the logo comes from. A non-empty payIcon is loaded asynchronously
 * with crossfade. Otherwise the payMethod key picks one of three bundled drawables, and any other
 * key reaches a Glide request that runs only while the host activity is not finishing. That check
 * casts the adapter's context to BaseActivity.
 */
package com.selriria.dranerex.ui.pay;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.loader.ImageLoader;
import com.selriria.dranerex.model.VipPayMethod;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.widget.DinLightTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class VipPayMethodAdapter extends BaseQuickAdapter<VipPayMethod, BaseViewHolder> {

    public VipPayMethodAdapter() {
        super(R.layout.dialog_choosepay_method_item);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipPayMethod payMethod) {
        AppCompatImageView choosepayMethodPayLogo = helper.getView(R.id.choosepay_method_pay_logo);
        AppCompatCheckBox choosepayMethodPayCb = helper.getView(R.id.choosepay_method_pay_cb);
        ImageView choosepayMethodPayIcon = helper.getView(R.id.choosepay_method_pay_icon);
        DinLightTextView choosepayMethodPayTvExt = helper.getView(R.id.choosepay_method_pay_tv_ext);

        // Both views are hidden on every bind, so this adapter never shows them, whatever the item
        // holds.
        choosepayMethodPayIcon.setVisibility(View.INVISIBLE);
        choosepayMethodPayTvExt.setVisibility(View.INVISIBLE);

        // Set in both branches because a recycled row keeps the checked state of the item it
        // showed before.
        if (payMethod.isSelected()) {
            choosepayMethodPayCb.setChecked(true);
        } else {
            choosepayMethodPayCb.setChecked(false);
        }

            // A remote icon wins over the key; for example, an item with key "UPI" and a non-empty
            // payIcon shows the downloaded image, not upi_logo.
            if (CheckUtils.isNotEmpty(payMethod.getPayIcon())) {


                ImageLoader.Builder builder = new ImageLoader.Builder(mContext);

                builder.setCrossFade(true);
                builder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                builder.setError(R.drawable.bg_placeholder_rect_corner);

                ImageLoader loader =  builder.build();
                loader.load(payMethod.getPayIcon(), choosepayMethodPayLogo);
                LogUtils.d("SimpleTarget","----------start--------------");
            }else {
                // Reached only when payIcon is empty; a null key throws NullPointerException at
                // the switch, because a String switch calls hashCode on it.
                String key = payMethod.getPayMethod();
                switch (key) {
                    // Keys match exactly and case-sensitively, so "upi" or "Google" falls through
                    // to the default branch.
                    case "PTM":

                        // The bundled logos load with crossfade off, unlike the remote icon above,
                        // so the local image appears without a fade.
                        ImageLoader.Builder ptmBuilder = new ImageLoader.Builder(mContext);
                        ptmBuilder.setCrossFade(false);
                        ptmBuilder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                        ptmBuilder.setError(R.drawable.bg_placeholder_rect_corner);
                        ImageLoader ptmLoader =  ptmBuilder.build();
                        ptmLoader.loadResource(R.drawable.paytm_logo, choosepayMethodPayLogo);

                        break;

                    case "google":

                        ImageLoader.Builder googleBuilder = new ImageLoader.Builder(mContext);
                        googleBuilder.setCrossFade(false);
                        googleBuilder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                        googleBuilder.setError(R.drawable.bg_placeholder_rect_corner);
                        ImageLoader googleLoader =  googleBuilder.build();
                        googleLoader.loadResource(R.drawable.googlepay_logo, choosepayMethodPayLogo);

                        break;

                    case "UPI":


                        ImageLoader.Builder upiBuilder = new ImageLoader.Builder(mContext);
                        upiBuilder.setCrossFade(false);
                        upiBuilder.setPlaceholder(R.drawable.bg_placeholder_rect_corner);
                        upiBuilder.setError(R.drawable.bg_placeholder_rect_corner);
                        ImageLoader upiLoader =  upiBuilder.build();
                        upiLoader.loadResource(R.drawable.upi_logo, choosepayMethodPayLogo);

                        break;
                    default:
                        // Skips the request while the activity is finishing; if mContext is not a
                        // BaseActivity, the cast throws ClassCastException.
                        if (!((BaseActivity) mContext).isFinishing()) {
                            Glide.with(mContext)
                                    .load(choosepayMethodPayLogo)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.bg_placeholder_circle)
                                    .error(R.drawable.ic_avatar_default)
                                    .into(choosepayMethodPayLogo);
                        }
                }
            }
    }
}
