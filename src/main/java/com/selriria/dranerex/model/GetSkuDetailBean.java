/*
 * Plain holder for one SKU detail: an int id, the sku string, a discount kept as a string and an
 * incidentName string. With no annotations, Gson would bind JSON keys of the same names, and the
 * discount is never parsed as a number here.
 */
package com.selriria.dranerex.model;

public class GetSkuDetailBean {

    private String discount;
    private int id;
    private String incidentName;
    private String sku;

    public String getDiscount() {
        return discount;
    }

    public int getId() {
        return id;
    }

    public String getIncidentName() {
        return incidentName;
    }

    public String getSku() {
        return sku;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncidentName(String incidentName) {
        this.incidentName = incidentName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
