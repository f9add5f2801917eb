/*
 * Lists orders that are waiting for payment in a pull-to-refresh list, fed by PayGoodsDataSource
 * through an MVC helper. The user can cancel an order or open its detail page. onCreateView finds
 * the list and calls initView, which wires the helper, the adapter and the click listeners. A
 * cancel click sends a request whose reply is handled in httpListener, and a detail page opened
 * for a result reports back through onActivityResult. Both paths remove a row from the adapter and
 * reload the list when it becomes empty. setUserVisibleHint reloads the list shortly after the
 * page becomes visible.
 */
package com.nortevik.huishenghuo.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.factory.MyLoadViewFactory;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.OrderInfo;
import com.nortevik.huishenghuo.me.activity.OrderDetailActivity;
import com.nortevik.huishenghuo.me.adapter.PayGoodsAdapter;
import com.nortevik.huishenghuo.me.datasource.PayGoodsDataSource;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款
 */
public class PayGoodsFragment extends Fragment {

    private View self;

    PullToRefreshListView pullToRefreshListView;

    PayGoodsAdapter payGoodsAdapter;
    private static PayGoodsFragment instance = null;

    private MVCHelper<List<OrderInfo>> mvcHelper = null;

    public static PayGoodsFragment getInstance() {

        if (instance == null) {
            instance = new PayGoodsFragment();
        }
        return instance;
    }

    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no root, so it has no parent here, and the else branch below
        // runs the setup on each call.
        self = inflater.inflate(R.layout.fragment_goods_all, null);

        if (self.getParent() != null) {
            ViewGroup parent = (ViewGroup) self.getParent();
            parent.removeView(self);
        } else {
            pullToRefreshListView = (PullToRefreshListView) self.findViewById(R.id.pullToRefreshListView_allgoods);

            // The application is kept for the login identifier that the cancel request sends.
            myApplication = (MyApplication) getActivity().getApplication();
            initView();
        }
        return self;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {   //延迟加载数据

            // The refresh runs on a Handler of the current thread, 500 ms after the page is
            // reported visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mvcHelper.refresh();
                }
            }, 500);
        }
    }

    private void initView() {
        /**
         * 设置位置空默认布局类型
         */
        myLoadViewFactory.setShowEmptyType(4);
        // The empty-layout factory is passed through a static setter on MVCHelper before the
        // helper for this list is created.
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        if (pullToRefreshListView != null) {
            mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListView);
            mvcHelper.setDataSource(new PayGoodsDataSource(getContext()));
            payGoodsAdapter = new PayGoodsAdapter(getContext());
            mvcHelper.setAdapter(payGoodsAdapter);
            // onListItemClick cancels the order in that row, and onPayItemClick opens its detail
            // page for a result. Both use the adapter position directly, with no header offset.
            payGoodsAdapter.setListItemClickListener(new PayGoodsAdapter.ListItemClickListener() {
                @Override
                public void onListItemClick(int position) {

                    OrderInfo orderInfo = (OrderInfo) payGoodsAdapter.getItem(position);
                    Log.i("1111653", position + orderInfo.getOrderStatus());
                    visitCancelInterface(orderInfo.getOrderId().toString());
                }

                @Override
                public void onPayItemClick(int position) {
                    OrderInfo orderInfo = (OrderInfo) payGoodsAdapter.getItem(position);

                    //点击跳转到订单详情页
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    intent.putExtra("order_id", orderInfo.getOrderId());
                    intent.putExtra("orderStatus", orderInfo.getOrderStatus());
                    intent.putExtra("position", "" + position);
                    // Request code 1314 routes the detail page's result to the matching case in
                    // onActivityResult, which reads back the position passed here.
                    startActivityForResult(intent, 1314);
                }
            });
            mvcHelper.refresh();

            pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i("1111313213", "" + position);
                    // The list's position also counts the pull-to-refresh header row, so one is
                    // subtracted to index the adapter. For example, tapping the first order gives
                    // 1 and reads item 0.
                    OrderInfo orderInfo = (OrderInfo) payGoodsAdapter.getItem(position - 1);

                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    Log.i("1111313213", "" + orderInfo.getOrderId());

                    intent.putExtra("order_id", orderInfo.getOrderId());
                    intent.putExtra("orderStatus", orderInfo.getOrderStatus());
                    // The adjusted adapter position is sent as text, so a returned result can name
                    // the row to remove.
                    intent.putExtra("position", "" + (position - 1));
                    startActivityForResult(intent, 1314);
                }
            });
        }
    }

    private MyApplication myApplication;

    //取消接口
    private Request<String> request;

    /**
     * Handles replies to requests sent with what 0, which visitCancelInterface uses. Only bodies
     * of HTTP 200 responses to non-HEAD requests are parsed, and onFailed does nothing.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {// 请求成功。
                if (RequestMethod.HEAD != response.getRequestMethod()) {
                    JSONObject jsonResult = null;
                    try {
                        // If the body is not valid JSON, the stack trace is printed and jsonResult
                        // stays null, which leads to the retry branch below.
                        jsonResult = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // Error code "00000" counts as success, and other codes show the
                                // server's error text. A missing key throws, and the catch below
                                // only prints the trace.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {

                                    // Called here with no position, unlike the one-argument call
                                    // in onActivityResult. When the adapter ends up empty, the
                                    // list is reloaded from the server.
                                    payGoodsAdapter.shanchu();
                                    if (payGoodsAdapter.getCount() == 0) {

                                        mvcHelper.refresh();//网络请求，重新请求新数据
                                    }
                                } else if (jsonResult == null) {
                                    MyToast.show(getContext(), "取消订单失败，请重试");
                                    mvcHelper.refresh();//网络请求，重新请求新数据
                                } else {

                                    MyToast.show(getContext(), jsonResult.getString("error"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };

    private void visitCancelInterface(String orderId) {
        // Each call replaces the request field. The request is a GET that skips the cache and goes
        // only to the network.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/order/cancel_order.do", RequestMethod.GET);
        // 设置缓存模式。
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            paramMap.put("order_id", orderId);
            // Sends the order id with the current user's login identifier. Both pass through
            // DataUtil.requestDateContrl, and the request is then queued with what 0 so
            // httpListener takes the cancel case.
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(getContext(), 0, request, httpListener, true, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Only a RESULT_OK return for request code 1314 changes the list; every other result goes
        // straight to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1314:
                    String orderStatus = data.getStringExtra("orderStatus");
                    String position = data.getStringExtra("position");

                    // Removes the row named by the position string read back from the result, and
                    // reloads the list when it is empty.
                    payGoodsAdapter.shanchu(position);
                    if (payGoodsAdapter.getCount() == 0) {
                        mvcHelper.refresh();
                    }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached instance is cleared only if it is this fragment, so a newer instance from
        // getInstance is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
