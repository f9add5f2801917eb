/*
 * Pages comment notices for the signed-in user out of the local Realm database, with no network
 * access. Each refresh or loadMore queries notices with noticeType "4" that are addressed to the
 * current user and not deleted, sorts them newest unixTime first, and cuts out one page of ten.
 * Each row, with its comment and optional commented-on comment, is copied into new unmanaged
 * objects. mPage and getCount record the last page served and its size, which drive loadMore and
 * hasMore.
 */
package com.nortevik.huishenghuo.me.datasource;

import android.content.Context;

import com.shizhefei.mvc.IDataCacheLoader;
import com.shizhefei.mvc.IDataSource;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.me.bean.MessageCommentInfo;
import com.nortevik.huishenghuo.me.bean.NoticeInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class CommentDataSource implements IDataSource<List<NoticeInfo>>, IDataCacheLoader<List<NoticeInfo>> {
    /**
     * Last page number served; refresh sets it back to 1 through loadHomeGroup.
     */
    private int mPage = 0;
    private final int pageItemCount = 10;
    /**
     * Size of the last page returned, 0 when the query matched nothing.
     */
    private int getCount = 0;
    /**
     * Opened and closed within each load; the field only keeps the latest instance.
     */
    private Realm realm;
    private Context mContext;
    private MyApplication myApplication;

    public CommentDataSource(Context context) {
        this.mContext = context;
        myApplication = (MyApplication) mContext.getApplicationContext();
    }

    @Override
    public List<NoticeInfo> loadCache(boolean isEmpty) {
        // Returning null means no cached list is offered before the first refresh.
        return null;
    }

    @Override
    public List<NoticeInfo> refresh() throws Exception {
        return loadHomeGroup(1);
    }

    @Override
    public List<NoticeInfo> loadMore() throws Exception {
        return loadHomeGroup(mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // True only after a full page of ten rows; a short or empty page ends paging.
        return getCount >= pageItemCount;
    }

    // 执行分页请求，page是页数，page=1代表第一页，如果成功返回数据，否则抛出异常
    private List<NoticeInfo> loadHomeGroup(int page) throws Exception {
        // Every load waits half a second on the calling thread before querying.
        Thread.sleep(500);
        // Realm.getDefaultInstance opens a thread-bound instance, which both branches below close
        // before returning.
        realm = Realm.getDefaultInstance();
        // All three filters compare string values, and the descending unixTime sort puts the
        // newest notices first.
        RealmResults<NoticeInfo> messagges = realm.where(NoticeInfo.class).equalTo("noticeType", "4").
                equalTo("receiveUserID",myApplication.getUserInfo().getUserId()).
                equalTo("isDelete", "0").findAll().sort("unixTime", Sort.DESCENDING);

        List<NoticeInfo> list;
        if (messagges.size() > 0) {
            List<NoticeInfo> messageRealmList;
            // The page end is capped at the result size; with 25 matches, page 2 takes indexes 10
            // to 19 and page 3 takes 20 to 24.
            if (messagges.size() >= page * pageItemCount) {
                messageRealmList = messagges.subList((page - 1) * pageItemCount, page * pageItemCount);
            } else {
                messageRealmList = messagges.subList((page - 1) * pageItemCount, messagges.size());
            }
            // The copies are plain objects built field by field, so the returned list does not
            // depend on the Realm instance closed below.
            list = new ArrayList<>();
            for (int i = 0; i < messageRealmList.size(); i++) {
                NoticeInfo infoNew=new NoticeInfo();
                MessageCommentInfo newinfo=new MessageCommentInfo();
                MessageCommentInfo newbackinfo=new MessageCommentInfo();
                // The comment is read without a null check, while the commented-on comment below
                // is copied only when present.
                MessageCommentInfo beanInfo=messageRealmList.get(i).getCommentInfo();
                MessageCommentInfo beanBackinfo=messageRealmList.get(i).getBeCommentInfo();
                newinfo.setCommentID(beanInfo.getCommentID());
                newinfo.setMessageID(beanInfo.getMessageID());
                newinfo.setCommentModel(beanInfo.getCommentModel());
                newinfo.setSendUserID(beanInfo.getSendUserID());
                newinfo.setContents(beanInfo.getContents());
                newinfo.setCommentType(beanInfo.getCommentType());
                newinfo.setUnixTime(beanInfo.getUnixTime());
                newinfo.setCreateTime(beanInfo.getCreateTime());
                newinfo.setSendUserID(beanInfo.getSendUserID());
                newinfo.setSendUserImage(beanInfo.getSendUserImage());
                newinfo.setSendUserName(beanInfo.getSendUserName());
                newinfo.setReceiveUserImage(beanInfo.getReceiveUserImage());
                newinfo.setReceiveUserName(beanInfo.getReceiveUserName());
                newinfo.setTitle(beanInfo.getTitle());
                newinfo.setLeadContent(beanInfo.getLeadContent());
                newinfo.setListShowImage(beanInfo.getListShowImage());
                newinfo.setPushID(beanInfo.getPushID());
                infoNew.setCommentInfo(newinfo);
                // When beanBackinfo is null, infoNew is left with no commented-on comment.
                if(beanBackinfo!=null) {
                    newbackinfo.setCommentID(beanBackinfo.getCommentID());
                    newbackinfo.setMessageID(beanBackinfo.getMessageID());
                    newbackinfo.setCommentModel(beanBackinfo.getCommentModel());
                    newbackinfo.setSendUserID(beanBackinfo.getSendUserID());
                    newbackinfo.setContents(beanBackinfo.getContents());
                    newbackinfo.setCommentType(beanBackinfo.getCommentType());
                    newbackinfo.setUnixTime(beanBackinfo.getUnixTime());
                    newbackinfo.setCreateTime(beanBackinfo.getCreateTime());
                    newbackinfo.setSendUserID(beanBackinfo.getSendUserID());
                    newbackinfo.setSendUserImage(beanBackinfo.getSendUserImage());
                    newbackinfo.setSendUserName(beanBackinfo.getSendUserName());
                    newbackinfo.setReceiveUserImage(beanBackinfo.getReceiveUserImage());
                    newbackinfo.setReceiveUserName(beanBackinfo.getReceiveUserName());
                    newbackinfo.setTitle(beanBackinfo.getTitle());
                    newbackinfo.setLeadContent(beanBackinfo.getLeadContent());
                    newbackinfo.setListShowImage(beanBackinfo.getListShowImage());
                    newbackinfo.setPushID(beanBackinfo.getPushID());

                    infoNew.setBeCommentInfo(newbackinfo);
                }
                infoNew.setNoticeID(messageRealmList.get(i).getNoticeID());
                infoNew.setPushStatus(messageRealmList.get(i).getPushStatus());
                infoNew.setUnixTime(messageRealmList.get(i).getUnixTime());
                infoNew.setCreateTime(messageRealmList.get(i).getCreateTime());
                infoNew.setReceiveUserID(messageRealmList.get(i).getReceiveUserID());
                infoNew.setIsRead(messageRealmList.get(i).getIsRead());
                infoNew.setIsDelete(messageRealmList.get(i).getIsDelete());

                list.add(infoNew);
            }
            realm.close();
            mPage = page;
            // getCount is the number of rows copied, at most ten.
            getCount = list.size();
        } else {
            realm.close();
            mPage = page;
            // An empty query ends paging and still moves mPage to the requested page.
            getCount = 0;
            list = new ArrayList<>();
        }
        return list;
    }
}
