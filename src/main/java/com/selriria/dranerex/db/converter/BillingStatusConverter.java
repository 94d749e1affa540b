/*
 * Lets Room store BillingPurchase.Status as text by using the enum constant's name, which valueOf
 * turns back into the constant.
 */
package com.selriria.dranerex.db.converter;

import androidx.room.TypeConverter;

import com.selriria.dranerex.model.BillingPurchase;

public class BillingStatusConverter {
    @TypeConverter
    public BillingPurchase.Status toBillingStatus(String status) {
        return BillingPurchase.Status.valueOf(status);
    }

    @TypeConverter
    public String fromBillingStatus(BillingPurchase.Status status) {
        return status.name();
    }
}
