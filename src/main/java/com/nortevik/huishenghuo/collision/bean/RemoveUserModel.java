/*
 * Serializable member record with string fields and getters only. Unlike the tree member classes,
 * it names the parent through parentNickName and has no isRemove flag, so code converting between
 * them must map fields by hand.
 */
package com.nortevik.huishenghuo.collision.bean;

import java.io.Serializable;

/**
 * 可移动的成员（userTouchInfo.removeUserList 的元素）
 */
public class RemoveUserModel implements Serializable {
    private String userId;
    private String userImage;
    private String nickName;
    private String parentArea;
    private String userGrade;
    private String parentNickName;
    private String userTotalAmount;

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

    public String getParentNickName() {
        return parentNickName;
    }

    public String getUserTotalAmount() {
        return userTotalAmount;
    }
}
