/*
 * Shows a top-up screen with two tabs whose contents are fragments swapped inside one container.
 * onCreate binds the views, then initView sets up the header and selects tab 0. Clicks on the left
 * or right menu call setSelect with 0 or 1 and flip which menu is selected and coloured white,
 * while the back button hides the keyboard and finishes. setSelect keeps the fragments in tab0 and
 * tab1, recovers them by tag from the fragment manager when the fields are null, hides whichever
 * exist, then shows or adds the chosen one in one committed transaction.
 */
package com.nortevik.huishenghuo.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.fragment.ChonZhiKaFragment;
import com.nortevik.huishenghuo.me.fragment.ChongZhiFragment;

/**
 * 充值类
 */

public class TopUpActivity extends FragmentActivity {

     @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.left_menu)
    TextView leftMenu;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.top_menu_ly)
    RelativeLayout topMenuLy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fg_main_top_up)
    FrameLayout fgMainTopUp;

    /**
     * Each tab fragment is created the first time it is selected and then kept. Null means it has
     * not been added to the container or found there by its tag yet.
     */
    private Fragment tab0;  //充值页面
    private Fragment tab1;  //点卡充值页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        // Must run after setContentView and before initView, because initView uses bound fields
        // that stay null until this call.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView()
    {
        topMenuLy.setVisibility(View.VISIBLE);
        rlBackButton.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        tvTopBackButton.setText("");
        // This starting state matches the left-menu branch of onClick: tab 0 shown, left menu
        // selected and white, right menu in the unselected colour.
        setSelect(0);
        leftMenu.setSelected(true);
        rightMenu.setSelected(false);
        leftMenu.setTextColor(getResources().getColor(R.color.white));
        rightMenu.setTextColor(getResources().getColor(R.color.balance_top_choose));
    }

    private void initData()
    {

    }

    /**
     * Dispatches on the id of the clicked view; the default branch does nothing for any other id.
     */
    @OnClick({R.id.rl_back_button, R.id.left_menu, R.id.right_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                hideKeyboard();
                finish();
                break;
            case R.id.left_menu:
                setSelect(0);
                leftMenu.setSelected(true);
                rightMenu.setSelected(false);
                leftMenu.setTextColor(getResources().getColor(R.color.white));
                rightMenu.setTextColor(getResources().getColor(R.color.balance_top_choose));
                break;
            case R.id.right_menu:
                setSelect(1);
                leftMenu.setSelected(false);
                rightMenu.setSelected(true);
                leftMenu.setTextColor(getResources().getColor(R.color.balance_top_choose));
                rightMenu.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * i = 0 shows the recharge fragment and i = 1 the card fragment. Any other value hides both
     * tabs and adds nothing, because neither case matches.
     */
    private void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // After the activity is recreated, the fragment manager can already hold the fragments
        // under these tags while both fields start out null; looking them up here keeps a second
        // copy from being added.
        if (tab0 == null) {
            tab0 = fm.findFragmentByTag("tab0");
        }
        if (tab1 == null) {
            tab1 = fm.findFragmentByTag("tab1");
        }

        // 想要显示一个Fragment,先隐藏所有fragment,防止重叠问题
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (tab0 == null) {
                    // 如果tab0为空,则创建一个并添加到界面上
                    tab0 = new ChongZhiFragment();
                    // This tag is what findFragmentByTag uses at the top of setSelect to find the
                    // fragment again.
                    transaction.add(R.id.fg_main_top_up, tab0, "tab0");
                } else {
                    // 如果tab0不为空,则直接将它显示出来
                    transaction.show(tab0);
                }
                break;
            case 1:
                if (tab1 == null) {
                    tab1 = new ChonZhiKaFragment();
                    transaction.add(R.id.fg_main_top_up, tab1, "tab1");
                } else {
                    transaction.show(tab1);
                }
                break;
        }
        // The hide, show and add steps queued above take effect together when the committed
        // transaction runs, not one at a time.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (tab0 != null) {
            transaction.hide(tab0);
        }
        if (tab1 != null) {
            transaction.hide(tab1);
        }
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token, since then
     * there is no window to hide the keyboard from.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
