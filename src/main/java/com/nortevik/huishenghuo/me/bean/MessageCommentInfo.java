/*
 * Realm-stored record of one comment entry. It holds ids for the push, the comment and the
 * message; the sending and receiving users' ids, names and images; the comment text and type; two
 * time fields; and a title, lead text and list image. Every field is a String with a plain getter
 * and setter, and the class keeps only the implicit no-argument constructor, which Realm uses to
 * create instances.
 */
package com.nortevik.huishenghuo.me.bean;

import io.realm.RealmObject;

/**
 * As a RealmObject, a managed instance is read and written through its getters and setters, so
 * other code should use those rather than the private fields. Adding, removing or retyping a field
 * changes the stored schema, and an existing database then needs a Realm migration.
 */
public class MessageCommentInfo extends RealmObject {
    /**
     * pushID : 1850c6121fb4486787b4384873769d54
     * commentID : cfb48ab5d26447a6b491bd3911b63e3c
     * messageID : e5e92587d8ee4669bf64ec0afad92dd1
     * commentModel : heiquan_02
     * sendUserID : 70
     * reviceUserID : 68
     * contents : 新增一条评论2
     * commentType : 1
     * unixTime : 1490597538
     * createTime : 2017-03-27 16:12:18
     * sendUserName :
     * sendUserImage :
     * receiveUserName :
     * receiveUserImage :
     * title :
     * leadContent :
     * listShowImage :
     */

    private String pushID;
    private String commentID;
    private String messageID;
    private String commentModel;
    /**
     * User ids are strings, so comparing them with a numeric id requires parsing or string
     * equality.
     */
    private String sendUserID;
    private String reviceUserID;
    private String contents;
    /**
     * commentType holds a code as text; the sample above shows "1".
     */
    private String commentType;
    /**
     * unixTime and createTime are separate strings, and nothing here keeps them in step.
     */
    private String unixTime;
    private String createTime;
    /**
     * The sample above leaves the name, image, title, lead and list-image fields empty, so display
     * code has to cope with empty strings as well as null.
     */
    private String sendUserName;
    private String sendUserImage;
    private String receiveUserName;
    private String receiveUserImage;
    private String title;
    private String leadContent;
    private String listShowImage;

    public String getPushID() {
        return pushID;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getCommentModel() {
        return commentModel;
    }

    public void setCommentModel(String commentModel) {
        this.commentModel = commentModel;
    }

    public String getSendUserID() {
        return sendUserID;
    }

    public void setSendUserID(String sendUserID) {
        this.sendUserID = sendUserID;
    }

    public String getReviceUserID() {
        return reviceUserID;
    }

    public void setReviceUserID(String reviceUserID) {
        this.reviceUserID = reviceUserID;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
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

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserImage() {
        return sendUserImage;
    }

    public void setSendUserImage(String sendUserImage) {
        this.sendUserImage = sendUserImage;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getReceiveUserImage() {
        return receiveUserImage;
    }

    public void setReceiveUserImage(String receiveUserImage) {
        this.receiveUserImage = receiveUserImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeadContent() {
        return leadContent;
    }

    public void setLeadContent(String leadContent) {
        this.leadContent = leadContent;
    }

    public String getListShowImage() {
        return listShowImage;
    }

    public void setListShowImage(String listShowImage) {
        this.listShowImage = listShowImage;
    }
}
