/*
 * Shows the status of an exchange request and lets the user withdraw it. onCreate reads the
 * order-goods id, a list position and the remaining time in milliseconds from the launching
 * intent. initView splits that time into the shared days, hours and minutes fields, shows it in a
 * sentence with the numbers in red, and starts a TimeCount timer with a 60000 ms interval whose
 * ticks decrement those fields one minute at a time and redraw the sentence. Tapping the submit
 * view opens a confirmation dialog. Confirming sends a GET request, and a successful reply returns
 * RESULT_OK with the position to the caller and closes the page.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 换货申请状态页
 */
public class ChangeStateActivity extends Activity implements OnItemClickListener {

    private int count = 0;
    /**
     * orderGoodsId is sent as the order_goods_id request parameter; time is the raw refundtime
     * extra, parsed as milliseconds in initView.
     */
    private String orderGoodsId, time;
    /**
     * Remaining time as whole days, hours and minutes. initView seeds these fields,
     * TimeCount.onTick counts them down, and together they decide which sentence form is shown.
     */
    private long hours, days, minutes;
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
    @BindView(R.id.ivm_refund_state)
    ImageView ivmRefundState;
    @BindView(R.id.tev_refund_state)
    TextView tevRefundState;
    @BindView(R.id.tev_refund_state1)
    TextView tevRefundState1;
    @BindView(R.id.tev_refund_state_tijiao)
    TextView tevRefundStateTijiao;
    private AlertView alertView;//自定义弹窗
    private Request<String> cancelRequest;
    private MyApplication myApplication;
    /**
     * String position taken from the intent and only echoed back in the result intent; it is
     * unrelated to the int position argument of onItemClick.
     */
    private String position;
    /**
     * Handles replies to every request this activity queues. The what value tells requests apart,
     * and askCancel uses 0.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {

            if (response.getHeaders().getResponseCode() != 200 || RequestMethod.HEAD == response.getRequestMethod()) {// 请求失败或为HEAD请求时不处理
                return;
            }
            // If the body is not valid JSON the exception is only logged and jsonResult stays
            // null, so case 0 falls back to the generic failure toast.
            JSONObject jsonResult = null;
            try {
                jsonResult = new JSONObject(response.get());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switch (what) {

                case 0://取消退款申请
                    try {
                        // Success only when error_code equals the string "00000". If the key is
                        // missing, getString throws JSONException, the catch below logs it, and no
                        // toast is shown.
                        if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {

                            // The caller receives exchangeStatus "1", isChange "1" and the
                            // original position string, then this page closes.
                            Intent intent = new Intent();
                            intent.putExtra("exchangeStatus", "1");
                            intent.putExtra("position", position);
                            intent.putExtra("isChange", "1");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Shows the server's error text. If that key is missing, getString
                            // throws and the catch swallows it silently.
                            MyToast.show(ChangeStateActivity.this, jsonResult != null ? jsonResult.getString("error") : "请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                             long networkMillis) {
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_state);
        // Must follow setContentView, because binding looks up views in the layout that is now
        // set.
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra. A null refundtime makes Long.valueOf in
        // initView throw.
        orderGoodsId = getIntent().getStringExtra("order_goods_id");
        time = getIntent().getStringExtra("refundtime");
        myApplication = (MyApplication) getApplication();
        Log.i("01230123456", time + "");
        position = getIntent().getStringExtra("position");
        // Built once and reused on every tap. This activity is passed both as the context and as
        // the item-click listener, so the dialog's buttons arrive in onItemClick.
        alertView = new AlertView("提示", "是否取消申请退款？", "取消",
                new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(false)
                .setOnDismissListener(null);
        // Runs after the extras are read because it parses time and starts the timer from it.
        initView();

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks no longer update views of a destroyed activity. The
        // null check covers a timer that was never created.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void initView() {
        ivBackButton.setImageResource(R.mipmap.ic_back_button);
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setVisibility(View.GONE);
        rlBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("换货详情");


        // Long.valueOf throws NumberFormatException for null or non-numeric text, so refundtime
        // must be a decimal millisecond count.
        long openTime = Long.valueOf(time);//毫秒


        // Example: 90,000,000 ms gives days = 1, leaves 3,600,000 ms, so hours = 1 and minutes =
        // 0.
        days = openTime / (24 * 60 * 60 * 1000);
        hours = (openTime - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        minutes = (openTime - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);

        Log.i("00.00", days + "ww" + hours + "ww" + minutes);
        if (openTime >= 0) {
            if (days == 0) {
                // The fixed prefix before the first number is 10 characters, so the hours number
                // starts at index 10. The minutes span skips one character for the 时 unit.
                // Example: hours 5 and minutes 30 give spans [10,11) and [12,14).
                SpannableString stringTime = new SpannableString("如果商家未处理：超过"+hours+"时"+minutes+"分则申请达成并为你退款");
                stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(hours).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(hours).length() + 10+1, String.valueOf(hours).length() + 10+1+String.valueOf(minutes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tevRefundState1.setText(stringTime);
            } else {
                // With at least one day left, only days and hours are shown. The spans cover the
                // days digits from index 10 and the hours digits after the 天 character.
                SpannableString stringTime = new SpannableString("如果商家未处理：超过"+days+"天"+hours+"时则申请达成并为你退款");
                stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(days).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(days).length() + 10+1, String.valueOf(days).length() + 10+1 + String.valueOf(hours).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tevRefundState1.setText(stringTime);
            }
        } else {
            // A negative remaining time is shown as 0时0分. The days field keeps the value computed
            // above.
            hours = 0;
            minutes = 0;
            SpannableString stringTime = new SpannableString("如果商家未处理：超过"+hours+"时"+minutes+"分则申请达成并为你退款");
            stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(hours).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(hours).length() + 10+1, String.valueOf(hours).length() + 10+1+String.valueOf(minutes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tevRefundState1.setText(stringTime);
        }
        // The timer runs for openTime milliseconds. Each 60000 ms tick lets onTick take one minute
        // off the shared fields.
        timeCount = new TimeCount(openTime, 60000);
        timeCount.start();


    }

    /**
     * 弹出取消申请确认框
     */
    @OnClick(R.id.tev_refund_state_tijiao)
    public void onClick() {

        alertView.show();

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Here position is the tapped button's index. Any button other than cancel, which is only
        // 确定, dismisses the dialog and sends the cancel request.
        if (AlertView.CANCELPOSITION == position) {

            alertView.dismiss();
        } else {
            alertView.dismiss();
            askCancel();
        }
    }

    /**
     * 取消退款申请
     */
    private void askCancel() {
        // The request uses GET, and ONLY_REQUEST_NETWORK makes it go to the network without using
        // a cached reply.
        cancelRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/order/cancel_refund_apply.do",
                RequestMethod.GET);
        cancelRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (cancelRequest != null) {
            paramMap.put("order_goods_id", orderGoodsId);
            // Requires user info from MyApplication; getUserInfo() is dereferenced directly.
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());

        }
        DataUtil.requestDateContrl(paramMap, cancelRequest);
        // what = 0 routes the reply to case 0 in httpListener.
        CallServer.getRequestInstance().add(ChangeStateActivity.this, 0, cancelRequest, httpListener, true,
                false);
    }

    private TimeCount timeCount;//倒计时

    /**
     * Countdown that keeps the displayed remaining time current by editing the outer activity's
     * days, hours and minutes fields rather than using millisUntilFinished.
     */
    class TimeCount extends MyCountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发

            // When the full duration ends, the sentence is forced to 0时0分 regardless of the
            // fields' values.
            hours=0;
            minutes=0;
            SpannableString stringTime = new SpannableString("如果商家未处理：超过"+hours+"时"+minutes+"分则申请达成并为你退款");
            stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(hours).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(hours).length() + 10+1, String.valueOf(hours).length() + 10+1+String.valueOf(minutes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tevRefundState1.setText(stringTime);
            timeCount.cancel();

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Takes one minute per tick, borrowing from hours and days when the lower unit is
            // zero. The hour/minute sentence is used when days is 0, and the day/hour sentence
            // otherwise.
            if (days==0) {
                if (hours==0){
                    // At 0时0分 nothing is decremented and the same zero sentence is redrawn.
                    if (minutes==0){
                        SpannableString stringTime = new SpannableString("如果商家未处理：超过"+hours+"时"+minutes+"分则申请达成并为你退款");
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(hours).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(hours).length() + 10+1, String.valueOf(hours).length() + 10+1+String.valueOf(minutes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tevRefundState1.setText(stringTime);
                    }else{
                        // The current values are shown first and minutes is decremented
                        // afterwards, so this tick displays the minute before the decrement.
                        SpannableString stringTime = new SpannableString("如果商家未处理：超过"+hours+"时"+minutes+"分则申请达成并为你退款");
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(hours).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(hours).length() + 10+1, String.valueOf(hours).length() + 10+1+String.valueOf(minutes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tevRefundState1.setText(stringTime);
                        minutes--;
                    }
                }else{
                    // Borrows an hour. Example: hours 2 and minutes 0 become hours 1 and minutes
                    // 59, which is what is shown.
                    if (minutes==0){
                        minutes=59;
                        hours--;
                        SpannableString stringTime = new SpannableString("如果商家未处理：超过"+hours+"时"+minutes+"分则申请达成并为你退款");
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(hours).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(hours).length() + 10+1, String.valueOf(hours).length() + 10+1+String.valueOf(minutes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tevRefundState1.setText(stringTime);
                    }else{
                        SpannableString stringTime = new SpannableString("如果商家未处理：超过"+hours+"时"+minutes+"分则申请达成并为你退款");
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(hours).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(hours).length() + 10+1, String.valueOf(hours).length() + 10+1+String.valueOf(minutes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tevRefundState1.setText(stringTime);
                        minutes--;
                    }
                }
            } else {
                if (hours==0){
                    if (minutes==0){
                        // Borrows a day. Example: days 1, hours 0, minutes 0 become days 0, hours
                        // 23, minutes 59, and the hour/minute sentence is shown.
                        hours=23;
                        minutes=59;
                        days--;
                        // While whole days remain, the day/hour sentence is shown and the method
                        // returns before the hour/minute form is drawn.
                        if (days > 0) {
                            SpannableString stringTime = new SpannableString("如果商家未处理：超过"+days+"天"+hours+"时则申请达成并为你退款");
                            stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(days).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(days).length() + 10+1, String.valueOf(days).length() + 10+1 + String.valueOf(hours).length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tevRefundState1.setText(stringTime);
                            return;
                        }
                        SpannableString stringTime = new SpannableString("如果商家未处理：超过"+hours+"时"+minutes+"分则申请达成并为你退款");
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(hours).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(hours).length() + 10+1, String.valueOf(hours).length() + 10+1+String.valueOf(minutes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tevRefundState1.setText(stringTime);
                    }else{
                        // In the day form, minute changes are tracked but not visible because only
                        // days and hours appear.
                        minutes--;
                        SpannableString stringTime = new SpannableString("如果商家未处理：超过"+days+"天"+hours+"时则申请达成并为你退款");
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(days).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(days).length() + 10+1, String.valueOf(days).length() + 10+1 + String.valueOf(hours).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tevRefundState1.setText(stringTime);
                    }
                }else{
                    if (minutes==0){
                        // Minutes wrap to 59 and the sentence shows the current hours. hours is
                        // decremented only after the text is set.
                        minutes=59;
                        SpannableString stringTime = new SpannableString("如果商家未处理：超过"+days+"天"+hours+"时则申请达成并为你退款");
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(days).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(days).length() + 10+1, String.valueOf(days).length() + 10+1 + String.valueOf(hours).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tevRefundState1.setText(stringTime);
                        hours--;
                    }else{
                        minutes--;
                        SpannableString stringTime = new SpannableString("如果商家未处理：超过"+days+"天"+hours+"时则申请达成并为你退款");
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), 10, String.valueOf(days).length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringTime.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_red)), String.valueOf(days).length() + 10+1, String.valueOf(days).length() + 10+1 + String.valueOf(hours).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tevRefundState1.setText(stringTime);
                    }
                }
            }
        }
    }
}
