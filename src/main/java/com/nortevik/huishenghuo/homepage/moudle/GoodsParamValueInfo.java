/*
 * Serializable value of one goods parameter: its own id, the goodsParamID of the parameter it
 * belongs to, the value text, a note and a display position.
 */
package com.nortevik.huishenghuo.homepage.moudle;

import java.io.Serializable;

/**
 * 商品参数值
 *
 */
public class GoodsParamValueInfo implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * 商品参数值Id
     */
    private String paramValueID;
    /**
     * 商品参数Id
     */
    private String goodsParamID;
    /**
     * 参数值
     */
    private String paramValue;
    /**
     * 参数注释
     */
    private String note;
    /**
     * 显示顺序(0,1,2,3...)
     */
    private String showSort;

    public String getParamValueID() {
        return paramValueID;
    }

    public void setParamValueID(String paramValueID) {
        this.paramValueID = paramValueID;
    }

    /**
     * Spelled with a capital ID here but goodsParamId in GoodsParamInfo and GoodsShaiXuan, so the
     * bean property names differ between these classes.
     */
    public String getGoodsParamID() {
        return goodsParamID;
    }

    public void setGoodsParamID(String goodsParamID) {
        this.goodsParamID = goodsParamID;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * A String, so compared as text "10" sorts before "2"; numeric display order needs parsing
     * first.
     */
    public String getShowSort() {
        return showSort;
    }

    public void setShowSort(String showSort) {
        this.showSort = showSort;
    }
}
