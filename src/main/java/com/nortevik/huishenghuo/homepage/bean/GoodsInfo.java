/*
 * Holds one product's data as strings: its identity, shop, name and type, several prices, stock,
 * sales counts, freight, text fields and timestamps. It also holds lists of the product's images
 * and standard options. The class does no parsing or checking, so code that needs a number must
 * convert the text itself. Apart from its two lists, every field can be read directly by code in
 * the same package.
 */
package com.nortevik.huishenghuo.homepage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID. Java therefore derives one from the class's shape, and
 * adding or removing a field stops older serialized copies from loading.
 */
public class GoodsInfo implements Serializable{

    /**
     * These fields have package access, so classes in this package can read or write them without
     * the accessors.
     */
    String goodsId;
    String goodsCode;
    String shopId;
    String goodsName;
    String goodsType;
    String otherType;
    String showIcon;
    /**
     * Prices, stock and counts are kept as text, and each may be null until it is set.
     */
    String sellPrice;
    String kucun;
    String sellCount;
    String orderCount;
    String note;
    String isRecommend;
    String keyWords;

    /**
     * Both timestamps are plain strings, and this class does not fix their format.
     */
    String unixTime;
    String createTime;
    String intro;
    /**
     * These goods-level standard fields sit beside goodsStandardInfoList. Nothing in this class
     * keeps them consistent with it.
     */
    String standardValue;
    String standardSellPrice;
    String memberPrice;

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Some fields are declared after their accessors; Java does not care about this order.
     */
    String originalPrice;


    public String getSaleStyle() {
        return saleStyle;
    }

    public void setSaleStyle(String saleStyle) {
        this.saleStyle = saleStyle;
    }

    String saleStyle;

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    String goodsStatus;


    public String getGoodsPoint() {
        return goodsPoint;
    }

    public void setGoodsPoint(String goodsPoint) {
        this.goodsPoint = goodsPoint;
    }

    String goodsPoint;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Unlike most fields, freight and fullFreeFreight are declared between accessors.
     */
    String unit;//商品的单位


    public String getGoodsId() {
        return goodsId;
    }

    public String getFullFreeFreight() {
        return fullFreeFreight;
    }

    public void setFullFreeFreight(String fullFreeFreight) {
        this.fullFreeFreight = fullFreeFreight;
    }

    String fullFreeFreight;
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    String freight;


    /**
     * Both lists are null until set. For Java serialization to succeed, their elements must be
     * serializable as well.
     */
    private List<GoodsImageInfo> goodsImageInfoList;
    private List<GoodsStandardInfo> goodsStandardInfoList;

    public List<GoodsImageInfo> getGoodsImageInfoList() {
        return goodsImageInfoList;
    }

    public void setGoodsImageInfoList(List<GoodsImageInfo> goodsImageInfoList) {
        this.goodsImageInfoList = goodsImageInfoList;
    }
    /**
     * The stored list itself is returned, so changes a caller makes to it also change this
     * product.
     */
    public List<GoodsStandardInfo> getGoodsStandardInfoList() {
        return goodsStandardInfoList;
    }

    /**
     * The list passed in is stored as given, without a copy.
     */
    public void setGoodsStandardInfoList(List<GoodsStandardInfo> goodsStandardInfoList) {
        this.goodsStandardInfoList = goodsStandardInfoList;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getOtherType() {
        return otherType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getKucun() {
        return kucun;
    }

    public void setKucun(String kucun) {
        this.kucun = kucun;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public String getStandardSellPrice() {
        return standardSellPrice;
    }

    public void setStandardSellPrice(String standardSellPrice) {
        this.standardSellPrice = standardSellPrice;
    }

}
