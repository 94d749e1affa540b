/*
 * Describes a charge complaint: a ReportType under "type", a reason and free text, all fixed in
 * the constructor and added to the BaseParam fields.
 */
package com.selriria.dranerex.api.param;

import com.selriria.dranerex.model.ReportType;
import com.google.gson.annotations.SerializedName;

public class ChargeFeedbackParam extends BaseParam {
    @SerializedName("type")
    private ReportType mType;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("text")
    private String mText;

    public ChargeFeedbackParam(ReportType type, String reason, String text) {
        mType = type;
        mReason = reason;
        mText = text;
    }
}
