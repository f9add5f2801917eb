/*
 * Holds one standard option of a product as text: its label, count, sell price, sort key, note,
 * stock and timestamps. It is tied to its product through goodsId. It is serializable so that it
 * can travel inside a serialized product.
 */
package com.nortevik.huishenghuo.homepage.bean;

import java.io.Serializable;

public class GoodsStandardInfo implements Serializable{

    String goodsStandardId;
    String goodsId;
    String standardValue;
    /**
     * Kept as text, so a caller that divides by it must parse it and handle null, non-numeric or
     * zero values.
     */
    String standardCount;
    String sellPrice;
    /**
     * If this sort key is compared as text, "10" orders before "9".
     */
    String showSort;
    String note;
    String unixTime;
    String createTime;
    /**
     * Stock is text and may be null until set. Integer.valueOf rejects any value with a decimal
     * point.
     */
    String kucun;


    public String getKucun() {
        return kucun;
    }

    public void setKucun(String kucun) {
        this.kucun = kucun;
    }

    public String getGoodsStandardId() {
        return goodsStandardId;
    }

    public void setGoodsStandardId(String goodsStandardId) {
        this.goodsStandardId = goodsStandardId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public String getStandardCount() {
        return standardCount;
    }

    public void setStandardCount(String standardCount) {
        this.standardCount = standardCount;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getShowSort() {
        return showSort;
    }

    public void setShowSort(String showSort) {
        this.showSort = showSort;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
