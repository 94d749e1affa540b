/*
 * Holds the followCount, fansCount and blackCount values from JSON as longs, each with a plain
 * getter and setter and no check against negative values.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

public class RelationCount {

  /**
   * Long fields hold counts beyond the int range without overflow.
   */
  @SerializedName("followCount")
  private long mFollowCount;
  @SerializedName("fansCount")
  private long mFansCount;
  @SerializedName("blackCount")
  private long mBlackCount;

  public long getBlackCount() {
    return mBlackCount;
  }

  public long getFansCount() {
    return mFansCount;
  }

  public long getFollowCount() {
    return mFollowCount;
  }

  public void setBlackCount(long blackCount) {
    mBlackCount = blackCount;
  }

  public void setFansCount(long fansCount) {
    mFansCount = fansCount;
  }

  public void setFollowCount(long followCount) {
    mFollowCount = followCount;
  }
}
