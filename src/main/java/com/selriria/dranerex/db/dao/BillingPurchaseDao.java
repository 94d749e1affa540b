/*
 * Declares Room access to billing_purchase rows, with every operation scoped by uid and tid
 * picking out a single purchase. Status values pass through BillingStatusConverter as enum names.
 * Inserts replace on conflict, updates match uid plus tid, deletion removes rows older than a
 * cutoff, and both finders accept any of several statuses.
 */
package com.selriria.dranerex.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.selriria.dranerex.db.converter.BillingStatusConverter;
import com.selriria.dranerex.model.BillingPurchase;

import java.util.List;

@Dao
@TypeConverters(BillingStatusConverter.class)
public interface BillingPurchaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPurchases(BillingPurchase... purchases);

    @Query("UPDATE billing_purchase SET order_id = :orderId, token = :token, payload = :payload, status = :status WHERE uid = :uid AND tid = :tid")
    void updatePurchase(long uid, String orderId, String tid, String token, String payload, BillingPurchase.Status status);

    @Query("UPDATE billing_purchase SET status = :status WHERE uid = :uid AND tid = :tid")
    void updateStatus(long uid, String tid, BillingPurchase.Status status);

    @Query("DELETE FROM billing_purchase WHERE uid = :uid AND time < :validTime")
    void deletePurchasesBefore(long uid, long validTime);

    /**
     * Each status becomes its own IN placeholder. time >= validTime keeps exactly the rows that
     * deletePurchasesBefore with the same uid and cutoff would leave.
     */
    @Query("SELECT * from billing_purchase WHERE uid = :uid AND status IN (:statuses) AND time >= :validTime")
    List<BillingPurchase> findPurchasesSince(long uid, long validTime, BillingPurchase.Status... statuses);

    @Query("SELECT * from billing_purchase WHERE uid = :uid AND tid = :tid AND status IN (:statuses)")
    BillingPurchase findPurchase(long uid, String tid, BillingPurchase.Status... statuses);

}
