/*
 * Shows a pull-to-refresh list of the people the user has recommended. onCreate binds the views,
 * then initView sets the header title and hands the list view to an MVCPullrefshHelper. The helper
 * gets a TuijianDataSource that supplies List<TuijianInfo> items and a TuijianAdapter that
 * displays them, and refresh is then called on it. onDestroy releases the helper.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.adapter.TuijianAdapter;
import com.nortevik.huishenghuo.me.bean.TuijianInfo;
import com.nortevik.huishenghuo.me.datasource.TuijianDataSource;
import com.nortevik.huishenghuo.me.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.me.mvchelper.MVCPullrefshHelper;
import com.nortevik.huishenghuo.me.mvchelper.NoListDetailFactory;

import java.util.List;

public class TuijianActivity extends Activity {

    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pullToRefreshListView_tuijian)
    PullToRefreshListView pullToRefreshListViewTuijian;

    private MVCHelper<List<TuijianInfo>> mvcHelper = null;
    private NoListDetailFactory loadViewFactory;    //自定义缺省页
    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian);
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        initView();
        initData();
    }

    private void initView()
    {
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("");
        tvTitle.setText("我推荐的人");

        // The data source and adapter are both set on this helper before refresh is called at the
        // end of the method.
        mvcHelper = new MVCPullrefshHelper<List<TuijianInfo>>(pullToRefreshListViewTuijian);
        // The cast requires the helper's load-view factory to be a NoListDetailFactory; any other
        // type would throw ClassCastException here.
        loadViewFactory = (NoListDetailFactory)mvcHelper.getLoadViewFactory();
        loadViewFactory.setShowEmptyType(0);     //~数据为空时的显示~
        mvcHelper.setDataSource(new TuijianDataSource(this));
        mvcHelper.setAdapter(new TuijianAdapter(this));
        mvcHelper.refresh();
    }

    private void initData()
    {

    }

    @OnClick(R.id.rl_back_button)
    public void onClick() {
        finish();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // mvcHelper is assigned in initView during onCreate, so by this point it is non-null; it
        // is released after the superclass teardown.
        mvcHelper.destory();
    }
}
