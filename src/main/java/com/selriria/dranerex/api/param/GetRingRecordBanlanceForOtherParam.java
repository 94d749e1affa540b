/*
 * Sends a list of guest ids as "guests"; the constructor stores the list reference it is given.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRingRecordBanlanceForOtherParam extends BaseParam {

    @SerializedName("guests")
    private List<Long> mGuests;

    public GetRingRecordBanlanceForOtherParam(List<Long> guests) {
        mGuests = guests;
    }
}
