/*
 * Realm-stored record of a goods item's name and its shop id, keyed by goodsId.
 */
package com.nortevik.huishenghuo.homepage.moudle;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GoogsNameInfo extends RealmObject {

    /**
     * The primary key makes goodsId unique in the Realm table, so a second object with the same id
     * must be written as an update, not as a plain insert.
     */
    @PrimaryKey
    private String goodsId;
    private String goodsName;
    private String shopId;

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
