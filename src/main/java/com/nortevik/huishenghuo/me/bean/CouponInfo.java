/*
 * Serializable, read-only holder for one coupon: every field has a getter and none a setter, and
 * all amounts and dates are strings.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

/**
 * 优惠券（userCouponInfoList）
 */
public class CouponInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userCouponId;
    private String couponName;
    /**
     * Prices stay strings, so any sum or comparison needs the caller to parse them first.
     */
    private String couponPrice;
    private String useAmount;
    private String sendType;
    private String validityEndTime;

    public String getUserCouponId() {
        return userCouponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public String getSendType() {
        return sendType;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }
}
