/*
 * Holds one catalog code string for a goods item, read and written through a plain getter and
 * setter.
 */
package com.selriria.dranerex.model;

/**
 * 谷歌商品
 */
public class GoogleGoodsBean {
    private String catalogCode;

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }
}
