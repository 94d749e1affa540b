/*
 * Gson fills this from a response where "bannerList" becomes banner entries and both "callList"
 * and "operationList" become lists of Host. One Host shape therefore serves both lists.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HostData {

    @SerializedName("bannerList")
    private List<BannerInfo> mBanners;

    /**
     * A key absent from the JSON leaves its list null rather than empty, so iterating it needs a
     * null check.
     */
    @SerializedName("callList")
    private List<Host> mHost;

    @SerializedName("operationList")
    private List<Host> mOperationList;

    public List<BannerInfo> getBanners() {
        return mBanners;
    }

    public List<Host> getHost() {
        return mHost;
    }

    public List<Host> getOperationList() {
        return mOperationList;
    }

    public void setBanners(List<BannerInfo> mBanners) {
        this.mBanners = mBanners;
    }

    public void setHost(List<Host> mHost) {
        this.mHost = mHost;
    }

    public void setOperationList(List<Host> mOperationList) {
        this.mOperationList = mOperationList;
    }
}
