// Stand-in for the project's fork of RewardLayout's gift bean base (not served here): a gift
// shown by RewardLayout, told apart by user and gift id, shown for getTheGiftStay milliseconds.
package com.zhangyf.gift.bean;

public abstract class BaseGiftBean implements Cloneable {

    public abstract long getTheUserId();

    public abstract long getTheGiftId();

    public abstract long getTheGiftStay();

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
