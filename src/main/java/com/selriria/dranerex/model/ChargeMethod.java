/*
 * Groups purchasable catalogs under a named charge method, with a hot flag. Each nested
 * ChargeCatalog carries a code, a country code, an amount, an integer price and a currency, all
 * filled by Gson.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChargeMethod {
  @SerializedName("hot")
  private boolean mHot;
  /**
   * Starts as an empty list, so a missing catalogs key still leaves a list that can be looped
   * over. setCatalogs can replace it with any list, including null.
   */
  @SerializedName("catalogs")
  private List<ChargeCatalog> catalogs = new ArrayList<>();
  @SerializedName("name")
  private String name;

  public List<ChargeCatalog> getCatalogs() {
    return catalogs;
  }

  public String getName() {
    return name;
  }

  /**
   * The hot flag is read through hot() rather than a get or is method.
   */
  public boolean hot() {
    return mHot;
  }

  public void setCatalogs(List<ChargeCatalog> catalogs) {
    this.catalogs = catalogs;
  }

  public void setHot(boolean hot) {
    mHot = hot;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Static nested class, so Gson can build it without a ChargeMethod instance.
   */
  public static class ChargeCatalog {
    @SerializedName("catalogCode")
    private String catalogCode;
    @SerializedName("countryCode")
    private String mCountryCode;
    @SerializedName("amount")
    private int amount;
    /**
     * Price is an int with no fraction, kept beside the priceUnit string.
     */
    @SerializedName("price")
    private int price;
    /**
     * The JSON key priceUnit fills the field named currency, which getCurrency returns.
     */
    @SerializedName("priceUnit")
    private String currency;

    public int getAmount() {
      return amount;
    }

    public String getCatalogCode() {
      return catalogCode;
    }

    public String getCountryCode() {
      return mCountryCode;
    }

    public String getCurrency() {
      return currency;
    }

    public int getPrice() {
      return price;
    }

    public void setAmount(int amount) {
      this.amount = amount;
    }

    public void setCatalogCode(String catalogCode) {
      this.catalogCode = catalogCode;
    }

    public void setCountryCode(String countryCode) {
      mCountryCode = countryCode;
    }

    public void setCurrency(String currency) {
      this.currency = currency;
    }

    public void setPrice(int price) {
      this.price = price;
    }
  }
}
