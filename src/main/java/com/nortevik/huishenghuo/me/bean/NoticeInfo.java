/*
 * Realm model for one comment notice: its scalar fields are stored as string columns, and two
 * fields are links to stored MessageCommentInfo objects rather than copies of their data.
 */
package com.nortevik.huishenghuo.me.bean;

import io.realm.RealmObject;

/**
 * A comment notice stored in Realm; commentInfo and beCommentInfo link to the comments it is about.
 */
public class NoticeInfo extends RealmObject {

    private String noticeID;
    private String pushStatus;
    private String receiveUserID;
    private String createTime;
    private String noticeType;
    /**
     * isRead and isDelete are free strings; nothing here limits them to particular values.
     */
    private String isRead;
    private String isDelete;
    private String unixTime;
    /**
     * These are Realm links: MessageCommentInfo must itself be a Realm model class, and either
     * link may be null.
     */
    private MessageCommentInfo commentInfo;
    private MessageCommentInfo beCommentInfo;

    public String getNoticeID() {
        return noticeID;
    }

    public void setNoticeID(String noticeID) {
        this.noticeID = noticeID;
    }

    public String getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(String pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getReceiveUserID() {
        return receiveUserID;
    }

    public void setReceiveUserID(String receiveUserID) {
        this.receiveUserID = receiveUserID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public MessageCommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(MessageCommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public MessageCommentInfo getBeCommentInfo() {
        return beCommentInfo;
    }

    public void setBeCommentInfo(MessageCommentInfo beCommentInfo) {
        this.beCommentInfo = beCommentInfo;
    }
}
