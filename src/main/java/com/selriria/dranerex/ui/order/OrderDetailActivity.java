/*
 * Shows one recharge order, identified by the chargeId extra that start puts in the launching
 * intent, and lets the user reload or pay it again. initEvents reads that id and calls
 * isTranslucent, which loads the OrderDetail through ChargeViewModel, keeps it in orderDetail and
 * renders it with showOrderDetail, which also records orderState. The bottom button reloads a NEW
 * order, or for an H5 order runs isLoadingShowing, which picks Google billing,
 * PayDialogFragmentPay or unlockOrientation. unlockOrientation creates or queries a charge order,
 * and handleChargeResponse stores the returned URLs, order id and buyAgainTag in PrefsHelper,
 * opens the payment page chosen by payMethod and payMethodType, and reports an event.
 * chargeViewModel is assigned in initViews, so it must run before any load.
 */
package com.selriria.dranerex.ui.order;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.ChargeOrderInfo;
import com.selriria.dranerex.model.OrderDetail;
import com.selriria.dranerex.model.manager.BillingPurchaseManager;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.ui.base.BaseActivity;
import com.selriria.dranerex.ui.pay.PayDialogFragmentPay;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.util.ClickThrottle;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.GooglePayUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.StatusBarUtils;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.selriria.dranerex.vm.ChargeViewModel;
import com.selriria.dranerex.widget.DinBoldTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.holo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 订单详情页面
 */

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_order_detail_state)
    AppCompatImageView ivOrderDetailState;
    @BindView(R.id.tv_order_detail_state)
    AppCompatTextView tvOrderDetailState;
    @BindView(R.id.tv_order_detail_state_tip)
    AppCompatTextView tvOrderDetailStateTip;
    @BindView(R.id.ll_order_process_state)
    LinearLayoutCompat llOrderProcessState;
    @BindView(R.id.tv_order_date)
    DinBoldTextView tvOrderDate;
    @BindView(R.id.tv_order_no)
    DinBoldTextView tvOrderNo;
    @BindView(R.id.tv_order_pay_method)
    DinBoldTextView tvOrderPayMethod;
    @BindView(R.id.tv_order_id)
    DinBoldTextView tvOrderId;
    @BindView(R.id.tv_order_price)
    DinBoldTextView tvOrderPrice;
    @BindView(R.id.tv_btn)
    AppCompatTextView tv_btn;
    private PayDialogFragmentPay payDialog;
    private ChargeViewModel chargeViewModel;
    /**
     * State string of the last rendered order; null until a load succeeds with a non-empty state,
     * and read by the bottom button.
     */
    private String orderState;
    private static final String CHARGE_ID = "chargeId";
    private String chargeId;
    /**
     * Set only by a successful load in isTranslucent; the payment methods read it without a null
     * check.
     */
    private OrderDetail orderDetail;
    /**
     * Passed as the source tag to GooglePayUtils, startPayment and the pay intents, saved in
     * prefs, and used as the event name for failed charge responses.
     */
    private String buyAgainTag = "buyAgain";
    private Unbinder unbinder;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_top)
    LinearLayoutCompat ll_top;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this);
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        // Clears any pay URL left in prefs; handleChargeResponse writes a fresh one after a
        // successful charge response.
        PrefsHelper.putString2(AppConstants.PAY_URL_KEY, "");
        StatusBarUtils.setLightMode(this, false);
        // The translucent status bar and the title padding that compensates for it are applied
        // only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTranslucent(this);
            StatusBarUtils.fitStatusBar(getHostActivity(), rl_title);
        }
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvents() {
        // Read before the first load, because isTranslucent sends this id to getOrderDetail.
        chargeId = getIntent().getStringExtra(CHARGE_ID);
        isTranslucent();
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A NEW order only reloads its detail. Otherwise payment is retried only for
                // payMethodType H5; for example, a PAYED order of type WEB does nothing on click.
                if ("NEW".equals(orderState)) {
                    isTranslucent();
                } else {
                    // H5
                    if (orderDetail != null && "H5".equals(orderDetail.getPayMethodType())) {
                        isLoadingShowing();
                    }
                }
            }
        });
        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view fields after the base class has torn down.
        if (CheckUtils.isValid(unbinder)) {
            unbinder.unbind();
        }
        if (CheckUtils.isValid(payDialog)) {
            // Dismissed allowing state loss, since by now the activity may already have saved its
            // state.
            payDialog.dismissAllowingStateLoss();
            payDialog = null;
        }
    }

    /**
     * 唤起支付流程
     */
    private void isLoadingShowing() {
        // 支付判断
        if (orderDetail.getPayMethod().equals("google") || orderDetail.getPayMethod().equals("GOOGLE PAY")) {
            // ClickThrottle drops rapid repeat taps so only one billing flow starts; both
            // callbacks are empty, so the outcome is not handled on this screen.
            if (!ClickThrottle.isFastClick()) {
                new GooglePayUtils(getHostActivity(), new GooglePayUtils.PayCallback() {

                    @Override
                    public void onSuccess(String msg) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }, orderDetail.getPayCode(), "inapp", buyAgainTag).pay();
            }
        } else if (orderDetail.isShowDialog()) {
            // The reference is kept only so onDestroy can dismiss the dialog.
            payDialog =
                    PayDialogFragmentPay.newInstance(getSupportFragmentManager(), orderDetail.getPayCode(), orderDetail.isIsVip(),
                            "orderDetail", orderDetail.getPayMethod(), orderDetail.getPayMethodType(), orderDetail.getPayGateWay());
        } else {
            unlockOrientation();
        }
    }

    /**
     * 创建充值订单
     */
    private void unlockOrientation() {
        // Both branches answer through an observer bound to this activity's lifecycle that hides
        // the loading indicator and hands the response to handleChargeResponse.
        showDefaultLoading();
        if (orderDetail.isIsVip()) {
            // Global flag recording whether the payment in progress is VIP; only the pay code is
            // passed to createChargeOrderSimple, and every other argument is null.
            AppConstants.IS_VIP_PAY = true;
            chargeViewModel.createChargeOrderSimple(orderDetail.getPayCode(), null, null, null, null, null, null, null)
                    .observe(this, new Observer<BaseResponse<ChargeOrderInfo>>() {
                        @Override
                        public void onChanged(BaseResponse<ChargeOrderInfo> response) {
                            dismissLoading();
                            handleChargeResponse(response);
                        }
                    });
        } else {
            AppConstants.IS_VIP_PAY = false;
            // Non-VIP orders query an existing charge order by pay code instead of creating one.
            chargeViewModel.queryChargeOrder(orderDetail.getPayCode()).observe(this, new Observer<BaseResponse<ChargeOrderInfo>>() {
                @Override
                public void onChanged(BaseResponse<ChargeOrderInfo> response) {
                    dismissLoading();
                    handleChargeResponse(response);
                }
            });
        }
    }

    /**
     * 查询订单详情
     */
    private void isTranslucent() {
        // Each call registers a new observer; a failed response only shows its message, leaving
        // orderDetail and the screen as they were.
        showLoading(getResources().getString(R.string.checking));
        chargeViewModel.getOrderDetail(chargeId).observe(this, new Observer<BaseResponse<OrderDetail>>() {
            @Override
            public void onChanged(BaseResponse<OrderDetail> response) {
                dismissLoading();
                if (response.succeed()) {
                    orderDetail = response.getData();
                    showOrderDetail(response.getData());
                } else {
                    ToastUtils.showShort(getHostActivity(), response.getMsg());
                }
            }
        });
    }

    public static void start(Activity activity, String chargeId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(CHARGE_ID, chargeId);
        activity.startActivity(intent);
    }

    /**
     * 封装支付情况处理
     *
     * @param response
     */
    private void handleChargeResponse(BaseResponse<ChargeOrderInfo> response) {
        dismissLoading();
        if (response.succeed()) {
            ChargeOrderInfo chargeOrderInfo = response.getData();
            if (!CheckUtils.isValid(chargeOrderInfo)) {
                return;
            }
            if (orderDetail.isIsVip()) {
                PrefsHelper.putString2("vipPayCallBackUrl", chargeOrderInfo.getCallBackUrl());// 判断金币还是VIP 有区别的
            } else {
                PrefsHelper.putString2("coinPayCallBackUrl", chargeOrderInfo.getCallBackUrl());
            }
            PrefsHelper.putString2(AppConstants.PAY_URL_KEY, chargeOrderInfo.getUrl());
            String payMethodType = orderDetail.getPayMethodType();
            String payMethod = orderDetail.getPayMethod();
            String payGateWay = orderDetail.getPayGateWay();
            if (CheckUtils.isValid(chargeOrderInfo)) {
                // 拉取支付
                if ("UPI".equals(payMethod)) {
                    if ("IAP_APPSTORE".equals(payMethodType)) {
                        // 要求链接直接跳转支付下单入口。在充值返回参数中
                        try {
                            PrefsHelper.putString2(AppConstants.REDIRECT_URL_KEY, chargeOrderInfo.getRedirectUrl());
                            PrefsHelper.putBoolean2(AppConstants.REDIRECT_FLAG_KEY, true);
                            PrefsHelper.putString2(AppConstants.ORDER_ID_KEY, chargeOrderInfo.getOrderId());
                            PrefsHelper.putString2(AppConstants.BUY_AGAIN_TAG_KEY, buyAgainTag);
                            // FLAG_ACTIVITY_NEW_TASK opens the URL in a separate task; if no app
                            // can handle it, a toast is shown instead, though the prefs above are
                            // already written.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(chargeOrderInfo.getUrl()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException exception) {
                            ToastUtils.showShort(getHostActivity(), getResources().getString(R.string.no_uri));
                        }
                    } else if ("H5".equals(payMethodType)) {
                        if (CheckUtils.isNotEmpty(chargeOrderInfo.getUrl())) {
                            // Gateway "bmartpay" marks an H5 return and "dlocal" marks a redirect
                            // return; any other gateway still opens the WebView but saves no flag
                            // or order id.
                            if (payGateWay.equals("bmartpay")) {
                                PrefsHelper.putString2(AppConstants.ORDER_ID_KEY, chargeOrderInfo.getOrderId());
                                PrefsHelper.putBoolean2(AppConstants.H5_FLAG_KEY, true);
                                PrefsHelper.putString2(AppConstants.BUY_AGAIN_TAG_KEY, buyAgainTag);
                            } else if (payGateWay.equals("dlocal")) {
                                PrefsHelper.putString2(AppConstants.REDIRECT_URL_KEY, chargeOrderInfo.getRedirectUrl());
                                PrefsHelper.putBoolean2(AppConstants.REDIRECT_FLAG_KEY, true);
                                PrefsHelper.putString2(AppConstants.BUY_AGAIN_TAG_KEY, buyAgainTag);
                                PrefsHelper.putString2(AppConstants.ORDER_ID_KEY, chargeOrderInfo.getOrderId());
                            }
                            startActivity(WebViewActivity.createIntent(getHostActivity(), chargeOrderInfo.getUrl()));
                        }
                    } else if ("WEB".equals(payMethodType)) {
                        PrefsHelper.putString2(AppConstants.REDIRECT_URL_KEY, chargeOrderInfo.getRedirectUrl());
                        PrefsHelper.putBoolean2(AppConstants.REDIRECT_FLAG_KEY, true);
                        PrefsHelper.putString2(AppConstants.ORDER_ID_KEY, chargeOrderInfo.getOrderId());
                        PrefsHelper.putString2(AppConstants.BUY_AGAIN_TAG_KEY, buyAgainTag);
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(getHostActivity(), Uri.parse(chargeOrderInfo.getUrl()));

                    }
                    // Reported for every UPI order, even when payMethodType matched none of the
                    // branches and nothing was opened.
                    Map<String, Object> params = new HashMap<>();
                    params.put("payMethod", payMethod);
                    params.put("payMethodType", payMethodType);
                    EventReporter.getInstance().report(getHostActivity(), AppConstants.PAY_EVENT_CATEGORY, AppConstants.PAY_EVENT_ACTION,
                            AppConstants.PAY_EVENT_LABEL, params);
                } else if ("PTM".equals(payMethod)) {
                    if ("H5".equals(payMethodType)) {
                        if (CheckUtils.isNotEmpty(chargeOrderInfo.getUrl())) { // 唤起 webView 支付
                            PrefsHelper.putString2(AppConstants.ORDER_ID_KEY, chargeOrderInfo.getOrderId());
                            PrefsHelper.putBoolean2(AppConstants.H5_FLAG_KEY, true);
                            PrefsHelper.putString2(AppConstants.BUY_AGAIN_TAG_KEY, buyAgainTag);
                            startActivity(WebViewActivity.createIntent(getHostActivity(), chargeOrderInfo.getUrl()));
                            Map<String, Object> params = new HashMap<>();
                            params.put("payMethod", payMethod);
                            params.put("payMethodType", payMethodType);
                            EventReporter.getInstance().report(getHostActivity(), AppConstants.PAY_EVENT_CATEGORY, AppConstants.PAY_EVENT_ACTION,
                                    AppConstants.PAY_EVENT_LABEL, params);
                        }
                    } else {
                        if ("IAP_APPSTORE".equals(payMethodType)) {
                            // In-app store payments go through the view model, and this branch
                            // reports no pay event.
                            chargeViewModel.startPayment(chargeOrderInfo, getHostActivity(), buyAgainTag);
                        } else if ("WEB".equals(payMethodType)) {// 打开外链支付
                            PrefsHelper.putString2(AppConstants.REDIRECT_URL_KEY, chargeOrderInfo.getRedirectUrl());
                            PrefsHelper.putBoolean2(AppConstants.REDIRECT_FLAG_KEY, true);
                            PrefsHelper.putString2(AppConstants.ORDER_ID_KEY, chargeOrderInfo.getOrderId());
                            PrefsHelper.putString2(AppConstants.BUY_AGAIN_TAG_KEY, buyAgainTag);
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(getHostActivity(), Uri.parse(chargeOrderInfo.getUrl()));
                            Map<String, Object> params = new HashMap<>();
                            params.put("payMethod", payMethod);
                            params.put("payMethodType", payMethodType);
                            EventReporter.getInstance().report(getHostActivity(), AppConstants.PAY_EVENT_CATEGORY, AppConstants.PAY_EVENT_ACTION,
                                    AppConstants.PAY_EVENT_LABEL, params);
                        }
                    }
                } else {
                    // 唤起webView支付
                    if ("H5".equals(payMethodType)) {
                        PrefsHelper.putString2(AppConstants.ORDER_ID_KEY, chargeOrderInfo.getOrderId());
                        PrefsHelper.putBoolean2(AppConstants.H5_FLAG_KEY, true);
                        PrefsHelper.putString2(AppConstants.BUY_AGAIN_TAG_KEY, buyAgainTag);
                        // Unlike the UPI and PTM H5 branches, this path does not check that the
                        // URL is non-empty, and it passes the order id and tag into the intent as
                        // well as into prefs.
                        startActivity(
                                WebViewActivity.createPayIntent(getHostActivity(), chargeOrderInfo.getUrl(), "", true, chargeOrderInfo.getOrderId(), buyAgainTag));
                    } else if ("WEB".equals(payMethodType)) {
                        // 打开外链H5支付
                        PrefsHelper.putString2(AppConstants.REDIRECT_URL_KEY, chargeOrderInfo.getRedirectUrl());
                        PrefsHelper.putBoolean2(AppConstants.REDIRECT_FLAG_KEY, true);
                        PrefsHelper.putString2(AppConstants.ORDER_ID_KEY, chargeOrderInfo.getOrderId());
                        PrefsHelper.putString2(AppConstants.BUY_AGAIN_TAG_KEY, buyAgainTag);
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(getHostActivity(), Uri.parse(chargeOrderInfo.getUrl()));
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("payMethod", payMethod);
                    params.put("payMethodType", payMethodType);
                    EventReporter.getInstance().report(getHostActivity(), AppConstants.PAY_EVENT_CATEGORY, AppConstants.PAY_EVENT_ACTION,
                            AppConstants.PAY_EVENT_LABEL, params);
                }
            }
        } else {
            // On failure the same click time and exception flag go both to the attribution manager
            // and to Firebase, under the buyAgainTag event name.
            ToastUtils.showShort(getHostActivity(), response.getMsg());
            Map<String, Object> params = new HashMap<>();
            Bundle bundle = new Bundle();
            params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
            bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
            params.put("Payment exception", true);
            bundle.putBoolean("Payment exception", true);
            AttributionManager.getInstance().sendEvent(new AttributionEvent(buyAgainTag, params));
            FirebaseAnalytics.getInstance(getHostActivity()).logEvent(buyAgainTag, bundle);// FireBase
        }
    }


    /***
     * 展示订单详情
     * @param orderDetail
     */
    private void showOrderDetail(OrderDetail orderDetail) {
        if (CheckUtils.isNotEmpty(orderDetail.getState())) {
            orderState = orderDetail.getState();
            if ("NEW".equals(orderDetail.getState())) {
                ll_top.setBackgroundColor(getResources().getColor(R.color.yellow_FFAB07));
                ivOrderDetailState.setImageResource(R.drawable.icon_order_detail_process);
                tvOrderDetailState.setText(getResources().getString(R.string.order_detail_processing));
                tvOrderDetailStateTip.setText(getResources().getString(R.string.order_detail_process_tip));
                tv_btn.setText(getResources().getString(R.string.order_detail_btn));
            } else if ("PAYED".equals(orderDetail.getState())) {
                ll_top.setBackgroundColor(getResources().getColor(R.color.green_09C122));
                ivOrderDetailState.setImageResource(R.drawable.icon_order_detail_complete);
                tvOrderDetailState.setText(getResources().getString(R.string.order_detail_success));
                tvOrderDetailStateTip.setText(getResources().getString(R.string.order_detail_success_tip));
                tv_btn.setText(getResources().getString(R.string.order_detail_btn2));
            } else {
                ll_top.setBackgroundColor(getResources().getColor(R.color.red));
                ivOrderDetailState.setImageResource(R.drawable.icon_order_detail_fail);
                tvOrderDetailState.setText(getResources().getString(R.string.order_detail_fail));
                tvOrderDetailStateTip.setText(getResources().getString(R.string.order_detail_fail_tip));
                tv_btn.setText(getResources().getString(R.string.order_detail_btn2));
            }
            tvOrderDate.setText(TimeUtils.formatTimeWithPattern(orderDetail.getCreateTime(), "yyy-MM-dd HH:mm"));
            if (CheckUtils.isNotEmpty(orderDetail.getOrderNo())) {
                tvOrderNo.setText(orderDetail.getOrderNo());
            }
            // Shows the signed-in user's short id, not an id taken from the order.
            tvOrderId.setText(UserSession.getInstance().getUser().getShortId() + "");
            // The price text is the currency string followed by the mark price as formatted by
            // OrderListAdapter.
            tvOrderPrice.setText(orderDetail.getMarkCurrency() + OrderListAdapter.formatMarkPrice(orderDetail.getMarkPrice()));
            // Reads the field rather than the parameter; isTranslucent assigns both from the same
            // response before calling here.
            if (CheckUtils.isNotEmpty(this.orderDetail.getPayMethod())) {
                tvOrderPayMethod.setText(this.orderDetail.getPayMethod());
            }
            if (orderDetail.isSub()) {
                // Queries subscription purchases from the shared billing client on the calling
                // thread and hides the button when CheckUtils.isValid accepts the purchase list.
                Purchase.PurchasesResult purchasesResult =
                        BillingPurchaseManager.getInstance().mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
                LogUtils.e("purchase", new Gson().toJson(purchasesResult));
                if (CheckUtils.isValid(purchasesResult.getPurchasesList())) {
                    tv_btn.setVisibility(View.GONE);
                }
            }
            // First-recharge orders never show the button, whatever their state.
            if (orderDetail.isFirstRecharge()) {
                tv_btn.setVisibility(View.GONE);
            }
        }
    }
}
