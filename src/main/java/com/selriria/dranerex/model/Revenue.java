/*
 * Gson-mapped earnings summary: a cumulative total and a unit as Strings, plus today's and
 * yesterday's figures, each in a nested Earnings object. Nothing here computes values; totals
 * arrive as text and are returned as stored. Either Earnings reference is null when its key is
 * missing.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class Revenue {

  /**
   * Bound to the key cumulative, so getTotalEarnings returns that value, not a sum of today and
   * yesterday.
   */
  @SerializedName("cumulative")
  private String mTotalEarnings;
  @SerializedName("today")
  private Earnings mTodayEarnings;
  @SerializedName("yesterday")
  private Earnings mYesterdayEarnings;
  @SerializedName("unit")
  private String unit;

  public Earnings getTodayEarnings() {
    return mTodayEarnings;
  }

  public String getTotalEarnings() {
    return mTotalEarnings;
  }

  public String getUnit() {
    return unit;
  }

  public Earnings getYesterdayEarnings() {
    return mYesterdayEarnings;
  }

  public void setTodayEarnings(Earnings todayEarnings) {
    mTodayEarnings = todayEarnings;
  }

  public void setTotalEarnings(String totalEarnings) {
    mTotalEarnings = totalEarnings;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setYesterdayEarnings(Earnings yesterdayEarnings) {
    mYesterdayEarnings = yesterdayEarnings;
  }

  /**
   * Per-day call time, online time, call earnings and gift earnings, all kept as Strings, so any
   * arithmetic needs parsing first.
   */
  public static class Earnings {

    @SerializedName("callTime")
    private String mCallTime;
    /**
     * Maps the key onLineTime with a capital L, while the getter and setter are spelled
     * OnlineTime.
     */
    @SerializedName("onLineTime")
    private String mOnlineTime;
    @SerializedName("callEarnings")
    private String mCallEarnings;
    @SerializedName("giftEarnings")
    private String mGiftEarnings;

    public String getCallEarnings() {
      return mCallEarnings;
    }

    public String getCallTime() {
      return mCallTime;
    }

    public String getGiftEarnings() {
      return mGiftEarnings;
    }

    public String getOnlineTime() {
      return mOnlineTime;
    }

    public void setCallEarnings(String callEarnings) {
      mCallEarnings = callEarnings;
    }

    public void setCallTime(String callTime) {
      mCallTime = callTime;
    }

    public void setGiftEarnings(String giftEarnings) {
      mGiftEarnings = giftEarnings;
    }

    public void setOnlineTime(String onlineTime) {
      mOnlineTime = onlineTime;
    }
  }
}
