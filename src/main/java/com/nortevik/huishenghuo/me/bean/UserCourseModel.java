/*
 * Serializable wrapper around a list of UserCoursePush records; the list stays null until
 * something fills the field.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户课程（userCourseModel）
 */
public class UserCourseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<UserCoursePush> userCoursePushList;

    public List<UserCoursePush> getUserCoursePushList() {
        return userCoursePushList;
    }
}
