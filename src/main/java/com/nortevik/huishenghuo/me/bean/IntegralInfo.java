/*
 * Serializable record of one entry: two time fields, useJifen and detailJifen, a type code, a user
 * id and the entry's own id. All are strings, set either together through the constructor or one
 * at a time.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

public class IntegralInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String createTime;
    private String unixTime;
    /**
     * useJifen and detailJifen are both text, so any arithmetic on them needs the caller to parse
     * them first.
     */
    private String useJifen;
    private String detailJifen;
    private String detailType;
    private String userId;
    private String detailId;

    public IntegralInfo() {
    }

    /**
     * Parameters run createTime, unixTime, useJifen, detailJifen, detailType, userId, detailId.
     * Unlike in BalanceInfo, detailId comes last, and since all are Strings a misordered call
     * still compiles.
     */
    public IntegralInfo(String createTime, String unixTime, String useJifen, String detailJifen, String detailType, String userId, String detailId) {
        this.createTime = createTime;
        this.unixTime = unixTime;
        this.useJifen = useJifen;
        this.detailJifen = detailJifen;
        this.detailType = detailType;
        this.userId = userId;
        this.detailId = detailId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public String getUseJifen() {
        return useJifen;
    }

    public void setUseJifen(String useJifen) {
        this.useJifen = useJifen;
    }

    public String getDetailJifen() {
        return detailJifen;
    }

    public void setDetailJifen(String detailJifen) {
        this.detailJifen = detailJifen;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
}
