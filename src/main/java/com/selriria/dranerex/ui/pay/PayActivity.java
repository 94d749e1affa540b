/*
 * Checkout screen that sells either a VIP plan or a coin pack, chosen by the is_vip extra.
 * initData2 reads the extras and builds both adapters and the ChargeViewModel. initViews fills the
 * header and binds the matching adapter, and initEvents shows a loading dialog while the
 * payment-method list loads. A pay tap does one of three things: starts Google billing, opens
 * PayDialogFragmentPay, or creates an order that handlePayResponse sends to an external app, a
 * Custom Tab or WebViewActivity. Before leaving the screen it writes the order ID, origin and a
 * pending flag to PrefsHelper, and onResume reads them back to check the order and, if enabled,
 * poll every five seconds.
 */
package com.selriria.dranerex.ui.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.ChargeOrderInfo;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.model.CoinPayMethod;
import com.selriria.dranerex.model.OrderLoadList;
import com.selriria.dranerex.model.Vip;
import com.selriria.dranerex.model.VipPayMethod;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.ui.widget.LoadingDialog;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.ClickThrottle;
import com.selriria.dranerex.util.DialogUtils;
import com.selriria.dranerex.util.GooglePayUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.selriria.dranerex.widget.DinBoldTextView;
import com.selriria.dranerex.widget.DinLightTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.holo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PayActivity extends BaseActivity {
    /**
     * Selects the VIP or coin branch in every method here; set from the is_vip extra, and false
     * when that extra is absent.
     */
    private boolean isVip;

    @BindView(R.id.pay_tv_price)
    DinBoldTextView mPriceTv;

    @BindView(R.id.pay_rv_pay_method)
    RecyclerView mPayMethodRv;

    @BindView(R.id.pay_icon)
    ImageView mPayIcon;

    @BindView(R.id.pay_tv_name)
    DinLightTextView mNameTv;

    @BindView(R.id.pay_tv_pay)
    AppCompatTextView mPayTv;
    /**
     * Shown only in the coin flow and hidden in the VIP flow.
     */
    @BindView(R.id.tv_conins_black)
    AppCompatTextView tv_conins_black;
    /**
     * Visible only when the item carries currency text; its text is set only in the coin flow.
     */
    @BindView(R.id.tv_pay_flag)
    AppCompatTextView tv_pay_flag;

    /**
     * Only the one matching isVip is read; the other may be null, since createIntent accepts both.
     */
    private Coin coin;
    private Vip vip;
    ChargeViewModel chargeViewModel;      //ViewModel
    private VipPayMethodAdapter vipPayMethodAdapter;    //会员 支付方式
    /**
     * Replaced on each successful non-empty load; pay() scans it for the entry whose selected flag
     * is set, and it stays null until the first load succeeds.
     */
    private List<CoinPayMethod> coinPayMethods;
    private CoinPayMethodAdapter coinPayMethodAdapter;  //金币支付方式
    /**
     * Written only by the click listeners; pay() reads the selected flags on the list entries
     * instead of these fields.
     */
    private VipPayMethod selectedVipPayMethod;
    private CoinPayMethod selectedCoinPayMethod;
    private List<VipPayMethod> vipPayMethods;     //vip支付方式列表
    /**
     * Source tag of the purchase: it names analytics events, drives getPayType and is stored with
     * pending orders. The constructor default is replaced by the "from" extra in initData2.
     */
    private String from;    //支付来源
    /**
     * Reassigned by initEvents and by every requestPayment call, so it refers to the most recently
     * shown loading dialog.
     */
    private LoadingDialog loadingDialog3;
    /**
     * Single-thread scheduler for order polling; onResume shuts it down and replaces it each time
     * polling starts.
     */
    private ScheduledExecutorService pollExecutor = Executors.newScheduledThreadPool(1);
    /**
     * isAdded is true only while the dialog fragment is attached, so a dialog that was never shown
     * or is already removed is not dismissed again.
     */
    private boolean isLoadingShowing() {
        return loadingDialog3 != null && loadingDialog3.isAdded();
    }
    /**
     * Dismisses the loading dialog; dismissAllowingStateLoss avoids the exception a plain dismiss
     * throws once the activity state has been saved.
     */
    private void unlockOrientation() {
        if (isLoadingShowing()) {
            loadingDialog3.dismissAllowingStateLoss();
        }
    }
    /**
     * from starts as an empty string, which getPayType maps to the default type 2.
     */
    public PayActivity() {
        from = "";
    }

    /**
     * 查询金币充值
     */

    private void isTranslucent() {
        // Requests coin methods for the pack's amount and price. The LiveData observer is bound to
        // this activity's lifecycle, so it runs only while the activity is active and is removed
        // on destroy.
        chargeViewModel.getCoinPayMethods(coin.getAmount(), coin.getPrice(), AppConstants.showAnotherPay).observe(this, response -> {
            // Closes the loading dialog before the result checks, so a failed or empty response
            // still removes it.
            unlockOrientation();
            if (!response.succeed()) {
                return;
            }
            // A failed or empty response keeps the previous list, so the adapter stays empty and
            // pay() returns early.
            if (!CheckUtils.isNotEmpty(response.getData())) {
                return;
            }
            // Preselects exactly one method, the first: for three methods the flags become true,
            // false, false, so pay() finds a selection even without a tap.
            for (int i = 0; i < response.getData().size(); i++) {
                if (i == 0) {
                    response.getData().get(i).setmSelected(true);
                } else {
                    response.getData().get(i).setmSelected(false);
                }
            }
            coinPayMethods = response.getData();
            coinPayMethodAdapter.setNewData(coinPayMethods);
        });
    }


    private void loadVipPayMethods() {
        // Same flow as the coin load, but keyed by the plan ID and with no empty-list check before
        // the loop.
        chargeViewModel.getVipPayMethods(vip.getId(), AppConstants.showAnotherPay).observe(this, response -> {
            unlockOrientation();
            if (!response.succeed()) {
                return;
            }
            // Each VIP entry's award amount is forced to 0 before display, and only the first
            // entry starts selected.
            for (int i = 0; i < response.getData().size(); i++) {
                response.getData().get(i).setAwardAmount(0);
                if (i == 0) {
                    response.getData().get(i).setSelected(true);
                } else {
                    response.getData().get(i).setSelected(false);
                }
            }
            vipPayMethods = response.getData();
            vipPayMethodAdapter.setNewData(vipPayMethods);
        });
    }

    /**
     * Maps the purchase source to the pay type passed to checkOrderStatuses. The recharge sources
     * listed first give 1, vipActivity and getcoin give 0, and any other value keeps the default
     * 2: "chat_Recharge" gives 1, while "" gives 2.
     */
    final int getPayType() {
        int payType = 2;
        switch (from) {
            case "MatchCall":
            case "connect_Recharge":
            case "live_Recharge":
            case "call_Recharge":
            case "liveGift_Recharge_true":
            case "Follow_Recharge":
            case "Private_Recharge":
            case "chat_Recharge":
            case "firstRecharge":
                payType = 1;
                break;
            case "vipActivity":
            case "getcoin":
                payType = 0;
                break;
        }
        return payType;
    }

    /**
     * Uses vip, coin and both adapters created in initData2, so initData2 must have run first.
     */
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mPayMethodRv.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        if (isVip) {
            mPayIcon.setImageResource(R.drawable.ic_user_info_vip_select);
            int month = vip.getMonth();
            mNameTv.setText(String.format(getString(R.string.months_vip), month));
            // The mark price is treated as cents and divided by 100, so 1999 is shown as 19.99.
            mPriceTv.setText("" + (float) (Long.valueOf(vip.getMarkPrice()) * (1.0)) / 100);
            // In the VIP branch only the flag's visibility changes; its text is left as it was.
            if (CheckUtils.hasText(vip.getMarkCurrency())) {
                tv_pay_flag.setVisibility(View.VISIBLE);
            }else {
                tv_pay_flag.setVisibility(View.GONE);
            }
            // Attaches the VIP adapter; its rows arrive later from loadVipPayMethods.
            vipPayMethodAdapter.bindToRecyclerView(mPayMethodRv);
            tv_conins_black.setVisibility(View.GONE);

        } else {
            mPayIcon.setImageResource(R.drawable.choosepayway_coin_icon);
            mNameTv.setText(String.valueOf(coin.getAmount()));
            // The coin price is also in cents, so 499 is shown as 4.99.
            float price = (float) (coin.getPrice() * (1.0)) / 100;
            if (CheckUtils.hasText(coin.getCurrency())) {
                tv_pay_flag.setVisibility(View.VISIBLE);
            }else {
                tv_pay_flag.setVisibility(View.GONE);
            }
            tv_pay_flag.setText(coin.getCurrency());
            mPriceTv.setText("" + price);
            // Attaches the coin adapter; isTranslucent fills it once the methods arrive.
            coinPayMethodAdapter.bindToRecyclerView(mPayMethodRv);
            tv_conins_black.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initEvents() {
        // The dialog shown here is dismissed by the load observers through unlockOrientation, on
        // success and failure alike.
        loadingDialog3 = DialogUtils.showLoading(getSupportFragmentManager(), getResources().getString(R.string.loading), true);
        if (isVip) {
            loadVipPayMethods();
        } else {
            isTranslucent();
        }
    }

    @Override
    protected void initData2(@Nullable Bundle bundle) {
        // Clears the stored pay URL, so a URL from an earlier order is not reused before the next
        // order writes its own.
        PrefsHelper.putString2(AppConstants.KEY_PAY_URL, "");
        Intent intent = getIntent();
        coin = intent.getParcelableExtra("coin");
        vip = intent.getParcelableExtra("vip");
        isVip = intent.getBooleanExtra("is_vip", false);
        from = intent.getStringExtra("from");
        vipPayMethodAdapter = new VipPayMethodAdapter();
        // Tapping an unselected entry clears every other flag and selects only that one, so at
        // most one entry is selected. Tapping the already selected entry changes nothing except
        // the recorded field. Either way the pay button is enabled after a real change.
        vipPayMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedVipPayMethod = vipPayMethodAdapter.getItem(position);
            if (!selectedVipPayMethod.isSelected()) {
                List<VipPayMethod> data = vipPayMethodAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(position == i);
                }
                vipPayMethodAdapter.notifyDataSetChanged();
                mPayTv.setEnabled(true);
            }
        });
        coinPayMethodAdapter = new CoinPayMethodAdapter();
        // Same single-selection rule as the VIP list, applied to the coin list.
        coinPayMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedCoinPayMethod = coinPayMethodAdapter.getItem(position);
            if (!selectedCoinPayMethod.ismSelected()) {
                List<CoinPayMethod> daylist = coinPayMethodAdapter.getData();
                for (int i = 0; i < daylist.size(); i++) {
                    daylist.get(i).setmSelected(position == i);
                }
                coinPayMethodAdapter.notifyDataSetChanged();
                mPayTv.setEnabled(true);
            }
        });
        // The ViewModel is scoped to this activity and kept across configuration changes.
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        // Clears both pending flags on creation, so the first onResume does not check an order
        // left over from an earlier visit.
        PrefsHelper.putBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, false);
        PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_ORDER_PENDING, false);
        // The sku event carries the month count for VIP and the price for coins under the same
        // "paycode" key. Its label is the source plus "_sku", for example "getcoin_sku".
        Map<String, Object> map = new HashMap<>();
        if (isVip) {
            map.put("paycode", vip.getMonth());
        } else {
            map.put("paycode", coin.getPrice());
        }
        EventReporter.getInstance().report(this, AppConstants.EVENT_PAY_CATEGORY, AppConstants.EVENT_SKU_ACTION, from + "_sku", map);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay;
    }

    /**
     * Acts on the created order. On success it stores the callback URL under a VIP or coin key,
     * plus the pay URL, then branches first on payMethod (UPI, PTM, anything else) and then on
     * payMethodType (IAP_APPSTORE, H5, WEB). Flows that leave through a redirect set
     * KEY_UPI_ORDER_PENDING with a redirect URL, in-app WebView flows set
     * KEY_WEBVIEW_ORDER_PENDING, and onResume checks whichever flag is set. On failure it shows
     * the server message and reports a per-source exception event.
     */
    private void handlePayResponse(String payGateway, String payMethod, String payMethodType, BaseResponse<ChargeOrderInfo> response) {
        //请求开始的时候显示，请求结束隐藏
        dismissLoading();
        if (response.succeed()) {
            ChargeOrderInfo chargeOrderInfo = response.getData();
            // A successful response with empty data stops here, with no toast and no event.
            if (!CheckUtils.isNotEmpty(chargeOrderInfo)) {
                return;
            }
            //vip或者金币 回调地址
            if (isVip) {
                PrefsHelper.putString2("vipPayCallBackUrl", chargeOrderInfo.getCallBackUrl());
            } else {
                PrefsHelper.putString2("coinPayCallBackUrl", chargeOrderInfo.getCallBackUrl());
            }
            PrefsHelper.putString2(AppConstants.KEY_PAY_URL, chargeOrderInfo.getUrl());
            if ("UPI".equals(payMethod)) {
                if ("IAP_APPSTORE".equals(payMethodType)) {
                    // The order data is stored before the launch, so onResume finds it when the
                    // user comes back.
                    try {
                        PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());//返回地址
                        PrefsHelper.putBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, true);
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                        // Opens the order URL with ACTION_VIEW so whichever app handles it takes
                        // over; if no app can, only a toast is shown.
                        Intent upiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(chargeOrderInfo.getUrl()));
                        upiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(upiIntent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort(this, getResources().getString(R.string.no_uri));
                    }
                } else if ("H5".equals(payMethodType)) {             //H5 H5 H5 H5
                    if (CheckUtils.hasText(chargeOrderInfo.getUrl())) {
                        // payGateway must be non-null here. bmartpay uses the WebView pending flag
                        // and dlocal the redirect flag; any other gateway stores nothing, so
                        // nothing is checked on return.
                        if (payGateway.equals("bmartpay")) {
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                            PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_ORDER_PENDING, true);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                        } else if (payGateway.equals("dlocal")) {
                            PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());//返回地址
                            PrefsHelper.putBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, true);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                        }
                        // The WebView opens whenever the URL has text, whatever the gateway.
                        startActivity(WebViewActivity.newIntent(getHostActivity(), chargeOrderInfo.getUrl()));
                    }
                } else if ("WEB".equals(payMethodType)) {            //WEB   WEB   WEB   WEB
                    // WEB orders open in a Custom Tab and are checked through the redirect pending
                    // flag, like the UPI app flow.
                    PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());//返回地址
                    PrefsHelper.putBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, true);
                    PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                    PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                    CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                    intent.launchUrl(this, Uri.parse(chargeOrderInfo.getUrl()));
                }
                // The order event is reported for every UPI subtype, including one that matched no
                // branch or failed to launch.
                Map<String, Object> map = new HashMap<>();
                map.put("payMethod", payMethod);
                map.put("payMethodType", payMethodType);
                EventReporter.getInstance().report(this, AppConstants.EVENT_PAY_CATEGORY, AppConstants.EVENT_ORDER_ACTION, AppConstants.EVENT_ORDER_LABEL, map);
            } else if ("PTM".equals(payMethod)) {//PTM
                // PTM H5 always uses the WebView pending flag and stores no redirect URL.
                if ("H5".equals(payMethodType)) {
                    if (CheckUtils.hasText(chargeOrderInfo.getUrl())) {
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                        PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_ORDER_PENDING, true);
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                        startActivity(WebViewActivity.newIntent(getHostActivity(), chargeOrderInfo.getUrl()));
                    }
                    // Reported even when the URL is empty and no WebView opened.
                    Map<String, Object> map = new HashMap<>();
                    map.put("payMethod", payMethod);
                    map.put("payMethodType", payMethodType);
                    EventReporter.getInstance().report(this, AppConstants.EVENT_PAY_CATEGORY, AppConstants.EVENT_ORDER_ACTION, AppConstants.EVENT_ORDER_LABEL, map);
                } else if ("IAP_APPSTORE".equals(payMethodType)) {   //IAP IAP IAP
                    // In-app purchase orders go to the ViewModel; this branch stores no pending
                    // flag and reports no order event.
                    chargeViewModel.startPayment(chargeOrderInfo, this, from);
                } else if ("WEB".equals(payMethodType)) {                         //WEB     WEB     WEB
                    PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());//返回地址
                    PrefsHelper.putBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, true);
                    PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                    PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                    CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                    LogUtils.d("支付", "..." + chargeOrderInfo.getUrl());
                    Map<String, Object> map = new HashMap<>();
                    map.put("payMethod", payMethod);
                    map.put("payMethodType", payMethodType);
                    EventReporter.getInstance().report(this, AppConstants.EVENT_PAY_CATEGORY, AppConstants.EVENT_ORDER_ACTION, AppConstants.EVENT_ORDER_LABEL, map);
                    intent.launchUrl(this, Uri.parse(chargeOrderInfo.getUrl()));
                }
            } else {
                // Any payMethod other than UPI or PTM lands here.
                if ("H5".equals(payMethodType)) {//H5 H5 H5
                    PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                    PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_ORDER_PENDING, true);
                    PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                    // Unlike the other H5 branches, this one uses newPayIntent, passes the order
                    // ID and source to WebViewActivity, and does not check the URL for text.
                    startActivity(WebViewActivity.newPayIntent(getHostActivity(), chargeOrderInfo.getUrl(), "", true, chargeOrderInfo.getOrderId(), from));
                } else if ("WEB".equals(payMethodType)) {                         //WEB     WEB     WEB
                    PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());//返回地址
                    PrefsHelper.putBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, true);
                    PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                    PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                    CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                    intent.launchUrl(this, Uri.parse(chargeOrderInfo.getUrl()));
                }
                // Reported for every subtype in this branch, including unmatched ones.
                Map<String, Object> map = new HashMap<>();
                map.put("payMethod", payMethod);
                map.put("payMethodType", payMethodType);
                EventReporter.getInstance().report(this, AppConstants.EVENT_PAY_CATEGORY, AppConstants.EVENT_ORDER_ACTION, AppConstants.EVENT_ORDER_LABEL, map);
            }
        } else {
            // The toast runs for every failed response; the switch below adds events only for the
            // sources it lists.
            ToastUtils.showShort(this, response.getMsg());
            // 购买失败支付异常上报
            Map<String, Object> map = new HashMap<>();
            // Each case sends the same fields to the attribution event and, through this Bundle,
            // to Firebase, with the source as the event name. live_Recharge sends only click_time,
            // and any unlisted source sends nothing.
            Bundle bundle = new Bundle();
            switch (from) {
                case "vipActivity":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("vipActivity", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("vipActivity", bundle);
                    break;
                case "getcoin":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("getcoin", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("getcoin", bundle);
                    break;
                case "call_Recharge":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("call_Recharge", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("call_Recharge", bundle);
                    break;
                case "MatchCall":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("MatchCall", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("MatchCall", bundle);
                    break;
                case "Private_Recharge":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("Private_Recharge", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("Private_Recharge", bundle);
                    break;
                case "Follow_Recharge":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("Follow_Recharge", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("Follow_Recharge", bundle);
                    break;
                case "chat_Recharge":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("chat_Recharge", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("chat_Recharge", bundle);
                    break;
                case "liveGift_Recharge_true":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("liveGift_Recharge_true", bundle);
                    break;
                case "live_Recharge":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("live_Recharge", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("live_Recharge", bundle);
                    break;
                case "connect_Recharge":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("connect_Recharge", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("connect_Recharge", bundle);
                    break;
                case "firstRecharge":
                    map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    map.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("firstRecharge", map));
                    // 见名知意上报ga（成功失败）
                    FirebaseAnalytics.getInstance(getHostActivity()).logEvent("firstRecharge", bundle);
                    break;
            }
        }
    }

    /**
     * 请求订单
     */
    private void requestPayment(String code, String payGateway, String payMethod, String payMethodType) {
        // Shows a loading dialog and records the order kind in the global AppConstants.isVipOrder.
        // VIP orders go through createChargeOrderSimple with the code and source, every other
        // field null; coin orders go through queryChargeOrder by code. Each observer closes the
        // dialog and passes the response, with this call's gateway, method and type, to
        // handlePayResponse.
        loadingDialog3 = DialogUtils.showLoading(getSupportFragmentManager(), getResources().getString(R.string.loading), false);
        //会员与金币接口区分
        if (isVip) {//会员
            AppConstants.isVipOrder = true;
            chargeViewModel.createChargeOrderSimple(
                    code,
                    null,
                    null,
                    from,
                    null,
                    null,
                    null,
                    null
            ).observe(this, new Observer<BaseResponse<ChargeOrderInfo>>() {
                @Override
                public void onChanged(BaseResponse<ChargeOrderInfo> response) {
                    // Dismisses through the field, which holds the dialog shown at the start of
                    // this call unless another was shown since.
                    loadingDialog3.dismiss();
                    handlePayResponse(payGateway, payMethod, payMethodType, response);
                }
            });
        } else {//金币
            AppConstants.isVipOrder = false;
            chargeViewModel.queryChargeOrder(code).observe(this, new Observer<BaseResponse<ChargeOrderInfo>>() {
                @Override
                public void onChanged(BaseResponse<ChargeOrderInfo> response) {
                    loadingDialog3.dismiss();
                    handlePayResponse(payGateway, payMethod, payMethodType, response);
                }
            });
        }
    }

    /**
     * Clears the redirect URL, order ID and both pending flags on every click, before the throttle
     * check, so an earlier order is no longer checked in onResume. Unless the click comes too
     * fast, it dispatches the first selected method. "google" goes straight to GooglePayUtils; the
     * others open PayDialogFragmentPay when isShowDialog is set, or call requestPayment. The click
     * events follow whenever the list was non-empty.
     */
    @OnClick
    public void pay(View view) {
        if (view.getId() == R.id.pay_tv_pay) {
            PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, "");
            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, "");
            PrefsHelper.putBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, false);
            PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_ORDER_PENDING, false);
            Map<String, Object> map = new HashMap<>();
            Bundle bundle = new Bundle();
            //禁止连续点击
            if (!ClickThrottle.isFastClick()) {
                if (isVip) {
                    // Returns before any event when the list has not loaded or is empty.
                    if (!CheckUtils.isNotEmpty(vipPayMethods)) {
                        return;
                    }
                    for (int i = 0; i < vipPayMethods.size(); i++) {
                        if (vipPayMethods.get(i).isSelected()) {
                            // The VIP click time is raw epoch milliseconds, while the coin branch
                            // stores a formatted string.
                            map.put("click_time", System.currentTimeMillis());
                            map.put("payMethod", vipPayMethods.get(i).getPayMethod());//支付方式
                            map.put("payMethodType", vipPayMethods.get(i).getPayMethodType());//子支付方式
                            map.put("paycode", vipPayMethods.get(i).getPayCode());//点击价格
                            bundle.putLong("click_time", System.currentTimeMillis());
                            bundle.putString("payMethod", vipPayMethods.get(i).getPayMethod());//支付方式
                            bundle.putString("payMethodType", vipPayMethods.get(i).getPayMethodType());//子支付方式
                            // getPayMethod must not be null here, since a String switch requires a
                            // value.
                            switch (vipPayMethods.get(i).getPayMethod()) {
                                case "google"://谷歌
                                    // Subscription plans use the "subs" product type and other
                                    // plans "inapp", with the pay code as the product ID. Both
                                    // callbacks are empty, so this activity does nothing with the
                                    // result.
                                    if (vipPayMethods.get(i).isSub()) {
                                        new GooglePayUtils(this, new GooglePayUtils.PayCallback() {
                                            @Override
                                            public void onSuccess(String orderId) {

                                            }

                                            @Override
                                            public void onFailure(String error) {

                                            }
                                        }, vipPayMethods.get(i).getPayCode(), "subs",from).pay();
                                    } else {
                                        new GooglePayUtils(this, new GooglePayUtils.PayCallback() {
                                            @Override
                                            public void onSuccess(String orderId) {

                                            }

                                            @Override
                                            public void onFailure(String error) {

                                            }
                                        }, vipPayMethods.get(i).getPayCode(), "inapp",from).pay();
                                    }
                                    break;
                                default:
                                    if (vipPayMethods.get(i).isShowDialog()) {
                                        //显示对话框
                                        PayDialogFragmentPay.newInstance(getSupportFragmentManager(), vipPayMethods.get(i).getPayCode(), isVip, from,
                                                vipPayMethods.get(i).getPayMethod(), vipPayMethods.get(i).getPayMethodType(), vipPayMethods.get(i).getPayGateway());
                                    } else {
                                        //直接支付
                                        requestPayment(vipPayMethods.get(i).getPayCode(), vipPayMethods.get(i).getPayGateway(), vipPayMethods.get(i).getPayMethod(), vipPayMethods.get(i).getPayMethodType());
                                    }
                                    break;
                            }
                            // Stops at the first selected entry; the click listeners keep at most
                            // one selected anyway.
                            break;
                        }
                    }
                } else {
                    if (!CheckUtils.isNotEmpty(coinPayMethods)) {
                        return;
                    }
                    for (int j = 0; j < coinPayMethods.size(); j++) {
                        if (coinPayMethods.get(j).ismSelected()) {
                            map.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                            bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                            map.put("payMethod", coinPayMethods.get(j).getPayMethod());//支付方式
                            map.put("payMethodType", coinPayMethods.get(j).getPayMethodType());//子支付方式
                            map.put("paycode", coinPayMethods.get(j).getPayCode());//点击价格
                            bundle.putString("payMethod", coinPayMethods.get(j).getPayMethod());//支付方式
                            bundle.putString("payMethodType", coinPayMethods.get(j).getPayMethodType());//子支付方式
                            switch (coinPayMethods.get(j).getPayMethod()) {
                                // Coin packs always use the one-time "inapp" product type.
                                case "google"://谷歌
                                    //code 是商品id , inapp 是商品类型
                                    new GooglePayUtils(this, new GooglePayUtils.PayCallback() {
                                        @Override
                                        public void onSuccess(String orderId) {

                                        }

                                        @Override
                                        public void onFailure(String error) {

                                        }
                                    }, coinPayMethods.get(j).getPayCode(), "inapp",from).pay();
                                    break;
                                default:
                                    if (coinPayMethods.get(j).isShowDialog()) {
                                        PayDialogFragmentPay.newInstance(getSupportFragmentManager(), coinPayMethods.get(j).getPayCode(), isVip,
                                                from, coinPayMethods.get(j).getPayMethod(), coinPayMethods.get(j).getPayMethodType(), coinPayMethods.get(j).getPayGateWay());
                                    } else {
                                        requestPayment(coinPayMethods.get(j).getPayCode(), coinPayMethods.get(j).getPayGateWay(), coinPayMethods.get(j).getPayMethod(), coinPayMethods.get(j).getPayMethodType());
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                }
                // Sent after dispatch even when no entry was selected, in which case the map and
                // bundle are empty; the event name is the source itself, such as "getcoin".
                AttributionManager.getInstance().sendEvent(new AttributionEvent(from, map));
                // 见名知意上报ga
                FirebaseAnalytics.getInstance(getHostActivity()).logEvent(from, bundle);
                LogUtils.d("========================", from);
            }
        }
    }

    /**
     * Callers pass the coin or vip that matches isVip; from becomes the event name and the input
     * to getPayType.
     */
    public static Intent createIntent(Context context, Coin coin, Vip vip, boolean isVip, String from) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("is_vip", isVip);
        intent.putExtra("vip", vip);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 100 and non-null data triggers one check of the stored order
        // ID. It uses pay type 0 rather than getPayType, and every other result goes only to
        // super.
        if (requestCode == 100) {
            if (data != null) {
                List<OrderLoadList> orderLoadLists = new ArrayList<>();
                orderLoadLists.add(new OrderLoadList(PrefsHelper.getString2(AppConstants.KEY_ORDER_ID, ""), from));
                //检测服务器订单状态
                chargeViewModel.checkOrderStatuses(
                        getSupportFragmentManager(),
                        getHostActivity(),
                        orderLoadLists,
                        getHostActivity(),
                        true, false, 0, true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If both flags are set, the redirect flag wins. For it, the stored order is checked once and
     * the flag is cleared, so the next resume does not check again, and a poll starts when
     * AppConstants.pollOrderEnabled is true. The WebView flag is cleared before its single check,
     * which passes false where the redirect check passes true, and it never polls.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断H5页面支付完毕的问题,鉴定是否已经支付 检测订单状态
        Boolean isOrder = PrefsHelper.getBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, false);
        Boolean isOrderWebView = PrefsHelper.getBoolean2(AppConstants.KEY_WEBVIEW_ORDER_PENDING, false);
        List<OrderLoadList> orderLoadLists = new ArrayList<>();
        if (isOrder) {
            //UPI返回处理
            AppConstants.orderPending = false;
            // The order ID and source come from prefs rather than fields, since handlePayResponse
            // stored them before leaving. This same list object is also handed to the poll task.
            orderLoadLists.add(new OrderLoadList(PrefsHelper.getString2(AppConstants.KEY_ORDER_ID, ""), PrefsHelper.getString2(AppConstants.KEY_ORDER_FROM, "")));
            //检测服务器订单状态
            chargeViewModel.checkOrderStatuses(
                    getSupportFragmentManager(),
                    getHostActivity(),
                    orderLoadLists,
                    getHostActivity(),
                    true, true, getPayType(), true);
            LogUtils.d("订单", "web/upi返回处理");
            PrefsHelper.putBoolean2(AppConstants.KEY_UPI_ORDER_PENDING, false);
            //轮询,每5秒轮询调用一次该方法
            if (AppConstants.pollOrderEnabled) {
                // Shutting down the old executor cancels its periodic task, so only one poll loop
                // runs per activity.
                if (CheckUtils.isNotEmpty(pollExecutor)) {
                    //当前线程池不为空,先关掉当前所有线程池然后开辟一个新的
                    pollExecutor.shutdown();
                }
                pollExecutor = Executors.newScheduledThreadPool(1);
                // The first poll runs at once (delay 0), then every 5000 ms: at 0 s, 5 s, 10 s and
                // so on.
                pollExecutor.scheduleAtFixedRate(new PollOrderTask(this, orderLoadLists), 0, 5000, TimeUnit.MILLISECONDS);
            }
        } else if (isOrderWebView) {
            //WEBVIEW返回处理
            LogUtils.d("订单", "webView返回处理");
            //如果该订单是使用webView支付，则执行以下代码
            PrefsHelper.putBoolean2(AppConstants.KEY_WEBVIEW_ORDER_PENDING, false);
            orderLoadLists.add(new OrderLoadList(PrefsHelper.getString2(AppConstants.KEY_ORDER_ID, ""), PrefsHelper.getString2(AppConstants.KEY_ORDER_FROM, "")));
            //检测服务器订单状态
            chargeViewModel.checkOrderStatuses(
                    getSupportFragmentManager(),
                    getHostActivity(),
                    orderLoadLists,
                    getHostActivity(),
                    true, false, getPayType(), true);
        }
    }
}
