/*
 * Shows the user's coupons for an order and returns the chosen one to the calling screen. onCreate
 * reads the order price and goods ids from the intent, binds the views, sets up the title bar and
 * then requests the coupon list. On a successful reply the list fills a CouponAdapter, and tapping
 * a coupon whose use amount the price covers sends back its id, name and price with RESULT_OK. The
 * right button instead sends back an empty id and name with price "0". An empty list, a
 * non-"00000" error code or unparsable JSON shows the empty placeholder.
 */
package com.nortevik.huishenghuo.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.adapter.CouponAdapter;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.bean.CouponInfo;
import com.nortevik.huishenghuo.me.common.widget.MeasureListView;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends Activity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;

    @BindView(R.id.mlv_coupon)
    MeasureListView mlvCoupon;
    @BindView(R.id.rl_show_empty)
    RelativeLayout rlShowEmpty;

    private CouponAdapter adapter;
    private Realm realm;
    private MyApplication myApplication;
    /**
     * Stays 0 when the caller passes no "price" extra, because that is the default given to
     * getDoubleExtra.
     */
    private double price = 0;
    private String goodIds = "";
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    private Request<String> request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_coupon);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        price = getIntent().getDoubleExtra("price", 0);
        // getStringExtra gives null when the caller sets no "goodIds" extra.
        goodIds = getIntent().getStringExtra("goodIds");
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("优惠券");
        tvButtonRight.setText("使用规则");
        tvButtonRight.setVisibility(View.VISIBLE);
        rlBackButton.setVisibility(View.VISIBLE);

        // This replaces the text set four lines above, so the label shown is the one for returning
        // without a coupon.
        tvButtonRight.setText("不使用");
    }

    private void initData() {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_coupon_list.do", RequestMethod.GET);
        // The cache is bypassed, so every opening of the screen asks the server again.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> requestParams = new HashMap<>();//建立请求参数集合
        if (request != null) {
            //添加你请求的参数
            requestParams.put("user_id", myApplication.getUserInfo().getUserId());
            requestParams.put("index", "0");
            // With index 0 and count 1000, a single request fetches up to the first 1000 coupons.
            requestParams.put("count", "1000");
            requestParams.put("user_coupon_type", "1");
            requestParams.put("goods_ids", goodIds);
            // The map is handed to DataUtil.requestDateContrl together with the request; nothing
            // else in this method attaches it.
            DataUtil.requestDateContrl(requestParams, request);
            // The 0 passed here comes back as what in onSucceed and selects case 0 there.
            CallServer.getRequestInstance().add(CouponActivity.this, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    // Only an HTTP 200 to a non-HEAD request is processed; anything else leaves
                    // the list and placeholder untouched.
                    if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.getRequestMethod()) {
                        switch (what) {
                            case 0:
                                try {
                                    JSONObject jsonObject = new JSONObject(response.get());
                                    String errorCode = jsonObject.getString("error_code");
                                    if (errorCode.equals("00000")) {

                                        // The listener below indexes this same list, so list
                                        // positions match adapter rows as long as the adapter
                                        // keeps the list's order.
                                        List<CouponInfo> couponInfoList = JsonControl.getObjectsFromJson(jsonObject.getString("userCouponInfoList"), CouponInfo.class);

                                        if (couponInfoList.size() > 0) {
                                            adapter = new CouponAdapter(CouponActivity.this, price, couponInfoList);
                                            mlvCoupon.setAdapter(adapter);
                                            mlvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    CouponInfo couponInfo = couponInfoList.get(position);
                                                    //判断优惠券
                                                    try {
                                                        // Example: with price 50 and a use amount of "100",
                                                        // 50 < 100 shows the notice and returns nothing,
                                                        // while a use amount of "30" lets the coupon be
                                                        // returned.
                                                        if (price < Double.valueOf(couponInfo.getUseAmount())) {
                                                            sysNotice("不能使用");
                                                            return;
                                                        }
                                                    } catch (Exception e) {
                                                        // If the use amount cannot be parsed, the exception
                                                        // is printed and the coupon is still returned.
                                                        e.printStackTrace();
                                                    }

                                                    //结束自己,把name和id带回
                                                    Intent intent = new Intent();
                                                    // The caller reads these three keys; the right
                                                    // button sends the same keys.
                                                    intent.putExtra("couponId", couponInfo.getUserCouponId());
                                                    intent.putExtra("couponName", couponInfo.getCouponName());
                                                    intent.putExtra("couponPrice", couponInfo.getCouponPrice());
                                                    setResult(Activity.RESULT_OK, intent);
                                                    finish();
                                                }
                                            });

                                        } else {
                                            rlShowEmpty.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        rlShowEmpty.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed reply is shown as an empty list rather than
                                    // leaving the screen blank.
                                    rlShowEmpty.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                }
            }, true, false);
        }
    }

    /**
     * Both ids are handled in one method, and the switch on the view id decides the action.
     */
    @OnClick({R.id.rl_back_button, R.id.tv_button_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.tv_button_right:
                //结束自己,把name和id带回
                Intent intent = new Intent();
                intent.putExtra("couponId", "");
                intent.putExtra("couponName", "");
                // The price goes back as the string "0" with an empty id, so the caller gets the
                // same three keys as for a real coupon.
                intent.putExtra("couponPrice", "0");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            // Cancels the coupon list request when the screen is destroyed; request is already set
            // because initData runs in onCreate.
            request.cancel();
        }
    }

    public void sysNotice(String msg) {
        // Used by the item click to report a coupon that the order price does not reach.
        MyToast.getToast(CouponActivity.this).systemNotice(msg);
    }
}
