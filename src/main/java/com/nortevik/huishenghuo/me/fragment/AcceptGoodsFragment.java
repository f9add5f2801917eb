/*
 * Shows a pull-to-refresh list of orders and lets the user confirm receipt of one. initView sets
 * up an MVCPullrefshHelper that loads rows through AcceptGoodsDataSource into an
 * AcceptGoodsAdapter. A row's confirm button saves that order in orderInfo and opens a
 * confirmation dialog. Choosing confirm sends a GET under request code 1, and httpListener handles
 * the reply. On success the adapter's shanchu removes the row, and the list reloads from the data
 * source once it is empty. Tapping a row opens OrderDetailActivity for a result, and a RESULT_OK
 * reply removes that row the same way.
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
import com.nortevik.huishenghuo.me.adapter.AcceptGoodsAdapter;
import com.nortevik.huishenghuo.me.datasource.AcceptGoodsDataSource;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the AlertView item listener so the confirmation dialog reports the chosen button to
 * onItemClick.
 */
public class AcceptGoodsFragment extends Fragment implements OnItemClickListener {

    PullToRefreshListView pullToRefreshListView;
    private AcceptGoodsAdapter acceptGoodsAdapter;
    private AlertView alertView;
    private Request<String> sureRequest;
    /**
     * Stays null until initView runs; setUserVisibleHint checks this before it schedules a
     * refresh.
     */
    private MVCHelper<List<OrderInfo>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory = new MyLoadViewFactory();
    private MyApplication myApplication;


    private View self;

    /**
     * Shared by getInstance and cleared in onDestroy.
     */
    private static AcceptGoodsFragment instance;

    /**
     * The order picked by the most recent confirm-button tap; onItemClick reads it when the
     * dialog's confirm button is pressed.
     */
    private OrderInfo orderInfo;

    public AcceptGoodsFragment() {
    }

    /**
     * Creates the fragment on first call and returns that same object on later calls, until
     * onDestroy clears it.
     */
    public static AcceptGoodsFragment getInstance() {
        if (instance == null) {
            instance = new AcceptGoodsFragment();
        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so getParent() is null here and the set-up branch
        // below runs on each call.
        self = inflater.inflate(R.layout.fragment_goods_all, null);
        if (self.getParent() != null) {
            ViewGroup parent = (ViewGroup) self.getParent();
            parent.removeView(self);
        } else {
            pullToRefreshListView = (PullToRefreshListView) self.findViewById(R.id.pullToRefreshListView_allgoods);
            // Cached so visitSureInterface can read the logged-in user's login identifier.
            myApplication = (MyApplication) getActivity().getApplication();
            initView();

        }
        return self;
    }

    /**
     * The cancel position only closes the dialog; any other position confirms receipt for the
     * order held in orderInfo.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            visitSureInterface(orderInfo.getOrderId().toString());
        }
    }

    /**
     * Reloads the list half a second after the page becomes visible. Before onCreateView has run
     * there is no helper, so nothing is scheduled.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mvcHelper == null) {
                return;
            }
            // The Handler binds to the calling thread's looper, so the delayed refresh runs on
            // that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mvcHelper.refresh();
                }
            }, 500);

        }
    }

    private void initView() {
        myLoadViewFactory.setShowEmptyType(4);
        // This is a static call, so the factory is registered at class level rather than on the
        // helper built below.
        MVCHelper.setLoadViewFractory(myLoadViewFactory);
        if (pullToRefreshListView != null) {
            mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListView);
            mvcHelper.setDataSource(new AcceptGoodsDataSource(getContext()));
            acceptGoodsAdapter = new AcceptGoodsAdapter(getContext());
            mvcHelper.setAdapter(acceptGoodsAdapter);
            acceptGoodsAdapter.setListItemClickListener(new AcceptGoodsAdapter.ListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                }

                @Override
                public void onSureItemClick(final int position) {
                    // Here position is the adapter's own index, so it goes to getItem unchanged.
                    orderInfo = (OrderInfo) acceptGoodsAdapter.getItem(position);
                    ask();
                }

                @Override
                public void onPayItemClick(int position) {
                }
            });
            // Starts the first load as soon as the data source and adapter are attached.
            mvcHelper.refresh();
            pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i("1111313213", position + "");
                    // The list's click position is one ahead of the adapter's index. Tapping the
                    // first order arrives as 1 and reads adapter item 0.
                    OrderInfo clickedOrderInfo = (OrderInfo) acceptGoodsAdapter.getItem(position - 1);
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    Log.i("1111313213", clickedOrderInfo.getOrderId() + "");
                    intent.putExtra("order_id", clickedOrderInfo.getOrderId());
                    intent.putExtra("orderStatus", clickedOrderInfo.getOrderStatus());
                    // The position is sent as a string; onActivityResult reads it back with
                    // getStringExtra and passes it to shanchu.
                    intent.putExtra("position", (position - 1) + "");
                    // Request code 1314 is the one matched in onActivityResult.
                    startActivityForResult(intent, 1314);
                }
            });
        }
    }

    private void ask() {
        // The dialog cannot be dismissed by tapping outside it; it has one cancel button and one
        // confirm button, and this fragment receives the choice.
        alertView = new AlertView("提示", "是否确认收货？", "取消", new String[]{"确定"}, null, getContext(), AlertView.Style.Alert, this).setCancelable(false).setOnDismissListener(null);
        alertView.show();
    }


    private void visitSureInterface(String orderId) {
        // Sends order_id and the user's login_identifier over the network only, bypassing any
        // cache.
        sureRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/order/confirm_receipt.do", RequestMethod.GET);
        sureRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> retMap = new HashMap<String, String>();
        if (sureRequest != null) {
            retMap.put("order_id", orderId);
            retMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
            DataUtil.requestDateContrl(retMap, sureRequest);
            // Request code 1 routes the reply to case 1 in httpListener.
            CallServer.getRequestInstance().add(getContext(), 1, sureRequest, httpListener, true, false);
        }
    }


    /**
     * Only a RESULT_OK reply to request code 1314 changes the list. The row at the returned
     * position is passed to shanchu, and an emptied adapter triggers a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1314:
                        String orderStatus = data.getStringExtra("orderStatus");
                        String position = data.getStringExtra("position");
                        acceptGoodsAdapter.shanchu(position);
                        if (acceptGoodsAdapter.getCount() == 0) {
                            mvcHelper.refresh();
                        }

                        break;
                    default:
                        break;
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared field only if it still points to this object, so a newer instance made
        // by getInstance stays in place.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Handles replies for request code 1. Responses other than HTTP 200, and replies to HEAD
     * requests, are ignored.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.getRequestMethod()) {
                    JSONObject jsonResult = null;

                    // A body that is not valid JSON leaves jsonResult null; case 1 then shows a
                    // retry toast and reloads the list.
                    try {
                        jsonResult = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 1:
                            try {
                                // Only error_code "00000" takes this branch. The no-argument
                                // shanchu updates the adapter, and the list reloads if no rows are
                                // left.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    acceptGoodsAdapter.shanchu();
                                    if (acceptGoodsAdapter.getCount() == 0) {
                                        mvcHelper.refresh();
                                    }
                                } else if (jsonResult == null) {
                                    MyToast.show(getContext(), "确认收货失败，请重试");
                                    mvcHelper.refresh();
                                } else {
                                    // Otherwise the server's error text is shown; any exception
                                    // thrown in this block, such as a missing key, is only
                                    // printed.
                                    MyToast.show(getContext(), jsonResult.getString("error"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };
}
