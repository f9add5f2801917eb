/*
 * Shows the user's coupons as three swipeable tabs: unused, expired and used. initView builds the
 * fragment list in the same order as titles and gives both to TabsFragmentAdapter, then attaches
 * the sliding tab strip to the ViewPager. Tapping the back container finishes the activity. The
 * right title button is configured but hidden, and its click case does nothing.
 */
package com.nortevik.huishenghuo.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camnter.easyslidingtabs.widget.EasySlidingTabs;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.adapter.TabsFragmentAdapter;
import com.nortevik.huishenghuo.me.fragment.OverdueCouponsFragment;
import com.nortevik.huishenghuo.me.fragment.UnuseCouponsFragment;
import com.nortevik.huishenghuo.me.fragment.UsedCouponsFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * 优惠券
 */

public class CouponsActivity extends AppCompatActivity {

    @BindView(R.id.easy_sliding_tabs)
    EasySlidingTabs easySlidingTabs;
    @BindView(R.id.tv_comment_point)
    TextView tvCommentPoint;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.easy_vp)
    ViewPager easyVp;
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;

    private TabsFragmentAdapter adapter;
    /**
     * Package-visible and filled in initView; it is null before onCreate runs.
     */
    List<Fragment> fragments;

    /**
     * Index i labels fragments.get(i). For example, 0 pairs "未使用" with UnuseCouponsFragment, 1
     * "已过期" with OverdueCouponsFragment, and 2 "已使用" with UsedCouponsFragment. Reordering one
     * array means reordering the other.
     */
    public static final String[] titles = {"未使用","已过期","已使用"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        // Must follow setContentView and precede initView, which uses the bound fields at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Hidden, yet its text and gray color are still set, so making it visible later shows the
        // rules label already styled.
        tvButtonRight.setVisibility(View.GONE);
        tvButtonRight.setText("使用规则");
        tvButtonRight.setTextColor(getResources().getColor(R.color.address_gray));
        tvTitle.setText("优惠券");
        rlBackButton.setVisibility(View.VISIBLE);
        // Clears any label beside the back arrow so only the icon shows.
        tvTopBackButton.setText("");
        fragments = new LinkedList<>();

        UnuseCouponsFragment unuseCouponsFragment = UnuseCouponsFragment.getInstance();
        OverdueCouponsFragment overdueCouponsFragment = OverdueCouponsFragment.getInstance();
        UsedCouponsFragment usedCouponsFragment = UsedCouponsFragment.getInstance();
        // The insertion order here is what pairs each page with its title.
        fragments.add(unuseCouponsFragment);
        fragments.add(overdueCouponsFragment);
        fragments.add(usedCouponsFragment);
        adapter = new TabsFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        easyVp.setAdapter(adapter);
        easySlidingTabs.setViewPager(easyVp);
    }

    private void initData() {

    }

    /** 隐藏软键盘 */
    private void hideKeyboard() {
        // getCurrentFocus() is null when nothing has focus, so both checks guard the token lookup
        // against a null dereference.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows a message through MyToast's system-notice style, using this activity as the context.
     */
    public void sysNotice(String message) {
        MyToast.getToast(this).systemNotice(message);
    }

    /**
     * The click target is chosen by view id. The right-button case is empty, so tapping it does
     * nothing.
     */
    @OnClick({R.id.rl_back_button, R.id.tv_button_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.tv_button_right:
                break;
        }
    }
}
