/*
 * Shows the VIP plans as a dialog fragment, using the same banner and VipAdapter list as
 * VipActivity. The adapters and view model are built in onCreate, and they are attached in
 * onCreateDialog after ButterKnife binds the inflated dialog_vip view. Plans come from
 * ChargeViewModel and the second one is pre-selected. Tapping a plan selects it, opens PayActivity
 * with the payFrom tag, logs the choice and closes the dialog. show() and every dismiss path allow
 * state loss, so the dialog can be shown or closed after the host's state has been saved.
 */
package com.selriria.dranerex.ui.vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.banner.VipBannerAdapter2;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.model.Vip;
import com.selriria.dranerex.model.VipBanner;
import com.selriria.dranerex.ui.base.PayBaseDialogFragment;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DisplayUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.holo.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipDialogPay extends PayBaseDialogFragment {
    @BindView(R.id.vip_banner)
    Banner<VipBanner, VipBannerAdapter2> mBannerView;
    @BindView(R.id.vip_rv_vip)
    RecyclerView mVipRv;
    @BindView(R.id.vip_tv_get_vip)
    AppCompatTextView mGetVipTv;

    private VipBannerAdapter2 bannerAdapter;
    private VipAdapter vipAdapter;
    private PayDialogFragmentPay payDialog;
    private Unbinder unbinder;
    private Vip selectedVip;
    private ChargeViewModel viewModel;
    private String payFrom;

    /**
     * payFrom is kept only in a field, not in fragment arguments, so an instance made with this
     * constructor has payFrom null.
     */
    public VipDialogPay() {
    }

    public VipDialogPay(String payFrom){
        this.payFrom = payFrom;
    }

    public static VipDialogPay newInstance(String payFrom) {
        return new VipDialogPay(payFrom);
    }

    /**
     * This needs onCreate to have built both adapters and onCreateDialog to have bound the views,
     * which is why it is called only after ButterKnife.bind.
     */
    private void setupList(Context context) {
        mBannerView.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(context));

        mVipRv.setLayoutManager(new GridLayoutManager(context, 1));
        vipAdapter.bindToRecyclerView(mVipRv);
    }
    /**
     * Set in onCreate; the click handler uses it to log the chosen plan.
     */
    public FirebaseAnalytics analytics;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(getContext());

        List<VipBanner> bannerList = new ArrayList<>();

        bannerList.add(new VipBanner(R.drawable.bg_vip_banner1));
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner2));
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner3));
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner4));
        bannerList.add(new VipBanner(R.drawable.bg_vip_banner5));


        bannerAdapter = new VipBannerAdapter2(bannerList, getContext());
        vipAdapter = new VipAdapter();
        // The selection rules are the same as in VipActivity, but here PayActivity opens before
        // the events are logged, the "ischoose" parameter is left out, and the dialog closes
        // afterwards.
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
            startActivity(PayActivity.createIntent(getContext(), null, selectedVip, true,payFrom));

            Bundle bundle = new Bundle();
            bundle.putLong("click_time", System.currentTimeMillis());
            bundle.putString("whichVip", selectedVip.getMonth() + "");
            analytics.logEvent("vip_Choose_duration",bundle);

            Map<String, Object> params = new HashMap<>();
            params.put("click_time",System.currentTimeMillis());
            params.put("whichVip",selectedVip.getMonth() + "");
            AttributionManager.getInstance().sendEvent(new AttributionEvent("vip_Choose_duration",params));

            // Dismissing with state loss allowed avoids an exception if the host's state has
            // already been saved when the pay screen opens.
            dismissAllowingStateLoss();
        });

        viewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        View view = View.inflate(context, R.layout.dialog_vip, null);
        // Binding must come before setupList and observeVipData, because both use mBannerView,
        // mVipRv or mGetVipTv.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The width is fixed at 335dp converted to pixels, and the height wraps the content.
        window.setLayout(DisplayUtils.dpToPx(335), ViewGroup.LayoutParams.WRAP_CONTENT);

        setupList(context);
        observeVipData(context);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateDialog never ran, so the check avoids a
        // NullPointerException.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (CheckUtils.isNotNull(payDialog)) {
            payDialog.dismissAllowingStateLoss();
            payDialog = null;
        }
    }

    /**
     * The get-VIP button only closes the dialog; buying happens by tapping a plan row.
     */
    @OnClick
    public void onGetVipClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.e("VipDialog", e.getLocalizedMessage());
        }
    }

    private void observeVipData(Context context) {
        // The observer's lifecycle owner is the fragment itself; a failed response shows a toast
        // using the context captured in onCreateDialog.
        viewModel.getVipList().observe(this, (BaseResponse<List<Vip>> listResponse) -> {
            if (listResponse.succeed()) {
                List<Vip> data = listResponse.getData();
                // pre-select the second plan
                if (data != null && data.size() > 1) {
                    selectedVip = data.get(1);
                    selectedVip.setSelected(true);
                    mGetVipTv.setEnabled(true);
                }
                vipAdapter.setNewData(data);
            } else {
                ToastUtils.showShort(context, listResponse.getMsg());
            }

        });
    }
}
