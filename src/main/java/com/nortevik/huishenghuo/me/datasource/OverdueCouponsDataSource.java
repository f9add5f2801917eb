/*
 * Loads the user's coupons page by page from the server, filtered by the coupon type given at
 * construction. refresh asks for page 1 and loadMore for the page after mPage. Both build a GET
 * request in loadCouponGroup, whose listener sends each parsed page to the ResponseSender and
 * records its page number and size. hasMore compares that size with pageItemCount. A server error
 * code is shown to the user as a toast before an error is sent.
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
import com.nortevik.huishenghuo.me.fragment.OverdueCouponsFragment;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的优惠券的DataSource
 */
public class OverdueCouponsDataSource implements IAsyncDataSource<List<CouponInfo>> {
    /**
     * Replaced on each load; the returned handle wraps the newest request.
     */
    private Request<String> request;

    private int mPage = 0; //当前是第几页
    private final int pageItemCount = 10;  //每页请求的个数
    private int getCount = 0; //当前请求的个数

    private OverdueCouponsFragment overdueCouponsFragment;
    private Context context;
    /**
     * Sent unchanged as user_coupon_type.
     */
    private String type;

    private Realm realm; //持久化框架
    private MyApplication myApplication;

    //优惠券信息
    List<CouponInfo> couponInfoList = new ArrayList<>();

    public OverdueCouponsDataSource(Context context, String type) {
        this.context = context;
        this.type = type;
        // The context's application must be a MyApplication, or the cast throws
        // ClassCastException.
        myApplication = (MyApplication)context.getApplicationContext();
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<CouponInfo>> responseSender) throws Exception {
        couponInfoList.clear();
        // Page 1 maps to index 0.
        return loadCouponGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CouponInfo>> responseSender) throws Exception {
        return loadCouponGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // Example: 10 coupons on the last page keep hasMore true; 4 make it false.
        return getCount >= pageItemCount;
    }

    private RequestHandle loadCouponGroup(final ResponseSender<List<CouponInfo>> responseSender, final int page) throws Exception {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_coupon_list.do", RequestMethod.GET);
        // ONLY_REQUEST_NETWORK means no cached copy is used when the request fails.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();

        if (request != null) {
            map.put("user_id", myApplication.getUserInfo().getUserId());
            map.put("user_coupon_type", type);
            // Example: page 4 sends index 30 and count 10.
            map.put("index", String.valueOf((page - 1) * pageItemCount));
            map.put("count", String.valueOf(pageItemCount));
            //可选参数
            map.put("goods_ids", "");

            // The map, including the empty goods_ids, is applied to the request by
            // DataUtil.requestDateContrl.
            DataUtil.requestDateContrl(map, request);

            CallServer.getRequestInstance().add(context, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    int responseCode = response.getHeaders().getResponseCode();
                    if (responseCode == 200) { //成功回调
                        if (RequestMethod.HEAD == response.getRequestMethod()) return;
                    } else { //失败回调
                        responseSender.sendError(new Exception()); //抛出异常
                        return;
                    }
                    switch (what) {
                        case 0: //请求数据回调
                            JSONObject jObj = null;
                            try {
                                jObj = new JSONObject(response.get());
                                // A code other than "00000" shows the server's error text and
                                // sends an error, leaving mPage and getCount unchanged.
                                if (!"00000".equals(jObj.getString("error_code"))) {
                                    MyToast.getToast(context).systemNotice(jObj.getString("error"));
                                    responseSender.sendError(new Exception()); //抛出异常
                                    return;
                                } else {
                                    List<CouponInfo> couponInfos = JsonControl.getObjectsFromJson(jObj.getString("userCouponInfoList"),
                                            CouponInfo.class);
                                    // A null result from JsonControl is treated as a failure, not
                                    // as an empty page.
                                    if (couponInfos == null) {
                                        responseSender.sendError(new Exception()); //抛出异常
                                    } else {
                                        // Only the page just parsed is sent, and mPage and
                                        // getCount advance only on this path.
                                        mPage = page;
                                        getCount = couponInfos.size();
                                        responseSender.sendData(couponInfos);

                                    }
                                }
                            } catch (Exception e) {
                                // Any exception, JSON or otherwise, is replaced by a new bare
                                // Exception, so its message and cause do not reach the sender.
                                responseSender.sendError(new Exception()); //抛出异常
                            }
                            break;
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // NoHttp's transport exception is passed on unchanged.
                    responseSender.sendError(exception); //抛出异常
                }
            }, true, false);

        }
        // Wraps the request built on this call.
        return new MyRequestHandle(request);
    }

}
