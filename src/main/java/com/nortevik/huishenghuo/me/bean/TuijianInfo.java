/*
 * Serializable, getter-only holder for one user's name, image and grade, all strings that nothing
 * here checks.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

/**
 * 推荐的用户（userInfoList）
 */
public class TuijianInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String userName;
    private String userImage;
    private String userGrade;

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserGrade() {
        return userGrade;
    }
}
