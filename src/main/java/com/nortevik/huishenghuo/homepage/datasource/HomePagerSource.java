/*
 * Supplies the home page's paged goods list to the shizhefei MVC helper, pairing each page with an
 * advert list fixed at construction. refresh first pushes the adverts alone, then requests page 1;
 * loadMore requests the page after the last one that loaded successfully. loadHomeGroup builds a
 * GET string request with user, shop, offset and count, and queues it through CallServer. Its
 * listener parses the JSON reply, updates mPage and getCount, and sends a Data2 of adverts and
 * goods. hasMore reads getCount. On any failure the listener still sends the adverts with an empty
 * goods list, followed by an error.
 */
package com.nortevik.huishenghuo.homepage.datasource;

import android.content.Context;
import android.util.Log;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.mvc.data.Data2;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.AdvertInfo;
import com.nortevik.huishenghuo.homepage.bean.GoodsInfo;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomePagerSource implements IAsyncDataSource<Data2<List<AdvertInfo>, List<GoodsInfo>>> {

    private Context mContext;
    private Request<String> request;
    /**
     * The last page that loaded successfully, counted from 1. It stays 0 until the first success,
     * so a loadMore before that requests page 1.
     */
    private int mPage = 0;
    private final int pageItemCount = 10; //每页请求10数据
    /**
     * The number of goods in the last successful reply, which hasMore compares with pageItemCount.
     */
    private int getCount = 0;
    private String userId = "";
    MyApplication myApplication;
    private List<AdvertInfo> adverInfoList;
    private String shop_id;
    public HomePagerSource(Context context, String shop_id, List<AdvertInfo> adverInfoList){
        this.mContext=context;
        this.shop_id=shop_id;
        this.adverInfoList=adverInfoList;
        myApplication= (MyApplication) context.getApplicationContext();
    }
    @Override
    public RequestHandle refresh(ResponseSender<Data2<List<AdvertInfo>, List<GoodsInfo>>> sender) throws Exception {
        // Adverts are sent before the network call so they can show even if the goods request
        // fails. The goods side is null at this point, not an empty list.
        Data2<List<AdvertInfo>, List<GoodsInfo>> data = new Data2<>(adverInfoList, null);
        sender.sendData(data);
        return loadHomeGroup(sender, 1);
    }
    @Override
    public RequestHandle loadMore(ResponseSender<Data2<List<AdvertInfo>, List<GoodsInfo>>> sender) throws Exception {
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // A full page of 10 means more may follow, and a page of 9 ends paging. If the total is
        // exactly a multiple of 10, one extra request returns 0 items before paging stops.
        return getCount >= pageItemCount;
    }


    /**
     * 获取首页商品列表
     */
    private RequestHandle loadHomeGroup(final ResponseSender<Data2<List<AdvertInfo>, List<GoodsInfo>>> sender, final int page) throws Exception {
        // With no logged-in user, an empty user_id is sent.
        if(myApplication.getUserInfo()==null){
            userId="";
        }else {
            userId = myApplication.getUserInfo().getUserId();
        }
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/app/goods/get_shop_good_list.do", RequestMethod.GET);
        // Tries the network first and falls back to a cached response only when the network
        // request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (request != null) {
            paramMap.put("user_id", userId);
            paramMap.put("shop_id", shop_id);
            // index is a zero-based item offset. For example, page 3 gives (3 - 1) * 10 = 20.
            paramMap.put("index", String.valueOf((page - 1) * pageItemCount));
            paramMap.put("count", String.valueOf(pageItemCount));
            DataUtil.requestDateContrl(paramMap, request);
            // The what value 0 here is the one onSucceed checks for before parsing.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (response.getHeaders().getResponseCode() == 200) {//判断返回状态码；
                        // HEAD responses, or any other what value, fall through without sending
                        // data or an error.
                        if (RequestMethod.HEAD != response.getRequestMethod() && what == 0) {
                            try {
                                JSONObject jsonResult = new JSONObject(response.get());
                                // Any error_code other than "00000" shows the server's error text
                                // as a toast and sends it as the exception message.
                                if (!"00000".equals(jsonResult.getString("error_code"))) {
                                    MyToast.getToast(mContext).systemNotice(jsonResult.getString("error"));
                                    sender.sendError(new Exception(jsonResult.getString("error")));
                                } else {
                                    List<GoodsInfo> goodsInfoList = JsonControl.getObjectsFromJson(jsonResult.getString("goodsInfoList"), GoodsInfo.class);
                                    // mPage and getCount change only on a successful parse, so a
                                    // failed page does not move loadMore forward.
                                    mPage = page;
                                    getCount = goodsInfoList.size();
                                    Log.i("1111879978", "" + String.valueOf(adverInfoList));
                                    Data2<List<AdvertInfo>, List<GoodsInfo>> data = new Data2<>(adverInfoList, goodsInfoList);
                                    sender.sendData(data);
                                }

                            } catch (Exception e) {
                                // On a parse failure, the adverts are kept with an empty goods
                                // list and then a plain exception is sent.
                                Data2<List<AdvertInfo>, List<GoodsInfo>> data = new Data2<>(adverInfoList, new ArrayList<GoodsInfo>());
                                sender.sendData(data);
                                sender.sendError(new Exception());
                            }
                        }
                    } else {
                        Data2<List<AdvertInfo>, List<GoodsInfo>> data = new Data2<>(adverInfoList, new ArrayList<GoodsInfo>());
                        sender.sendData(data);
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    Data2<List<AdvertInfo>, List<GoodsInfo>> data = new Data2<>(adverInfoList, new ArrayList<GoodsInfo>());
                    sender.sendData(data);
                    sender.sendError(exception);
                }
            }, true, false);
        }

        // Returns a handle built from the request just queued. The reply arrives later through the
        // listener.
        return new MyRequestHandle(request);
    }

}
