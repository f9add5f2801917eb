/*
 * Stores a product's shop id, name and goods id as a Realm record, with plain accessors for each.
 */
package com.nortevik.huishenghuo.homepage.bean;

import io.realm.RealmObject;

public class GoogsNameInfoxiangqing extends RealmObject {

    /**
     * Realm works through these accessors on managed objects, so the fields stay private. No field
     * is marked as a primary key, so several records can share the same goodsId.
     */
    private String shopId;
    private String  goodsName;
    private String   goodsId;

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

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
