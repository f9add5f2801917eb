/*
 * Serializable holder that pairs a goods parameter id with its title; GoodsParamValueInfo refers
 * back to a parameter through its goodsParamID.
 */
package com.nortevik.huishenghuo.homepage.moudle;

import java.io.Serializable;

/**
 * 商品参数表
 *
 */
public class GoodsParamInfo implements Serializable{

    /**
     * Fixed at 1, so a class change that keeps the fields compatible does not break
     * deserialization.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 商品参数Id
     */
    private String goodsParamId;
    /**
     * 参数标题
     */
    private String paramTitle;

    public String getGoodsParamId() {
        return goodsParamId;
    }

    public void setGoodsParamId(String goodsParamId) {
        this.goodsParamId = goodsParamId;
    }

    public String getParamTitle() {
        return paramTitle;
    }

    public void setParamTitle(String paramTitle) {
        this.paramTitle = paramTitle;
    }
}
