/*
 * Gets the current user's orders with order_status "2" from the server page by page, for a list
 * controller that calls refresh, loadMore and hasMore. refresh and loadMore both call
 * loadHomeGroup, which sends an asynchronous GET request and returns a handle at once. The parsed
 * OrderInfo list or an error is delivered later through the sender. Only a successful page updates
 * mPage and getCount, which control the next page number and hasMore.
 */
package com.nortevik.huishenghuo.me.datasource;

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
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.OrderInfo;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SendGoodsDataSource implements IAsyncDataSource<List<OrderInfo>> {
    private MyApplication myApplication;
    /**
     * Most recent page that loaded successfully; it is 0 until then, so the first loadMore asks
     * for page 1 just as refresh does.
     */
    private int mPage = 0;
    /**
     * Page size, used for count, for the index offset and for the hasMore comparison.
     */
    private final int pageItemCount = 10;
    private Request<String> request;
    /**
     * Number of items on the last successful page; hasMore reads it.
     */
    private int getCount = 0;
    private Context mContext;

    public SendGoodsDataSource(Context mContext) {
        this.mContext = mContext;
        myApplication = (MyApplication) mContext.getApplicationContext();
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<OrderInfo>> responseSender) throws Exception {

        // Restarts at page 1. The old mPage is replaced only once this request succeeds.
        return loadHomeGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<OrderInfo>> responseSender) throws Exception {
        // Requests the page after the last success; for example, mPage 4 leads to page 5 at index
        // 40.
        return loadHomeGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // False until a page has come back full. A page of exactly 10 keeps it true, so a later
        // empty page is what ends paging.
        return getCount >= pageItemCount;
    }

    private RequestHandle loadHomeGroup(final ResponseSender<List<OrderInfo>> sender, final int page) throws Exception {

        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/order/get_order_list.do",
                RequestMethod.GET);
        // Uses the cached response only when the network request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        Map<String, String> paramMap = new HashMap<>();

        if (request != null) {

            // A null getUserInfo() or getUserId() throws NullPointerException here, before the
            // request is queued.
            paramMap.put("user_id", myApplication.getUserInfo().getUserId().toString());
            paramMap.put("order_status", "2");
            // Item offset counted from zero: page 1 gives 0, page 5 gives 40.
            paramMap.put("index", String.valueOf((page - 1) * pageItemCount));
            paramMap.put("count", String.valueOf(pageItemCount));

            DataUtil.requestDateContrl(paramMap, request);
            // what 0 passed here is the only value onSucceed processes. The response is handled on
            // a later callback, not before this method returns.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    // Every status other than 200 produces an Exception with no message.
                    if (response.getHeaders().getResponseCode() == 200) {
                        if (RequestMethod.HEAD != response.getRequestMethod() && what == 0) {
                            try {
                                JSONObject jsonResult = new JSONObject(response.get());

                                // Success is error_code "00000". Otherwise, the server's error
                                // text is toasted and used as the exception message.
                                if (!"00000".equals(jsonResult.getString("error_code"))) {
                                    MyToast.getToast(mContext).systemNotice(jsonResult.getString("error"));
                                    sender.sendError(new Exception(jsonResult.getString("error")));

                                } else {
                                    List<OrderInfo> orderInfos = JsonControl.getObjectsFromJson(
                                            jsonResult.getString("orderList"),
                                            OrderInfo.class);

                                    // Updated only on success, so a failed page is asked for again
                                    // on the next loadMore.
                                    mPage = page;
                                    // If the parse returned null, this size() call would throw
                                    // into the catch below.
                                    getCount = orderInfos.size();
                                    sender.sendData(orderInfos);
                                }

                            } catch (Exception e) {
                                // Parse errors, missing keys and other exceptions all become one
                                // Exception with no message.
                                sender.sendError(new Exception());
                            }
                        }
                    } else {
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // Network failures pass through the library's exception directly.
                    sender.sendError(exception);
                }
            }, true, false);
        }

        // Returned at once and wraps the request just queued; results reach the caller only
        // through sender.
        return new MyRequestHandle(request);

    }
}
