package com.selriria.dranerex.model;

import androidx.annotation.DrawableRes;

/**
 * A country for phone login: dial code (e.g. "+91"), ISO code, name, flag and the longest phone
 * number it takes.
 */
public class Country {

    private String code;
    private String isoCode;
    private String fullName;
    private int flag;
    private int mPhoneLimeter;

    /**
     * Without a length of its own, a country takes numbers up to 15 digits, the most E.164 allows.
     */
    public Country(String code, String isoCode, String fullName, @DrawableRes int flag) {
        this(code, isoCode, fullName, flag, 15);
    }

    public Country(String code, String isoCode, String fullName, @DrawableRes int flag, int phoneLimeter) {
        this.code = code;
        this.isoCode = isoCode;
        this.fullName = fullName;
        this.flag = flag;
        this.mPhoneLimeter = phoneLimeter;
    }

    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    public int getFlag() {
        return flag;
    }

    public int getmPhoneLimeter() {
        return mPhoneLimeter;
    }
}
