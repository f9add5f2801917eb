/*
 * Holds one user's snapshot of paired left and right tallies (member, VIP, share, amount, count
 * and jifen figures), a seven-day jifen figure, two time values and a list of RemoveUserModel
 * entries, all reached through plain getters and setters with no logic or checks. Every figure is
 * kept as a String, so callers must parse numbers themselves and handle null for any field never
 * set. The class implements Serializable, so an instance can be passed or stored with Java
 * serialization.
 */
package com.nortevik.huishenghuo.collision.bean;

import java.io.Serializable;
import java.util.List;

public class UserTouchInfo implements Serializable {
    /**
     * Ids of the user's left and right lower users; nothing here checks that they are set, differ
     * from userId or differ from each other.
     */
    private String leftLowerUserId;
    private String rightLowerUserId;
    private String userId;
    /**
     * Like every total below, this is text with no number format or scale enforced here, so
     * summing two snapshots needs explicit parsing.
     */
    private String userTotalAmount;//累计提现金额
    private String leftMemberCount;//左部门累计团队人数
    private String leftVipCount;//左部累计VIP人数
    private String leftShareCount;//左部累计店铺成员
    private String leftTotalAmount;//左部累计碰撞收益
    private String leftTotalCount;//左部累计碰撞次数
    private String leftTotalJifenCount;//左部累计碰撞积分
    private String rightMemberCount;//右部门累计团队人数
    private String rightVipCount;//右部累计VIP人数
    private String rightShareCount;//右部累计店铺成员
    private String rightTotalAmount;//右部累计碰撞收益
    private String rightTotalCount;//右部累计碰撞次数
    private String rightTotalJifenCount;//右部累计碰撞积分
    private String sevenDaysJifenCount;//七日累计碰撞积分
    /**
     * Both time fields are free strings; nothing keeps unixTime and createTime consistent with
     * each other.
     */
    private String unixTime;
    private String createTime;
    /**
     * Java serialization of an instance also writes this list, so the list and its elements must
     * be serializable for that to succeed.
     */
    private List<RemoveUserModel> removeUserList;

    public String getLeftLowerUserId() {
        return leftLowerUserId;
    }

    public void setLeftLowerUserId(String leftLowerUserId) {
        this.leftLowerUserId = leftLowerUserId;
    }

    public String getRightLowerUserId() {
        return rightLowerUserId;
    }

    public void setRightLowerUserId(String rightLowerUserId) {
        this.rightLowerUserId = rightLowerUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserTotalAmount() {
        return userTotalAmount;
    }

    public void setUserTotalAmount(String userTotalAmount) {
        this.userTotalAmount = userTotalAmount;
    }

    public String getLeftMemberCount() {
        return leftMemberCount;
    }

    public void setLeftMemberCount(String leftMemberCount) {
        this.leftMemberCount = leftMemberCount;
    }

    public String getLeftVipCount() {
        return leftVipCount;
    }

    public void setLeftVipCount(String leftVipCount) {
        this.leftVipCount = leftVipCount;
    }

    public String getLeftShareCount() {
        return leftShareCount;
    }

    public void setLeftShareCount(String leftShareCount) {
        this.leftShareCount = leftShareCount;
    }

    public String getLeftTotalAmount() {
        return leftTotalAmount;
    }

    public void setLeftTotalAmount(String leftTotalAmount) {
        this.leftTotalAmount = leftTotalAmount;
    }

    public String getLeftTotalCount() {
        return leftTotalCount;
    }

    public void setLeftTotalCount(String leftTotalCount) {
        this.leftTotalCount = leftTotalCount;
    }

    public String getLeftTotalJifenCount() {
        return leftTotalJifenCount;
    }

    public void setLeftTotalJifenCount(String leftTotalJifenCount) {
        this.leftTotalJifenCount = leftTotalJifenCount;
    }

    public String getRightMemberCount() {
        return rightMemberCount;
    }

    public void setRightMemberCount(String rightMemberCount) {
        this.rightMemberCount = rightMemberCount;
    }

    public String getRightVipCount() {
        return rightVipCount;
    }

    public void setRightVipCount(String rightVipCount) {
        this.rightVipCount = rightVipCount;
    }

    public String getRightShareCount() {
        return rightShareCount;
    }

    public void setRightShareCount(String rightShareCount) {
        this.rightShareCount = rightShareCount;
    }

    public String getRightTotalAmount() {
        return rightTotalAmount;
    }

    public void setRightTotalAmount(String rightTotalAmount) {
        this.rightTotalAmount = rightTotalAmount;
    }

    public String getRightTotalCount() {
        return rightTotalCount;
    }

    public void setRightTotalCount(String rightTotalCount) {
        this.rightTotalCount = rightTotalCount;
    }

    public String getRightTotalJifenCount() {
        return rightTotalJifenCount;
    }

    public void setRightTotalJifenCount(String rightTotalJifenCount) {
        this.rightTotalJifenCount = rightTotalJifenCount;
    }

    public String getSevenDaysJifenCount() {
        return sevenDaysJifenCount;
    }

    public void setSevenDaysJifenCount(String sevenDaysJifenCount) {
        this.sevenDaysJifenCount = sevenDaysJifenCount;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<RemoveUserModel> getRemoveUserList() {
        return removeUserList;
    }

    /**
     * The reference is stored as given, not copied, so later changes the caller makes to the list
     * show through getRemoveUserList.
     */
    public void setRemoveUserList(List<RemoveUserModel> removeUserList) {
        this.removeUserList = removeUserList;
    }
}
