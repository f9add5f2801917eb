/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

/**
 * 课程推送记录
 */
public class UserCoursePush implements Serializable {
    private static final long serialVersionUID = 1L;
}
