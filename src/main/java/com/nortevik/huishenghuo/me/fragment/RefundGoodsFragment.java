/*
 * Lists refund and after-sales orders in a pull-to-refresh list, fed by RefundGoodsDataSource
 * through an MVC helper. A row tap opens the order's detail page, and the user can confirm receipt
 * of an order. A confirm click stores that row's order and shows a dialog with this fragment as
 * its listener. Choosing the confirm button sends a request, and its reply in httpListener marks
 * the stored order with status "4" and redraws the list. setUserVisibleHint reloads the list
 * shortly after the page becomes visible, and getInstance shares one cached fragment until it is
 * destroyed.
 */
package com.nortevik.huishenghuo.me.fragment;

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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import com.nortevik.huishenghuo.me.adapter.RefundGoodsAdapter;
import com.nortevik.huishenghuo.me.datasource.RefundGoodsDataSource;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款/售后
 */
public class RefundGoodsFragment extends Fragment implements OnItemClickListener {

    private View self;

    PullToRefreshListView pullToRefreshListView;

    private static RefundGoodsFragment instance = null;
    private RefundGoodsAdapter refundGoodsAdapter;

    private MVCHelper<List<OrderInfo>> mvcHelper = null;

    public static RefundGoodsFragment getInstance() {

        if (instance == null) {
            instance = new RefundGoodsFragment();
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

            // The application is kept for the login identifier sent with the confirm receipt
            // request.
            myApplication = (MyApplication) getActivity().getApplication();
            initView();
        }
        return self;
    }

    private AlertView alertView;

    @Override
    public void onItemClick(Object o, int position) {
        // The cancel button only closes the dialog. Any other button confirms receipt of the order
        // that onSureItemClick stored before ask ran.
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {

            visitSureInterface(orderInfo.getOrderId().toString());
        }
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
        // The empty-layout factory is passed through a static setter on MVCHelper before this
        // list's helper is created.
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        if (pullToRefreshListView != null) {
            mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListView);
            mvcHelper.setDataSource(new RefundGoodsDataSource(getContext()));
            refundGoodsAdapter = new RefundGoodsAdapter(getContext());
            refundGoodsAdapter.setListItemClickListener(new RefundGoodsAdapter.ListItemClickListener() {
                @Override
                public void onListItemClick(int position) {

                }

                @Override
                public void onSureItemClick(int position) {
                    // The order is stored in a field because the dialog's callback, onItemClick,
                    // reads it only after the user answers.
                    orderInfo = (OrderInfo) refundGoodsAdapter.getItem(position);

                    ask();
                }

                @Override
                public void onPayItemClick(int position) {

                }
            });
            mvcHelper.setAdapter(refundGoodsAdapter);
            mvcHelper.refresh();

            pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i("1111313213", "" + position);
                    // The list's position also counts the pull-to-refresh header row, so one is
                    // subtracted. For example, tapping the first order gives 1 and reads adapter
                    // item 0.
                    OrderInfo orderInfo = (OrderInfo) refundGoodsAdapter.getItem(position - 1);

                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    Log.i("1111313213", "" + orderInfo.getOrderId());

                    intent.putExtra("order_id", orderInfo.getOrderId());
                    intent.putExtra("orderStatus", orderInfo.getOrderStatus());
                    // Started without a request code, so no result comes back to this fragment.
                    startActivity(intent);
                }
            });
        }
    }

    private void ask() {
        alertView = new AlertView("提示", "是否确认收货？", "取消", new String[]{
                "确定"}, null, getContext(), AlertView.Style.Alert, this).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }

    private MyApplication myApplication;

    //确认收货
    private Request<String> sureRequest;
    private OrderInfo orderInfo;
    /**
     * Holds the order that the last confirm request was sent for, so the reply updates that order
     * even if orderInfo changes in the meantime.
     */
    private OrderInfo sureOrderInfo;
    /**
     * Handles replies to requests sent with what 1, which visitSureInterface uses. Only bodies of
     * HTTP 200 responses to non-HEAD requests are parsed, and onFailed does nothing.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {// 请求成功。
                if (RequestMethod.HEAD != response.getRequestMethod()) {
                    JSONObject jsonResult = null;
                    try {
                        jsonResult = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 1:
                            try {
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {

                                    // The order object is changed in place and the adapter is
                                    // redrawn, without reloading the list from the server.
                                    sureOrderInfo.setOrderStatus("4");
                                    refundGoodsAdapter.notifyDataSetChanged();

                                } else {

                                    // If parsing failed, jsonResult is null here, so this line
                                    // throws and the catch shows the generic failure toast; a
                                    // missing key ends up there too.
                                    MyToast.show(getContext(), jsonResult.getString("error"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                MyToast.show(getContext(), "确认收货失败");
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

    private void visitSureInterface(String orderId) {
        // The selected order is copied before sending, so httpListener updates the order this
        // request is about.
        sureOrderInfo = orderInfo;
        sureRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/order/confirm_receipt.do", RequestMethod.GET);
        // 设置缓存模式。
        sureRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> paramMap = new HashMap<>();
        if (sureRequest != null) {
            paramMap.put("order_id", orderId);
            // Sends the order id with the user's login identifier through
            // DataUtil.requestDateContrl, then queues the request with what 1 so httpListener
            // takes the confirm case.
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
            DataUtil.requestDateContrl(paramMap, sureRequest);
            CallServer.getRequestInstance().add(getContext(), 1, sureRequest, httpListener, true, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached instance is cleared only if it is this fragment, so a newer instance is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
