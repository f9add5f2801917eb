/*
 * Supplies pages of one shop's goods to an asynchronous list controller, fetching each page with
 * an HTTP GET filtered by goods type, tag, other type and sort order. refresh requests page 1 and
 * loadMore requests the page after the last one loaded; a page number p becomes index (p - 1) * 10
 * with count 10. A response is treated as successful only when it has HTTP 200 and error_code
 * "00000"; then the goodsInfoList array is parsed, the page and item count are recorded, and the
 * list goes to the sender. Other failures reach the sender as errors. setData changes three of the
 * filters for later requests, while shopID and goodTag stay as constructed.
 */
package com.nortevik.huishenghuo.classify.datasource;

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

public class ClassifyDataSource implements IAsyncDataSource<List<GoodsInfo>> {

    /**
     * 每页List的Item数量
     */
    private final int pageItemCount = 10;

    /**
     * Size of the last successfully loaded page; it starts at 0, so hasMore is false until a page
     * arrives.
     */
    private int getCount = 0;

    /**
     * The last page loaded successfully, starting at 0, so a loadMore before any refresh asks for
     * page 1.
     */
    private int mPage = 0;
    private Context mContext;

    private MyApplication myApplication;

    private Request<String> request;
    private String shopID = "";

    private String goodsType = "", otherType = "", sortType = "", goodTag = "";

    public ClassifyDataSource(Context context, String shopID, String goodsType, String otherType, String sortType, String goodTag) {
        this.mContext = context;
        myApplication = (MyApplication) context.getApplicationContext();
        this.shopID = shopID;
        this.goodsType = goodsType;
        this.otherType = otherType;
        this.sortType = sortType;
        this.goodTag = goodTag;
    }

    /**
     * The page counter is not reset here; a refresh after the change still starts from page 1
     * because refresh always passes 1.
     */
    public void setData(String goodsType, String otherType, String sortType) {
        this.goodsType = goodsType;
        this.otherType = otherType;
        this.sortType = sortType;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<GoodsInfo>> sender) throws Exception {
        return loadHomeGroup(sender, 1);
    }

    /**
     * 加载下一页
     */
    @Override
    public RequestHandle loadMore(ResponseSender<List<GoodsInfo>> sender) throws Exception {
        return loadHomeGroup(sender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // A full page of 10 reports more, while 7 reports none; an exactly full last page
        // therefore allows one more loadMore, which returns fewer items.
        return getCount >= pageItemCount;
    }

    private RequestHandle loadHomeGroup(final ResponseSender<List<GoodsInfo>> sender, final int page) throws Exception {
        String userId;
        // With no logged-in user, the request is still sent with an empty user_id.
        if (myApplication.getUserInfo() == null) {
            userId = "";
        } else {
            userId = myApplication.getUserInfo().getUserId();
        }
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/goods/get_shop_goods_type_list.do", RequestMethod.GET);
        // Results always come from the network, never from the library's cache.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {

            paramMap.put("user_id", userId);
            //店铺ID
            paramMap.put("shop_id", shopID);
            // For example, page 3 gives index (3 - 1) * 10 = 20, asking for items 20 to 29.
            paramMap.put("index", String.valueOf((page - 1) * pageItemCount));
            paramMap.put("count", String.valueOf(pageItemCount));
            //商品分类
            paramMap.put("goods_type", goodsType);
            paramMap.put("goods_tag", goodTag);
            //商品名称
            paramMap.put("goods_name", "");
            paramMap.put("other_type", otherType);
            //排序方式
            paramMap.put("sort_type", sortType);

            DataUtil.requestDateContrl(paramMap, request);
            // The what value 0 passed here is the one matched by case 0 in onSucceed.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                    // A non-200 response is sent as a generic error without reading the body.
                    if (responseCode == 200) {
                        // 请求成功
                        if (RequestMethod.HEAD != response.getRequestMethod()) {
                            switch (what) { // 根据what，判断是哪个请求的返回
                                case 0: {
                                    try {
                                        JSONObject jsonObjectResult = new JSONObject(response.get());
                                        // Any other error_code, and any JSONException, is sent
                                        // to the sender as an error.
                                        if (jsonObjectResult.getString("error_code").equals("00000")) {
                                            List<GoodsInfo> goodsInfoList = JsonControl.getObjectsFromJson(jsonObjectResult.getString("goodsInfoList"), GoodsInfo.class);
                                            // Page and count are updated before sendData, so
                                            // hasMore already reflects this page when the data is
                                            // delivered; on error both keep their previous values.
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
                                    break;
                                }
                            }
                        }
                    } else {
                        sender.sendError(new Exception());
                    }


                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // Network-level failures pass the library's own exception through to the
                    // sender.
                    sender.sendError(exception);  // net ERROR
                }
            }, true, false);
        }

        // The handle wraps this request and is returned immediately, while the response arrives
        // later through the listener.
        return new MyRequestHandle(request);
    }

}
