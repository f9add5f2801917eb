/*
 * Serializable record of one balance entry: its own id, two time fields, an amount, two type codes
 * and a user id. All are stored as strings with no parsing or checking.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

public class BalanceInfo implements Serializable {
    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;
    private String detailId;
    private String createTime;
    /**
     * unixTime and createTime are independent strings, and nothing here keeps them describing the
     * same moment.
     */
    private String unixTime;
    /**
     * detailMoney is text, so the caller must parse it before summing entries.
     */
    private String detailMoney;
    private String incomeType;
    private String detailType;
    private String userId;

    public BalanceInfo() {
    }

    /**
     * Arguments follow the field order, starting with detailId. Since all seven are Strings,
     * swapped arguments still compile.
     */
    public BalanceInfo(String detailId, String createTime, String unixTime, String detailMoney, String incomeType, String detailType, String userId) {
        this.detailId = detailId;
        this.createTime = createTime;
        this.unixTime = unixTime;
        this.detailMoney = detailMoney;
        this.incomeType = incomeType;
        this.detailType = detailType;
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public String getDetailMoney() {
        return detailMoney;
    }

    public void setDetailMoney(String detailMoney) {
        this.detailMoney = detailMoney;
    }

    public String getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
