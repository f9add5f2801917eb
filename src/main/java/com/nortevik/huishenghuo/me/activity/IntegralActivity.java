/*
 * A points screen that lists entries inside a pull-to-refresh frame. onCreate reads the
 * "integralNumber" extra, binds the views, and calls initView. initView builds an MVCUltraHelper
 * around the frame, takes its load-view factory as a NoListDetailFactory and gives it to
 * IntegralListDataSource with the number and an IntegralListAdapter, then starts the first
 * refresh. Tapping the back row finishes the screen. onDestroy resets the factory's types and
 * destroys the helper.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.adapter.IntegralListAdapter;
import com.nortevik.huishenghuo.me.bean.IntegralAll;
import com.nortevik.huishenghuo.me.bean.IntegralInfo;
import com.nortevik.huishenghuo.me.bean.InteralDetail;
import com.nortevik.huishenghuo.me.datasource.IntegralListDataSource;
import com.nortevik.huishenghuo.me.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.me.mvchelper.MVCUltraHelper;
import com.nortevik.huishenghuo.me.mvchelper.NoListDetailFactory;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 积分
 */
public class IntegralActivity extends Activity {

	@BindView(R.id.iv_back_button)
	ImageView ivBackButton;
	@BindView(R.id.tv_top_back_button)
	TextView tvTopBackButton;
	@BindView(R.id.rl_back_button)
	RelativeLayout rlBackButton;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotateHeaderListViewFrame;
	@BindView(R.id.sv_integral_no_list)
	ScrollView svIntegralNoList;
	@BindView(R.id.tv_integral_yue)
	TextView tvIntegralYue;

	private MVCHelper<IntegralAll<InteralDetail,List<IntegralInfo>>> mvcListHelper;
	private NoListDetailFactory integralViewFactory;

	private String integralNumber;
	private InteralDetail interalDetail = new InteralDetail();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral);
		ButterKnife.bind(this);
		// The extra is read before initView because the data source is built there with it; it is
		// null when the intent lacks the extra.
		integralNumber = getIntent().getStringExtra("integralNumber");
		initView();
		initData();
	}

	private void initView() {
		rlBackButton.setVisibility(View.VISIBLE);
		tvTopBackButton.setText("");
		tvTitle.setText("积分");

		// Without a layout manager, RecyclerView lays out no rows.
		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

		mvcListHelper = new MVCUltraHelper<IntegralAll<InteralDetail,List<IntegralInfo>>>(rotateHeaderListViewFrame);
		
		// The cast requires the helper's load-view factory to be a NoListDetailFactory, otherwise
		// a ClassCastException is thrown here.
		integralViewFactory = (NoListDetailFactory) mvcListHelper.getLoadViewFactory();
		integralViewFactory.setShowListFootType(0);
		// The data source gets the same factory instance this activity keeps and resets in
		// onDestroy.
		mvcListHelper.setDataSource(new IntegralListDataSource(IntegralActivity.this, integralViewFactory, integralNumber));
		mvcListHelper.setAdapter(new IntegralListAdapter(getApplicationContext()));

		// The first load starts right away, without waiting for the user to pull.
		mvcListHelper.refresh();
	}

	private void initData() {
	}

	@OnClick({ R.id.rl_back_button })
	public void onClick() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 重置列表底部和空数据提示类型
		integralViewFactory.setShowListFootType(0);
		integralViewFactory.setShowEmptyType(0);
		// integralViewFactory and mvcListHelper are set only in initView, so this relies on
		// onCreate having run it.
		mvcListHelper.destory();
	}
}
