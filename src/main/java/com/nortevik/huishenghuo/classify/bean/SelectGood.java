/*
 * Mutable pair of a goods id and its count; num is a string, so any arithmetic needs parsing
 * first.
 */
package com.nortevik.huishenghuo.classify.bean;

/**
 * 分类列表里某商品当前的加减数量
 */
public class SelectGood {
    private String goodId;
    private String num;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
