/*
 * Displays the user agreement in a WebView beneath a top bar. onCreate sets the layout, binds the
 * annotated views through ButterKnife, then fills in the labels and loads the page; tapping the
 * back area closes the screen.
 */
package com.nortevik.huishenghuo.register.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevik.huishenghuo.R;

public class DealActivity extends Activity {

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
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.buttom_space)
    View buttomSpace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);

        // Must follow setContentView, since binding looks the views up in the content view that
        // was just set.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("登录");

        tvTitle.setText("用户协议");

        // Pages are decoded as UTF-8 unless they declare another encoding.
        webView.getSettings().setDefaultTextEncodingName("UTF-8") ;
        webView.loadUrl("http://agreement.example:8080/web/html/yonghuxieyi.html");

    }

    /**
     * Bound to the back area; it ends this activity and returns to whichever screen started it.
     */
    @OnClick(R.id.rl_back_button)
    public void onClick() {
        finish();
    }
}
