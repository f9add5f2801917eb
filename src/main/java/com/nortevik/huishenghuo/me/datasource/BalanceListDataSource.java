/*
 * Loads a user's account balance summary and a paged list of balance-detail entries for an MVC
 * helper list screen, using asynchronous NoHttp GET requests. refresh first asks for the account
 * info, and that request's listener then requests the first detail page whether the response
 * succeeds or fails. Meanwhile refresh itself immediately sends a result holding the current
 * balance detail and an empty list. loadMore requests the page after mPage, and hasMore reports
 * whether the last page came back full. The detail-page listener also sets the footer type on the
 * shared NoListDetailFactory, and the listeners update the shared fields balanceDetail,
 * balanceInfos, mPage and getCount.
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
import com.nortevik.huishenghuo.me.bean.BalanceAll;
import com.nortevik.huishenghuo.me.bean.BalanceDetail;
import com.nortevik.huishenghuo.me.bean.BalanceInfo;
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

public class BalanceListDataSource implements IAsyncDataSource<BalanceAll<BalanceDetail,List<BalanceInfo>>> {
    /**
     * Last page number that loaded successfully; it starts at 0, so a loadMore before any refresh
     * asks for page 1.
     */
    private int mPage = 0;
    /**
     * Page size, used both as the request count and as the hasMore threshold.
     */
    private final int pageItemCount = 10;
    /**
     * Item count of the most recent successful page; hasMore compares it with pageItemCount.
     */
    private int getCount = 0;
    private Context context;
    /**
     * Most recently created request; each load overwrites it, and the returned RequestHandle wraps
     * it.
     */
    private Request<String> request;
    /**
     * Balance passed in by the caller, used as a fallback when the fetched detail has no usable
     * amount.
     */
    private String balanceNumber;
    private boolean isNo=false;
    private MyApplication myApplication;
    private NoListDetailFactory balanceViewFactory;
    /**
     * Replaced only when an account-info response parses to a non-null object, so a failed fetch
     * keeps the previous value.
     */
    private BalanceDetail balanceDetail=new BalanceDetail();  //余额信息
    /**
     * Accumulates entries across pages since the last refresh; it is read only to pick the
     * first-page footer type, while each sendData carries just one page.
     */
    private List<BalanceInfo> balanceInfos=new ArrayList<BalanceInfo>();
    @Override
    public RequestHandle refresh(ResponseSender<BalanceAll<BalanceDetail,List<BalanceInfo>>> sender) throws Exception {
        //请求用户余额信息，余额到了再请求第一页
        getBalanceDetail(myApplication.getUserInfo().getUserId(), sender);
        // If no account-info response has filled in the usable amount yet, the constructor's
        // balanceNumber is shown instead; the check covers both empty and null.
        if("".equals(balanceDetail.getUseMoney())||balanceDetail.getUseMoney()==null)
            balanceDetail.setUseMoney(balanceNumber);
        // Clearing here makes the first page's footer decision depend only on entries fetched
        // after this refresh.
        balanceInfos.clear();
        BalanceAll<BalanceDetail,List<BalanceInfo>> balanceAll=new BalanceAll<BalanceDetail,List<BalanceInfo>>(balanceDetail,new ArrayList<BalanceInfo>());
        // This early result lets the screen show the balance header with an empty list before the
        // first detail page arrives through the same sender.
        sender.sendData(balanceAll);
        // At this point request refers to the account-info request created by getBalanceDetail.
        return new MyRequestHandle(request);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<BalanceAll<BalanceDetail,List<BalanceInfo>>> sender) throws Exception {

        // Asks for the page after the last successful one; for example, with mPage 2 this loads
        // page 3, starting at index 20.
        return loadBalanceGroup(sender,mPage+1);
    }

    public BalanceListDataSource(Context context, NoListDetailFactory balanceViewFactory, String  balanceNumber){
        this.context=context;
        this.balanceViewFactory=balanceViewFactory;
        this.balanceNumber=balanceNumber;
        // Keeps the application object so each request can look up the current user id.
        myApplication=(MyApplication) context.getApplicationContext();

    }
    /**
     * 获取用户余额信息
     */
    private void getBalanceDetail(String user_id, final ResponseSender<BalanceAll<BalanceDetail,List<BalanceInfo>>> sender) {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/account/get_account_info.do", RequestMethod.GET);
        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            paramMap.put("user_id", user_id);
            // Passes the parameter map, holding only user_id, to DataUtil together with the
            // request.
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(context,
                    0, request, new HttpListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            int code=response.getHeaders().getResponseCode();                     // 服务器响应码
                            if(code==200){
                                if (RequestMethod.HEAD != response.getRequestMethod()) {
                                    JSONObject jsonResult = null;
                                    try {
                                        // A body that is not valid JSON leaves jsonResult null,
                                        // and the branch below then shows an empty notice.
                                        jsonResult = new JSONObject(response.get());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    switch (what) {
                                        case 0: // 判断消息码 处理请求到的消息
                                            try {
                                                // accountInfo is parsed into a BalanceDetail with
                                                // Gson only when error_code equals the value this
                                                // code treats as success.
                                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                                    BalanceDetail balanceDetailNow = GsonControl.getPerson(jsonResult.getString("accountInfo"), BalanceDetail.class);
                                                    if (balanceDetailNow != null) {
                                                        balanceDetail = balanceDetailNow;
                                                    }
                                                } else {
                                                    // Shows the server's error text as a toast, or an
                                                    // empty notice when the body was not JSON.
                                                    sysNotice(jsonResult != null ? jsonResult.getString("error") : "");
                                                }
                                            } catch (Exception e) {
                                                // Parsing errors are only logged, so the chained
                                                // page load below still runs.
                                                e.printStackTrace();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // The first detail page is requested after any account-info response,
                            // including non-200 codes and error codes, so the list loads even
                            // without fresh balance data.
                            loadBalanceGroup(sender, 1);
                        }
                        @Override
                        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                            // A network failure of the account-info request also falls through to
                            // the first page load and keeps the previous balanceDetail.
                            loadBalanceGroup(sender, 1);
                        }
                    }, false, false);
        }
    }

    /**
     * 获取余额明细列表
     */
    private RequestHandle loadBalanceGroup(final ResponseSender<BalanceAll<BalanceDetail,List<BalanceInfo>>> sender, final int page) {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/account/get_account_detail_list.do", RequestMethod.GET);
        // NoHttp's REQUEST_NETWORK_FAILED_READ_CACHE mode answers from the cached response for
        // this request when the network call fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            // Pages start at 1, so the offset is (page - 1) * 10; page 1 sends index 0 and page 4
            // sends index 30.
            paramMap.put("index", String.valueOf((page - 1) * pageItemCount));
            paramMap.put("count", String.valueOf(pageItemCount));
            DataUtil.requestDateContrl(paramMap, request);

            CallServer.getRequestInstance().add(context,
                    0, request, new HttpListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            int code=response.getHeaders().getResponseCode();                     // 服务器响应码
                            if(code==200){
                                if (RequestMethod.HEAD != response.getRequestMethod()) {
                                    JSONObject jsonResult = null;
                                    try {
                                        jsonResult = new JSONObject(response.get());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (what == 0) {
                                        List<BalanceInfo> balanceInfoList = null;
                                        try {
                                            // If jsonResult is null or lacks accountDetailList,
                                            // the exception is caught and the list stays null.
                                            balanceInfoList = JsonControl.getObjectsFromJson(jsonResult.getString("accountDetailList"), BalanceInfo.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // A null list means the body could not be turned into
                                        // entries; footer type 2 is set on the first page and 0
                                        // otherwise, then an error is sent.
                                        if (balanceInfoList == null) {
                                            if (1 == page) {
                                                balanceViewFactory.setShowListFootType(2);
                                            } else {
                                                balanceViewFactory.setShowListFootType(0);
                                            }
                                            sender.sendError(new Exception());
                                        } else {
                                            balanceInfos.addAll(balanceInfoList);
                                            // On the first page the footer is type 2 when nothing
                                            // was accumulated and type 0 otherwise; later pages
                                            // get type 0.
                                            if(1==page) {
                                                if (balanceInfos.size() == 0 || balanceInfos==null)
                                                    balanceViewFactory.setShowListFootType(2);
                                                else
                                                    balanceViewFactory.setShowListFootType(0);
                                            }else{
                                                balanceViewFactory.setShowListFootType(0);
                                            }
                                            // mPage and getCount advance only on a parsed page, so
                                            // after an error loadMore asks for the same page
                                            // again.
                                            mPage = page;
                                            if (balanceInfoList != null) {
                                                getCount = balanceInfoList.size();
                                            }
                                            // Each result pairs the latest balanceDetail with only
                                            // this page's entries, not the accumulated
                                            // balanceInfos.
                                            BalanceAll<BalanceDetail,List<BalanceInfo>> balanceAll=new BalanceAll<BalanceDetail,List<BalanceInfo>>(balanceDetail,balanceInfoList);
                                            sender.sendData(balanceAll);
                                        }
                                    }
                                }
                            }else{
                                // A non-200 status sets footer type 0 and reports a generic error
                                // with no message.
                                balanceViewFactory.setShowListFootType(0);
                                sender.sendError(new Exception());

                            }
                        }

                        @Override
                        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                            // Network failures pass NoHttp's exception to the sender and leave the
                            // footer type unchanged.
                            sender.sendError(exception);
                        }
                    }, true, false);
        }
        return new MyRequestHandle(request);
    }


    @Override
    public boolean hasMore() {
        // A full page of 10 keeps paging open and a page of 9 ends it; a last page of exactly 10
        // leads to one more request.
        return getCount >= pageItemCount;
    }

    /**
     * 系统提示
     */
    public void sysNotice(String str) {
        // Shows str as a system-notice toast for the stored context.
        MyToast.getToast(context).systemNotice(str);
    }
}
