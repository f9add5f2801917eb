/*
 * Shows a screen with the shared title bar and a tev_ljsh view whose tap reaches onClick through
 * the binder. onCreate binds the views and then calls initData. initData sets the back icon, hides
 * the text back button, makes the back area close the activity and sets the title.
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

import com.nortevik.huishenghuo.R;

public class RefundNoStateActivity extends Activity {
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tev_ljsh)
    TextView tevLjsh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_stateno);
        ButterKnife.bind(this);


        initData();
    }

    @OnClick(R.id.tev_ljsh)
    public void onClick() {
    }


    /**
     * Must run after ButterKnife.bind, since every field it touches is null until then.
     */
    private void initData() {
        ivBackButton.setImageResource(R.mipmap.ic_back_button);
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setVisibility(View.GONE);
        rlBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundNoStateActivity.this.finish();
            }
        });
        tvTitle.setText("订单详情");
    }

}
