/*
 * Top of a three-level member tree: this holds a userSecondList of UserSecondInfo, and each of
 * those holds a userThirdList of UserThirdInfo. Every field is a string read through getters. It
 * is a separate class from the register package's UserInfo that MyApplication keeps.
 */
package com.nortevik.huishenghuo.collision.bean;

import java.util.List;

/**
 * 对碰树的根成员（get_user_relation_info.do 的 userInfo）；parentArea "1" 为左区
 */
public class UserInfo {
    private String userId;
    private String userImage;
    private String nickName;
    private String parentArea;
    private String userGrade;
    private String parentName;
    private String userTotalAmount;
    private String isRemove;
    private List<UserSecondInfo> userSecondList;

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

    public List<UserSecondInfo> getUserSecondList() {
        return userSecondList;
    }
}
