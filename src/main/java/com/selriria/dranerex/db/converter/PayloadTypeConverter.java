/*
 * Lets Room store PayloadType as its enum constant name and read it back through valueOf.
 */
package com.selriria.dranerex.db.converter;

import androidx.room.TypeConverter;

import com.selriria.dranerex.im.payload.PayloadType;

public class PayloadTypeConverter {
    @TypeConverter
    public PayloadType toPayloadType(String type) {
        return PayloadType.valueOf(type);
    }

    @TypeConverter
    public String fromPayloadType(PayloadType type) {
        return type.name();
    }
}
