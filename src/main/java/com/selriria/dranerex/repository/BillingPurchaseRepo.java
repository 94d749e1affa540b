/*
 * Logging wrapper over BillingPurchaseDao, taken from the shared database. Each method writes one
 * debug line and then makes exactly one DAO call, passing its arguments on unchanged and returning
 * that call's result if it has one. Purchases are addressed by user id plus transaction id. Status
 * varargs reach the DAO as an array.
 */
package com.selriria.dranerex.repository;

import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.db.dao.BillingPurchaseDao;
import com.selriria.dranerex.model.BillingPurchase;
import com.selriria.im.util.LogUtils;

import java.util.List;

public class BillingPurchaseRepo {
    private static final String TAG = BillingPurchaseRepo.class.getSimpleName();

    private BillingPurchaseDao mDao;

    public BillingPurchaseRepo() {
        mDao = DatabaseProvider.getDatabase().billingPurchaseDao();
    }

    public void delete(long userId, long fromTime) {
        LogUtils.d(TAG, "delete purchases");
        mDao.deletePurchasesBefore(userId, fromTime);
    }

    /**
     * A call with no states passes an empty array. What the DAO matches then depends on its query.
     */
    public BillingPurchase loadPurchase(long userId, String transactionId, BillingPurchase.Status... states) {
        LogUtils.d(TAG, "load purchase");
        return mDao.findPurchase(userId, transactionId, states);
    }

    public List<BillingPurchase> loadPurchases(long userId, long fromTime, BillingPurchase.Status... states) {
        LogUtils.d(TAG, "load purchases");
        return mDao.findPurchasesSince(userId, fromTime, states);
    }

    public void save(BillingPurchase purchase) {
        // getTransactionId is read for the log before the insert, so a null purchase throws
        // NullPointerException here and nothing is saved.
        LogUtils.d(TAG, String.format("save purchase:%s", purchase.getTransactionId()));
        mDao.insertPurchases(purchase);
    }

    /**
     * This changes the response, token, receipt and state together. updateState below changes only
     * the state.
     */
    public void update(long userId, String transactionId, String billingResponse,
                       String purchaseToken, String receipt, BillingPurchase.Status state) {
        LogUtils.d(TAG, String.format("update purchase:%s", billingResponse));
        mDao.updatePurchase(userId, transactionId, billingResponse, purchaseToken, receipt, state);
    }

    public void updateState(long userId, String transactionId, BillingPurchase.Status state) {
        LogUtils.d(TAG, String.format("update purchase status:%s", transactionId));
        mDao.updateStatus(userId, transactionId, state);
    }
}
