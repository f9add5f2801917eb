/*
 * Serializable, getter-only holder for an update check; versionInt is a string, so version
 * comparison needs parsing first.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

/**
 * 版本更新信息（systemVerson）
 */
public class SystemUpdate implements Serializable {
    private static final long serialVersionUID = 1L;
    private String versionInt;
    private String updateUrl;

    public String getVersionInt() {
        return versionInt;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
