/*
 * Serializable node that joins a goods parameter with one of its values under its own
 * shopGoodsParamId. Its list holds further nodes of the same type, so one node can carry child
 * entries and form a tree.
 */
package com.nortevik.huishenghuo.homepage.moudle;

import java.io.Serializable;
import java.util.List;

/**
 * 商品参数层使用
 *
 */
public class ShopGoodsParamInfo implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * 商品参数Id
     */
    private String shopGoodsParamId;

    /**
     * 商品参数值表
     */
    private GoodsParamValueInfo goodsParamValueInfo;

    /**
     * 商品参数表
     */
    private GoodsParamInfo goodsParamInfo;

    /**
     * Self-referencing list, null unless it is set; a deep tree means deep recursion when the
     * whole object is serialized.
     */
    private List<ShopGoodsParamInfo> shopGoodsParamValueList;

    public GoodsParamValueInfo getGoodsParamValueInfo() {
        return goodsParamValueInfo;
    }

    public void setGoodsParamValueInfo(GoodsParamValueInfo goodsParamValueInfo) {
        this.goodsParamValueInfo = goodsParamValueInfo;
    }

    public String getShopGoodsParamId() {
        return shopGoodsParamId;
    }

    public void setShopGoodsParamId(String shopGoodsParamId) {
        this.shopGoodsParamId = shopGoodsParamId;
    }

    public GoodsParamInfo getGoodsParamInfo() {
        return goodsParamInfo;
    }

    public void setGoodsParamInfo(GoodsParamInfo goodsParamInfo) {
        this.goodsParamInfo = goodsParamInfo;
    }

    public List<ShopGoodsParamInfo> getShopGoodsParamValueList() {
        return shopGoodsParamValueList;
    }

    public void setShopGoodsParamValueList(List<ShopGoodsParamInfo> shopGoodsParamValueList) {
        this.shopGoodsParamValueList = shopGoodsParamValueList;
    }
}
