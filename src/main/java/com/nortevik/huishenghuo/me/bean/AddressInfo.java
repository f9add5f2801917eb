/*
 * Serializable holder for one delivery address, so it can be put into an Intent or Bundle whole;
 * it checks none of its values.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

/**
 * 收货地址（userAddressInfos）；defaultFlg 1 默认，isChoose/fromType 本地使用
 */
public class AddressInfo implements Serializable {
    /**
     * Java serialization compares this value, so keeping it fixed lets instances written earlier
     * still load.
     */
    private static final long serialVersionUID = 1L;
    private String addressId;
    private String userId;
    private String name;
    private String mobile;
    private String address;
    private String defaultFlg;
    private String isChoose;
    private String fromType;

    /**
     * addressId, address and defaultFlg have getters but no setters in this class.
     */
    public String getAddressId() {
        return addressId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getDefaultFlg() {
        return defaultFlg;
    }

    /**
     * isChoose and fromType take any string; nothing here limits them to fixed values.
     */
    public String getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }
}
