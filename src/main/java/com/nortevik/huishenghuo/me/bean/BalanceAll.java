/*
 * Serializable holder that pairs one BalanceDetail with a list of BalanceInfo entries so both
 * travel as one value. Both references are stored and returned as given, and either stays null
 * after the no-argument constructor.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;
import java.util.List;

public class BalanceAll<B,L> implements Serializable {
    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;
    private List<BalanceInfo> balanceInfos;
    private BalanceDetail balanceDetail;

    public BalanceAll() {
    }

    public BalanceAll(BalanceDetail balanceDetail, List<BalanceInfo> balanceInfos) {
        this.balanceDetail = balanceDetail;
        this.balanceInfos = balanceInfos;
    }

    public List<BalanceInfo> getBalanceInfos() {
        return balanceInfos;
    }

    public void setBalanceInfos(List<BalanceInfo> balanceInfos) {
        this.balanceInfos = balanceInfos;
    }

    public BalanceDetail getBalanceDetail() {
        return balanceDetail;
    }

    public void setBalanceDetail(BalanceDetail balanceDetail) {
        this.balanceDetail = balanceDetail;
    }
}
