/*
 * Binds each `Host` into an `item_host` grid cell. It fills in the topic, age, name and country
 * flag, the star level and per-minute price, the cover image and the call state. It hands taps on
 * the call icon to a `HostCallListener` that the owner registers.
 */
package com.selriria.dranerex.ui.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selriria.dranerex.model.CallState;
import com.selriria.dranerex.model.Host;
import com.selriria.dranerex.model.HostCall;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.repository.CountryRepo;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.widget.StartLevelView;
import com.selriria.dranerex.widget.OvalImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.holo.R;

public class HostAdapter extends BaseQuickAdapter<Host, BaseViewHolder> {

    /**
     * Created once per adapter and reused on every bind to turn the user's country value into a
     * flag drawable.
     */
    private CountryRepo countryRepo;
    /**
     * Stays null until `setCallListener` runs, and the click handler calls it without a check, so
     * it must be set before any call icon can be tapped.
     */
    private HostCallListener callListener;

    public void setCallListener(HostCallListener callListener) {
        this.callListener = callListener;
    }
    public HostAdapter() {
        super(R.layout.item_host);
        countryRepo = new CountryRepo();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Host host) {
        StartLevelView startLevelBar = helper.getView(R.id.item_host_sv_level);
        AppCompatTextView stateTv = helper.getView(R.id.tv_host_state);
        AppCompatImageView stateIv = helper.getView(R.id.iv_host_state);
        AppCompatImageView countryIv = helper.getView(R.id.item_host_iv_country);
        AppCompatTextView priceTv = helper.getView(R.id.tv_host_coin_call);
        HostCall call = host.getCall();
        UserBase userBase = host.getUserBase();
        helper.setText(R.id.item_host_tv_theme, call.getTitle());
        helper.setText(R.id.item_host_tv_age, String.valueOf(userBase.getAge()));
        helper.setText(R.id.item_host_tv_name, userBase.getName());
        // The country value is looked up on every bind, so a flag change in the repository shows
        // up on the next rebind.
        countryIv.setImageResource(countryRepo.getCountry(userBase.getCountry()).getFlag());
        startLevelBar.setStarLevel(call.getStarLevel());
        // Appends a fixed suffix to the price, so a price of 60 reads "60/min".
        priceTv.setText(call.getPrice() + "/min");
        OvalImageView coverIv = helper.getView(R.id.item_host_iv_cover);
        // Skips the Glide load once the hosting activity is finishing. The cast requires the
        // adapter's context to be a `BaseActivity`.
        if (!((BaseActivity) mContext).isFinishing()) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(call.getCover()).diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop()).into(coverIv);
        }
        // `BUSY` shows the busy label in orange and `IDLE` shows the online label in green. Any
        // other value, null included, falls through to the gray offline look.
        CallState state = call.getState();
        if (state == CallState.BUSY) {
            stateTv.setText(R.string.busy);
            stateTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            stateIv.setImageResource(R.drawable.icon_host_busy);
        } else if (state == CallState.IDLE) {
            stateTv.setText(R.string.online);
            stateTv.setTextColor(mContext.getResources().getColor(R.color.green1));
            stateIv.setImageResource(R.drawable.icon_host_online);
        } else {
            stateTv.setText(R.string.offline);
            stateTv.setTextColor(mContext.getResources().getColor(R.color.light_gray1));
            stateIv.setImageResource(R.drawable.icon_host_offline);
        }
        // A new listener is set on every bind so that it captures the host now shown in this
        // recycled cell, not the one bound before.
        helper.getView(R.id.iv_host_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callListener.onCall(host);
            }
        });
    }

    public interface HostCallListener {
        void onCall(Host host);
    }
}
