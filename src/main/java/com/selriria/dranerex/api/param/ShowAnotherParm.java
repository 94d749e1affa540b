/*
 * Holds a latitude, a longitude, an iso value and a language as strings, each sent under a key
 * equal to its field name, with a getter and a setter for each.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class ShowAnotherParm extends BaseParam {

    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("iso")
    private String iso;
    @SerializedName("language")
    private String language;

    /**
     * The coordinates are kept as strings, so the caller chooses how they are formatted before
     * passing them in.
     */
    public ShowAnotherParm(String lat, String lng, String iso, String language) {
        this.lat = lat;
        this.lng = lng;
        this.iso = iso;
        this.language = language;
    }

    public String getIso() {
        return iso;
    }

    public String getLanguage() {
        return language;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
