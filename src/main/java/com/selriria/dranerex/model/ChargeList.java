/*
 * Pairs the account balances with the list of charge methods that Gson reads from the catalogLists
 * key. Both fields stay null when their keys are absent.
 */
package com.selriria.dranerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargeList {
    @SerializedName("account")
    private Account mAccount;
    @SerializedName("catalogLists")
    private List<ChargeMethod> chargeMethodList;

    public Account getAccount() {
        return mAccount;
    }

    public List<ChargeMethod> getChargeMethodList() {
        return chargeMethodList;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public void setChargeMethodList(List<ChargeMethod> chargeMethodList) {
        this.chargeMethodList = chargeMethodList;
    }
}
