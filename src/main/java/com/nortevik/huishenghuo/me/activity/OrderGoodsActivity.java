/*
 * Shows the user's orders as five swipeable pages under a tab strip, with a back area that closes
 * the screen. onCreate inflates the layout and binds the views first, because initView and
 * initData both use those fields and would find them null otherwise. It reads the optional
 * "orderType" extra, which initData turns into the page shown first. The adapter built in initData
 * is handed out through getAdapter, and sysNotice shows a message through MyToast with this
 * activity as context.
 */
package com.nortevik.huishenghuo.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camnter.easyslidingtabs.widget.EasySlidingTabs;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.adapter.TabsFragmentAdapter;
import com.nortevik.huishenghuo.me.fragment.AcceptGoodsFragment;
import com.nortevik.huishenghuo.me.fragment.AllGoodsFragment;
import com.nortevik.huishenghuo.me.fragment.PayGoodsFragment;
import com.nortevik.huishenghuo.me.fragment.RefundGoodsFragment;
import com.nortevik.huishenghuo.me.fragment.SendGoodsFragment;

import java.util.LinkedList;
import java.util.List;

public class OrderGoodsActivity extends AppCompatActivity{
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.easy_sliding_tabs1)
    EasySlidingTabs easySlidingTabs1;
    @BindView(R.id.easy_vp1)
    ViewPager easyVp1;

    /**
     * Tab labels in page order: index i labels fragments.get(i), so this array and the list filled
     * in initData must keep the same length and order.
     */
    public static final String[] titles = new String[] { "全部", "待付款", "待发货", "待收货", "退款"};
    private TabsFragmentAdapter adapter;
    private List<Fragment> fragments;

    /**
     * Raw "orderType" intent extra; it is null when the caller sent none.
     */
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods);
        ButterKnife.bind(this);
        orderType = getIntent().getStringExtra("orderType");
        initView();
        initData();

    }

    /**
     * Builds the five pages, attaches the tab strip and picks the starting page from orderType.
     */
    private void initData() {
        // The add order below fixes each page's index: 0 AllGoodsFragment, 1 PayGoodsFragment, 2
        // SendGoodsFragment, 3 AcceptGoodsFragment, 4 RefundGoodsFragment, which is the index
        // orderType selects.
        fragments = new LinkedList<>();
        AllGoodsFragment allGoodsFragment = AllGoodsFragment.getInstance();
        PayGoodsFragment payGoodsFragment = PayGoodsFragment.getInstance();
        SendGoodsFragment sendGoodsFragment = SendGoodsFragment.getInstance();
        AcceptGoodsFragment acceptGoodsFragment = AcceptGoodsFragment.getInstance();
        RefundGoodsFragment refundGoodsFragment = RefundGoodsFragment.getInstance();
        fragments.add(allGoodsFragment);
        fragments.add(payGoodsFragment);
        fragments.add(sendGoodsFragment);
        fragments.add(acceptGoodsFragment);
        fragments.add(refundGoodsFragment);
        adapter = new TabsFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        easyVp1.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every other page within reach of the current one, so
        // a fragment, once created, stays alive while the user switches tabs.
        easyVp1.setOffscreenPageLimit(4);
        easyVp1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager already has its adapter here, so the strip is linked to a pager that holds all
        // five pages.
        easySlidingTabs1.setViewPager(easyVp1);
        // The empty test comes first because "".equals is null-safe. orderType must be a whole number,
        // since Integer.valueOf parses it.
        if (!"".equals(orderType) && orderType != null) {
            // Example: "3" parses to 3 and opens AcceptGoodsFragment. "7" falls to default and
            // leaves the pager on page 0, where a new ViewPager starts. "abc" makes
            // Integer.valueOf throw NumberFormatException, which escapes onCreate.
            switch (Integer.valueOf(orderType)) {
                case 0:
                    easyVp1.setCurrentItem(0);
                    break;

                case 1:
                    easyVp1.setCurrentItem(1);
                    break;

                case 2:
                    easyVp1.setCurrentItem(2);
                    break;

                case 3:
                    easyVp1.setCurrentItem(3);
                    break;

                case 4:
                    easyVp1.setCurrentItem(4);
                    break;

                default:
                    break;
            }
        } else {
            // A null or empty orderType opens the first page.
            easyVp1.setCurrentItem(0);
        }

    }

    /**
     * Prepares the title bar: shows the back icon area and hides the text back button. A tap on
     * the area finishes the activity. It also sets the title text.
     */
    private void initView() {
        ivBackButton.setImageResource(R.mipmap.ic_back_button);
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setVisibility(View.GONE);
        rlBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderGoodsActivity.this.finish();
            }
        });
        tvTitle.setText("我的订单");
    }
    /**
     * Public, so code holding this activity can show a notice with it as the toast's context.
     */
    public void sysNotice(String message) {
        MyToast.getToast(this).systemNotice(message);
    }

    /**
     * Returns null until onCreate has reached initData, because the adapter is created there.
     */
    public TabsFragmentAdapter getAdapter() {
        return adapter;
    }
}
