/*
 * Gson-mapped revenue breakdown: a list of per-day entries under data, a total under score, and a
 * unit. Each entry is the nested Revenue class, which inside this file shadows the top-level
 * Revenue in the same package, so code here that names Revenue means the nested one.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RevenueDetail {
  public static class Revenue {
    @SerializedName("date")
    private String mDate;
    @SerializedName("gifts")
    private String mGiftRevenue;
    @SerializedName("video")
    private String mVideoRevenue;
    /**
     * Bound to the key task; getmMission and setmMission read and write it.
     */
    @SerializedName("task")
    private String mMission;
    /**
     * Maps the key amount, while the outer class's mTotalRevenue maps score, so the two
     * getTotalRevenue methods return different keys.
     */
    @SerializedName("amount")
    private String mTotalRevenue;

    public String getDate() {
      return mDate;
    }

    public String getGiftRevenue() {
      return mGiftRevenue;
    }

    public String getOhTime() {
      return mohTime;
    }

    public String getTotalRevenue() {
      return mTotalRevenue;
    }

    public String getVideoRevenue() {
      return mVideoRevenue;
    }

    public String getmMission() {
        return mMission;
    }

    /**
     * Declared after the getters, but Gson binds by field, so its position in the class does not
     * matter.
     */
    @SerializedName("ohTime")
    private String mohTime;

    public void setDate(String date) {
      mDate = date;
    }

    public void setGiftRevenue(String giftRevenue) {
      mGiftRevenue = giftRevenue;
    }

    public void setOhTime(String ohTime) {
      mohTime = ohTime;
    }

    public void setTotalRevenue(String totalRevenue) {
      mTotalRevenue = totalRevenue;
    }

    public void setVideoRevenue(String videoRevenue) {
      mVideoRevenue = videoRevenue;
    }

    public void setmMission(String mMission) {
        this.mMission = mMission;
    }
  }

  /**
   * Null when the data key is absent.
   */
  @SerializedName("data")
  private List<Revenue> mRevenues;

  @SerializedName("score")
    private String mTotalRevenue;

    @SerializedName("unit")
    private String mUnit;

  public List<Revenue> getRevenues() {
    return mRevenues;
  }

  public String getTotalRevenue() {
    return mTotalRevenue;
  }

  public String getmUnit() {
      return mUnit;
  }

  public void setRevenues(List<Revenue> revenues) {
    mRevenues = revenues;
  }

  public void setTotalRevenue(String totalRevenue) {
    mTotalRevenue = totalRevenue;
  }

  public void setmUnit(String mUnit) {
      this.mUnit = mUnit;
  }
}
