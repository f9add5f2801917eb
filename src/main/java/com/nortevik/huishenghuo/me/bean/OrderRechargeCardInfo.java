/*
 * Serializable, getter-only holder for the id and password strings of one recharge card in an
 * order.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

/**
 * 订单中的充值卡（orderRechargeCardList）
 */
public class OrderRechargeCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String rechargeId;
    private String rechargePassword;

    public String getRechargeId() {
        return rechargeId;
    }

    public String getRechargePassword() {
        return rechargePassword;
    }
}
