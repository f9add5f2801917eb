/*
 * Read-only cart goods record. Every value, including price and stock, is a string, and only
 * getters exist, so values cannot be changed through this class.
 */
package com.nortevik.huishenghuo.cart.been;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车用的商品记录，与 cart/been/GoodsStandardInfo 配套；字段都是字符串，名称即 JSON 键
 */
public class GoodsInfo implements Serializable {

	/**
	 * A fixed serial id keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String goodsId;
	private String shopId;
	private String goodsName;
	private String showIcon;
	private String sellPrice;
	private String kucun;
	private String goodsStatus;
	/**
	 * This list is serialized together with the goods, so GoodsStandardInfo must also be
	 * Serializable.
	 */
	private List<GoodsStandardInfo> goodsStandardInfoList;

	public String getGoodsId() {
		return goodsId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getShowIcon() {
		return showIcon;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public String getKucun() {
		return kucun;
	}

	public String getGoodsStatus() {
		return goodsStatus;
	}

	public List<GoodsStandardInfo> getGoodsStandardInfoList() {
		return goodsStandardInfoList;
	}
}
