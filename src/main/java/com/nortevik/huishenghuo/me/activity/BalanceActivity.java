/*
 * Shows the user's balance history in a pull-to-refresh RecyclerView, loaded by a
 * BalanceListDataSource that is given the balanceNumber intent extra. onCreate binds the views,
 * reads the extra and builds the helper, which holds the data source and adapter and performs the
 * first refresh. onResume hides the keyboard and refreshes again, and onDestroy resets the load
 * view factory and destroys the helper. The back area hides the keyboard before closing the
 * screen.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.adapter.BalanceListAdapter;
import com.nortevik.huishenghuo.me.bean.BalanceAll;
import com.nortevik.huishenghuo.me.bean.BalanceDetail;
import com.nortevik.huishenghuo.me.bean.BalanceInfo;
import com.nortevik.huishenghuo.me.datasource.BalanceListDataSource;
import com.nortevik.huishenghuo.me.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.me.mvchelper.MVCUltraHelper;
import com.nortevik.huishenghuo.me.mvchelper.NoListDetailFactory;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class BalanceActivity extends Activity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private NoListDetailFactory loadViewFactory;
    /**
     * Its data type combines a BalanceDetail and a list of BalanceInfo in one BalanceAll.
     */
    private MVCHelper<BalanceAll<BalanceDetail,List<BalanceInfo>>> mvcListHelper;

    private BalanceDetail balanceDetail = new BalanceDetail();
    private String balanceNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        // A missing extra gives null, which is passed to the data source unchanged.
        balanceNumber = getIntent().getStringExtra("balanceNumber");
        initView();
        initData();
    }

    private void initView() {
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("");
        tvTitle.setText("余额");
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mvcListHelper = new MVCUltraHelper<>(rotateHeaderListViewFrame);
        loadViewFactory = (NoListDetailFactory) (mvcListHelper.getLoadViewFactory());
        loadViewFactory.setShowListFootType(0);
        // The data source receives the same factory this screen configures, together with the
        // balance number.
        mvcListHelper.setDataSource(new BalanceListDataSource(this, loadViewFactory, balanceNumber));
        mvcListHelper.setAdapter(new BalanceListAdapter(this));
        mvcListHelper.refresh();

    }

    private void initData() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both factory display types are reset to 0 before the helper is destroyed.
        loadViewFactory.setShowListFootType(0);
        loadViewFactory.setShowEmptyType(0);
        mvcListHelper.destory();
    }



    @OnClick(R.id.rl_back_button)
    public void onClick() {
        hideKeyboard();
        finish();
    }

    private void hideKeyboard() {
        // Returns early when nothing has focus or the focused view has no window token, because
        // then there is no window to hide the keyboard from.
        if (getCurrentFocus() == null || getCurrentFocus().getWindowToken() == null) return;
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();

        hideKeyboard();
        // Reloads the balance list each time the screen returns to the foreground, so the first
        // start loads it twice: once in initView and once here.
        mvcListHelper.refresh();
    }
}
