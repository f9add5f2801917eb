package com.nortevik.huishenghuo.classify.bean;

import io.realm.RealmObject;

/**
 * Realm-persisted goods record holding most of GoodsInfo's fields; as a RealmObject, Realm stores
 * each of its fields as a column. It has no image or standard lists and no sellPrice, and it adds
 * selectState. The accessors only get and set values. On a managed instance, changes go to the
 * database and must happen inside a write transaction on the Realm's thread.
 */
public class GoodsRealm extends RealmObject {

    private String goodsId;
    private String goodsCode;
    private String shopId;
    private String goodsName;
    private String goodsType;
    private String otherType;
    private String isRecommend;
    private String goodsStatus;
    private String showIcon;
    private String kucun;
    private String note;
    private String unixTime;
    private String createTime;
    private String intro;
    private String standardValue;

    /**
     * Held as a String, as in GoodsInfo, so copying between the two classes needs no parsing.
     */
    private String standardSellPrice;
    /**
     * An int column, so a new object holds 0 until it is set.
     */
    private int goodsCount;
    private String standardUnit;
    private String userId;
    private String freight;
    /**
     * New instances start with selectState "0" rather than null; it is the only field here with an
     * explicit initial value.
     */
    private String selectState = "0";
    private String fullFreeFreight;

    public String getSelectState() {
        return selectState;
    }

    /**
     * On a managed object this setter writes to the database, so the call must sit inside a write
     * transaction.
     */
    public void setSelectState(String selectState) {
        this.selectState = selectState;
    }

    public String getFullFreeFreight() {
        return fullFreeFreight;
    }

    public void setFullFreeFreight(String fullFreeFreight) {
        this.fullFreeFreight = fullFreeFreight;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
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

    /**
     * Declared after its accessors; where a field sits in the class body has no effect on access.
     */
    private String standardId;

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
}
