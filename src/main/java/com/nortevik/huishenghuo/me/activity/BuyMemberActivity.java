/*
 * Drives the paid-membership purchase screen. On creation it fetches the member price and welfare
 * text and lets the user pick one of two payment rows. On confirm it asks the server for an order,
 * then pays it through WxPay or AliPayCommon. Results come back on two paths, the AliPayCommon
 * handler message and onRestart reading flags on MyApplication after the WxPay flow returns, and
 * both report success through payByOther. All server calls share one HttpListener and are told
 * apart by the what code: 0 for member info, 1 for order creation, 3 for the success report.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.alipay.AliPayCommon;
import com.nortevik.huishenghuo.alipay.PayResult;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.wxpay.WxPay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成为会员页面
 */
public class BuyMemberActivity extends AppCompatActivity {

    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.tv_member_welfare)
    TextView tvMemberWelfare;
    @BindView(R.id.iv_select_wx)
    ImageView ivSelectWx;
    @BindView(R.id.iv_select_zfb)
    ImageView ivSelectZfb;
    /**
     * Client-side payment choice: "1" routes payOrder to WxPay and "2" to AliPayCommon; it starts
     * at "1" and is changed only by the two selection rows in onClick.
     */
    private String payType = "1";
    private MyApplication myApplication;
    private IWXAPI api;
    private String tuijianma;
    private String memberWelfareContent;
    private String memberPrice;
    /**
     * Holds only the most recent request; each new request overwrites it.
     */
    private Request<String> request;
    /**
     * Taken from the launching intent and sent unchanged as pay_style in payNow; it does not
     * affect which payment class payOrder uses.
     */
    private String payStyle = "";
    /**
     * Set from the order-creation response and reused by payByOther as order_id, so a success
     * report is only meaningful after a what 1 response in the same activity instance.
     */
    private String orderSn;
    private String payShowTitle;
    private String orderMoney;
    private String payBackURLAli;
    private String payBackURLWeixin;
    private String orderTimeOut;
    private double orderPrice = 0.0f;//订单实际总额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_member);
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        initView();
    }

    private void initView() {
        // Either extra may be absent, leaving tuijianma or payStyle null; the null is then put
        // into the payNow parameter map.
        tuijianma = getIntent().getStringExtra("tuijianma");
        payStyle = getIntent().getStringExtra("payStyle");
        // The api object is created once here and handed to every WxPay built in payOrder.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // Member info is fetched on each creation; until it succeeds memberPrice stays null, and
        // payNow would send that null as order_price.
        askHttp();
    }

    HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only HTTP 200 responses are handled; any other code, and any HEAD request, ends here
            // without a notice to the user.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD == response.getRequestMethod())
                    ;
                else {
                    // If the body is not valid JSON, jsonResult stays null and each case below
                    // takes its error branch, showing an empty notice.
                    JSONObject jsonResult = null;
                    try {
                        jsonResult = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // "00000" is the success code for all three requests; otherwise
                                // the server's error field is shown.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    memberWelfareContent = jsonResult.getString("memberWelfareContent");
                                    memberPrice = jsonResult.getString("memberPrice");
                                    // For example memberPrice "99" displays as "¥ 99".
                                    tvMemberPrice.setText("¥ " + memberPrice);
                                    tvMemberWelfare.setText(memberWelfareContent);
                                } else {
                                    sysNotice(jsonResult!=null?jsonResult.getString("error"):"");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                sysNotice("系统繁忙，请重试~");
                            }
                            break;
                        case 1:
                            try {
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    orderSn = jsonResult.getString("orderSn");
                                    payShowTitle = jsonResult.getString("payShowTitle");
                                    orderMoney = jsonResult.getString("orderMoney");
                                    payBackURLAli = jsonResult.getString("payBackURLAli");
                                    payBackURLWeixin = jsonResult.getString("payBackURLWeixin");
                                    orderTimeOut = jsonResult.getString("orderTimeOut");
                                    // Payment starts only when the order number is non-empty and
                                    // orderMoney parses above zero; for orderMoney "0" nothing
                                    // further happens and no notice is shown, while a non-numeric
                                    // orderMoney throws and lands in the catch below.
                                    if (orderSn != null && !"".equals(orderSn)) {
                                        if (Double.parseDouble(orderMoney) > 0) {
                                            // The server's orderMoney, not the displayed
                                            // memberPrice, is the amount paid, e.g. "0.01" becomes
                                            // 0.01 here.
                                            payOrder(payShowTitle, payBackURLAli, payBackURLWeixin, orderSn, Double.parseDouble(orderMoney));//支付
                                        }
                                    } else {
                                        sysNotice("系统繁忙，请重试~");
                                    }
                                } else {
                                    sysNotice(jsonResult!=null?jsonResult.getString("error"):"");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                sysNotice("系统繁忙，请重试~");
                            }
                            break;
                        // Answer to payByOther: only on success does the screen close with
                        // RESULT_OK, so a caller that started it for a result learns the
                        // membership was paid.
                        case 3:
                            try {
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    sysNotice("支付成功");

                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    sysNotice(jsonResult!=null?jsonResult.getString("error"):"");
                                }
                            } catch (Exception e) {
                                // Failures in this case are only logged, with no notice.
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Any transport failure, for every what code, shows the same network-error notice and
            // nothing is retried.
            sysNotice("网络错误");
        }
    };

    public void askHttp() {
        if (isNetworkAvailable(this)) {
            // The request is built only when a connected network is found; otherwise only a toast
            // appears and the price stays unset.
            request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_member_info.do", RequestMethod.GET);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<>();
            if (request != null) {
                // requestDateContrl is given the parameter map together with the request before it
                // is queued; for member info the map is empty.
                DataUtil.requestDateContrl(paramMap, request);
                CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
            }
        } else {
            MyToast.show(getApplication(), "请检查网络");
        }
    }

    public void payNow() {
        // Unlike askHttp, no network check is made here; a failure reaches onFailed instead.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/to_pay_member.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            paramMap.put("invite_code", tuijianma);
            // memberPrice is the string from the what 0 response, sent back as the requested
            // price.
            paramMap.put("order_price", memberPrice);
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
            paramMap.put("pay_style", payStyle);
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
        }
    }

    /**
     * 支付订单
     *
     * @param payShowTitle      支付订单标题
     * @param payBackURLAli     支付宝回调地址
     * @param payBackURLWeixin  微信回调地址
     * @param order_sn
     * @param orderPrice
     */
    private void payOrder(String payShowTitle, String payBackURLAli, String payBackURLWeixin,
                          String order_sn, double orderPrice) {
        // String.valueOf turns 0.01 into "0.01" for WxPay, while AliPayCommon receives the double
        // itself.
        this.orderPrice = orderPrice;
        // With payType neither "1" nor "2" no payment starts; onClick only ever sets these two
        // values.
        if ("1".equals(payType)) {
            //获取微信支付信息
            WxPay wxPay = new WxPay(api, BuyMemberActivity.this, order_sn, payShowTitle, String.valueOf(orderPrice), payBackURLWeixin);
            wxPay.startPay();
        } else if ("2".equals(payType)) {
            // AliPayCommon reports back through mHandler, so its result arrives in handleMessage
            // rather than here.
            AliPayCommon aliPay = new AliPayCommon(BuyMemberActivity.this, mHandler);
            aliPay.pay(payShowTitle, payShowTitle, orderPrice, order_sn, payBackURLAli);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled, and msg.obj is cast to the String that PayResult parses.
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        payByOther("2");
                    } else if (TextUtils.equals(resultStatus, "8000")){
                        // Neither the pending branch nor the failure branch contacts the server,
                        // so no success report is sent for them.
                        sysNotice("支付结果确认中");
                    } else {
                        sysNotice("未支付");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // The WxPay flow runs outside this activity, so its outcome is read when the activity
        // comes back to the front.
        if (myApplication.isOnPay()) {
            // Both flags are cleared before acting so one return is handled once; with onPay set
            // but weixinPay clear, only onPay is reset.
            myApplication.setOnPay(false);
            if (myApplication.isWeixinPay()){
                myApplication.setWeixinPay(false);
                // pay_type "1" marks the WxPay path, matching "2" sent from mHandler; a return
                // code other than "0", "-1" or "-2" shows nothing.
                if ("0".equals(myApplication.getRetCode())) {// 支付成功
                    payByOther("1");
                } else if ("-1".equals(myApplication.getRetCode())) {
                    sysNotice("未支付");
                } else if ("-2".equals(myApplication.getRetCode())) {
                    sysNotice("支付取消");
                }
            }
        }
    }

    /**
     * 支付传给后台结果
     */
    private void payByOther(String type) {
        // Sent without a network check; its response, case 3 in httpListener, is what closes the
        // screen.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/pay_success_member.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            // orderSn is null if no order was created in this instance, and order_id is then put
            // into the map as null.
            paramMap.put("order_id", orderSn);
            paramMap.put("pay_type", type);
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 3, request, httpListener, true, false);
        }
    }

    @OnClick({R.id.iv_buy_back, R.id.iv_buy_share, R.id.ll_select_wx, R.id.ll_select_zfb, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_buy_back:
                finish();
                break;
            case R.id.iv_buy_share:
                break;
            case R.id.ll_select_wx:
                // The guard skips work when the tapped row is already selected; after either row
                // is tapped, exactly one of the two icons is visible.
                if (!"1".equals(payType)) {
                    payType = "1";
                    ivSelectWx.setVisibility(View.VISIBLE);
                    ivSelectZfb.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_select_zfb:
                if (!"2".equals(payType)) {
                    payType = "2";
                    ivSelectWx.setVisibility(View.INVISIBLE);
                    ivSelectZfb.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_confirm:
                //支付
                payNow();
                break;
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Returns true at the first network whose state is CONNECTED, printing each checked
        // network's state and type on the way; a null manager or a null or empty list gives false.
        boolean result = false;
        Context context = activity.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 显示通知系统消息
     */
    public void sysNotice(String message) {
        MyToast.getToast(this).systemNotice(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the request held in the field is cancelled; earlier ones it replaced are left as
        // they are.
        if (request != null) {
            request.cancel();
        }
    }
    private void askSuccess0(){
    }
}
