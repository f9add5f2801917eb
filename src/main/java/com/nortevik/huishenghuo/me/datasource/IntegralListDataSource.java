/*
 * Feeds a paged points-history screen through the MVCHelper async data-source contract. Each
 * refresh first asks the server for the user's points summary. It then sends that summary with an
 * empty record list right away and requests page 1 of the detail records; loadMore asks for the
 * page after mPage. Both list requests go through loadInteralGroup, whose listener sets the footer
 * type on the shared NoListDetailFactory, updates mPage and getCount, and sends an IntegralAll
 * pairing the summary held at that moment with that page's records. hasMore reads getCount, so it
 * reflects the most recently delivered page.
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
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.bean.IntegralAll;
import com.nortevik.huishenghuo.me.bean.IntegralInfo;
import com.nortevik.huishenghuo.me.bean.InteralDetail;
import com.nortevik.huishenghuo.me.mvchelper.NoListDetailFactory;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分列表的DataSource
 */
public class IntegralListDataSource implements IAsyncDataSource<IntegralAll<InteralDetail, List<IntegralInfo>>> {

    /**
     * Shared by both requests below and replaced on each call, so the handle returned by
     * loadInteralGroup wraps the list request it just built.
     */
    private Request<String> request;
    private MyApplication myApplication; //全局类

    /**
     * Set only after a page loads successfully, so a failed loadMore asks for the same page number
     * again.
     */
    private int mPage = 0; //当前是第几页
    private final int pageItemCount = 10;  //每页请求的个数
    /**
     * Size of the last successful page, compared with pageItemCount in hasMore.
     */
    private int getCount = 0; //当前请求的个数
    private Context context;
    private NoListDetailFactory integralViewFactory;
    /**
     * Points value supplied by the caller, used as the usable points when the summary has none.
     */
    private String integralNumber;

    private boolean isNo = false;

    //当前积分
    private InteralDetail interalDetail = new InteralDetail();

    //获取积分列表
    private List<IntegralInfo> integralInfos = new ArrayList<>();

    /**
     * The context's application must be a MyApplication, or the cast on the last line throws
     * ClassCastException.
     */
    public IntegralListDataSource(Context context, NoListDetailFactory integralViewFactory, String integralNumber) {
        this.context = context;
        this.integralViewFactory = integralViewFactory;
        this.integralNumber = integralNumber;

        myApplication = (MyApplication) context.getApplicationContext();
    }

    /**
     * The summary is requested and its fallback applied first. Then the accumulated records are
     * cleared, the summary-only result is sent and page 1 is requested. The returned handle
     * belongs to that page-1 request, not to the summary request.
     */
    @Override
    public RequestHandle refresh(ResponseSender<IntegralAll<InteralDetail, List<IntegralInfo>>> responseSender) throws Exception {
        /**
         * 每次刷新的时候去获取积分详情
         */
        getInteralDetail(myApplication.getUserInfo().getUserId());

        /**
         * 传过来的积分当数据加载不了的时候使用
         */
        if ("".equals(interalDetail.getUseJifen()) || interalDetail.getUseJifen() == null) {
            // Example: if useJifen is null or "" and the caller passed "120", the summary now
            // shows 120.
            interalDetail.setUseJifen(integralNumber);
        }


        // Clearing the accumulated records keeps page 1 from being appended after the records of
        // an earlier refresh.
        integralInfos.clear();
        IntegralAll<InteralDetail, List<IntegralInfo>> integralAll =
                new IntegralAll<InteralDetail, List<IntegralInfo>>(interalDetail, new ArrayList());
        // Sent before the record list arrives, so the summary can render with an empty list.
        responseSender.sendData(integralAll);

        return loadInteralGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<IntegralAll<InteralDetail, List<IntegralInfo>>> responseSender) throws Exception {
        // Example: after page 2 has loaded, mPage is 2 and this asks for page 3.
        return loadInteralGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // True only when the last page was full. A final page of exactly 10 records still reports
        // more, so one further request is made that may come back short or empty.
        return getCount >= pageItemCount;
    }

    /**
     * 获取积分详情
     *
     * @param user_id
     */
    private void getInteralDetail(String user_id) {
        // Results are not sent through a ResponseSender; on success this request only replaces the
        // interalDetail field.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_jifen_info.do", RequestMethod.GET);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            map.put("user_id", user_id);
            // DataUtil.requestDateContrl applies the parameter map to the request.
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(context, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    // Non-200 responses and HEAD requests end here without changing the summary.
                    int responseCode = response.getHeaders().getResponseCode();
                    if (responseCode == 200) { //成功回调
                        if (RequestMethod.HEAD == response.getRequestMethod()) return;
                    } else { //失败回调
                        return;
                    }
                    JSONObject jObj = null;
                    try {
                        // If the body is not valid JSON, jObj stays null and the else branch below
                        // shows an empty notice.
                        jObj = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0: //积分详情
                            try {
                                // The code 0 given to add arrives as what, the only case handled.
                                // "00000" in error_code marks success; any other code shows the
                                // server's error text.
                                if (jObj != null && jObj.getString("error_code").equals("00000")) {
                                    InteralDetail interalDetailNow = GsonControl.getPerson(jObj.getString("userJifenInfo"),
                                            InteralDetail.class);
                                    // A null parse keeps the previous summary, including any
                                    // fallback value set in refresh.
                                    if (interalDetailNow != null) {
                                        interalDetail = interalDetailNow;
                                    }

                                } else {   //接口请求失败提示信息显示
                                    sysNotice(jObj != null ? jObj.getString("error") : "");

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                // Transport failures are ignored, and the summary keeps its earlier value.
                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                }
            }, false, false);
        }
    }

    /**
     * 获取积分明细记录
     *
     * @param responseSender
     * @param page
     * @return
     */
    private RequestHandle loadInteralGroup(final ResponseSender<IntegralAll<InteralDetail, List<IntegralInfo>>> responseSender, final int page) {
        // Example: page 3 sends index 20 and count 10. With REQUEST_NETWORK_FAILED_READ_CACHE,
        // NoHttp falls back to a cached response when the network request fails.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_jifen_detail_list.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            map.put("user_id", myApplication.getUserInfo().getUserId());
            map.put("index", String.valueOf((page - 1) * pageItemCount));
            map.put("count", String.valueOf(pageItemCount));
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(context, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    int responseCode = response.getHeaders().getResponseCode();
                    if (responseCode == 200) { //成功回调
                        if (RequestMethod.HEAD == response.getRequestMethod()) return;
                    } else { //失败回调
                        // Footer type 0 is chosen for every failure handled in onSucceed except a
                        // null list on page 1, which gets type 1.
                        integralViewFactory.setShowListFootType(0);//没有更多
                        responseSender.sendError(new Exception()); //抛出异常
                        return;
                    }

                    JSONObject jObj = null;
                    try {
                        jObj = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0: //积分明细列表
                            List<IntegralInfo> integralInfoList = new ArrayList<>();
                            try {
                                // A null jObj or a missing userJifenDetailList key throws here and
                                // is reported through the catch below.
                                integralInfoList = JsonControl.getObjectsFromJson(jObj.getString("userJifenDetailList"),
                                        IntegralInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                integralViewFactory.setShowListFootType(0);//没有更多
                                responseSender.sendError(e); //抛出异常
                                return;
                            }
                            if(integralInfoList == null){
                                //判断如果是第一页没数据，提示"无记录"
                                if(1 == page){
                                    integralViewFactory.setShowListFootType(1);//无记录
                                }else{//否则提示"已经拉到底了"
                                    integralViewFactory.setShowListFootType(0);//没有更多
                                }
                                responseSender.sendError(new Exception()); //抛出异常
                                return;
                            }
                            //数据添加到返回的集合中去
                            integralInfos.addAll(integralInfoList);
                            // integralInfos accumulates every page since the last refresh; on page
                            // 1 it holds only this page, so an empty first page selects footer 1.
                            if(1 == page){ //第一页的情况
                                if (integralInfos.size() == 0 || integralInfos == null) { //无记录的情况
                                    integralViewFactory.setShowListFootType(1);//无记录
                                }else{
                                    integralViewFactory.setShowListFootType(0);
                                }
                            }else{
                                integralViewFactory.setShowListFootType(0);
                            }
                            // Page number and count advance only on this path, so loadMore and
                            // hasMore follow the last successful page.
                            mPage = page;
                            if (integralInfoList != null) {
                                getCount = integralInfoList.size();
                            }
                            //获取历史积分领取详情
                            IntegralAll<InteralDetail, List<IntegralInfo>> integralAll =
                                    new IntegralAll<InteralDetail, List<IntegralInfo>>(interalDetail, integralInfoList);

                            // The sent list holds only this page's records, not the accumulated
                            // integralInfos.
                            responseSender.sendData(integralAll);
                            break;
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // NoHttp's exception is passed on unchanged, and the footer keeps its previous
                    // type.
                    responseSender.sendError(exception);
                }
            }, true, false);
        }
        // Wraps the list request built above; the summary request has no handle.
        return new MyRequestHandle(request);
    }

    /**
     * Shows a system toast through MyToast; an empty string is passed as is.
     */
    public void sysNotice(String strMessage) {
        MyToast.getToast(context).systemNotice(strMessage);
    }

}
