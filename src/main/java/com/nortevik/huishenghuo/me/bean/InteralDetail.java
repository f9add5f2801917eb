/*
 * Serializable summary holding createTime, unixTime, useJifen and userId as strings. It shares its
 * first three field names with IntegralInfo but has no detailJifen, detailType or detailId.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

public class InteralDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String createTime;
    private String unixTime;
    private String useJifen;
    private String userId;

    public InteralDetail() {
    }

    /**
     * Arguments go in field order. With four Strings, a swap such as userId for useJifen compiles
     * without error.
     */
    public InteralDetail(String createTime, String unixTime, String useJifen, String userId) {
        this.createTime = createTime;
        this.unixTime = unixTime;
        this.useJifen = useJifen;
        this.userId = userId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
