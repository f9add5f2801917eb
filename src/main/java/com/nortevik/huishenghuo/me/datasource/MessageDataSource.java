/*
 * Pages through messages stored locally in Realm for the logged-in user, newest first by
 * createTime, without any network call. Loading is synchronous: refresh loads page 1 and loadMore
 * the page after mPage. Each load opens the default Realm, slices up to ten results, copies them
 * into plain MessageInfo objects and closes the Realm. loadCache returns null, and hasMore
 * compares the last page size with pageItemCount.
 */
package com.nortevik.huishenghuo.me.datasource;

import android.content.Context;

import com.shizhefei.mvc.IDataCacheLoader;
import com.shizhefei.mvc.IDataSource;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.me.bean.MessageInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class MessageDataSource implements IDataSource<List<MessageInfo>>, IDataCacheLoader<List<MessageInfo>> {
    /**
     * Reopened on every load and closed before the load returns.
     */
    private Realm realm; //持久化框架

    private Context mContext;

    private int mPage = 0; //当前是第几页
    private final int pageItemCount = 10;  //每页请求的个数
    private int getCount = 0; //当前请求的个数

    private MyApplication myApplication;

    public MessageDataSource(Context context) {
        mContext = context;
        myApplication = (MyApplication)context.getApplicationContext();
    }

    @Override
    public List<MessageInfo> loadCache(boolean isRefresh) {
        // Returns null for every call, whether refreshing or not.
        return null;
    }

    @Override
    public List<MessageInfo> refresh() throws Exception {
        return loadHomeGroup(1);
    }

    @Override
    public List<MessageInfo> loadMore() throws Exception {
        return loadHomeGroup(mPage + 1);
    }

    @Override
    public boolean hasMore() {
        return getCount >= pageItemCount;
    }

    private List<MessageInfo> loadHomeGroup(final int page) throws Exception {
        // Fixed half-second pause before each query.
        Thread.sleep(500);
        List<MessageInfo> list;
        //持久化
        realm = Realm.getDefaultInstance(); //取Realm数据库的默认实例
        // Keeps messages whose receiveUserId equals the current user id, sorted descending by
        // createTime.
        RealmResults<MessageInfo> messagges = realm.where(MessageInfo.class).equalTo("receiveUserId",myApplication.getUserInfo().getUserId()).findAll().sort("createTime", Sort.DESCENDING);
        if (messagges.size() > 0) {
            List<MessageInfo> messageRealmList;
            // Example: with 25 messages, page 2 takes subList(10, 20). Page 3 fails 25 >= 30 and
            // takes subList(20, 25), five messages, so hasMore turns false.
            if (messagges.size() >= page * pageItemCount) {
                messageRealmList = messagges.subList((page - 1) * pageItemCount, page * pageItemCount);
            } else {
                messageRealmList = messagges.subList((page - 1) * pageItemCount, messagges.size());
            }
            list  = new ArrayList<>();
            for (int i = 0; i < messageRealmList.size(); i++) {
                // Copying each field into a new unmanaged object keeps the returned list readable
                // after realm.close() below, which managed Realm results would not be.
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setMessageId(messageRealmList.get(i).getMessageId());
                messageInfo.setMessageTitle(messageRealmList.get(i).getMessageTitle());
                messageInfo.setMessageType(messageRealmList.get(i).getMessageType());
                messageInfo.setMessageContent(messageRealmList.get(i).getMessageContent());
                messageInfo.setSendUserId(messageRealmList.get(i).getSendUserId());
                messageInfo.setReceiveUserId(messageRealmList.get(i).getReceiveUserId());
                messageInfo.setOrderId(messageRealmList.get(i).getOrderId());
                messageInfo.setMessageId(messageRealmList.get(i).getMessageId());
                messageInfo.setUnixTime(messageRealmList.get(i).getUnixTime());
                messageInfo.setCreateTime(messageRealmList.get(i).getCreateTime());
                messageInfo.setIsRead(messageRealmList.get(i).getIsRead());

                list.add(messageInfo);
            }
            realm.close();

            mPage = page;
            getCount = list.size();
        } else {
            realm.close();
            // With no stored messages the page still advances and an empty list is returned, so
            // hasMore is false.
            mPage = page;
            getCount = 0;
            list = new ArrayList<>();
        }
        return list;
    }

}
