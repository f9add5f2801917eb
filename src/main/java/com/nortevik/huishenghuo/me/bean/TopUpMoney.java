/*
 * Mutable holder that, unlike the other holders here, is not Serializable; TopUpMoneyGridAdapter
 * reads both fields as strings.
 */
package com.nortevik.huishenghuo.me.bean;

/**
 * 充值金额选项；isChoose 1 选中
 */
public class TopUpMoney {
    private String money;
    private String isChoose;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }
}
