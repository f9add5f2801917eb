/*
 * Middle level of the member tree. It has the same string fields as the top-level UserInfo plus a
 * userThirdList of UserThirdInfo children, and values are only read through getters.
 */
package com.nortevik.huishenghuo.collision.bean;

import java.util.List;

/**
 * 对碰树的第二层成员
 */
public class UserSecondInfo {
    private String userId;
    private String userImage;
    private String nickName;
    private String parentArea;
    private String userGrade;
    private String parentName;
    private String userTotalAmount;
    private String isRemove;
    private List<UserThirdInfo> userThirdList;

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

    public List<UserThirdInfo> getUserThirdList() {
        return userThirdList;
    }
}
