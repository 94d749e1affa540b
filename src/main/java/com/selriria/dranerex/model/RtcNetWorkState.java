/*
 * Groups an int uId with txQuality and rxQuality int values, set together by the constructor and
 * changeable afterwards through setters. The class gives the quality numbers no meaning or range.
 */
package com.selriria.dranerex.model;

public class RtcNetWorkState {


    private int uId;
    private int txQuality;
    private int rxQuality;

    public RtcNetWorkState(int uId, int txQuality, int rxQuality) {
        this.uId = uId;
        this.txQuality = txQuality;
        this.rxQuality = rxQuality;
    }

    public int getRxQuality() {
        return rxQuality;
    }

    public int getTxQuality() {
        return txQuality;
    }

    public int getuId() {
        return uId;
    }

    public void setRxQuality(int rxQuality) {
        this.rxQuality = rxQuality;
    }

    public void setTxQuality(int txQuality) {
        this.txQuality = txQuality;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
