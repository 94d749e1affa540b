/*
 * Holds a single country string, read and set through one getter and setter.
 */
package com.selriria.dranerex.model;

public class IpToCountry {

    private String mCountry;

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }
}
