/*
 * Shows the VIP plan screen: a five-image banner carousel above a one-column list of plans loaded
 * through ChargeViewModel. initData2 creates the adapters and the view model, initViews binds the
 * views and attaches the adapters, and initEvents starts observing the plan list, so both later
 * steps need initData2 to have run first. When the plans arrive, the second one is pre-selected.
 * Tapping a plan makes it the only selected one, logs the choice to analytics and to
 * AttributionManager, and opens PayActivity for it. selectedVip and each Vip's selected flag hold
 * the selection state shared by the observer and the click handler.
 */
package com.selriria.dranerex.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.banner.VipBannerAdapter;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.model.Vip;
import com.selriria.dranerex.model.VipBanner;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.selriria.dranerex.widget.TitleBarLayout;
import com.holo.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipActivity extends BaseActivity {

    @BindView(R.id.layout_titleBar)
    TitleBarLayout layout_titleBar;
    @BindView(R.id.vip_banner)
    Banner<VipBanner, VipBannerAdapter> mBannerView;
    @BindView(R.id.vip_rv_vip)
    RecyclerView mVipRv;
    @BindView(R.id.vip_tv_get_vip)
    AppCompatTextView mGetVipTv;

    private ChargeViewModel viewModel;
    private VipBannerAdapter bannerAdapter;
    private VipAdapter vipAdapter;
    private PayDialogFragmentPay payDialog;
    private Vip selectedVip;


    public static Intent newIntent(Context context) {
        return new Intent(context, VipActivity.class);
    }

    private void observeVipData() {
        // The loading indicator is dismissed only in the success branch.
        showDefaultLoading();
        viewModel.getVipList().observe(this, (BaseResponse<List<Vip>> listResponse) -> {
            if (listResponse.succeed()) {
                dismissLoading();
                List<Vip> data = listResponse.getData();
                // pre-select the second plan
                if (data != null && data.size() > 1) {
                    selectedVip = data.get(1);
                    // The flag is set before setNewData, so the first call to VipAdapter.convert
                    // already draws this row as selected.
                    selectedVip.setSelected(true);
                    mGetVipTv.setEnabled(true);
                }
                vipAdapter.setNewData(data);
            } else {
                showTimedMessage(listResponse.getMsg(), false);
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // addBannerLifecycleObserver lets the banner follow this activity's lifecycle.
        mBannerView.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setBannerGalleryEffect(0, 0, 3)
                .setIndicator(new CircleIndicator(this));

        // A span count of 1 stacks the plans one per row.
        mVipRv.setLayoutManager(new GridLayoutManager(this, 1));
        vipAdapter.bindToRecyclerView(mVipRv);
    }

    @Override
    protected void initEvents() {
        observeVipData();
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
    }

    @OnClick
    void onBackClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pay dialog is dismissed and its reference dropped so the destroyed activity does not
        // keep it.
        if (CheckUtils.isNotNull(payDialog)) {
            payDialog.dismiss();
            payDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        List<VipBanner> bannerList = new ArrayList<>();
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner1));
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner2));
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner3));
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner4));
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner5));

        bannerAdapter = new VipBannerAdapter(bannerList, this);

        vipAdapter = new VipAdapter();
        // The click comes from item_vip_ll_item, which VipAdapter.convert registers as a
        // child-click view. Example: with three plans and index 1 selected, tapping index 2 sets
        // the flags to false, false, true and redraws the list. Tapping the plan that is already
        // selected skips the redraw but still logs the choice and opens payment.
        vipAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedVip = vipAdapter.getItem(position);
            if (!selectedVip.isSelected()) {
                List<Vip> data = vipAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    Vip vip = data.get(i);
                    vip.setSelected(position == i);
                }
                vipAdapter.notifyDataSetChanged();
                mGetVipTv.setEnabled(true);
            }

            Bundle bundle = new Bundle();
            // The bundle and the map each read the clock separately, so their click_time values
            // can differ by a few milliseconds.
            bundle.putLong("click_time", System.currentTimeMillis());
            bundle.putString("whichVip", selectedVip.getMonth() + "");
            bundle.putBoolean("ischoose",true);
            analytics.logEvent("vip_Choose_duration",bundle);

            Map<String, Object> params = new HashMap<>();
            params.put("click_time",System.currentTimeMillis());
            params.put("whichVip",selectedVip.getMonth() + "");
            params.put("ischoose",true);
            AttributionManager.getInstance().sendEvent(new AttributionEvent("vip_Choose_duration",params));

            // "vipActivity" is passed as the origin tag, where VipDialogPay passes its payFrom
            // value instead.
            startActivity(PayActivity.createIntent(this, null, selectedVip, true, "vipActivity"));

        });

        // The view model is created here so it already exists when initEvents calls
        // observeVipData.
        viewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_vip;
    }

}
