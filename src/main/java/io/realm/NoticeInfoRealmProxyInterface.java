/*
 * Declares getter and setter pairs for fourteen String fields and two MessageCommentInfo
 * references of a notice record, with one pair per field. Because each setter takes exactly the
 * type its getter returns, code that copies such a record can move every value across field by
 * field, and the two reference fields carry whole MessageCommentInfo objects rather than text.
 */
package io.realm;

import com.nortevik.huishenghuo.me.bean.MessageCommentInfo;

public interface NoticeInfoRealmProxyInterface {
    public String realmGet$noticeID();
    public void realmSet$noticeID(String value);
    public String realmGet$orderID();
    public void realmSet$orderID(String value);
    public String realmGet$pushStatus();
    public void realmSet$pushStatus(String value);
    public String realmGet$receiveUserID();
    public void realmSet$receiveUserID(String value);
    public String realmGet$sendUserID();
    public void realmSet$sendUserID(String value);
    public String realmGet$noticeContent();
    public void realmSet$noticeContent(String value);
    public String realmGet$createTime();
    public void realmSet$createTime(String value);
    public String realmGet$noticeType();
    public void realmSet$noticeType(String value);
    /**
     * Flag-named fields such as isRead and isDelete are typed String here rather than boolean, as
     * are the time fields createTime and unixTime.
     */
    public String realmGet$isRead();
    public void realmSet$isRead(String value);
    public String realmGet$isDelete();
    public void realmSet$isDelete(String value);
    public String realmGet$noticeTitle();
    public void realmSet$noticeTitle(String value);
    public String realmGet$commentID();
    public void realmSet$commentID(String value);
    public String realmGet$beCommentID();
    public void realmSet$beCommentID(String value);
    public String realmGet$unixTime();
    public void realmSet$unixTime(String value);
    /**
     * These two pairs are the only ones typed as another model class instead of String; both use
     * MessageCommentInfo.
     */
    public MessageCommentInfo realmGet$commentInfo();
    public void realmSet$commentInfo(MessageCommentInfo value);
    public MessageCommentInfo realmGet$beCommentInfo();
    public void realmSet$beCommentInfo(MessageCommentInfo value);
}
