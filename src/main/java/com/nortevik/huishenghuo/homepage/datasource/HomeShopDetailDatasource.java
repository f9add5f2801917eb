/*
 * Pages a shop's goods filtered by tag, goods type and sort order for the shizhefei MVC helper.
 * The shop id and tag are fixed at construction, while setData replaces the type and sort used by
 * later requests. refresh asks for page 1 and loadMore for the page after mPage. The listener
 * parses the JSON list, records the page and its size, and sends the list. Failures send only an
 * exception with no data.
 */
package com.nortevik.huishenghuo.homepage.datasource;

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
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeShopDetailDatasource implements IAsyncDataSource<List<GoodsInfo>> {

    private Context mContext;
    private Request<String> request;
    private MyApplication myApplication;
    /**
     * The last page that loaded successfully, counted from 1. It is 0 before any success.
     */
    private int mPage = 0;
    private final int pageItemCount = 10; //每页请求10数据
    /**
     * The size of the last successful page. hasMore treats a full page of 10 as meaning more may
     * exist.
     */
    private int getCount = 0;
    private String shopID = "";
    private String goodsType = "";
    private String goodsTag = "";
    private String sortType = "";
    public HomeShopDetailDatasource(Context context,String shopId,String goodsTag) {
        this.mContext = context;
        myApplication=(MyApplication)context.getApplicationContext();
        shopID=shopId;
        this.goodsTag=goodsTag;
    }
    /**
     * Only stores the filters; nothing is reloaded here and mPage is not reset. A loadMore after
     * setData therefore continues from the old offset with the new filters, while a refresh starts
     * again at page 1.
     */
    public void setData(String goodsType,String sortType) {

        this.goodsType=goodsType;
        this.sortType=sortType;
    }
    @Override
    public RequestHandle refresh(ResponseSender<List<GoodsInfo>> sender) throws Exception {
        return loadHomeGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<GoodsInfo>> sender) throws Exception {
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        return getCount >= pageItemCount;
    }


    /**
     * 获取标签商品列表
     */
    private RequestHandle loadHomeGroup(final ResponseSender<List<GoodsInfo>> sender, final int page) throws Exception {


        request = NoHttp.createStringRequest("http://203.0.113.10:8000/app/goods/get_tag_goods_info_list.do", RequestMethod.GET);
        // Network only, with no cache fallback, so an offline request goes straight to onFailed.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (request != null) {
            paramMap.put("shop_id", shopID);
            // Zero-based offset. For example, page 2 gives (2 - 1) * 10 = 10.
            paramMap.put("index", String.valueOf((page - 1) * pageItemCount));
            paramMap.put("count", String.valueOf(pageItemCount));
            paramMap.put("goods_tag", goodsTag);
            paramMap.put("goods_type",goodsType);
            paramMap.put("sort_type",sortType);
            // goods_name is always sent as an empty string.
            paramMap.put("goods_name","");
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (response.getHeaders().getResponseCode() == 200) {//判断返回状态码；
                        // A HEAD response or another what value is ignored, so the sender receives
                        // nothing.
                        if (RequestMethod.HEAD != response.getRequestMethod() && what == 0) {
                            try {
                                JSONObject jsonResult = new JSONObject(response.get());
                                // "00000" marks success. Any other code sends an exception without
                                // the server's message.
                                if (jsonResult.getString("error_code").equals("00000")) {

                                    List<GoodsInfo> goodsInfoList = JsonControl.getObjectsFromJson(jsonResult.getString("goodsInfoList"), GoodsInfo.class);
                                    // Updated only on success, so a failed loadMore can be retried
                                    // for the same page.
                                    mPage = page;
                                    getCount = goodsInfoList.size();
                                    sender.sendData(goodsInfoList);

                                } else {
                                    sender.sendError(new Exception());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                sender.sendError(e);
                            }
                        }
                    } else {
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // The network layer's exception is forwarded unchanged.
                    sender.sendError(exception);
                }
            }, true, false);
        }

        return new MyRequestHandle(request);
    }

}
