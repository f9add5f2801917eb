/*
 * Serializable wrapper that carries a list of GoodsShaiXuan pairs as one object.
 */
package com.nortevik.huishenghuo.homepage.moudle;

import java.io.Serializable;
import java.util.List;

/**
 * 用来搜寻多种商品
 *
 */
public class GoodsShaiXuanInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Has no initializer, so it stays null until setGoodsShaiXuans is called.
     */
    List<GoodsShaiXuan> goodsShaiXuans;

    public List<GoodsShaiXuan> getGoodsShaiXuans() {
        return goodsShaiXuans;
    }

    public void setGoodsShaiXuans(List<GoodsShaiXuan> goodsShaiXuans) {
        this.goodsShaiXuans = goodsShaiXuans;
    }

}
