/*
 * Wraps the Play Billing client in a process-wide object that connects to the service, queries
 * product details, launches purchases and consumes purchases the user already owns. init builds
 * the client with this object as both connection and purchase listener, then starts the
 * connection. It must run before any method that uses mBillingClient. When setup succeeds, each
 * owned in-app purchase is reported to the server and then consumed. Local purchase records go
 * through BillingPurchaseRepo on a cached thread pool, keyed by the current user's uid from
 * UserSession.
 */
package com.selriria.dranerex.model.manager;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.selriria.dranerex.DranerexApplication;
import com.selriria.dranerex.api.param.BillingPurchaseAckParam;
import com.selriria.dranerex.api.response.BaseResponse;
import com.selriria.dranerex.network.ApiCallback;
import com.selriria.dranerex.network.ApiClient;
import com.selriria.dranerex.service2.ChargeApi;
import com.selriria.dranerex.bean.GiftStatus;
import com.selriria.dranerex.model.BillingPurchase;
import com.selriria.dranerex.repository.BillingPurchaseRepo;
import com.selriria.dranerex.util.ChannelUtils;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BillingPurchaseManager
        implements BillingClientStateListener, PurchasesUpdatedListener {
    private static final String TAG = BillingPurchaseManager.class.getSimpleName();
    private static BillingPurchaseManager sInstance;

    /**
     * Base delay in milliseconds for the exponential wait in retryConsumePurchase.
     */
    private static final int RETRY_INTERVAL = 1_000; // 1s
    private static final int RETRY_COUNT = 7; // 最多重试7次
    /**
     * Four days in milliseconds: 4 * 24 * 60 * 60 * 1000 = 345,600,000. The long suffix keeps the
     * product in long arithmetic.
     */
    private static final long PURCHASE_VALIDITY = 4 * 24 * 60 * 60 * 1_000L;

    private boolean mInited;
    private boolean mSetupSucceed;
    private Map<String, Integer> mAckRetryCount = new HashMap<>();
    /**
     * Keyed by the purchase record's transaction id; holds the exponent used for the next wait.
     */
    private Map<String, Integer> mConsumeRetryCount = new HashMap<>();
    /**
     * Maps a SKU to the transaction id passed to launchBillingFlow. A second launch for the same
     * SKU overwrites the earlier entry.
     */
    private Map<String, String> mPendingPurchases = new HashMap<>();

    private ExecutorService mExecutorService;
    private BillingPurchaseRepo mPurchaseRepo;

    /**
     * Private so instances come only from getInstance. The billing client is not built here; init
     * does that.
     */
    private BillingPurchaseManager() {
        mExecutorService = Executors.newCachedThreadPool();
        mPurchaseRepo = new BillingPurchaseRepo();
    }

    /**
     * Reports one purchase to the server with its purchase token, the purchase's SKU as
     * transaction id and a fixed price of "0". Results are only logged.
     */
    private void ackPurchase(Purchase purchase) {
        String orderId = purchase.getSku();
        BillingPurchaseAckParam param = new BillingPurchaseAckParam();
        param.setPurchaseToken(purchase.getPurchaseToken());
        param.setTransactionId(orderId);
        param.setPrice("0");

        ApiClient.create(ChargeApi.class).ackPurchase(param).enqueue(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.succeed()) {
                    LogUtils.i(TAG, String.format("ack purchase successful:%s", purchase.toString()));
                } else {
                    LogUtils.e(TAG, String.format("ack purchase failed:%s", purchase.toString()));
                }
            }
            @Override
            public void onError(String message) {
                LogUtils.e(TAG, String.format("ack purchase failed:%s", purchase.toString()));
            }
        });
    }

    /**
     * Removes the current user's stored purchases with times before now minus four days. The work
     * runs on the thread pool.
     */
    private void deleteExpiredPurchases() {
        LogUtils.i(TAG, "delete expired purchases");
        mExecutorService.submit(() -> {
            // The uid is read on the worker thread, and getUser may load the user from UserRepo
            // there.
            long uid = UserSession.getInstance().getUser().getUid();
            long expiry = System.currentTimeMillis() - PURCHASE_VALIDITY;
            mPurchaseRepo.delete(uid, expiry);
        });
    }

    /**
     * Double-checked locking: the class lock is taken only while no instance exists yet, so later
     * calls return without synchronizing.
     */
    public static BillingPurchaseManager getInstance() {
        if (sInstance == null) {
            synchronized (BillingPurchaseManager.class) {
                if (sInstance == null) {
                    sInstance = new BillingPurchaseManager();
                }
            }
        }
        return sInstance;
    }

    private void initBillingClient() {
        LogUtils.i(TAG, "init billing client");
        // Setting this object as the listener routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(DranerexApplication.getContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    private void retryConsumePurchase(BillingPurchase purchase) {
        LogUtils.i(TAG, String.format("retry consume purchase:%s", purchase.toString()));
        mExecutorService.submit(() -> {
            String purchaseToken = purchase.getTransactionId();
            // The counter starts at 0 on the first call and rises by one on each later call, up to
            // RETRY_COUNT. For example, waits go 1000, 2000, 4000 ms, and so on, and hold at 1000
            // * 2^7 = 128000 ms once the cap is reached.
            Integer retryCount = mConsumeRetryCount.get(purchaseToken);
            if (retryCount == null) {
                retryCount = 0;
                mConsumeRetryCount.put(purchaseToken, retryCount);
            } else if (retryCount < RETRY_COUNT) {
                retryCount += 1;
                mConsumeRetryCount.put(purchaseToken, retryCount);
            }
            try {
                // exponential backoff: RETRY_INTERVAL * 2^retryCount
                long waitMillis = RETRY_INTERVAL * (long) Math.pow(2, retryCount);
                LogUtils.i(TAG, String.format("waiting %dms and retry consume purchase:%s", waitMillis, purchase.toString()));
                Thread.sleep(waitMillis);
            } catch (InterruptedException e) {
                LogUtils.e(TAG, String.format("waiting error:%s, purchase:%s", e.getMessage(), purchase.toString()));
            }

        });
    }

    /**
     * Stores a purchase record in status CREATEED, with the SKU's price details, the given
     * transaction id and the current time. The database write runs on the pool, off the caller's
     * thread.
     */
    private void savePurchase(String transactionId, SkuDetails skuDetails) {
        mExecutorService.submit(() -> {
            long uid = UserSession.getInstance().getUser().getUid();
            BillingPurchase purchase = new BillingPurchase();
            purchase.setUid(uid);
            purchase.setSku(skuDetails.getSku());
            purchase.setPrice(skuDetails.getPrice());
            purchase.setPriceMicros(skuDetails.getPriceAmountMicros());
            purchase.setCurrency(skuDetails.getPriceCurrencyCode());
            purchase.setTransactionId(transactionId);
            purchase.setStatus(BillingPurchase.Status.CREATEED);
            purchase.setTime(System.currentTimeMillis());
            mPurchaseRepo.save(purchase);
        });
    }

    /**
     * Connects only when the client is not ready, so repeated calls are harmless. Passing this
     * sends the setup result to onBillingSetupFinished.
     */
    private void startConnection() {
        if (mBillingClient.isReady()) {
            LogUtils.i(TAG, "billing client is ready");
        } else {
            LogUtils.i(TAG, "billing client start connection");
            mBillingClient.startConnection(this);
        }
    }

    /**
     * Writes the record's order, transaction, token, payload and status for the current user, on
     * the pool thread.
     */
    private void updatePurchase(BillingPurchase purchase) {
        mExecutorService.submit(() -> {
            long uid = UserSession.getInstance().getUser().getUid();
            mPurchaseRepo.update(uid,
                    purchase.getOrderId(),
                    purchase.getTransactionId(),
                    purchase.getPurchaseToken(),
                    purchase.getDeveloperPayload(),
                    purchase.getStatus());
        });
    }

    private void updatePurchaseStatus(String orderId, BillingPurchase.Status status) {
        mExecutorService.submit(() -> {
            long uid = UserSession.getInstance().getUser().getUid();
            mPurchaseRepo.updateState(uid, orderId, status);
        });
    }

    /**
     * Null until init has run. Every method that uses it assumes init came first.
     */
    public BillingClient mBillingClient;

    /**
     * For each queried purchase, the server is notified first through an enqueued call. A consume
     * request is then submitted to the pool. Each consume result is only logged. A purchase list
     * that fails CheckUtils.isValid does nothing.
     */
    public void consumePurchase(final Purchase.PurchasesResult queryPurchase) {
        if (CheckUtils.isValid(queryPurchase.getPurchasesList())) {
            for (int i = 0; i < queryPurchase.getPurchasesList().size(); i++) {
                ackPurchase(queryPurchase.getPurchasesList().get(i));
                // A copy of the loop index, because the lambda can only capture an effectively
                // final local.
                int finalI = i;
                mExecutorService.submit(() -> {
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(queryPurchase.getPurchasesList().get(finalI).getPurchaseToken())
                                    .build();
                    mBillingClient.consumeAsync(consumeParams, (billingResult, s) -> {
                        switch (billingResult.getResponseCode()) {
                            case BillingClient.BillingResponseCode.OK:
                                LogUtils.i(TAG, String.format("consumePurchase purchase successful:%s", queryPurchase.toString()));
                                break;
                            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                LogUtils.e(TAG, "consumePurchase purchase failed:ITEM_NOT_OWNED");
                                break;
                            default:
                                LogUtils.e(TAG, String.format("consumePurchase purchase failed:%s", queryPurchase.toString()));
                                break;
                        }
                    });

                });

            }
        }
    }

    /**
     * Queries in-app product details for the given ids. The callback receives exactly one of its
     * two methods: onSkuDetailsLoaded on an OK response with a non-null list, otherwise onFailed.
     */
    public void fetchSkuDetails(List<String> skuIds, SkuDetailsCallback callback) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuIds).setType(BillingClient.SkuType.INAPP).build();

        mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            LogUtils.i(TAG, billingResult.getDebugMessage());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {
                LogUtils.i(TAG, "query skuDetails successful");
                Gson s = new Gson();
                LogUtils.i(TAG, "successs" + s.toJson(skuDetailsList));
                callback.onSkuDetailsLoaded(skuDetailsList);
            } else {
                LogUtils.e(TAG, "query skuDetails failed");
                callback.onFailed();
            }
        });
    }

    /**
     * The mInited guard makes repeated calls no-ops. release does not reset it, so calling init
     * after release does not reconnect.
     */
    public void init() {
        if (!mInited) {
            mInited = true;
            initBillingClient();
            startConnection();
        }
    }

    /**
     * Records the purchase locally and registers it as pending before the purchase screen opens.
     * The outcome arrives later through onPurchasesUpdated.
     */
    public void launchBillingFlow(Activity activity, String transactionId, final SkuDetails skuDetails) {
        savePurchase( transactionId , skuDetails);
        mPendingPurchases.put(skuDetails.getSku(), transactionId);

        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

        BillingResult billingResult = mBillingClient.launchBillingFlow(activity, params);
        int responseCode = billingResult.getResponseCode();
    }

    // call back
    @Override
    public void onBillingServiceDisconnected() {
        LogUtils.e(TAG, "onBillingServiceDisconnected");
        // Reconnects right away after the service drops, with no delay or retry limit here.
        startConnection();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.OK) {
            // Only this path sets the flag to true. Owned in-app purchases are queried and
            // consumed at once, so they can be bought again.
            mSetupSucceed = true;
            // The BillingClient is ready. You can query purchases here.
            LogUtils.i(TAG, "billing client setup successful");
            consumePurchase( mBillingClient.queryPurchases(BillingClient.SkuType.INAPP));
            Gson s = new Gson();
            LogUtils.e(TAG, s.toJson(mBillingClient.queryPurchases(BillingClient.SkuType.INAPP)));
        } else {
            // A failed setup is logged and not retried here. setupSucceed reports false until a
            // later setup succeeds.
            mSetupSucceed = false;
            LogUtils.e(TAG, String.format("billing client setup failed:%s", billingResult.getDebugMessage()));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // Each response code is logged. Only ITEM_ALREADY_OWNED, which posts an ownership event,
        // and SERVICE_DISCONNECTED, which reconnects, have other effects.
        switch (billingResult.getResponseCode()) {

            case BillingClient.BillingResponseCode.OK:
                LogUtils.i(TAG, "onPurchasesUpdated:OK");
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                LogUtils.e(TAG, "onPurchasesUpdated:USER_CANCELED");
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                LogUtils.e(TAG, "onPurchasesUpdated:SERVICE_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                LogUtils.e(TAG, "onPurchasesUpdated:ITEM_ALREADY_OWNED");
                // Subscribers to GiftStatus on the default EventBus learn that the item is already
                // owned.
                EventBus.getDefault().post(new GiftStatus(GiftStatus.OwnershipState.OWNED));
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                LogUtils.e(TAG, "onPurchasesUpdated:BILLING_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                LogUtils.e(TAG, "onPurchasesUpdated:ITEM_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                LogUtils.e(TAG, "onPurchasesUpdated:DEVELOPER_ERROR");
                break;
            case BillingClient.BillingResponseCode.ERROR:
                LogUtils.e(TAG, "onPurchasesUpdated:ERROR");
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                LogUtils.e(TAG, "onPurchasesUpdated:ITEM_NOT_OWNED");
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                LogUtils.e(TAG, "onPurchasesUpdated:SERVICE_DISCONNECTED");
                startConnection();
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                LogUtils.e(TAG, "onPurchasesUpdated:SERVICE_TIMEOUT");
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                LogUtils.e(TAG, "onPurchasesUpdated:FEATURE_NOT_SUPPORTED");
                break;
        }
    }

    /**
     * Acts only on the Google Play channel. It clears the three tracking maps and ends the client
     * connection, but keeps the client object and mInited.
     */
    public void release() {
        if (ChannelUtils.isGooglePlay()) {
            LogUtils.i(TAG, "billing client end connection");
            mAckRetryCount.clear();
            mConsumeRetryCount.clear();
            mPendingPurchases.clear();
            mBillingClient.endConnection();
        }
    }

    /**
     * Reflects the most recent setup result; false before any setup finishes.
     */
    public boolean setupSucceed() {
        return mSetupSucceed;
    }

    /**
     * Receives the outcome of fetchSkuDetails.
     */
    public interface SkuDetailsCallback {
        void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList);

        void onFailed();
    }
}
