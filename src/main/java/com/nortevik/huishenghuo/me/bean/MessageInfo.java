/*
 * Realm model for one message: Realm stores each instance field as a column, and the plain getters
 * and setters are the accessors it works through on stored objects. MessageAdapter reads isRead
 * through getIsRead and treats only "0" as unread.
 */
package com.nortevik.huishenghuo.me.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A message from messageList, stored in Realm. isRead and isDelete are local state ("0"/"1"), not sent by the server.
 */
public class MessageInfo extends RealmObject {

    /**
     * messageId is the primary key, so Realm keeps at most one stored message per id; copyToRealm
     * with an id already stored throws, while copyToRealmOrUpdate overwrites the stored row.
     */
    @PrimaryKey
    private String messageId;
    private String messageTitle;
    private String messageType;
    private String messageContent;
    private String sendUserId;
    private String receiveUserId;
    private String orderId;
    /**
     * Both times are strings, so ordering them as numbers needs parsing first.
     */
    private String unixTime;
    private String createTime;
    /**
     * The values "0" and "1" are expected, but any string, null included, can be stored here.
     */
    private String isRead;
    private String isDelete;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
}
