/*
 * Holds one standard entry of a goods item as a serializable bean: its own id, the id of the goods
 * it belongs to, the standard's value, count, sell price, display sort key, note and three time
 * fields, each kept as a String with a plain getter and setter and no checks.
 */
package com.nortevik.huishenghuo.cart.been;

import java.io.Serializable;

public class GoodsStandardInfo implements Serializable{

	/**
	 * Kept at 1 as the serialization version; changing it makes instances serialized earlier fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String goodsStandardId;
	private String goodsId;
	private String standardValue;
	private String standardCount;
	/**
	 * Price and count are text, not numbers, so any arithmetic needs parsing by the caller, and an
	 * unset field is null.
	 */
	private String sellPrice;
	private String showSort;
	private String note;
	private String unixTime;
	private String createTime;
	private String updateTime;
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
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
