/*
 * Loads the current user's coupons of one category, page by page, for a list controller that calls
 * refresh, loadMore and hasMore. The category string is fixed in the constructor and sent as
 * user_coupon_type on every request. Both load calls go to loadCouponGroup, which queues a
 * network-only GET request and delivers the parsed CouponInfo list or an error through the sender.
 * Only a successful, non-null list updates mPage and getCount, which set the next page number and
 * hasMore.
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
import com.nortevik.huishenghuo.me.bean.CouponInfo;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UsedCouponsDataSource implements IAsyncDataSource<List<CouponInfo>> {

    /**
     * Last page loaded successfully. While it is 0, loadMore asks for page 1, the same as refresh.
     */
    private int mPage = 0;
    /**
     * Page size: it is sent as count, it multiplies into index, and hasMore compares against it.
     */
    private final int pageItemCount = 10;
    private Request<String> request;
    /**
     * Size of the last successful page; it starts at 0, so hasMore is false before the first load.
     */
    private int getCount = 0;
    private String type;
    private MyApplication myApplication;
    private Realm realm;
    private Context context;

    /**
     * type is stored as given and sent unchanged as user_coupon_type on every load.
     */
    public UsedCouponsDataSource(Context context, String type) {
        this.context = context;
        this.type = type;
        myApplication = (MyApplication) context.getApplicationContext();
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<CouponInfo>> responseSender) throws Exception {
        // Always page 1 at index 0. mPage is replaced only if this succeeds.
        return loadCouponGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CouponInfo>> responseSender) throws Exception {
        // Page after the last successful one; for example, mPage 2 requests page 3, which is index
        // 20.
        return loadCouponGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // Returns true only after a full page. A total of exactly 10 coupons needs one more empty
        // page before this returns false.
        return getCount >= pageItemCount;
    }

    private RequestHandle loadCouponGroup(final ResponseSender<List<CouponInfo>> sender, final int page) throws Exception {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_coupon_list.do",
                RequestMethod.GET);
        // Network only: unlike a cache-fallback mode, a failed request reaches onFailed with no
        // cached data.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> paramMap = new HashMap<>();

        if (request != null) {

            // Throws NullPointerException if getUserInfo() returns null, before the request is
            // queued.
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            paramMap.put("user_coupon_type", type);
            // Offset counted from zero: page 2 gives (2-1)*10 = 10.
            paramMap.put("index", String.valueOf((page - 1) * pageItemCount));
            paramMap.put("count", String.valueOf(pageItemCount));
            // goods_ids is sent on every request, always with an empty value.
            paramMap.put("goods_ids", "");

            DataUtil.requestDateContrl(paramMap, request);
            // The 0 here is the what value onSucceed accepts. Callbacks run after this method has
            // returned its handle.
            CallServer.getRequestInstance().add(context, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    // A status other than 200 is reported as an Exception with no message.
                    if (response.getHeaders().getResponseCode() == 200) {
                        if (RequestMethod.HEAD != response.getRequestMethod() && what == 0) {
                            try {
                                JSONObject jsonResult = new JSONObject(response.get());

                                // error_code "00000" means success. Otherwise, the server's error
                                // text is toasted and becomes the exception message.
                                if (!"00000".equals(jsonResult.getString("error_code"))) {
                                    MyToast.getToast(context).systemNotice(jsonResult.getString("error"));
                                    sender.sendError(new Exception(jsonResult.getString("error")));

                                } else {
                                    List<CouponInfo> couponInfos = JsonControl.getObjectsFromJson(
                                            jsonResult.getString("userCouponInfoList"),
                                            CouponInfo.class);

                                    // If the list could not be parsed into a value, the result is
                                    // a message-less error and the paging state stays the same.
                                    if (couponInfos == null) {
                                        sender.sendError(new Exception());
                                    } else {
                                        // Paging moves forward only here, so a failed loadMore
                                        // retries the same page number.
                                        mPage = page;
                                        getCount = couponInfos.size();

                                        sender.sendData(couponInfos);
                                    }
                                }

                            } catch (Exception e) {
                                // Parse and key errors all become one Exception with no message or
                                // cause.
                                sender.sendError(new Exception());
                            }
                        }
                    } else {
                        sender.sendError(new Exception());
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // Connection failures forward the library's exception as is.
                    sender.sendError(exception);
                }
            }, true, false);
        }

        // Returned at once, wrapping the request just queued; coupons arrive later through sender.
        return new MyRequestHandle(request);

    }
}
