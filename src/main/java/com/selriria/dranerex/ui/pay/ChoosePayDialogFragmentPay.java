/*
 * Lets the user pay for a coin pack or a VIP term. It shows the price, loads the pay methods for
 * that item into a single-choice list, and on confirm starts Google billing, opens a second pay
 * dialog, or creates an order and hands off to an external app, a custom tab or an in-app WebView.
 * Before each hand-off, shared preferences get the order id, source and a check flag. onResume
 * reads them back to query the order status, and for the UPI flag it can poll every five seconds
 * through OrderPollTask and OrderPollUiTask. Each confirm also logs an attribution event and a
 * Firebase event named after the "from" source.
 */
package com.selriria.dranerex.ui.pay;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.model.ChargeOrderInfo;
import com.selriria.dranerex.model.Coin;
import com.selriria.dranerex.model.CoinPayMethod;
import com.selriria.dranerex.model.OrderLoadList;
import com.selriria.dranerex.model.Vip;
import com.selriria.dranerex.model.VipPayMethod;
import com.selriria.dranerex.ui.base.PayBaseDialogFragment;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.holo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChoosePayDialogFragmentPay extends PayBaseDialogFragment {
    /**
     * Static and never assigned in this class; it is only passed to DialogUtils.showLoading for
     * the loading dialog shown while pay methods load.
     */
    private static FragmentManager fragmentManager;
    @BindView(R.id.choosepay_method_close)
    AppCompatImageView choosepayMethodClose;
    @BindView(R.id.choosepay_method_commodity_num)
    DinBoldTextView choosepayMethodCommodityNum;
    @BindView(R.id.choosepay_method_paymoney)
    DinBoldTextView choosepayMethodPaymoney;
    @BindView(R.id.choosepay_method_giveaway_ll)
    LinearLayout choosepayMethodGiveawayLl;
    @BindView(R.id.choosepay_method_giveaway_num)
    DinBoldTextView choosepayMethodGiveawayNum;
    @BindView(R.id.choosepay_method_ok)
    AppCompatTextView choosepayMethodOk;
    private Unbinder unbinder;
    private Coin coin;
    private LoadingDialog loadingDialog;
    /**
     * Package-private so OrderPollUiTask can rerun the order status check through the same view
     * model.
     */
    ChargeViewModel chargeViewModel;
    private Vip vip;

    /**
     * Read from the "isVip" argument. When true the vip argument drives the screen and the VIP
     * pay-method list and order call are used; when false the coin argument does.
     */
    private boolean isVip;

    /**
     * Source tag from the "from" argument. It decides getPayType, names every analytics event, and
     * is passed to billing, order creation and the order-status checks.
     */
    private String from;
    /**
     * Stays null until a load succeeds with a non-empty list, which is what the confirm handler's
     * guard relies on.
     */
    private List<CoinPayMethod> coinPayMethods;
    private List<VipPayMethod> vipPayMethods;
    private VipPayMethodAdapter vipPayMethodAdapter;
    private CoinPayMethodAdapter coinPayMethodAdapter;
    private VipPayMethod selectedVipPayMethod;
    private CoinPayMethod selectedCoinPayMethod;
    @BindView(R.id.mPay_rv)
    RecyclerView mPayMethodRv;
    @BindView(R.id.tv_pay_flag)
    AppCompatTextView tv_pay_flag;
    /**
     * Created eagerly, then shut down and replaced each time onResume starts a new polling round,
     * so at most one poll task is scheduled from this fragment at a time.
     */
    private ScheduledExecutorService pollExecutor = Executors.newScheduledThreadPool(1);



    /**
     * Requests the VIP pay methods for this VIP id. On success it resets every entry's award
     * amount to 0, because VIP purchases carry no giveaway, and marks only the first entry
     * selected before handing the list to the adapter. On failure the list stays null and the
     * confirm button does nothing.
     */
    private void loadVipPayMethods() {
        chargeViewModel.getVipPayMethods(vip.getId(), AppConstants.showAnotherPay).observe(this, response -> {
            dismissLoading();
            if (response.succeed()) {
                for (int i = 0; i < response.getData().size(); i++) {
                    response.getData().get(i).setAwardAmount(0);
                    // An empty response skips the loop and stores an empty list, which the confirm
                    // guard treats the same as no list.
                    if (i == 0) {
                        response.getData().get(i).setSelected(true);
                    } else {
                        response.getData().get(i).setSelected(false);
                    }
                }
                vipPayMethods = response.getData();
                vipPayMethodAdapter.setNewData(vipPayMethods);
            }
        });
    }

    /**
     * Maps the source tag to the pay type used by every order-status check. For example,
     * "chat_Recharge" or "firstRecharge" gives 1, "getcoin" or "vipActivity" leaves the initial 0,
     * and any other tag gives 2. It is package-private because OrderPollUiTask calls it.
     */
    final int getPayType() {
        int type = 0;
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
                type = 1;
                break;
            case "getcoin":
            case "vipActivity":
                break;
            default:
                type = 2;
                break;
        }
        return type;
    }

    private void initPayMethods() {
        // Fills the header from the chosen item, then builds both adapters and starts the matching
        // load. It must run after chargeViewModel is assigned, because the load calls go through
        // it.
        if (isVip) {
            int month = vip.getMonth();
            choosepayMethodCommodityNum.setText(String.format(getString(R.string.months_vip), month));
            // In the VIP branch only the visibility of the currency label changes, while the coin
            // branch also sets its text from the coin's currency.
            if(CheckUtils.hasText(vip.getMarkCurrency())){
                tv_pay_flag.setVisibility(View.VISIBLE);
            }else {
                tv_pay_flag.setVisibility(View.GONE);
            }
            // The stored price is in hundredths, so a mark price of 1999 is shown as 19.99. The
            // same conversion is used for the coin price below.
            float price = (float) (Long.valueOf(vip.getMarkPrice()) * 1.0) / 100;
            choosepayMethodPaymoney.setText(price + "");
            choosepayMethodGiveawayLl.setVisibility(View.GONE);
        } else {
            choosepayMethodCommodityNum.setText(coin.getAmount() + "");
            float price = (float) (coin.getPrice() * 1.0) / 100;
            if(CheckUtils.hasText(coin.getCurrency())){
                tv_pay_flag.setVisibility(View.VISIBLE);
            }else {
                tv_pay_flag.setVisibility(View.GONE);
            }
            tv_pay_flag.setText(coin.getCurrency());
            choosepayMethodPaymoney.setText(price + "");
            // The giveaway row is shown only for coins, and its text is filled once a coin pay
            // method is selected.
            choosepayMethodGiveawayLl.setVisibility(View.VISIBLE);
        }
        vipPayMethodAdapter = new VipPayMethodAdapter();
        // Stores the tapped entry. If it was not already selected, it rewrites the flags so only
        // that position is selected and redraws the list. The confirm handler reads these flags,
        // not the stored field.
        vipPayMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedVipPayMethod = vipPayMethodAdapter.getItem(position);
            if (!selectedVipPayMethod.isSelected()) {
                List<VipPayMethod> data = vipPayMethodAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(i == position);
                }
                vipPayMethodAdapter.notifyDataSetChanged();
            }
        });
        coinPayMethodAdapter = new CoinPayMethodAdapter();
        coinPayMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedCoinPayMethod = coinPayMethodAdapter.getItem(position);
            // The giveaway text is refreshed from the tapped method's award amount even when the
            // same entry is tapped again.
            choosepayMethodGiveawayNum.setText(String.format(getString(R.string.add_amount), selectedCoinPayMethod.getAwardAmount()));
            if (!selectedCoinPayMethod.ismSelected()) {
                List<CoinPayMethod> data = coinPayMethodAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setmSelected(i == position);
                }
                coinPayMethodAdapter.notifyDataSetChanged();
            }
        });
        // Only the list that matches the purchase type is requested, and onCreateDialog binds only
        // that adapter to the RecyclerView.
        if (isVip) {
            loadVipPayMethods();
        } else {
            loadCoinPayMethods();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the purchase and source from the arguments. All the persisted order keys are reset
        // here, so an order left by an earlier dialog is not checked again in onResume. Without
        // arguments nothing is read or reset.
        Bundle arguments = getArguments();
        if (arguments != null) {
            coin = arguments.getParcelable("coin");
            vip = arguments.getParcelable("vip");
            isVip = arguments.getBoolean("isVip");
            from = arguments.getString("from");
            PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, "");
            PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, "");
            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, "");
            PrefsHelper.putBoolean2(AppConstants.KEY_UPI_CHECK, false);
            PrefsHelper.putBoolean2(AppConstants.KEY_H5_CHECK, false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_choosepay_method, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Cancelable by the back key and by a touch outside, so the user can leave without the
        // close button.
        final Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Must be assigned before initPayMethods, which immediately calls into it.
        chargeViewModel = ViewModelProviders.of(this).get(ChargeViewModel.class);
        initPayMethods();
        // Shown after the load request is issued. The load callbacks, onDestroy and onDestroyView
        // all close it through dismissLoading.
        loadingDialog = DialogUtils.showLoading(fragmentManager, getContext().getResources().getString(R.string.loading), true);
        mPayMethodRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adapters exist only after initPayMethods, so binding has to come after that call.
        if (isVip) {
            vipPayMethodAdapter.bindToRecyclerView(mPayMethodRv);
        } else {
            coinPayMethodAdapter.bindToRecyclerView(mPayMethodRv);
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateDialog before the loading dialog is
        // dismissed.
        if (CheckUtils.isNotEmpty(unbinder)) {
            unbinder.unbind();
        }
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when the user comes back from an external payment. handlePayResponse sets the UPI
        // flag for external apps and custom tabs and the H5 flag for the in-app WebView, and
        // onCreate or confirm clear both. If both flags are set, only the UPI branch runs.
        boolean upi_isCheck = PrefsHelper.getBoolean2(AppConstants.KEY_UPI_CHECK, false);
        boolean h5_isCheck = PrefsHelper.getBoolean2(AppConstants.KEY_H5_CHECK, false);
        if (upi_isCheck) {
            // Clears the shared flag before the new status check so that check's result can be
            // handled.
            AppConstants.upiResultHandled = false;
            List<OrderLoadList> list = new ArrayList<>();
            list.add(new OrderLoadList(PrefsHelper.getString2(AppConstants.KEY_ORDER_ID, ""), PrefsHelper.getString2(AppConstants.KEY_ORDER_FROM, "")));
            // Checks the single saved order. The second-to-last flag is true here and in the H5
            // branch below, while the polling ticks pass false for the last one.
            chargeViewModel.checkOrderStatuses(getChildFragmentManager(), this, list, getActivity(), true, true, getPayType(), true);
            LogUtils.d("订单", "web/upi返回处理");
            // Cleared right after the check, so a second onResume does not query the same order
            // again.
            PrefsHelper.putBoolean2(AppConstants.KEY_UPI_CHECK, false);
            if (AppConstants.pollOrderEnabled) {
                // Any earlier executor is shut down before a fresh one is made, so two polling
                // loops never run at once.
                if (CheckUtils.isNotEmpty(pollExecutor)) {
                    pollExecutor.shutdown();
                }
                // 轮询订单状态
                pollExecutor = Executors.newScheduledThreadPool(1);
                // The first tick runs at once, then one every 5000 ms. Each tick moves to the UI
                // thread through OrderPollTask and reuses the same one-order list.
                pollExecutor.scheduleAtFixedRate(new OrderPollTask(this, list), 0, 5000, TimeUnit.MILLISECONDS);
            }
        } else if (h5_isCheck) {
            LogUtils.d("订单", "webView返回处理");
            PrefsHelper.putBoolean2(AppConstants.KEY_H5_CHECK, false);
            List<OrderLoadList> list = new ArrayList<>();
            list.add(new OrderLoadList(PrefsHelper.getString2(AppConstants.KEY_ORDER_ID, ""), PrefsHelper.getString2(AppConstants.KEY_ORDER_FROM, "")));
            // The WebView return gets one status check with the fifth boolean false and never
            // starts polling.
            chargeViewModel.checkOrderStatuses(getChildFragmentManager(), this, list, getActivity(), true, false, getPayType(), true);
        }
    }

    @OnClick({R.id.choosepay_method_close, R.id.choosepay_method_ok})
    public void onViewClicked(View view) {
        // Red cross close dialog
        switch (view.getId()) {
            case R.id.choosepay_method_close:
                // Closing without choosing clears nothing and logs no analytics.
                dismissAllowingStateLoss();
                break;
            case R.id.choosepay_method_ok:
                // These keys are reset before the throttle check, so even a throttled fast tap
                // clears any pending order check.
                PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, "");
                PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, "");
                PrefsHelper.putBoolean2(AppConstants.KEY_UPI_CHECK, false);
                PrefsHelper.putBoolean2(AppConstants.KEY_H5_CHECK, false);
                Map<String, Object> params = new HashMap<>();
                Bundle bundle = new Bundle();
                // A tap too soon after the last one returns before any payment or analytics.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (isVip) {
                    // 未加载完付费方式等用户操作时，do nothing
                    if (!CheckUtils.isNotEmpty(vipPayMethods)) {
                        return;
                    }
                    for (int i = 0; i < vipPayMethods.size(); i++) {
                        // Acts on the first selected entry only; the break after the inner switch
                        // stops the scan. If no entry is selected, no payment starts but the
                        // analytics below still fire with empty params.
                        if (vipPayMethods.get(i).isSelected()) {
                            // The VIP path logs click_time as raw epoch milliseconds, while the
                            // coin path logs a string from TimeUtils.formatTime.
                            params.put("click_time", System.currentTimeMillis());
                            params.put("payMethod", vipPayMethods.get(i).getPayMethod());
                            params.put("payMethodType", vipPayMethods.get(i).getPayMethodType());
                            bundle.putLong("click_time", System.currentTimeMillis());
                            bundle.putString("payMethod", vipPayMethods.get(i).getPayMethod());
                            bundle.putString("payMethodType", vipPayMethods.get(i).getPayMethodType());
                            switch (vipPayMethods.get(i).getPayMethod()) {
                                case "google":
                                    // Subscription products go to Google billing with type "subs"
                                    // and one-time VIP products with "inapp". Both callbacks are
                                    // empty, so this dialog does not react to the result.
                                    if (vipPayMethods.get(i).isSub()) {
                                        new GooglePayUtils(getContext(), new GooglePayUtils.PayCallback() {
                                            @Override
                                            public void onSuccess(String msg) {

                                            }

                                            @Override
                                            public void onFailure(String msg) {

                                            }
                                        }, vipPayMethods.get(i).getPayCode(), "subs", from).pay();
                                    } else {
                                        new GooglePayUtils(getContext(), new GooglePayUtils.PayCallback() {
                                            @Override
                                            public void onSuccess(String msg) {

                                            }

                                            @Override
                                            public void onFailure(String msg) {

                                            }
                                        }, vipPayMethods.get(i).getPayCode(), "inapp", from).pay();
                                    }
                                    // The VIP dialog closes as soon as billing starts. The coin
                                    // Google branch below leaves it open.
                                    dismissAllowingStateLoss();
                                    break;
                                default:
                                    // Methods flagged to show a dialog hand off to
                                    // PayDialogFragmentPay on the activity's fragment manager, and
                                    // this dialog closes. Other methods create an order here
                                    // through startPay.
                                    if (vipPayMethods.get(i).isShowDialog()) {
                                        PayDialogFragmentPay.newInstance(getActivity().getSupportFragmentManager(), vipPayMethods.get(i).getPayCode(), isVip, from, vipPayMethods.get(i).getPayMethod(), vipPayMethods.get(i).getPayMethodType(), vipPayMethods.get(i).getPayGateway());
                                        dismissAllowingStateLoss();
                                    } else {
                                        // The dialog stays open here; handlePayResponse closes it
                                        // once the order response arrives.
                                        startPay(vipPayMethods.get(i).getPayCode(), vipPayMethods.get(i).getPayGateway(), vipPayMethods.get(i).getPayMethod(), vipPayMethods.get(i).getPayMethodType());
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                } else {
                    // 未加载完付费方式等用户操作时，do nothing
                    if (!CheckUtils.isNotEmpty(coinPayMethods)) {
                        return;
                    }
                    for (int i = 0; i < coinPayMethods.size(); i++) {
                        if (coinPayMethods.get(i).ismSelected()) {
                            params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                            bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                            params.put("payMethod", coinPayMethods.get(i).getPayMethod());
                            params.put("payMethodType", coinPayMethods.get(i).getPayMethodType());
                            bundle.putString("payMethod", coinPayMethods.get(i).getPayMethod());
                            bundle.putString("payMethodType", coinPayMethods.get(i).getPayMethodType());
                            // The coin path branches on the same "google" method name as the VIP
                            // path, but it always uses "inapp" billing.
                            switch (coinPayMethods.get(i).getPayMethod()) {
                                case "google":
                                    new GooglePayUtils(getContext(), new GooglePayUtils.PayCallback() {
                                        @Override
                                        public void onSuccess(String msg) {

                                        }

                                        @Override
                                        public void onFailure(String msg) {

                                        }
                                    }, coinPayMethods.get(i).getPayCode(), "inapp", from).pay();
                                    // Unlike the VIP Google branch, this does not dismiss the
                                    // dialog.
                                    break;
                                default:
                                    if (coinPayMethods.get(i).isShowDialog()) {
                                        PayDialogFragmentPay.newInstance(getActivity().getSupportFragmentManager(), coinPayMethods.get(i).getPayCode(), isVip, from, coinPayMethods.get(i).getPayMethod(), coinPayMethods.get(i).getPayMethodType(), coinPayMethods.get(i).getPayGateWay());
                                        dismissAllowingStateLoss();
                                    } else {
                                        startPay(coinPayMethods.get(i).getPayCode(), coinPayMethods.get(i).getPayGateWay(), coinPayMethods.get(i).getPayMethod(), coinPayMethods.get(i).getPayMethodType());
                                    }
                                    break;
                            }

                            break;
                        }
                    }
                }
                // Sends one attribution event and one Firebase event, both named after the source
                // tag. A tag not listed here sends nothing, and control then falls into the empty
                // default.
                switch (from) {
                    case "getcoin":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("getcoin", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("getcoin", bundle);
                        break;
                    case "vipActivity":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("vipActivity", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("vipActivity", bundle);
                        break;
                    case "MatchCall":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("MatchCall", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("MatchCall", bundle);
                        break;
                    case "firstRecharge":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("firstRecharge", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("firstRecharge", bundle);
                        break;
                    case "connect_Recharge":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("connect_Recharge", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("connect_Recharge", bundle);
                        break;
                    case "live_Recharge":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("live_Recharge", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("live_Recharge", bundle);
                        break;
                    case "call_Recharge":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("call_Recharge", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("call_Recharge", bundle);
                        break;
                    case "liveGift_Recharge_true":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("liveGift_Recharge_true", bundle);
                        break;
                    case "Follow_Recharge":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("Follow_Recharge", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("Follow_Recharge", bundle);
                        break;
                    case "Private_Recharge":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("Private_Recharge", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("Private_Recharge", bundle);
                        break;
                    case "chat_Recharge":
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("chat_Recharge", params));
                        FirebaseAnalytics.getInstance(getContext()).logEvent("chat_Recharge", bundle);
                        break;
                }
            default:
                break;
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Adds the fragment with commitAllowingStateLoss, so showing it after the host has
            // saved its state does not throw.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Requests the coin pay methods for this amount and price. On success with a non-empty list it
     * marks only the first entry selected and shows that entry's award amount as the default
     * giveaway text. An empty or failed response leaves coinPayMethods null.
     */
    private void loadCoinPayMethods() {
        chargeViewModel.getCoinPayMethods(coin.getAmount(), coin.getPrice(), AppConstants.showAnotherPay
        ).observe(this, response -> {
            dismissLoading();
            if (response.succeed()) {
                if (!CheckUtils.isNotEmpty(response.getData())) {
                    return;
                }
                for (int i = 0; i < response.getData().size(); i++) {
                    //默认选择第一个
                    if (i == 0) {
                        response.getData().get(i).setmSelected(true);
                        choosepayMethodGiveawayNum.setText(String.format(getString(R.string.add_amount), response.getData().get(i).getAwardAmount()));
                    } else {
                        response.getData().get(i).setmSelected(false);
                    }
                }
                coinPayMethods = response.getData();
                coinPayMethodAdapter.setNewData(coinPayMethods);
            }
        });
    }

    /**
     * Only closes a loading dialog that is still added, so it can be called on every path, more
     * than once, without effect when nothing is shown.
     */
    private void dismissLoading() {
        if (isLoadingShowing()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    private boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isAdded();
    }

    /**
     * Shows a loading dialog on the child fragment manager, then obtains the order. VIP purchases
     * create it from the pay code and source, while coin purchases query it by the pay code. Both
     * responses go to handlePayResponse, which closes this dialog.
     */
    private void startPay(String orderCode, String payGateway, String payMethod, String payMethodType) {
        loadingDialog = DialogUtils.showLoading(getChildFragmentManager(),
                getContext().getResources().getString(R.string.loading), false);
        if (isVip) {
            // Sets a global flag that marks the current order as VIP or coin for code outside this
            // class.
            AppConstants.isVipOrder = true;
            chargeViewModel
                    .createChargeOrderSimple(orderCode, null, null, from, null, null, null, null)
                    .observe(this, new Observer<BaseResponse<ChargeOrderInfo>>() {
                        @Override
                        public void onChanged(BaseResponse<ChargeOrderInfo> response) {
                            dismissLoading();
                            handlePayResponse(payGateway, payMethod, payMethodType, response);
                        }
                    });
        } else {
            AppConstants.isVipOrder = false;
            chargeViewModel.queryChargeOrder(orderCode)
                    .observe(this, new Observer<BaseResponse<ChargeOrderInfo>>() {
                        @Override
                        public void onChanged(BaseResponse<ChargeOrderInfo> response) {
                            dismissLoading();
                            handlePayResponse(payGateway, payMethod, payMethodType, response);
                        }
                    });
        }
    }

    /**
     * On success it stores the order's callback URL under a VIP or coin key and the pay URL, then
     * routes on pay method and type. UPI and PTM have their own branches, and any other method
     * uses a generic H5 or WEB handling. On failure it shows the server message and logs a
     * payment-exception event. Either way this dialog closes at the end.
     */
    private void handlePayResponse(String payGateway, String payMethod, String payMethodType, BaseResponse<ChargeOrderInfo> response) {
        dismissLoading();
        if (response.succeed()) {
            ChargeOrderInfo chargeOrderInfo = response.getData();
            if (isVip) {
                PrefsHelper.putString2("vipPayCallBackUrl", chargeOrderInfo.getCallBackUrl());
            } else {
                PrefsHelper.putString2("coinPayCallBackUrl", chargeOrderInfo.getCallBackUrl());
            }
            PrefsHelper.putString2(AppConstants.KEY_PAY_URL, chargeOrderInfo.getUrl());
            if (CheckUtils.isNotEmpty(chargeOrderInfo)) {
                // Flows that leave the app through an external intent or custom tab set
                // KEY_UPI_CHECK, so onResume checks and may poll. In-app WebView flows set
                // KEY_H5_CHECK for a single check.
                if ("UPI".equals(payMethod)) {
                    if ("IAP_APPSTORE".equals(payMethodType)) {
                        // Opens the pay URL in whatever app handles it, in a new task. If no app
                        // can handle it, only a toast is shown, but the saved keys and the UPI
                        // flag stay set.
                        try {
                            PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());
                            PrefsHelper.putBoolean2(AppConstants.KEY_UPI_CHECK, true);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(chargeOrderInfo.getUrl()));
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        } catch (ActivityNotFoundException ignored) {
                            ToastUtils.showShort(getContext(), getContext().getResources().getString(R.string.no_uri));
                        }
                    } else if ("H5".equals(payMethodType)) {
                        if (CheckUtils.hasText(chargeOrderInfo.getUrl())) {
                            // For H5 UPI the gateway chooses the flag: "bmartpay" gets the single
                            // WebView check, and "dlocal" also saves the redirect URL and gets the
                            // UPI check with polling. Any other gateway opens the WebView with no
                            // flag set. Nothing is opened when the pay URL is empty.
                            if (payGateway.equals("bmartpay")) {
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                                PrefsHelper.putBoolean2(AppConstants.KEY_H5_CHECK, true);
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                            } else if (payGateway.equals("dlocal")) {
                                PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());
                                PrefsHelper.putBoolean2(AppConstants.KEY_UPI_CHECK, true);
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                            }
                            Intent intent = WebViewActivity.createIntent(getContext(), chargeOrderInfo.getUrl());
                            startActivity(intent);
                        }
                    } else if ("WEB".equals(payMethodType)) {
                        PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());
                        PrefsHelper.putBoolean2(AppConstants.KEY_UPI_CHECK, true);
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                        PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                        // Opens the pay URL in a Chrome Custom Tab. The order id and source were
                        // saved just before so onResume can find the order.
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(getContext(), Uri.parse(chargeOrderInfo.getUrl()));
                    }
                } else {
                    if ("PTM".equals(payMethod)) {
                        if ("H5".equals(payMethodType)) {
                            if (CheckUtils.hasText(chargeOrderInfo.getUrl())) {
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                                PrefsHelper.putBoolean2(AppConstants.KEY_H5_CHECK, true);
                                PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                                Intent intent = WebViewActivity.createIntent(getContext(), chargeOrderInfo.getUrl());
                                startActivity(intent);
                            }
                        } else if ("IAP_APPSTORE".equals(payMethodType)) {
                            // PTM in-app orders go to the view model's own payment start, with no
                            // flag saved for onResume.
                            chargeViewModel.startPayment(chargeOrderInfo, getActivity(), from);
                        } else if ("WEB".equals(payMethodType)) {
                            PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());
                            PrefsHelper.putBoolean2(AppConstants.KEY_UPI_CHECK, true);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(getContext(), Uri.parse(chargeOrderInfo.getUrl()));
                        }
                    } else {
                        if ("H5".equals(payMethodType)) {
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                            PrefsHelper.putBoolean2(AppConstants.KEY_H5_CHECK, true);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                            // Uses the pay-specific WebView intent, which also gets the order id
                            // and source. Unlike the UPI and PTM H5 branches, it opens even when
                            // the URL is empty.
                            Intent intent = WebViewActivity.createPayIntent(getContext(), chargeOrderInfo.getUrl(),
                                    "", true, chargeOrderInfo.getOrderId(), from);
                            startActivity(intent);
                        } else if ("WEB".equals(payMethodType)) {
                            PrefsHelper.putString2(AppConstants.KEY_REDIRECT_URL, chargeOrderInfo.getRedirectUrl());
                            PrefsHelper.putBoolean2(AppConstants.KEY_UPI_CHECK, true);
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_ID, chargeOrderInfo.getOrderId());
                            PrefsHelper.putString2(AppConstants.KEY_ORDER_FROM, from);
                            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                            customTabsIntent.launchUrl(getContext(), Uri.parse(chargeOrderInfo.getUrl()));
                        }
                    }
                }
            }
        } else {
            // The failure event for each source carries click_time and a "Payment exception" flag.
            // The one exception is live_Recharge, which sends only click_time.
            ToastUtils.showShort(getContext(), response.getMsg());
            Map<String, Object> params = new HashMap<>();
            Bundle bundle = new Bundle();
            switch (from) {
                case "getcoin":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("getcoin", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("getcoin", bundle);
                    break;
                case "vipActivity":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("vipActivity", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("vipActivity", bundle);
                    break;
                case "MatchCall":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("MatchCall", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("MatchCall", bundle);
                    break;
                case "firstRecharge":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("firstRecharge", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("firstRecharge", bundle);
                    break;
                case "connect_Recharge":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("connect_Recharge", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("connect_Recharge", bundle);
                    break;
                case "live_Recharge":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("live_Recharge", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("live_Recharge", bundle);
                    break;
                case "call_Recharge":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("call_Recharge", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("call_Recharge", bundle);
                    break;
                case "liveGift_Recharge_true":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("liveGift_Recharge_true", bundle);
                    break;
                case "Follow_Recharge":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("Follow_Recharge", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("Follow_Recharge", bundle);
                    break;
                case "Private_Recharge":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("Private_Recharge", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("Private_Recharge", bundle);
                    break;
                case "chat_Recharge":
                    params.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    bundle.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    params.put("Payment exception", true);
                    bundle.putBoolean("Payment exception", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("chat_Recharge", params));
                    FirebaseAnalytics.getInstance(getContext()).logEvent("chat_Recharge", bundle);
                    break;
            }
        }
        // Runs after both success and failure, so the chooser closes once an order response is
        // handled.
        dismissAllowingStateLoss();

    }


}
