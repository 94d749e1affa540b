/*
 * Builds the network requests for VIP and coin purchases and the paid-order history, starts a
 * payment for a created order, and later checks order status. Each request method wraps its
 * parameters in a param object and returns the LiveData from a ChargeApi call, which the caller
 * observes. startPayment saves the order id to preferences and then opens either a web page or an
 * installed payment app; the app's result comes back under request code 100. checkOrderStatuses
 * then queries the status of the orders. That query updates the shared AppConstants flags, the
 * locally saved pending-order list and the loading dialog, and it reports each status to analytics
 * and attribution through trackPayment.
 */
package com.selriria.dranerex.vm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.param.BaseParam;
import com.selriria.dranerex.api.param.CoinDetailParam;
import com.selriria.dranerex.api.param.CreateChargeOrderParam;
import com.selriria.dranerex.api.param.OrderstatusParam;
import com.selriria.dranerex.api.param.PageParam;
import com.selriria.dranerex.api.param.VipDetailParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.bean.GiftList2;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.ChargeOrderInfo;
import com.selriria.dranerex.model.CoinData;
import com.selriria.dranerex.model.CoinPayMethod;
import com.selriria.dranerex.model.GetSkuDetailBean;
import com.selriria.dranerex.model.OrderDetail;
import com.selriria.dranerex.model.OrderDetailParam;
import com.selriria.dranerex.model.OrderList;
import com.selriria.dranerex.model.OrderLoadList;
import com.selriria.dranerex.model.OrderStatus;
import com.selriria.dranerex.model.UnlockPrivacyEvent;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.Vip;
import com.selriria.dranerex.model.VipPayMethod;
import com.selriria.dranerex.model.manager.ActivityStack;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.network.LiveDataApiClient;
import com.selriria.dranerex.service2.ChargeApi;
import com.selriria.dranerex.ui.call.CallActivity;
import com.selriria.dranerex.ui.coin.GetCoinsActivity;
import com.selriria.dranerex.ui.order.OrderDetailActivity;
import com.selriria.dranerex.ui.pay.PayActivity;
import com.selriria.dranerex.ui.pay.PayInfo;
import com.selriria.dranerex.ui.vip.VipActivity;
import com.selriria.dranerex.ui.webview.WebViewActivity;
import com.selriria.dranerex.ui.widget.LoadingDialog;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.dranerex.util.DialogUtils;
import com.selriria.dranerex.util.JsonUtils;
import com.selriria.im.util.LogUtils;
import com.selriria.dranerex.util.PrefsHelper;
import com.selriria.dranerex.util.TimeUtils;
import com.selriria.dranerex.util.ToastUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.reflect.TypeToken;
import com.holo.R;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeViewModel extends ViewModel {
    /**
     * Holds the order ids of the current checkOrderStatuses run. It is cleared at the start of
     * each run and grows by one id per order, and queryOrderStatus sends this whole list rather
     * than just its own order's id.
     */
    private List<String> orderIds = new ArrayList<>();

    /**
     * Sends an empty BaseParam. The returned LiveData carries the result only once the caller
     * observes it.
     */
    public LiveData<BaseResponse<List<Vip>>> getVipList() {
        BaseParam param = new BaseParam();
        LiveData<BaseResponse<List<Vip>>> liveData = LiveDataApiClient.create(ChargeApi.class).getVipList(param);
        return liveData;
    }

    //vip充值创建会员订单接口调用
    public LiveData<BaseResponse<ChargeOrderInfo>> createChargeOrderSimple(String from, String productId, String payAmount,
                                                                           String payWay, String orderType, String shopCode, String city, String regionId) {
        // Passes a null order id, so the request goes through createChargeOrderWithId and the VIP
        // order endpoint, not createChargeOrder.
        return createChargeOrderWithId(from, null, productId, payAmount, payWay, orderType, shopCode, city, regionId);
    }

    //订单列表查看订单详情接口调用
    public LiveData<BaseResponse<OrderDetail>> getOrderDetail(String orderId) {
        OrderDetailParam orderDetailParam = new OrderDetailParam(orderId);
        LiveData<BaseResponse<OrderDetail>> liveData = LiveDataApiClient.create(ChargeApi.class).getOrderDetail(orderDetailParam);
        return liveData;
    }

    //vip充值获取支付方式接口
    public LiveData<BaseResponse<List<VipPayMethod>>> getVipPayMethods(int productId, boolean isFirstCharge) {
        // The first-charge flag is sent with the product id, so the server can return different
        // methods for a first purchase.
        VipDetailParam vipDetailParam = new VipDetailParam(productId, isFirstCharge);
        LiveData<BaseResponse<List<VipPayMethod>>> liveData = LiveDataApiClient.create(ChargeApi.class).getVipPayMethods(vipDetailParam);
        return liveData;
    }

    /**
     * Fills AppConstants.skuDetailList from MiscViewModel and only then runs queryOrderStatus for
     * one order. context must be both a FragmentActivity and a LifecycleOwner, or the casts throw
     * ClassCastException.
     */
    private void loadSkuThenCheckOrder(LoadingDialog dialog,
                                       LifecycleOwner lifecycleOwner,
                                       int to,
                                       Context context,
                                       OrderLoadList orderLoadList,
                                       boolean isGooglePlay) {
        // Scoping the MiscViewModel to the activity shares one instance with any other user of
        // that activity's ViewModel store.
        MiscViewModel miscViewModel = ViewModelProviders.of((FragmentActivity) context).get(MiscViewModel.class);
        LiveData<BaseResponse<List<GetSkuDetailBean>>> skuDetails = miscViewModel.getSkuDetails();
        Observer<BaseResponse<List<GetSkuDetailBean>>> observer1 = new Observer<BaseResponse<List<GetSkuDetailBean>>>() {
            @Override
            public void onChanged(BaseResponse<List<GetSkuDetailBean>> listBaseResponse) {
                if (listBaseResponse.succeed()) {
                    List<GetSkuDetailBean> skuList = listBaseResponse.getData();
                    // addAll appends, so each successful emission adds the list again. The query
                    // runs only for a successful, non-empty result; otherwise the dialog is
                    // dismissed.
                    if (CheckUtils.isNotEmpty(skuList)) {
                        AppConstants.skuDetailList.addAll(skuList);
                    }
                    if (CheckUtils.isNotEmpty(AppConstants.skuDetailList)) {
                        queryOrderStatus(dialog, lifecycleOwner, to, context, orderLoadList, isGooglePlay);
                        return;
                    }
                }
                // A failed response, or an SKU list that is still empty, ends the check here: only
                // the dialog is closed, and no status query or toast follows.
                if (CheckUtils.isNotEmpty(dialog)) {
                    dialog.dismissAllowingStateLoss();
                }
            }
        };
        // The observer is tied to the context's lifecycle, not to the lifecycleOwner argument. It
        // stays attached, so each later emission runs the append and the query again.
        skuDetails.observe((LifecycleOwner) context, observer1);
    }

    //金币充值--获取金币数据接口
    public LiveData<BaseResponse<CoinData>> getCoinData() {
        BaseParam param = new BaseParam();
        LiveData<BaseResponse<CoinData>> liveData = LiveDataApiClient.create(ChargeApi.class).getCoinList(param);
        return liveData;
    }

    //金币充值--获取支付方式接口
    public LiveData<BaseResponse<List<CoinPayMethod>>> getCoinPayMethods(long productId, long price, boolean isFirstCharge) {
        // Both the product id and its price go into the request along with the first-charge flag.
        CoinDetailParam coinDetailParam = new CoinDetailParam(productId, price, isFirstCharge);
        LiveData<BaseResponse<List<CoinPayMethod>>> liveData = LiveDataApiClient.create(ChargeApi.class).getCoinPayMethods(coinDetailParam);
        return liveData;
    }

    /**
     * Only logs, then hands the status to trackPayment; queryOrderStatus calls it once for every
     * returned status.
     */
    final void handleOrderStatus(String from, OrderStatus orderStatus, Context context, boolean isGooglePlay) {
        LogUtils.d("fasfaf","hjkdghdsjkhglkas");
        trackPayment(from, orderStatus, context, isGooglePlay);
    }

    //充值中心充值创建金币订单接口调用
    public LiveData<BaseResponse<ChargeOrderInfo>> queryChargeOrder(String payMethod) {
        // payMethod goes into the first, "from" slot of createChargeOrder and every other field is
        // null, so this coin order carries no product or amount from the client.
        return createChargeOrder(payMethod, null, null, null, null, null, null, null);
    }

    //支付
    public void startPayment(ChargeOrderInfo orderInfo, Activity activity, String from) {
        // The order id is stored before any branch, so the status check can find it after the user
        // comes back from the web page or payment app.
        PrefsHelper.putString2(AppConstants.chargeIdKey, orderInfo.getOrderId());

        // The PayInfo fields are reused under their builder names: street holds the amount, city
        // the order id, pan the token, roomNo the mId, pinCode the URL, and name, email and mobile
        // the package and two class names.
        PayInfo.PayInfoBuilder builder = PayInfo.builder();
        builder.withName(orderInfo.getPackageName());
        builder.withEmail(orderInfo.getClassNameOne());
        builder.withMobile(orderInfo.getClassNameTwo());
        builder.withStreet(orderInfo.getAmount());
        builder.withCity(orderInfo.getOrderId());
        builder.withPan(orderInfo.getTxnToken());
        builder.withRoomNo(orderInfo.getmId());
        builder.withPinCode(orderInfo.getUrl());
        PayInfo payInfo = builder.build();

        //检测Paytm是否安装
        String paytmVersion = CheckUtils.getAppVersion(activity, payInfo.getName());
        // An empty version means no app was found under the package name, so the web page is used
        // instead.
        if (TextUtils.isEmpty(paytmVersion)) {
            // The web flow also saves webPayKey = true and the source, so the return path can tell
            // a web payment apart from an app payment.
            PrefsHelper.putString2(AppConstants.chargeIdKey, orderInfo.getOrderId());
            PrefsHelper.putBoolean2(AppConstants.webPayKey, true);
            PrefsHelper.putString2(AppConstants.fromKey, from);
            activity.startActivity(WebViewActivity.newIntent(activity, payInfo.getPinCode()));
            Map<String, Object> ext = new HashMap<>();
            ext.put("orderID", orderInfo.getOrderId());
            EventReporter.getInstance().report(activity, AppConstants.reportCategory, AppConstants.reportAction,
                    AppConstants.webPayEvent, ext);
        } else {
            // Versions below 8.6.0 get the bundle-based intent; the rest, including an empty
            // version (compareVersion returns 1), get the invoke intent. Example: "8.5.9" compares
            // as -1 and takes the legacy path.
            if (compareVersion(paytmVersion, "8.6.0") < 0) {
                startLegacyPaytm(payInfo, activity);
            } else {
                startPaytmInvoke(payInfo, activity);
            }
            // This event is reported for both app intents, before any result comes back.
            Map<String, Object> ext = new HashMap<>();
            ext.put("payMethod", "PTM");
            ext.put("payMethodType", "IAP_APPSTORE");
            EventReporter.getInstance().report(activity, AppConstants.reportCategory, AppConstants.reportAction,
                    AppConstants.paytmPayEvent, ext);
        }
    }

    //旧paytm
    private void startLegacyPaytm(PayInfo payInfo, Activity activity) {
        // The amount, order id, token and mid go inside a "bill" bundle rather than as top-level
        // extras.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Double.parseDouble throws NumberFormatException if the amount string is not numeric, and
        // NullPointerException if it is null.
        bundle.putDouble("nativeSdkForMerchantAmount", Double.parseDouble(payInfo.getStreet()));

        bundle.putString("orderid", payInfo.getCity());
        bundle.putString("txnToken", payInfo.getPan());
        bundle.putString("mid", payInfo.getRoomNo());
        // The target is the package plus the first class name; the invoke path uses the second
        // class name instead.
        intent.setComponent(new ComponentName(payInfo.getName(), payInfo.getEmail()));
        intent.putExtra("paymentmode", 2);
        intent.putExtra("bill", bundle);
        // Request code 100 is shared with startPaytmInvoke, so the calling activity gets both
        // results under the same code.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Returns -1, 0 or 1 for versionA below, equal to or above versionB, comparing the
     * dot-separated parts from left to right.
     */
    private int compareVersion(String versionA, String versionB) {
        // If either string is empty the result is 1, which the caller treats as "not older".
        if (TextUtils.isEmpty(versionA) || TextUtils.isEmpty(versionB)) {
            return 1;
        }
        String[] arr1 = versionA.split("\\.");
        String[] arr2 = versionB.split("\\.");

        int i = 0;
        // Skips the leading parts that match as text. Example: "8.5.2" against "8.6.0" stops at i
        // = 1.
        while (i < arr1.length && i < arr2.length && arr1[i].equalsIgnoreCase(arr2[i])) {
            i++;
        }

        // At the first differing part both are parsed as integers, so "10" ranks above "9". A
        // non-numeric part throws NumberFormatException.
        if (i < arr1.length && i < arr2.length) {
            int diff = Integer.valueOf(arr1[i]).compareTo(Integer.valueOf(arr2[i]));
            return Integer.signum(diff);
        } else {
            // If one version is a prefix of the other, the longer one is greater. Example: "8.6"
            // against "8.6.0" gives 2 - 3, so -1.
            int diff = arr1.length - arr2.length;
            return Integer.signum(diff);
        }
    }

    //新paytm
    private void startPaytmInvoke(PayInfo payInfo, Activity activity) {
        Intent intent = new Intent();
        // The target component is the package plus the second class name.
        intent.setComponent(new ComponentName(payInfo.getName(), payInfo.getMobile()));
        intent.putExtra("paymentmode", 2);
        intent.putExtra("enable_paytm_invoke", true);
        intent.putExtra("paytm_invoke", true);
        // Here the amount is passed on as the unparsed string, unlike the legacy path, which
        // converts it to a double.
        intent.putExtra("price", payInfo.getStreet());
        intent.putExtra("nativeSdkEnabled", true);
        intent.putExtra("orderid", payInfo.getCity());
        intent.putExtra("txnToken", payInfo.getPan());
        intent.putExtra("mid", payInfo.getRoomNo());
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Always sends a null order id and uses the createChargeOrder endpoint.
     * createChargeOrderWithId uses the VIP endpoint with an id.
     */
    public LiveData<BaseResponse<ChargeOrderInfo>> createChargeOrder(String from,
                                                                     String productId,
                                                                     String payAmount,
                                                                     String payWay,
                                                                     String orderType,
                                                                     String shopCode,
                                                                     String city,
                                                                     String regionId) {
        CreateChargeOrderParam param = new CreateChargeOrderParam(
                from,
                null,
                productId,
                payAmount,
                payWay,
                orderType,
                shopCode,
                city,
                regionId);
        LiveData<BaseResponse<ChargeOrderInfo>> liveData = LiveDataApiClient.create(ChargeApi.class).createChargeOrder(param);
        return liveData;
    }

    /**
     * Same parameters as createChargeOrder plus an order id, sent to createVipChargeOrder.
     */
    public LiveData<BaseResponse<ChargeOrderInfo>> createChargeOrderWithId(String from,
                                                                           String orderId, String productId, String payAmount,
                                                                           String payWay, String orderType, String shopCode, String city, String regionId) {
        CreateChargeOrderParam param = new CreateChargeOrderParam(
                from,
                orderId,
                productId,
                payAmount,
                payWay,
                orderType,
                shopCode,
                city,
                regionId);
        LiveData<BaseResponse<ChargeOrderInfo>> liveData = LiveDataApiClient.create(ChargeApi.class).createVipChargeOrder(param);
        return liveData;
    }

    //充值记录
    public LiveData<BaseResponse<List<OrderList>>> getOrderList(int offset, int limit) {
        // offset and limit go straight into the page request with no bounds check.
        PageParam pageParam = new PageParam(offset, limit);
        LiveData<BaseResponse<List<OrderList>>> liveData = LiveDataApiClient.create(ChargeApi.class).getChargeRecords(pageParam);
        return liveData;
    }

    /**
     * Starts one status check per order in listOrderList. Each order gets its own loading dialog
     * (or null), and the check runs now if SKU details are cached, or after loading them if not.
     * The to value sets what happens after payment: 0 posts GiftList2 and closes the payment
     * screens after 500 ms, 1 only posts GiftList2, and 2 suppresses the status toasts.
     */
    public void checkOrderStatuses(FragmentManager fragmentManager,
                                   LifecycleOwner lifecycleOwner,
                                   List<OrderLoadList> listOrderList,
                                   Activity activity,
                                   boolean needShowLoading,
                                   boolean isGooglePlay,
                                   int to,
                                   boolean isGooglePlay1) {
        // Nothing starts for a finishing activity, so no dialog is shown on a closing window.
        if (activity.isFinishing()) {
            return;
        }
        // Cleared here and set only by a PAYED status in queryOrderStatus, so it reflects only the
        // current run.
        AppConstants.orderPaid = false;
        // Clearing first keeps ids from an earlier run out of this run's status requests.
        orderIds.clear();
        for (OrderLoadList orderList : listOrderList) {
            orderIds.add(orderList.getOrderId());
            // The dialog stays null when no loading is wanted or another dialog is already up.
            // Every later dismiss call checks for null first.
            LoadingDialog dialog = null;
            // Without loading, no dialog is shown; the status query below still runs.
            // isGooglePlay decides how the dialog is shown. isGooglePlay1 is what the queries and
            // tracking receive.
            if (needShowLoading && isGooglePlay) {
                // With the global orderDialogShowing flag, only the first order in this branch
                // gets a dialog while it is set; the rest run with a null dialog.
                if (!AppConstants.orderDialogShowing) {
                    LogUtils.d("订单", "显示loading对话框");
                    AppConstants.orderDialogShowing = true;
                    dialog = DialogUtils.showDialog(fragmentManager, activity.getResources().getString(R.string.order_status_tip), true, new LoadingDialog.DestroyCallback() {
                        @Override
                        public void onDestroyed() {
                            // In this branch the to-based navigation runs whenever the dialog is
                            // destroyed. Only the toast depends on the order still being pending.
                            if (AppConstants.orderPending) {
                                ToastUtils.showShort(activity, activity.getResources().getString(R.string.pay_order_dimiss));
                                AppConstants.orderPending = false;
                            }
                            // A 500 ms delay after posting GiftList2 comes before the payment
                            // screens are closed.
                            if (to == 0) {
                                EventBus.getDefault().post(new GiftList2());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishPaymentActivities(activity);
                                    }
                                }, 500);
                            } else if (to == 1) {
                                EventBus.getDefault().post(new GiftList2());
                            }
                        }
                    });
                }
            } else if (needShowLoading) {
                dialog = DialogUtils.showDialog(fragmentManager, activity.getResources().getString(R.string.order_status_tip), true, new LoadingDialog.DestroyCallback() {
                    @Override
                    public void onDestroyed() {
                        // Unlike the branch above, here the navigation and GiftList2 post happen
                        // only if the order was still pending when the dialog closed.
                        if (AppConstants.orderPending) {
                            ToastUtils.showShort(activity, activity.getResources().getString(R.string.pay_order_dimiss));
                            AppConstants.orderPending = false;
                            if (to == 0) {
                                EventBus.getDefault().post(new GiftList2());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishPaymentActivities(activity);
                                    }
                                }, 500);
                            } else if (to == 1) {
                                EventBus.getDefault().post(new GiftList2());
                            }
                        }
                    }
                });
            }
            // The query needs SKU details, because trackPayment computes a price only when
            // AppConstants.skuDetailList is not empty.
            if (CheckUtils.isNotEmpty(AppConstants.skuDetailList)) {
                queryOrderStatus(dialog, lifecycleOwner, to, activity, orderList, isGooglePlay1);
            } else {
                loadSkuThenCheckOrder(dialog, lifecycleOwner, to, activity, orderList, isGooglePlay1);
            }
        }
    }

    /**
     * Queries the server for the ids in orderIds and handles the response once. NEW keeps the
     * order in the saved pending list, PAYED removes it, closes the dialog and navigates, and
     * PAYE_BACK shows a failure. Every status then goes to handleOrderStatus.
     */
    private void queryOrderStatus(LoadingDialog dialog, LifecycleOwner lifecycleOwner, int to,
                                  Context context, OrderLoadList orderList,
                                  boolean isGooglePlay) {
        // A one-element array lets the anonymous observer change the flag. Only the first emission
        // is handled, even if the LiveData emits again.
        boolean[] isResolve = {false};
        OrderstatusParam orderstatusParam = new OrderstatusParam(orderIds);
        // Read once before the request, so the NEW and PAYED branches both edit this snapshot, not
        // a list changed by another check in the meantime.
        String savedOrders = PrefsHelper.getString2(AppConstants.orderIdsKey, "");
        LiveData<BaseResponse<List<OrderStatus>>> liveData = LiveDataApiClient.create(ChargeApi.class).getChargeOrderStatus(orderstatusParam);
        liveData.observe(lifecycleOwner, new Observer<BaseResponse<List<OrderStatus>>>() {
            @Override
            public void onChanged(BaseResponse<List<OrderStatus>> orderStatusBaseResponse) {
                LogUtils.d("订单", "isResolve[0]:" + isResolve[0]);
                if (!isResolve[0]) {
                    isResolve[0] = true;
                    LogUtils.d("订单", "onChanged");
                    // A failed response shows the server message and closes the dialog unless to
                    // is 2. If to is 2, nothing is shown and the dialog is left open.
                    if (orderStatusBaseResponse.succeed()) {
                        List<OrderStatus> statusesList = orderStatusBaseResponse.getData();
                        // The response may hold one status per requested id. Each one is handled
                        // and tracked with this call's orderList, including its from value.
                        if (CheckUtils.isNotEmpty(statusesList)) {
                            for (int i = 0; i < statusesList.size(); i++) {
                                OrderStatus orderStatus = statusesList.get(i);
                                LogUtils.d("订单", "订单请求成功-------------订单Id:" + orderList.getOrderId() + "----------订单状态:" + orderStatus.getState() +
                                        "----------statusesList的尺寸" + statusesList.size() + "-------z:" + i);

                                // AppConstants.orderPending set here is what makes the dialog's
                                // destroy callback show the "dismissed" toast later.
                                if ("NEW".equals(orderStatus.getState())) {
                                    AppConstants.orderPending = true;

                                    // Keep the pending order in the locally saved list, without duplicate order ids
                                    List<OrderLoadList> orderLoadLists = new ArrayList<>();
                                    if (CheckUtils.isNotEmpty(savedOrders)) {
                                        List<OrderLoadList> orderLoadLists1 = JsonUtils.fromJson(savedOrders, new TypeToken<List<OrderLoadList>>() {
                                        }.getType());
                                        if (CheckUtils.isNotEmpty(orderLoadLists1)) {
                                            orderLoadLists.addAll(orderLoadLists1);
                                        }
                                    }
                                    // The id appended is this call's orderList id, not the
                                    // status's transId, which the PAYED branch matches against.
                                    orderLoadLists.add(new OrderLoadList(orderList.getOrderId(), orderList.getFrom()));
                                    // Removes later duplicates so the first entry for each id
                                    // stays. Example: saved [A, B] plus new A gives [A, B, A]; at
                                    // k = 0, j = 2 matches A and is removed, which leaves [A, B].
                                    for (int k = 0; k < orderLoadLists.size() - 1; k++) {
                                        for (int j = orderLoadLists.size() - 1; j > k; j--) {
                                            if (orderLoadLists.get(j).getOrderId().equals(orderLoadLists.get(k).getOrderId())) {
                                                orderLoadLists.remove(j);
                                            }
                                        }
                                    }
                                    // The whole saved list is written back as JSON under
                                    // orderIdsKey, replacing the previous value.
                                    String jsobList = JsonUtils.toJson(orderLoadLists);
                                    PrefsHelper.putString2(AppConstants.orderIdsKey, jsobList);
                                } else if ("PAYED".equals(orderStatus.getState())) {
                                    // Pending is cleared before the dialog is dismissed, so the
                                    // destroy callback does not show the "dismissed" toast for a
                                    // paid order.
                                    AppConstants.orderPending = false;
                                    if (CheckUtils.isNotEmpty(dialog)) {
                                        dialog.dismissAllowingStateLoss();
                                    }
                                    AppConstants.orderPaid = true;

                                    // Saved entries are matched against the status's transId here.
                                    // The result is only written back if the stored list parses to
                                    // a non-empty list.
                                    if (CheckUtils.isNotEmpty(savedOrders)) {
                                        List<OrderLoadList> orderLoadLists = JsonUtils.fromJson(savedOrders, new TypeToken<List<OrderLoadList>>() {
                                        }.getType());
                                        if (CheckUtils.isNotEmpty(orderLoadLists)) {
                                            for (int j = 0; j < orderLoadLists.size(); j++) {
                                                if (orderLoadLists.get(j).getOrderId().equals(orderStatus.getTransId())) {
                                                    orderLoadLists.remove(j);
                                                }
                                            }
                                            String jsobList = JsonUtils.toJson(orderLoadLists);
                                            PrefsHelper.putString2(AppConstants.orderIdsKey, jsobList);
                                        }
                                    }
                                    // to == 2 suppresses the success toast but keeps all other
                                    // side effects.
                                    if (to != 2) {
                                        ToastUtils.showShort(context, context.getResources().getString(R.string.pay_success));
                                    }
                                    if (to == 0) {
                                        EventBus.getDefault().post(new GiftList2());
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finishPaymentActivities(context);
                                            }
                                        }, 500);
                                    } else if (to == 1) {
                                        EventBus.getDefault().post(new GiftList2());
                                    }
                                    // Only orders that started from Private_Recharge also post
                                    // UnlockPrivacyEvent.
                                    if ("Private_Recharge".equals(orderList.getFrom())) {
                                        EventBus.getDefault().post(new UnlockPrivacyEvent());
                                    }
                                } else if ("PAYE_BACK".equals(orderStatus.getState()) && to != 2) {
                                    ToastUtils.showShort(context, context.getResources().getString(R.string.pay_fail));
                                    if (CheckUtils.isNotEmpty(dialog)) {
                                        dialog.dismissAllowingStateLoss();
                                    }
                                }
                                // Runs for every status, including states not handled above, so
                                // tracking sees pending and failed orders too.
                                handleOrderStatus(orderList.getFrom(), orderStatus, context, isGooglePlay);
                            }
                        } else {
                            // A successful response with no statuses counts as a failure for the
                            // user. With to == 2, the toast is skipped and the dialog is left
                            // open.
                            if (to != 2) {
                                ToastUtils.showShort(context, context.getResources().getString(R.string.pay_fail));
                                if (CheckUtils.isNotEmpty(dialog)) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }
                    } else if (to != 2) {
                        // The server's message is shown as is, in place of the local failure text.
                        ToastUtils.showShort(context, orderStatusBaseResponse.getMsg());
                        if (CheckUtils.isNotEmpty(dialog)) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports one order status. PAYED orders with a positive discount are logged as a Facebook
     * purchase and a Firebase user_payment_event. PAYED orders also send an attribution event and
     * a Firebase event named after the from value. Every state puts an outcome into ext, and ext
     * goes to EventReporter only when isGooglePlay is true.
     */
    private void trackPayment(String from, OrderStatus orderStatus, Context context, boolean isGooglePlay) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        Map<String, Object> attribution = new HashMap<>();
        Map<String, Object> ext = new HashMap<>();
        Bundle parameters = new Bundle();
        // Defaults to "1" so the price stays at the full mark price when the server gives no
        // discount.
        String discount = "1";
        if (CheckUtils.isNotEmpty(orderStatus.getDiscount())) {
            discount = orderStatus.getDiscount();
        }
        // Stays null when the SKU list or the mark price is empty. String.valueOf then puts the
        // text "null" in the bundles, and logPurchase receives null.
        BigDecimal price = null;
        // The price is taken from the mark price (in cents) as soon as the SKU list is not empty
        for (int z = 0; z < AppConstants.skuDetailList.size(); z++) {
            if (CheckUtils.isNotEmpty(orderStatus.getMarkPrice())) {
                // The mark price is in cents. Example: "1999" with discount "0.8" gives 19.99 ×
                // 0.8, exactly 15.992.
                BigDecimal price2 = BigDecimal.valueOf(Long.valueOf(orderStatus.getMarkPrice()), 2);
                price = price2.multiply(new BigDecimal(discount));
                break;
            }
        }

        // parameters_1 holds only the price at this point and later the per-source keys;
        // parameters also carries the currency, payment code and user id.
        Bundle parameters_1 = new Bundle();
        parameters_1.putString("markPrice", String.valueOf(price));
        parameters.putString("markPrice", String.valueOf(price));
        parameters.putString("markCurrency", orderStatus.getCurrency());
        parameters.putString("payCode", orderStatus.getCatalogCode());

        // The uid is added only for a logged-in user, so anonymous purchases are logged without
        // it.
        User user = UserSession.getInstance().getUser();
        if (user != null && UserSession.getInstance().getUser().isLogin()) {
            parameters.putString("userid", String.valueOf(user.getUid()));
        }

        // Double.valueOf throws NumberFormatException for a non-numeric discount, and a zero or
        // negative discount skips the purchase logging.
        if (orderStatus.getState().equals("PAYED") && CheckUtils.isNotEmpty(discount) && Double.valueOf(discount) > 0) {
            // Currency.getInstance needs a valid ISO 4217 code and throws IllegalArgumentException
            // for anything else.
            logger.logPurchase(price, Currency.getInstance(orderStatus.getCurrency()), parameters);

            // Get the singleton instance of the FirebaseAnalytics class.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent("user_payment_event", parameters_1);
        }

        // Switching on a String throws NullPointerException for a null from, so a PAYED status
        // needs a non-null source. Unknown sources skip the switch and still set ext.
        if (orderStatus.getState().equals("PAYED")) {
            switch (from) {
                // Each case below adds the current time as click_time and a true flag keyed by the
                // source name, to both parameters_1 and the attribution map. It then sends an
                // AttributionEvent and a Firebase event, both named after the source.
                case "vipActivity":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("vipActivity", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("vipActivity", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("vipActivity", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("vipActivity", parameters_1);
                    break;
                case "Private_Recharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("Private_Recharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("Private_Recharge", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("Private_Recharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("Private_Recharge", parameters_1);
                    break;
                case "chat_Recharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("chat_Recharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("chat_Recharge", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("chat_Recharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("chat_Recharge", parameters_1);
                    break;
                case "Follow_Recharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("Follow_Recharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("Follow_Recharge", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("Follow_Recharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("Follow_Recharge", parameters_1);
                    break;
                case "call_Recharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("call_Recharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("call_Recharge", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("call_Recharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("call_Recharge", parameters_1);
                    break;
                // The two private-detail sources put the flag under "private_payment" in the
                // attribution map, not under their own names, although the Firebase bundle still
                // uses the source name.
                case "details_private_photo_recharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("details_private_photo_recharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("private_payment", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("details_private_photo_recharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("details_private_photo_recharge", parameters_1);
                    break;
                case "details_private_video_recharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("details_private_video_recharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("private_payment", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("details_private_video_recharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("details_private_video_recharge", parameters_1);
                    break;
                case "live_Recharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("live_Recharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("live_Recharge", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("live_Recharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("live_Recharge", parameters_1);
                    break;
                case "connect_Recharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("connect_Recharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("connect_Recharge", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("connect_Recharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("connect_Recharge", parameters_1);
                    break;
                case "liveGift_Recharge_true":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("liveGift_Recharge_true", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("liveGift_Recharge_true", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("liveGift_Recharge_true", parameters_1);
                    break;
                case "firstRecharge":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("firstRecharge", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("firstRecharge", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("firstRecharge", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("firstRecharge", parameters_1);
                    break;
                case "buyAgain":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("buyAgain", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("buyAgain", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("buyAgain", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("buyAgain", parameters_1);
                    break;
                case "MatchCall":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("MatchCall", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("MatchCall", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("MatchCall", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("MatchCall", parameters_1);
                    break;
                case "getcoin":
                    parameters_1.putString("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    parameters_1.putBoolean("getcoin", true);
                    attribution.put("click_time", TimeUtils.formatTime(System.currentTimeMillis()));
                    attribution.put("getcoin", true);
                    AttributionManager.getInstance().sendEvent(new AttributionEvent("getcoin", attribution));
                    FirebaseAnalytics.getInstance(context).logEvent("getcoin", parameters_1);
                    break;
            }
            // Maps the state to success, pending or fail. Any other state leaves paysuccess unset,
            // but the pay method, transId and name are still added.
            ext.put("paysuccess", "success");
        } else if (orderStatus.getState().equals("NEW")) {
            ext.put("paysuccess", "pending");
        } else if (orderStatus.getState().equals("PAYE_BACK")) {
            ext.put("paysuccess", "fail");
        }
        ext.put("payway", orderStatus.getPayMethod());
        ext.put("orderid", orderStatus.getTransId());
        ext.put("name", orderStatus.getName());
        // The source string is used as the reported event name, so reports are grouped by where
        // the purchase started.
        if (isGooglePlay) {
            EventReporter.getInstance().report(context, AppConstants.reportCategory, AppConstants.reportAction, from, ext);
        }
    }

    /**
     * Clears the saved payment state if needsPaymentCleanup is set, then finishes any open coin,
     * pay, VIP or order-detail screens.
     */
    private void finishPaymentActivities(Context context) {
        if (AppConstants.needsPaymentCleanup) {
            AppConstants.clearPaymentState(context);
        }
        // finish() only schedules the close, so the stack is still indexed by i as the loop runs.
        if (CheckUtils.isNotEmpty(ActivityStack.getInstance().getActivities())) {
            for (int i = 0; i < ActivityStack.getInstance().getActivities().size(); i++) {
                Activity activity = (Activity) ActivityStack.getInstance().getActivities().get(i);
                if (activity instanceof GetCoinsActivity
                        || activity instanceof PayActivity
                        || activity instanceof VipActivity
                        || activity instanceof CallActivity
                        || activity instanceof OrderDetailActivity) {
                    // A call screen is closed only when CallActivity.insufficientBalance is set;
                    // any other call screen stays open after payment.
                    if (activity instanceof CallActivity) {
                        if (CallActivity.insufficientBalance) {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }
            }
        }
    }
}
