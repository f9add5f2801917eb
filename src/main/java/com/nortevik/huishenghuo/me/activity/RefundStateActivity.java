/*
 * Shows a pending refund request with the time the seller has left to act, and lets the user
 * withdraw it. The remaining time arrives in milliseconds as the string extra "refundtime" and
 * counts down by the minute on screen. Withdrawing goes through a confirm dialog, then a GET
 * request; on the success code the screen returns its result and closes. Both the timer and any
 * open request stop when the screen is destroyed.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.other.MyCountDownTimer;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款申请状态页（布局同换货的 activity_change_state）：显示商家处理的剩余时间，可撤销申请。
 * 撤销成功返回 isChange "0"、refundStatus "1"（未申请）和 position。
 */
public class RefundStateActivity extends Activity implements OnItemClickListener {

    private MyApplication myApplication;
    private String orderGoodsId;
    /**
     * Kept as the string it arrived as and passed back unchanged in the result.
     */
    private String position;
    private TextView tevRefundState1;
    private AlertView alertView;
    private MyCountDownTimer timeCount;
    private Request<String> cancelRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_state);
        myApplication = (MyApplication) getApplication();
        orderGoodsId = getIntent().getStringExtra("order_goods_id");
        position = getIntent().getStringExtra("position");
        long leftTime = 0;
        try {
            // A missing or non-numeric extra leaves the time at 0, so the text shows zero and no
            // timer starts.
            leftTime = Long.valueOf(getIntent().getStringExtra("refundtime"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_title)).setText("退款详情");
        ((TextView) findViewById(R.id.tev_refund_state)).setText("退款申请已提交，请等待商家处理");
        tevRefundState1 = (TextView) findViewById(R.id.tev_refund_state1);
        findViewById(R.id.rl_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is both the dialog's context and its click listener; setCancelable(false)
        // keeps the dialog up until one of its buttons is pressed.
        alertView = new AlertView("提示", "是否取消申请退款？", "取消", new String[]{"确定"}, null, this,
                AlertView.Style.Alert, this).setCancelable(false);
        findViewById(R.id.tev_refund_state_tijiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertView.show();
            }
        });
        // A negative time is shown as zero.
        showLeftTime(Math.max(0, leftTime));
        if (leftTime > 0) {
            // Ticks once a minute to match the minute resolution of the text; onFinish shows zero.
            timeCount = new MyCountDownTimer(leftTime, 60000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showLeftTime(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    showLeftTime(0);
                }
            };
            timeCount.start();
        }
    }

    /** 超过一天显示“X天Y时”，否则“X时Y分” */
    private void showLeftTime(long millis) {
        // Minutes are truncated. For example 90061000 ms is 1501 minutes, giving 1 day and 1501/60
        // % 24 = 1 hour, shown as "1天1时"; 5400000 ms is 90 minutes, shown as "1时30分".
        long minutes = millis / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        String left = days > 0 ? days + "天" + hours + "时" : hours + "时" + minutes % 60 + "分";
        tevRefundState1.setText("如果商家未处理：超过" + left + "则申请达成并为你退款");
    }

    @Override
    public void onItemClick(Object o, int position) {
        alertView.dismiss();
        // Any button other than cancel confirms the withdrawal.
        if (position != AlertView.CANCELPOSITION) {
            askCancel();
        }
    }

    private void askCancel() {
        cancelRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/order/cancel_refund_apply.do",
                RequestMethod.GET);
        cancelRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        // The order goods id from the intent identifies which request to withdraw, together with
        // the user's login identifier.
        paramMap.put("order_goods_id", orderGoodsId);
        paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
        DataUtil.requestDateContrl(paramMap, cancelRequest);
        CallServer.getRequestInstance().add(this, 0, cancelRequest, httpListener, true, false);
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Non-200 replies and HEAD requests are dropped with no message shown.
            if (response.getHeaders().getResponseCode() != 200 || RequestMethod.HEAD == response.getRequestMethod()) {
                return;
            }
            try {
                JSONObject jsonResult = new JSONObject(response.get());
                // Only "00000" counts as success; any other code shows the server's error text and
                // keeps the screen open. A reply that is not JSON is only logged.
                if ("00000".equals(jsonResult.getString("error_code"))) {
                    Intent intent = new Intent();
                    intent.putExtra("isChange", "0");
                    intent.putExtra("refundStatus", "1");
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    MyToast.show(RefundStateActivity.this, jsonResult.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            MyToast.show(RefundStateActivity.this, "网络异常，请重试");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only when time was left at start.
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (cancelRequest != null) {
            cancelRequest.cancel();
        }
    }
}
