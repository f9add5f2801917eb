/*
 * Lists orders that are waiting to be shipped in a pull-to-refresh list, fed by
 * SendGoodsDataSource through an MVC helper, and opens an order's detail page when a row is
 * tapped. onCreateView finds the list and calls initView, which wires the helper, the adapter and
 * the click listener. setUserVisibleHint reloads the list shortly after the page becomes visible.
 * getInstance shares one cached fragment until onDestroy clears it.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCPullrefshHelper;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.factory.MyLoadViewFactory;
import com.nortevik.huishenghuo.homepage.bean.OrderInfo;
import com.nortevik.huishenghuo.me.activity.OrderDetailActivity;
import com.nortevik.huishenghuo.me.adapter.SendGoodsAdapter;
import com.nortevik.huishenghuo.me.datasource.SendGoodsDataSource;

import java.util.List;

/**
 * 待发货
 */
public class SendGoodsFragment extends Fragment {

    private View self;

    PullToRefreshListView pullToRefreshListView;

    private static SendGoodsFragment instance = null;

    private MVCHelper<List<OrderInfo>> mvcHelper = null;

    public static SendGoodsFragment getInstance() {

        if (instance == null) {
            instance = new SendGoodsFragment();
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

            initView();
        }
        return self;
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
            mvcHelper.setDataSource(new SendGoodsDataSource(getContext()));
            // Declared final so the click listener below can read it; only that listener and the
            // helper hold the adapter.
            final SendGoodsAdapter sendGoodsAdapter = new SendGoodsAdapter(getContext());
            mvcHelper.setAdapter(sendGoodsAdapter);
            mvcHelper.refresh();

            pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i("1111313213", "" + position);
                    // The list's position also counts the pull-to-refresh header row, so one is
                    // subtracted. For example, tapping the first order gives 1 and reads adapter
                    // item 0.
                    OrderInfo orderInfo = (OrderInfo) sendGoodsAdapter.getItem(position - 1);

                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    Log.i("1111313213", "" + orderInfo.getOrderId());

                    intent.putExtra("order_id", orderInfo.getOrderId());
                    intent.putExtra("orderStatus", orderInfo.getOrderStatus());
                    // The detail page is started without a request code, so no result comes back
                    // to this fragment.
                    startActivity(intent);
                }
            });
        }
    }
}
