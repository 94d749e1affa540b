/*
 * Adds an int star level to the target-user request, so the JSON carries both "theirId" from the
 * superclass and "num".
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class StarLevelParam extends TargetUserParam {

    @SerializedName("num")
    private int mStarLevel;

    public StarLevelParam(long tid, int starLevel) {
        super(tid);
        mStarLevel = starLevel;
    }
}
