/*
 * Shows the amount and completion time of a finished refund, passed in as the string extras
 * "refundMoney" and "refundSuccessTime". onCreate reads both extras before initView, so the text
 * views receive them. Tapping the back area closes the screen.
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

import com.nortevik.huishenghuo.R;

/**
 * 退款详情
 */
public class RefundFinishActivity extends Activity {

    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tev_refund_state1)
    TextView tevRefundState1;
    @BindView(R.id.refund_finish_price)
    TextView refundFinishPrice;
    @BindView(R.id.refund_finish_time)
    TextView refundFinishTime;
    private String refundMoney;
    private String refundSuccessTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_finish);
        ButterKnife.bind(this);
        // Both extras are null when missing: the amount then shows the text null followed by the
        // suffix, because string concatenation turns null into "null", and TextView shows a null
        // time as empty text.
        refundMoney = getIntent().getStringExtra("refundMoney");
        refundSuccessTime = getIntent().getStringExtra("refundSuccessTime");
        initView();

    }

    private void initView() {
        ivBackButton.setImageResource(R.mipmap.ic_back_button);
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setVisibility(View.GONE);
        rlBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundFinishActivity.this.finish();
            }
        });
        tvTitle.setText("退款详情");
        // The amount is shown as passed, with the suffix appended; no number parsing or formatting
        // happens here.
        refundFinishPrice.setText(refundMoney+"元");
        refundFinishTime.setText(refundSuccessTime);
    }

}
