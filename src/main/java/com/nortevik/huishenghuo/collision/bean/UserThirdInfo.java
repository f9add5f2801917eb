/*
 * Lowest level of the member tree. It carries no child list, only the string flag isChirdUser
 * about members below, alongside the same string fields as the upper levels.
 */
package com.nortevik.huishenghuo.collision.bean;

/**
 * 对碰树的第三层成员；isChirdUser 为 "0" 表示下面没有成员
 */
public class UserThirdInfo {
    private String userId;
    private String userImage;
    private String nickName;
    private String parentArea;
    private String userGrade;
    private String parentName;
    private String userTotalAmount;
    private String isRemove;
    private String isChirdUser;

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getParentArea() {
        return parentArea;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public String getParentName() {
        return parentName;
    }

    public String getUserTotalAmount() {
        return userTotalAmount;
    }

    public String getIsRemove() {
        return isRemove;
    }

    public String getIsChirdUser() {
        return isChirdUser;
    }
}
