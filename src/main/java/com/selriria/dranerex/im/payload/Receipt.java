/*
 * Gson-mapped receipt whose "type" key says whether a message was delivered or refused, keyed by
 * the same "clientMsgId" name that UserSendBody sends.
 */
package com.selriria.dranerex.im.payload;

import com.google.gson.annotations.SerializedName;

public class Receipt {
    /**
     * Gson matches the JSON string to a constant by name, and a value matching none leaves mType
     * null.
     */
    public enum Type {
        DELIVER,
        REFUSE_BLACK,
        REFUSE_BALANCE,
        REFUSE_UNKNOWN,
    }
    @SerializedName("type")
    private Type mType;
    @SerializedName("clientMsgId")
    private long mClientMsgId;

    public long getClientMsgId() {
        return mClientMsgId;
    }

    public Type getType() {
        return mType;
    }

    public void setClientMsgId(long clientMsgId) {
        mClientMsgId = clientMsgId;
    }

    public void setType(Type type) {
        mType = type;
    }
}
