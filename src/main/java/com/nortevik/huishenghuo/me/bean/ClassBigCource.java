/*
 * Serializable holder for one top-level course row. Its fields match the JSON keys in the class
 * comment plus hours, scorePoint, createTime and userScore, and every value, counts and flags
 * included, is a string. Only the implicit no-argument constructor exists, so fields start null
 * and are filled through setters.
 */
package com.nortevik.huishenghuo.me.bean;

import java.io.Serializable;

/**
 * 一级界面的类
 * 	"bigCourseID": "1",
 "bigCourseName": "基础入门",
 "courseCount": "55",
 "showSort": "2",
 "isSelected": "1",
 */

public class ClassBigCource implements Serializable {
    /**
     * Changing this constant stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID=1L;
	private String bigCourseID;
	private String bigCourseName;
	private String courseCount;
	private String showSort;
	/**
	 * isSelected is a string, so callers compare text rather than test a boolean; the class
	 * comment's sample shows "1".
	 */
	private String isSelected;
	private String hours;
	private String scorePoint,createTime,userScore;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Being static, it reads the class constant without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getBigCourseID() {
		return bigCourseID;
	}
	public void setBigCourseID(String bigCourseID) {
		this.bigCourseID = bigCourseID;
	}
	public String getBigCourseName() {
		return bigCourseName;
	}
	public void setBigCourseName(String bigCourseName) {
		this.bigCourseName = bigCourseName;
	}

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getShowSort() {
        return showSort;
    }

    public void setShowSort(String showSort) {
        this.showSort = showSort;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getScorePoint() {
        return scorePoint;
    }

    public void setScorePoint(String scorePoint) {
        this.scorePoint = scorePoint;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
