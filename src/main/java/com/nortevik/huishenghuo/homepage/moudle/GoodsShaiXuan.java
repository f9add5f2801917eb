/*
 * Serializable pair of a goods parameter id and one of its value ids; GoodsShaiXuanInfo gathers a
 * list of these pairs so that goods can be searched by several conditions.
 */
package com.nortevik.huishenghuo.homepage.moudle;

import java.io.Serializable;

/**
 * 用来搜寻多种商品
 *
 */
public class GoodsShaiXuan implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * 商品参数Id
     */
    private String goodsParamId;
    /**
     * 商品参数值Id
     */
    private String paramValueID;

    public String getGoodsParamId() {
        return goodsParamId;
    }

    public void setGoodsParamId(String goodsParamId) {
        this.goodsParamId = goodsParamId;
    }

    public String getParamValueID() {
        return paramValueID;
    }

    public void setParamValueID(String paramValueID) {
        this.paramValueID = paramValueID;
    }
}
