/*
 * Records one received gift with its id, name, value, icon, time and count. Equality depends on
 * the id alone, so hash-based collections treat entries with the same id as one gift.
 */
package com.selriria.dranerex.model;

import java.util.Objects;

public class HostReceivedGift {

    private long mId;
    private String mName;
    private long mValue;
    private String mIcon;
    private long mTime;
    private long mCount;


    public void setCount(long mCount) {
        this.mCount = mCount;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    public void setValue(long mValue) {
        this.mValue = mValue;
    }

    public long getCount() {
        return mCount;
    }

    public String getIcon() {
        return mIcon;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public long getTime() {
        return mTime;
    }

    public long getValue() {
        return mValue;
    }

    /**
     * Hashes only mId, matching equals; Objects.hashCode boxes the long, so the result equals
     * Long.hashCode of the id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(mId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The exact-class check means a subclass instance never equals a HostReceivedGift, even
        // with the same id. For example, two gifts with id 7 but counts 1 and 3 are equal, so a
        // HashSet keeps only the first one added.
        if (o == null || HostReceivedGift.class != o.getClass()) {
            return false;
        }

        HostReceivedGift gift = (HostReceivedGift) o;
        return this.mId == gift.getId();
    }
}
