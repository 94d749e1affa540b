/*
 * Describes a report against another user: the target user id, a ReportType, a reason and free
 * text, each written under its annotated key.
 */
package com.selriria.dranerex.api.param;

import com.selriria.dranerex.model.ReportType;
import com.google.gson.annotations.SerializedName;

public class ReportParam extends BaseParam {

    @SerializedName("targetUserId")
    private long mUid;
    /**
     * Gson writes the enum under "type", and its JSON form follows ReportType's own constants.
     */
    @SerializedName("type")
    private ReportType mType;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("text")
    private String mText;

    public ReportParam(long uid, ReportType type, String reason, String text) {
        mUid = uid;
        mType = type;
        mReason = reason;
        mText = text;
    }
}
