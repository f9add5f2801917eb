/*
 * Supplies cart pages to the MVC list framework, reconciling the current user's cart entries for
 * the current shop, kept in Realm, with goods data from the server. refresh first calls qingchu on
 * whichever CartActivity or CartFragment was passed in, then loads page 1; loadMore loads the page
 * after mPage. loadHomeGroup sends the entries' standard ids, then updates status, stock, freight
 * and price on the stored entries in a transaction. It pages the entries still at status "0" and
 * sends detached copies. Before sending it tells the attached screen the page size through isShow,
 * and a missing user or shop is treated as the empty string.
 */
package com.nortevik.huishenghuo.cart.datasource;

import android.content.Context;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.cart.activity.CartActivity;
import com.nortevik.huishenghuo.cart.fragment.CartFragment;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车用的
 *
 */
public class CartDataSource1 implements IAsyncDataSource<List<GoodsRealm>> {
    private Context mContext;
    private MyApplication myApplication;
    /**
     * Page of the last delivered result; it changes only on a response that parsed, so after a
     * failure loadMore asks again for the same page.
     */
    private int mPage = 0;
    /**
     * Page size shared by the slice bounds and the hasMore threshold.
     */
    private final int pageItemCount = 100;
    /**
     * Held as a field because the RealmResults read before the request are used inside the
     * response callback; every callback path closes it.
     */
    private Realm realm;
    private Request<String> request;
    /**
     * Size of the page just delivered, or 0 after any error code other than "00000"; hasMore
     * reports another page when it is at least 100.
     */
    private int getCount = 0;
    private List<GoodsRealm> sendList = new ArrayList<GoodsRealm>();
    /**
     * Only the first parsed response resets every entry's selectState to "0"; later ones keep "1".
     */
    private boolean isFirstLoad = true;
    /**
     * At most one of these is set, by the matching constructor; both stay null with the
     * one-argument constructor, and then no screen callbacks run.
     */
    private CartActivity cartActivity;
    private CartFragment cartFragment;

    public CartDataSource1(Context context) {
        super();
        mContext=context;
        // The application context must be a MyApplication or this cast throws; it supplies the
        // shop and user each load filters on.
        myApplication = ((MyApplication) mContext.getApplicationContext());

    }

    public CartDataSource1(Context context,CartActivity cartActivity) {
        super();
        mContext=context;
        myApplication = ((MyApplication) mContext.getApplicationContext());
        this.cartActivity=cartActivity;

    }

    public CartDataSource1(Context context, CartFragment cartFragment) {
        super();
        mContext=context;
        myApplication = ((MyApplication) mContext.getApplicationContext());
        this.cartFragment=cartFragment;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<GoodsRealm>> sender) throws Exception {
        // The attached screen's qingchu runs before the new load even builds its request.
        if (cartActivity != null) {
            cartActivity.qingchu();
        }
        if (cartFragment != null) {
            cartFragment.qingchu();
        }


        return loadHomeGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<GoodsRealm>> sender) throws Exception {
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        return getCount >= pageItemCount;
    }

    private RequestHandle loadHomeGroup(final ResponseSender<List<GoodsRealm>> sender, final int page) throws Exception {
        realm = Realm.getDefaultInstance();
        String goodsIds="";
        String shopId="";
        String standardIds="";
        String userId="";
        if (myApplication.getShopInfo()!=null) {
            shopId=myApplication.getShopInfo().getShopId();
        }
        // With no logged-in user, the query and the user_id parameter use the empty string instead
        // of failing.
        if (myApplication.getUserInfo()==null){
            userId="";
        }else {
            userId=myApplication.getUserInfo().getUserId();
        }
        final  RealmResults<GoodsRealm> result = realm.where(GoodsRealm.class)
                .equalTo("userId", userId).equalTo("shopId", shopId).findAll();
        if (result.size()>0) {
            for (int i = 0; i < result.size(); i++) {
                goodsIds= goodsIds+result.get(i).getGoodsId()+";";
                // Semicolon-terminated list: standards a and b give "a;b;", and no entries give an
                // empty string.
                standardIds=standardIds+result.get(i).getStandardId()+";";
            }
        }
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/goods/get_goods_info_list2.do",RequestMethod.GET);
        // Network only, so stock and prices are never served from cache.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String,String>();


        if (request != null) {
            paramMap.put("shop_id", shopId);
            // Besides shop and standards, the user id is sent too, empty when no user is set.
            paramMap.put("user_id", userId);
            paramMap.put("goods_standard_ids", standardIds);
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {

                @Override
                public void onSucceed(int what, Response<String> response) {
                    // Only HTTP 200 is handled; the HEAD branch and a what other than 0 make no
                    // call on the sender, though this GET is queued with what 0.
                    if (response.getHeaders().getResponseCode() == 200) {// 请求成功
                        if (RequestMethod.HEAD ==response.getRequestMethod()) {// 请求方法为HEAD时相应为null。

                        } else if (what==0){

                            try {
                                JSONObject jsonResult = new JSONObject(response.get());
                                if (jsonResult.getString("error_code").equals("00000")) {
                                    String goodsInfoListJson = jsonResult
                                            .getString("goodsInfoList");

                                    List<GoodsInfo> goodsInfoList = JsonControl
                                            .getObjectsFromJson(goodsInfoListJson,GoodsInfo.class);
                                    // One write transaction covers every change to the managed
                                    // entries and is committed after the loop.
                                    realm.beginTransaction();
                                    for (int i = 0; i < result.size(); i++) {
                                        if (isFirstLoad) {
                                            result.get(i).setSelectState("0");
                                        }else{
                                            // Keeps "1" and turns anything else, null included,
                                            // into "0".
                                            if ("1".equals(result.get(i).getSelectState())) {
                                                result.get(i).setSelectState("1");
                                            }else{
                                                result.get(i).setSelectState("0");
                                            }
                                        }

                                        for (int j = 0; j < goodsInfoList.size(); j++) {
                                            // For each server goods with the entry's goods id,
                                            // status and stock are overwritten, and the freight
                                            // fields only when not null.
                                            if (result.get(i).getGoodsId().equals(goodsInfoList.get(j).getGoodsId())) {


                                                result.get(i).setGoodsStatus(goodsInfoList.get(j).getGoodsStatus());
                                                result.get(i).setKucun(goodsInfoList.get(j).getKucun());
                                                if (goodsInfoList.get(j).getFullFreeFreight()!=null) {
                                                    result.get(i).setFullFreeFreight(goodsInfoList.get(j).getFullFreeFreight());
                                                }
                                                if (goodsInfoList.get(j).getFreight()!=null) {
                                                    result.get(i).setFreight(goodsInfoList.get(j).getFreight());
                                                }

                                                if (goodsInfoList.get(j).getGoodsStandardInfoList()!=null) {
                                                    boolean standardFound = false;
                                                    for (int k = 0; k < goodsInfoList.get(j).getGoodsStandardInfoList().size(); k++) {

                                                        if (result.get(i).getStandardId().equals(goodsInfoList.get(j).getGoodsStandardInfoList().get(k).getGoodsStandardId())) {
                                                            result.get(i).setStandardSellPrice(goodsInfoList.get(j).getGoodsStandardInfoList().get(k).getSellPrice());
                                                            standardFound = true;
                                                        }
                                                    }
                                                    // A non-null standard list without the entry's
                                                    // standardId marks the entry status "1", dropping it
                                                    // from the status "0" query below; a null list keeps
                                                    // the server status.
                                                    if (!standardFound) {
                                                        result.get(i).setGoodsStatus("1");
                                                    }
                                                }


                                            }
                                        }
                                    }
                                    isFirstLoad=false;
                                    realm.commitTransaction();
                                    // The user and shop are read again from the application here
                                    // rather than reused from the start of the load, with the same
                                    // empty-string fallback.
                                    final  RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                                            .equalTo("userId", myApplication.getUserInfo() == null ? "" : myApplication.getUserInfo().getUserId())
                                            .equalTo("shopId", myApplication.getShopInfo() == null ? "" : myApplication.getShopInfo().getShopId())
                                            .equalTo("goodsStatus","0").findAll();
                                    List<GoodsRealm>  goodsRealmList;
                                    // Slice of the filtered entries: 150 entries on page 1 give
                                    // indices 0 to 100, and on page 2 give 100 to 150, so getCount
                                    // is 50 and hasMore is false.
                                    if (goodsRealms.size() >= page*pageItemCount) {
                                        goodsRealmList = goodsRealms.subList((page - 1) * pageItemCount, page*pageItemCount);
                                    } else {
                                        goodsRealmList = goodsRealms.subList((page - 1) * pageItemCount,goodsRealms.size());
                                    }
                                    sendList = new ArrayList<GoodsRealm>();
                                    for (int i = 0; i < goodsRealmList.size(); i++) {
                                        // Unmanaged copies with selectState "0", since managed
                                        // objects can no longer be read after realm.close() below.
                                        GoodsRealm goodsRealm = new GoodsRealm();
                                        GoodsRealm goodsInfo = goodsRealmList.get(i);
                                        goodsRealm.setGoodsName(goodsInfo.getGoodsName());
                                        goodsRealm.setShopId(goodsInfo.getShopId());
                                        goodsRealm.setGoodsCode(goodsInfo.getGoodsCode());
                                        goodsRealm.setGoodsType(goodsInfo.getGoodsType());
                                        goodsRealm.setOtherType(goodsInfo.getOtherType());
                                        goodsRealm.setShowIcon(goodsInfo.getShowIcon());
                                        goodsRealm.setKucun(goodsInfo.getKucun());
                                        goodsRealm.setNote(goodsInfo.getNote());
                                        goodsRealm.setIntro(goodsInfo.getIntro());
                                        goodsRealm.setStandardValue(goodsInfo.getStandardValue());
                                        goodsRealm.setStandardSellPrice(goodsInfo.getStandardSellPrice());
                                        goodsRealm.setUnixTime(goodsInfo.getUnixTime());
                                        goodsRealm.setUserId(goodsInfo.getUserId());
                                        goodsRealm.setGoodsCount(goodsInfo.getGoodsCount());
                                        goodsRealm.setGoodsId(goodsInfo.getGoodsId());
                                        goodsRealm.setStandardUnit(goodsInfo.getStandardUnit());
                                        goodsRealm.setStandardId(goodsInfo.getStandardId());
                                        goodsRealm.setGoodsStatus(goodsInfo.getGoodsStatus());
                                        goodsRealm.setFreight(goodsInfo.getFreight());
                                        goodsRealm.setFullFreeFreight(goodsInfo.getFullFreeFreight());
                                        goodsRealm.setSelectState("0");

                                        sendList.add(goodsRealm);
                                    }

                                    realm.close();
                                    mPage=page;
                                    getCount=sendList.size();
                                    // The attached screen learns the page size before the sender
                                    // gets the data.
                                    if (cartActivity!=null) {
                                        cartActivity.isShow(sendList.size());
                                    }
                                    if (cartFragment != null) {
                                        cartFragment.isShow(sendList.size());
                                    }
                                    sender.sendData(sendList);

                                }else{
                                    // Any error code other than "00000" is treated as an empty
                                    // page, not an error: paging ends and the screen is told 0.
                                    realm.close();
                                    mPage=page;
                                    getCount=0;
                                    if (cartActivity!=null) {
                                        cartActivity.isShow(0);
                                    }
                                    if (cartFragment != null) {
                                        cartFragment.isShow(0);
                                    }
                                    sender.sendData(new ArrayList<GoodsRealm>());

                                }
                            } catch (JSONException e) {
                                // A malformed response closes the realm and reports an error to
                                // the sender.
                                realm.close();
                                e.printStackTrace();
                                sender.sendError(e);
                            }

                        }
                    } else {// 请求失败
                        realm.close();
                        // A non-200 reply reports a new exception with no status detail.
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // A network failure closes the realm and reports a fresh exception; the cause
                    // and response code are dropped.
                    realm.close();
                    sender.sendError(new Exception());
                }
            }, true, false);
        }

        // Returned immediately as the handle for this load, before any callback runs.
        return new MyRequestHandle(request);
    }

}
