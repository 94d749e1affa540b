/*
 * Wraps one int resource id that is given at construction and cannot change afterwards, since the
 * class has no setter.
 */
package com.selriria.dranerex.model;

public class VipBanner {

    private int mResourceId;

    public VipBanner(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
