/*
 * Serializable holder for one standard entry of a goods record, with its own id, a goodsId, a
 * value, a count, a sell price, a sort key, stock and two time fields. Every field is a String
 * with a plain getter and setter. GoodsInfo keeps a list of these objects.
 */
package com.nortevik.huishenghuo.classify.bean;

import java.io.Serializable;

public class GoodsStandardInfo implements Serializable{

    private String goodsStandardId;
    private String goodsId;
    private String standardValue;
    /**
     * standardCount is text too, so check it for null or non-numeric content before parsing.
     */
    private String standardCount;
    private String sellPrice;
    /**
     * showSort is a String, so sorting on it compares text unless it is parsed first: "10" sorts
     * before "9".
     */
    private String showSort;
    private String note;
    private String unixTime;
    private String createTime;
    private String kucun;

    /**
     * kucun is stored and returned exactly as given, with no range or format enforced.
     */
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
