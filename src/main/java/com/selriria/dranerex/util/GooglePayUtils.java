/*
 * Runs one Google Play purchase for a single product id from start to finish and reports the
 * outcome to a PayCallback and to several analytics sinks. pay() builds a BillingClient with this
 * object as its purchase listener and connects. Once connected it queries the product details,
 * keeps the match in skuDetails and launches the billing flow. Play then calls onPurchasesUpdated,
 * which has the app server record each purchase through ackPurchase; only after the server accepts
 * does handlePurchase consume or acknowledge it with Play. Alongside that, onPurchasesUpdated logs
 * success or failure events keyed by source, so the constructor's arguments steer every later
 * step.
 */
package com.selriria.dranerex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.selriria.dranerex.AppConstants;
import com.selriria.dranerex.api.param.BillingPurchaseAckParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.api.response.ResponseCode;
import com.selriria.dranerex.event.AttributionEvent;
import com.selriria.dranerex.event.AttributionManager;
import com.selriria.dranerex.event.EventReporter;
import com.selriria.dranerex.model.FirstRechargeEvent;
import com.selriria.dranerex.model.GetSkuDetailBean;
import com.selriria.dranerex.model.RefreshCoinEvent;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.network.ApiCallback;
import com.selriria.dranerex.network.ApiClient;
import com.selriria.dranerex.service2.ChargeApi;
import com.selriria.dranerex.vm.MiscViewModel;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.holo.R;
import com.selriria.im.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one purchase attempt, since the product id, type and source are fixed in the
 * constructor. The context passed in is cast to FragmentActivity, LifecycleOwner and Activity in
 * the methods below, so it has to be an activity that is all three.
 */
public class GooglePayUtils implements PurchasesUpdatedListener {
    String TAG = ".GooglePayUtils";
    /**
     * Created only in pay(), so every method that touches it assumes pay() ran first. Several
     * paths call endConnection on it, so a finished instance cannot be reused without another
     * pay().
     */
    private BillingClient mBillingClient = null;
    /**
     * Set true only when billing setup returns OK and set false again on disconnect;
     * queryAndPayPurchases refuses to run while it is false.
     */
    private boolean isClientInit = false;
    /**
     * May be null. Every call to it below is guarded, so without a callback the purchase still
     * runs, but nothing reports the result to the caller.
     */
    private PayCallback mListener = null;
    /**
     * Serves as the Activity for launchBillingFlow, as the owner of the LiveData observer, and as
     * the context for Firebase, the Facebook logger and the event reporter.
     */
    private Context mContext = null;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The single product id that is queried and bought. It is also sent as "name" in the
     * EventReporter params.
     */
    private String purchaseId="";
    /**
     * Decides the final Play step in handlePurchase: INAPP purchases are consumed, and any other
     * type is acknowledged. It is also the type used for the SkuDetails query.
     */
    private String purchaseType=BillingClient.SkuType.INAPP;
    /**
     * Stays null until the detail query finds a matching id. ackPurchase and onPurchasesUpdated
     * read its currency and micros price, so both depend on the query having finished.
     */
    private SkuDetails skuDetails = null;
    /**
     * Tag for the screen that started the purchase. It picks the analytics event names in
     * onPurchasesUpdated and picks FirstRechargeEvent over RefreshCoinEvent after a consume. Each
     * switch compares it with equals, so it must not be null.
     */
    private String source = "";
    /**
     * Created lazily by getSkuDetail from the activity's ViewModelProvider.
     */
    private MiscViewModel mMiscViewModel;

    /**
     * Only stores the arguments. Nothing connects to Play until pay() is called.
     */
    public GooglePayUtils(Context context, @Nullable PayCallback listener, String purchaseId, String purchaseType, String source){
        this.mContext = context;
        this.mListener = listener;
        this.purchaseId = purchaseId;
        this.purchaseType = purchaseType;
        this.source = source;
    }

    /**
     * Reports the purchase token, sku and price to the app server before anything is confirmed
     * with Play. Only a succeeded server response leads to handlePurchase, so a server failure
     * leaves the purchase neither consumed nor acknowledged.
     */
    private void ackPurchase(final Purchase purchase) {
        purchase.getSku();
        BillingPurchaseAckParam param = new BillingPurchaseAckParam();
        param.setSku(purchase.getSku());
        param.setPurchaseToken(purchase.getPurchaseToken());
        // Any sku containing the substring "vip" goes to the separate ackVipPurchase endpoint; for
        // example, "month_vip" matches. This branch reads skuDetails with no validity check. It
        // also sends the price as the raw micros value, so 4.99 is sent as "4990000".
        if(purchase.getSku().indexOf("vip")!=-1){
            param.setCurrency(skuDetails.getPriceCurrencyCode());
            param.setPrice(String.valueOf(skuDetails.getPriceAmountMicros()));
            ApiClient.create(ChargeApi.class).ackVipPurchase(param).enqueue(new ApiCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    if (object.succeed()) {
                        // 消耗
                        LogUtils.i(TAG, String.format("ack purchase successful:%s", purchase.toString()));
                        handlePurchase(purchase);
                    } else {
                        LogUtils.e(TAG, String.format("ack purchase failed:%s", purchase.toString()));
                    }
                }

                @Override
                public void onError(String message) {
                    LogUtils.e(TAG, String.format("ack purchase failed:%s", purchase.toString()));
                }
            });
        }else{
            // Outside the vip branch, currency and price are attached only when CheckUtils.isValid
            // accepts skuDetails. Otherwise the request carries just the sku and token.
            if(CheckUtils.isValid(skuDetails)){
                param.setCurrency(skuDetails.getPriceCurrencyCode());
                param.setPrice(String.valueOf(skuDetails.getPriceAmountMicros()));
            }
            // Same flow as the vip branch, using the general ackPurchase endpoint.
            ApiClient.create(ChargeApi.class).ackPurchase(param).enqueue(new ApiCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    if (object.succeed()) {
                        // 消耗
                        LogUtils.i(TAG, String.format("ack purchase successful:%s", purchase.toString()));
                        handlePurchase(purchase);
                    } else {
                        LogUtils.e(TAG, String.format("ack purchase failed:%s", purchase.toString()));
                        // When the server refuses with ResponseCode.F_EXT_ACCESS, the user is
                        // still shown the pay_success string. handlePurchase is not called on this
                        // path, so Play is not told to consume or acknowledge.
                        if(object.getCode() ==  ResponseCode.F_EXT_ACCESS
                                ){
                            ToastUtils.showShort(mContext,mContext.getResources().getString(R.string.pay_success));
                    }

                    }
                }

                @Override
                public void onError(String message) {
                    LogUtils.e(TAG, String.format("ack purchase failed:%s", purchase.toString()));
                }
            });
        }
    }

    /**
     * 消耗
     */
    private void handlePurchase(final Purchase purchase) {
        // Finishes the purchase with Play once the server has accepted it. An unacknowledged INAPP
        // purchase is consumed, which lets it be bought again. Any other unacknowledged purchase
        // is acknowledged. One that is already acknowledged is reported as a failure.
        Log.e(TAG, purchase.isAcknowledged()+"");
        if (!purchase.isAcknowledged()) {
            Log.e(TAG, purchase.isAcknowledged()+"1111");
            // purchaseType comes from the constructor, not from the Purchase object, so the
            // caller's type decides consume versus acknowledge.
            if(BillingClient.SkuType.INAPP.equals(purchaseType)){
                Log.e(TAG, purchase.isAcknowledged()+"2222");
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The outcome of consumeAsync arrives later on this listener. Success is reported
                // there, not when this call returns.
                mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                        Log.e(TAG, purchase.isAcknowledged()+"3333");
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                        Bundle bundle = new Bundle();
                        Log.e(TAG, "onConsumeResponse code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage()
                                + " , purchaseToken = " + purchase.getPurchaseToken());
                        // On OK the EventBus posts sit inside the listener null check, so with no
                        // callback neither FirstRechargeEvent nor RefreshCoinEvent is posted. Only
                        // source "firstRecharge" posts FirstRechargeEvent; every other source
                        // posts RefreshCoinEvent.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (mListener != null) {
                                mListener.onSuccess(purchase.getPurchaseToken());
                                bundle.putBoolean("ConsumeResult", true);//OK表示消耗成功
                                bundle.putString("orderid", purchase.getOrderId());//谷歌订单号
                                bundle.putString("google_sku", purchase.getSku());
                                bundle.putLong("PurchaseTime", purchase.getPurchaseTime());
                                if(source.equals("firstRecharge")){
                                    EventBus.getDefault().post(new FirstRechargeEvent());
                                }else {
                                    EventBus.getDefault().post(new RefreshCoinEvent());
                                }
                            }
                        } else {
                            // The failure bundle carries the same order id, sku and purchase time
                            // as the success bundle, with ConsumeResult false. The googleConsume
                            // event is then logged on both outcomes.
                            bundle.putBoolean("ConsumeResult", false);
                            bundle.putString("orderid", purchase.getOrderId());//谷歌订单号
                            bundle.putString("google_sku", purchase.getSku());
                            bundle.putLong("PurchaseTime", purchase.getPurchaseTime());
                            if (mListener != null) {
                                mListener.onFailure("消费失败1");
                            }
                        }
                        mFirebaseAnalytics.logEvent("googleConsume", bundle);
                        LogUtils.e(TAG,"断开连接3");
                        // Ends the connection once the consume result has arrived, whatever its
                        // code.
                        mBillingClient.endConnection();
                    }
                });
            }else{
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // This path is for subscription-type purchases. Acknowledging confirms the
                // purchase without making it purchasable again.
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull final BillingResult billingResult) {
                        Log.e(TAG, "onConsumeResponse code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage()
                                + " , purchaseToken = " + purchase.getPurchaseToken());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (mListener != null) {
                                mListener.onSuccess(purchase.getPurchaseToken());

                            }
                        } else {
                            if (mListener != null) {
                                mListener.onFailure("消费失败2");
                            }
                        }
                        //断开连接
                        LogUtils.e(TAG,"断开连接2");
                        mBillingClient.endConnection();
                    }
                });
            }

        } else {
            if (mListener != null) {
                mListener.onFailure("消费失败3");
            }
        }
        // This endConnection runs on every path, right after the consume or acknowledge request
        // has been issued, and so ahead of the listeners above. Those listeners end the connection
        // again when their response comes in.
        LogUtils.e(TAG,"断开连接");
        mBillingClient.endConnection();
    }

    /**
     * Small helper used by the query and launch paths so the null check on mListener lives in one
     * place.
     */
    private void onFail(String failDesc) {
        if (mListener != null) {
            mListener.onFailure(failDesc);
        }
    }

    /**
     * 查询商品详情，并拉起支付,purchaseId为商品的ID
     *
     * @param purchaseId
     */
    private void queryAndPayPurchases(@NonNull final String purchaseId) {

        // Runs only from the setup callback in pay() after isClientInit has been set true. The
        // guard still reports a failure if the flag is false when this is called.
        if (!isClientInit) {
            if (mListener != null) {
                mListener.onFailure("没有商品");
            }
            return;
        }

        // The list always holds exactly one id, so at most the one matching SkuDetails is expected
        // back.
        final List<String> skuList = new ArrayList<>();//要查找的商品id列表
        skuList.add(purchaseId);
        LogUtils.e(TAG,purchaseId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(purchaseType);

        //开始查询商品信息
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult result, List<SkuDetails> skuDetailsList) {
                LogUtils.e(TAG,"onSkuDetailsResponse code = " + result.getResponseCode() + " ,  msg = " + result.getDebugMessage()
                        + " , skuDetailsList = " + skuDetailsList);
                // A non-OK query result, a null or empty list, and a list without the requested id
                // each end in onFailure and never launch the flow.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    onFail("没有商品");
                    return;
                }

                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    if (mListener != null) {
                        mListener.onFailure("没有商品");
                    }
                    return;
                }

                // The loop variable shadows the field, which is why the assignment names
                // GooglePayUtils.this. If several entries share the id, the last one wins.
                for (SkuDetails skuDetails : skuDetailsList) {
                    LogUtils.e(TAG,"onSkuDetailsResponse skuDetails = " + skuDetails.toString());
                    if (purchaseId.equals(skuDetails.getSku())) {
                        GooglePayUtils.this.skuDetails = skuDetails;
                    }
                }

                // After the loop, skuDetails here is the field again. It is non-null only if some
                // returned entry matched purchaseId exactly.
                if (skuDetails != null) {
                    //拉取googlepay,支付
                    pay(skuDetails);
                } else {
                    if (mListener != null) {
                        mListener.onFailure("没有商品");
                    }
                    return;
                }
            }
        });


    }

    /**
     * Fills AppConstants.skuDetailList, which onPurchasesUpdated uses to find the discount for a
     * purchased sku. Each succeeded emission is appended with addAll rather than replacing the
     * list. The observer is tied to the activity's lifecycle, so it stops with that activity.
     */
    public void getSkuDetail() {
        mMiscViewModel = ViewModelProviders.of((FragmentActivity) mContext).get(MiscViewModel.class);
        mMiscViewModel.getSkuDetails().observe((LifecycleOwner) mContext, new Observer<BaseResponse<List<GetSkuDetailBean>>>() {
            @Override
            public void onChanged(BaseResponse<List<GetSkuDetailBean>> baseResponse) {
                if (baseResponse.succeed()) {
                    AppConstants.skuDetailList.addAll(baseResponse.getData());
                }
            }
        });
    }

    /**
     * Called by Play after the billing flow launched in pay(SkuDetails). It first decides the
     * purchase outcome, then logs analytics, then reports to EventReporter. On OK with purchases,
     * each purchase goes to ackPurchase; USER_CANCELED and other errors call onFailure.
     * ITEM_ALREADY_OWNED reports nothing to the callback.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.e(TAG, "onPurchasesUpdated1 code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage() +
                "purchases====" + new Gson().toJson(purchases));

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                ackPurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            //作废的支付
            if (mListener != null) {
                mListener.onFailure("消费取消1");
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            //重复购买会报错
        } else {
            // Handle any other error codes.
            if (mListener != null) {
                mListener.onFailure("消费失败4");
            }
        }
            // From here on everything is analytics. params.paysuccess records the branch taken and
            // is read at the end to decide whether to close the connection.
            Map<String, Object> params = new HashMap<>();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
                double discount = 0;
                BigDecimal upPrice = null;
                String payCode=null;
                LogUtils.e("订单","谷歌支付----------Constant.mskudetailList.size():" + AppConstants.skuDetailList.size());
                // Pairs each purchased sku with the entry whose incident name equals it, to find
                // its discount. The break leaves only the inner loop, so with several purchases
                // the last matching one sets payCode and upPrice.
                for (int i = 0; i < purchases.size(); i++) {
                    for (int j = 0; j < AppConstants.skuDetailList.size(); j++) {
                        Log.e("afafafa",purchases.get(i).getSku() + "==========" + AppConstants.skuDetailList.get(j).getIncidentName());
                        if (purchases.get(i).getSku().equals(AppConstants.skuDetailList.get(j).getIncidentName())) {
                            payCode = purchases.get(i).getSku();
                            if(CheckUtils.isValid(skuDetails)){
                                // Builds the price from Play's micros with scale 6, then
                                // multiplies by the discount string. For example, 4990000 micros
                                // gives 4.990000, and a discount of "0.8" gives 3.9920000. With no
                                // match, upPrice stays null and is logged as the string "null".
                                upPrice = BigDecimal.valueOf(skuDetails.getPriceAmountMicros(), 6);
                                discount = Double.valueOf(AppConstants.skuDetailList.get(j).getDiscount());
                                upPrice = upPrice.multiply(new BigDecimal(AppConstants.skuDetailList.get(j).getDiscount()));
                                LogUtils.e("upPrice", "" + upPrice);
                                break;
                            }
                        }
                    }
                }
                Bundle param = new Bundle();
                param.putString("markPrice", String.valueOf(upPrice));
                if(CheckUtils.isValid(skuDetails)&&CheckUtils.isNotEmpty(skuDetails.getPriceCurrencyCode())){
                    param.putString("markCurrency", skuDetails.getPriceCurrencyCode());
                }
                param.putString("payCode", payCode);
                User user = UserSession.getInstance().getUser();
                if(user!=null&& UserSession.getInstance().getUser().isLogin()) {
                    param.putString("userid", String.valueOf(user.getUid()));
                }
                params.put("paysuccess", "success");
                LogUtils.e("upPrice", "" + upPrice);
                Map<String, Object> afparam = new HashMap<String, Object>();
                Bundle bundle = new Bundle();
                bundle.putString("markPrice", String.valueOf(upPrice));
                bundle.putLong("click_time",System.currentTimeMillis());
                bundle.putString("payway", "googlePay");
                // Firebase user_payment_event and the Facebook purchase are logged only when a
                // match set a positive discount. The purchase is logged in the currency of
                // skuDetails.
                if (discount > 0) {
                    mFirebaseAnalytics.logEvent("user_payment_event", bundle);
                    LogUtils.e("订单","谷歌支付订单上报");
                    logger.logPurchase(upPrice, Currency.getInstance(skuDetails.getPriceCurrencyCode()), param);
                }
                // Each known source logs a Firebase event under its own name with the flag true,
                // then sends an AttributionEvent with the click time and pay way. An unknown
                // source logs nothing here.
                switch (source) {
                    case "Follow_Recharge":
                        LogUtils.e("dddddd", "Follow_Recharge");
                        bundle.putBoolean("Follow_Recharge", true);
                        mFirebaseAnalytics.logEvent("Follow_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("Follow_Recharge", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("Follow_Recharge", afparam));
                        break;
                    case "live_Recharge":
                        bundle.putBoolean("live_Recharge", true);
                        mFirebaseAnalytics.logEvent("live_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("live_Recharge", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("live_Recharge", afparam));
                        break;
                    case "chat_Recharge":
                        LogUtils.e("dddddd", "chat_Recharge");
                        bundle.putBoolean("chat_Recharge", true);
                        mFirebaseAnalytics.logEvent("chat_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("chat_Recharge", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("chat_Recharge", afparam));
                        break;
                    case "liveGift_Recharge_true":
                        bundle.putBoolean("liveGift_Recharge_true", true);
                        mFirebaseAnalytics.logEvent("liveGift_Recharge_true", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("liveGift_Recharge_true", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", afparam));
                        break;
                    case "Private_Recharge":
                        LogUtils.e("dddddd", "Private_Recharge");
                        bundle.putBoolean("Private_Recharge", true);
                        mFirebaseAnalytics.logEvent("Private_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("Private_Recharge", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("Private_Recharge", afparam));
                        break;
                    case "firstRecharge":
                        bundle.putBoolean("firstRecharge", true);
                        mFirebaseAnalytics.logEvent("firstRecharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("firstRecharge", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("firstRecharge", afparam));
                        break;
                    case "call_Recharge":
                        bundle.putBoolean("call_Recharge", true);
                        mFirebaseAnalytics.logEvent("call_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("call_Recharge", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("call_Recharge", afparam));
                        break;
                    case "connect_Recharge":
                        bundle.putBoolean("connect_Recharge", true);
                        mFirebaseAnalytics.logEvent("connect_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("connect_Recharge", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("connect_Recharge", afparam));
                        break;
                    // Source "getcoin" is reported under the event name Mine_getcoin_Recharge, not
                    // under the source string.
                    case "getcoin":
                        bundle.putBoolean("Mine_getcoin_Recharge", true);
                        mFirebaseAnalytics.logEvent("Mine_getcoin_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("Mine_getcoin_Recharge", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("Mine_getcoin_Recharge", afparam));
                        break;
                    case "buyAgain":
                        bundle.putBoolean("buyAgain", true);
                        mFirebaseAnalytics.logEvent("buyAgain", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("buyAgain", true);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("buyAgain", afparam));
                        break;
                    // Source "vipActivity" is reported as vip_Choose_pay, and the attribution map
                    // also carries ischoose false.
                    case "vipActivity":
                        //vip选择支付
                        bundle.putBoolean("vip_Choose_pay", true);
                        mFirebaseAnalytics.logEvent("vip_Choose_pay", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("vip_Choose_pay", true);
                        afparam.put("payway", "googlePay");
                        afparam.put("ischoose", false);
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("vip_Choose_pay", afparam));
                        break;
                    // The two private-content sources both set private_payment in the bundle and
                    // log under their own source name.
                    case "details_private_photo_recharge":
                        bundle.putBoolean("private_payment", true);
                        mFirebaseAnalytics.logEvent("details_private_photo_recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("private_payment", true);
                        afparam.put("payway", "googlePay");
                        break;
                    case "detail_private_video_recharge":
                        bundle.putBoolean("private_payment", true);
                        mFirebaseAnalytics.logEvent("detail_private_video_recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("private_payment", true);
                        afparam.put("payway", "googlePay");
                        break;
                    default:
                        break;
                }
            } else {
                // Any result other than OK with purchases lands here, including user cancel and
                // ITEM_ALREADY_OWNED. Each known source logs its event with the flag false; the
                // attribution maps carry the string "false" rather than a boolean.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                Map<String, Object> afparam = new HashMap<String, Object>();
                Bundle bundle = new Bundle();
                params.put("paysuccess", "fail");
                switch (source) {
                    case "Follow_Recharge":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("Follow_Recharge", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("Follow_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("Follow_Recharge", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("Follow_Recharge", afparam));
                        break;
                    case "live_Recharge":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("live_Recharge", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("live_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("live_Recharge", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("live_Recharge", afparam));
                        break;
                    case "chat_Recharge":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("chat_Recharge", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("chat_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("chat_Recharge", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("chat_Recharge", afparam));
                        break;
                    case "liveGift_Recharge_true":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("liveGift_Recharge_true", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("liveGift_Recharge_true", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("liveGift_Recharge_true", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("liveGift_Recharge_true", afparam));
                        break;
                    case "Private_Recharge":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("Private_Recharge", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("Private_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("Private_Recharge", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("Private_Recharge", afparam));
                        break;
                    case "firstRecharge":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("firstRecharge", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("firstRecharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("firstRecharge", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("firstRecharge", afparam));
                        break;
                    case "call_Recharge":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("call_Recharge", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("call_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("call_Recharge", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("call_Recharge", afparam));
                        break;
                    case "connect_Recharge":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("connect_Recharge", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("connect_Recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("connect_Recharge", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("connect_Recharge", afparam));
                        break;
                    // For "getcoin" this branch sends only the attribution event, under
                    // Mine_getcoin_Recharge with a vip_Choose_duration flag, and logs nothing to
                    // Firebase.
                    case "getcoin":
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("vip_Choose_duration", false);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("Mine_getcoin_Recharge", afparam));
                        break;
                    case "buyAgain":
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putBoolean("buyAgain", false);
                        bundle.putString("payway", "googlePay");
                        mFirebaseAnalytics.logEvent("buyAgain", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("buyAgain", "false");
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("buyAgain", afparam));

                        break;
                    // Reads skuDetails.getSku(). This callback only follows a flow that
                    // pay(SkuDetails) launched after the query had stored skuDetails.
                    case "vipActivity":
                        //vip选择支付
                        bundle.putLong("click_time", System.currentTimeMillis());
                        bundle.putString("whichVip", skuDetails.getSku());
                        bundle.putBoolean("ischoose", false);
                        bundle.putBoolean("paysuccess", false);
                        bundle.putString("payway", "google");
                        mFirebaseAnalytics.logEvent("vip_Choose_pay", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("whichVip", skuDetails.getSku());
                        afparam.put("ischoose", false);
                        afparam.put("paysuccess", false);
                        bundle.putString("payway", "google");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("vip_Choose_pay", afparam));

                        break;
                    // On failure, both private-content sources send their attribution event under
                    // the shared name private_payment.
                    case "details_private_photo_recharge":
                        bundle.putBoolean("private_payment", false);
                        mFirebaseAnalytics.logEvent("details_private_photo_recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("private_payment", false);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("private_payment", afparam));
                        break;
                    case "details_private_video_recharge":
                        bundle.putBoolean("private_payment", false);
                        mFirebaseAnalytics.logEvent("details_private_video_recharge", bundle);
                        afparam.put("click_time", System.currentTimeMillis());
                        afparam.put("private_payment", false);
                        afparam.put("payway", "googlePay");
                        AttributionManager.getInstance().sendEvent(new AttributionEvent("private_payment", afparam));
                        break;
                    default:
                        break;
                }
            }
        // Runs for both outcomes and hands the product id, the pay way and paysuccess to
        // EventReporter under the current source and the app's channel constants.
        params.put("name", purchaseId);
        params.put("payway","google");
        EventReporter.getInstance().report(mContext, AppConstants.mainChannel, AppConstants.subChannel, source, params);
        // Only the failure path closes the connection here. After a success the connection stays
        // open for handlePurchase, which ends it itself.
        if(params.get("paysuccess").equals("fail")) {
            LogUtils.e(TAG,"断开连接-------");
            mBillingClient.endConnection();
        }
    }

    /**
     * 初始化GooglePay客户端，并拉起支付
     */
    public GooglePayUtils pay() {

        // Public entry point. It builds a new client each time, with this object as the purchase
        // listener and pending purchases enabled, then connects. The result comes back only
        // through the callback, so the returned instance is just for chaining.
        mBillingClient = BillingClient.newBuilder(mContext).enablePendingPurchases()
                .setListener(this).build();//拉取支付成功后的回调

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                LogUtils.e(TAG,"onBillingSetupFinished code = " + result.getResponseCode() + " ,  msg = " + result.getDebugMessage());
                // On OK setup the flag is set before the query, since queryAndPayPurchases checks
                // it. A failed setup calls nothing on the callback.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isClientInit = true;

                    //拉起支付
                    queryAndPayPurchases(purchaseId);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isClientInit = false;
            }
        });
        // Starts filling the discount list only if it is empty when the purchase begins. It runs
        // at once, without waiting for the billing connection.
        if (AppConstants.skuDetailList.size() == 0) {
            getSkuDetail();
        }
        return this;
    }

    /**
     * 使用googlepay,支付
     *
     * @param skuDetails 商品详情
     */
    private void pay(@NonNull SkuDetails skuDetails) {
        // Opens Play's purchase sheet over mContext, which must be an Activity. A non-OK immediate
        // result is reported as a failure; otherwise the outcome arrives later in
        // onPurchasesUpdated.
        BillingFlowParams billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        BillingResult billingResult = mBillingClient.launchBillingFlow((Activity) mContext, billingFlowParams);
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            onFail("消费失败5");
        }
    }

    /**
     * 回调接口
     */
    public interface PayCallback {
        /**
         * Receives the purchase token once Play reports the consume or acknowledge as OK.
         * onFailure gets a short description string on every failure path shown above.
         */
        void onSuccess(String purchaseToken);

        void onFailure(String failDesc);
    }

}
