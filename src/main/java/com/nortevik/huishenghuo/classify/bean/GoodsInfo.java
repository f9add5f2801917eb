/*
 * Serializable data holder for one goods record: ids, name, type and status flags, prices, stock,
 * standard data and two lists, each reached through a getter and setter with no logic or checks.
 * Most values, prices and times included, are kept as Strings, so any arithmetic or comparison
 * needs parsing by the caller. goodsCount is the only numeric field. Java serialization of a
 * record also requires every list element type to be serializable, and GoodsStandardInfo is.
 */
package com.nortevik.huishenghuo.classify.bean;

import com.nortevik.huishenghuo.homepage.bean.GoodsImageInfo;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable{

    private String goodsId;
    private String goodsCode;
    private String shopId;
    private String goodsName;
    private String goodsType;
    private String otherType;
    private String isRecommend;
    private String goodsStatus;
    private String showIcon;
    /**
     * Prices are raw Strings, and the setters store any text unchanged, including null or empty.
     */
    private String sellPrice;
    private String kucun;
    private String note;
    /**
     * unixTime and createTime are both plain Strings, and nothing here ties one to the other or
     * checks their format.
     */
    private String unixTime;
    private String createTime;
    private String intro;
    private String standardValue;
    private String standardSellPrice;
    /**
     * Both lists are stored by reference without a copy and stay null until set, so callers must
     * check for null before iterating.
     */
    private List<GoodsImageInfo> goodsImageInfoList;
    private List<GoodsStandardInfo> goodsStandardInfoList;
    /**
     * An int, so it is 0 when never set, while the String fields default to null.
     */
    private int goodsCount;
    private String standardUnit;
    private String standardId;
    private String userId;
    private String freight;
    private String fullFreeFreight;
    /**
     * These four fields have package access, so code in this package can read and write them
     * directly, bypassing the accessors below.
     */
    String saleStyle;
    String orderCount;
    String originalPrice;
    String memberPrice;

    public List<GoodsImageInfo> getGoodsImageInfoList() {
        return goodsImageInfoList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here.
     */
    public void setGoodsImageInfoList(List<GoodsImageInfo> goodsImageInfoList) {
        this.goodsImageInfoList = goodsImageInfoList;
    }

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

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getSaleStyle() {
        return saleStyle;
    }

    public void setSaleStyle(String saleStyle) {
        this.saleStyle = saleStyle;
    }

    public String getFullFreeFreight() {
        return fullFreeFreight;
    }

    public void setFullFreeFreight(String fullFreeFreight) {
        this.fullFreeFreight = fullFreeFreight;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getGoodsId() {
        return goodsId;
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

    /**
     * Returns the stored list itself, so edits made through it change this record.
     */
    public List<GoodsStandardInfo> getGoodsStandardInfoList() {
        return goodsStandardInfoList;
    }

    public void setGoodsStandardInfoList(List<GoodsStandardInfo> goodsStandardInfoList) {
        this.goodsStandardInfoList = goodsStandardInfoList;
    }
}
