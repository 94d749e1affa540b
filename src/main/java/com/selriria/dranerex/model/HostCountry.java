/*
 * Holds a country entry with its display name, area code, a default flag kept as a string, and the
 * int phoneLimeter value.
 */
package com.selriria.dranerex.model;

public class HostCountry {

    private String areaCode;
    /**
     * The flag is a String, so callers must compare its text rather than test a boolean.
     */
    private String isDefault;
    private String name;
    private int phoneLimeter;

    public String getAreaCode() {
        return areaCode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public int getPhoneLimeter() {
        return phoneLimeter;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneLimeter(int phoneLimeter) {
        this.phoneLimeter = phoneLimeter;
    }
}
