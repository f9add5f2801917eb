/*
 * Serializable pair of a user id and a useMoney amount, both kept as strings, so callers parse the
 * amount themselves. Fields stay null until set.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

public class BalanceDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String useMoney;

    public BalanceDetail() {
    }

    public BalanceDetail(String userId, String useMoney) {
        this.userId = userId;
        this.useMoney = useMoney;
    }

    public String getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(String useMoney) {
        this.useMoney = useMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
