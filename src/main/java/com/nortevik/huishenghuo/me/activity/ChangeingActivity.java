/*
 * Shows an exchange-detail screen for one order item and lets the user confirm receipt of the
 * exchanged goods. onCreate reads order_goods_id, position and order_id from the launching Intent.
 * Tapping the submit text sends those ids and the user's login identifier to the confirm-receipt
 * endpoint. httpListener handles the reply: on error_code "00000" it returns RESULT_OK with
 * exchangeStatus "5", the original position and isChange "1", then finishes; otherwise it shows
 * the server's error text.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeingActivity extends Activity{


    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ivm_refund_state)
    ImageView ivmRefundState;
    @BindView(R.id.tev_refund_state1)
    TextView tevRefundState1;
    @BindView(R.id.tev_refund_state_tijiao1)
    TextView tevRefundStateTijiao1;

    /**
     * The three Intent extras are null when the caller did not supply them, and they are then sent
     * as null map values.
     */
    private String orderGoodsId;

    /**
     * Kept as a string only to be echoed back unchanged in the result Intent.
     */
    private String position;

    private Request<String> sureRequest;

    private MyApplication myApplication;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeing);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; initView would otherwise touch null fields.
        ButterKnife.bind(this);
        // Supplies the logged-in user whose login identifier goes into the request.
        myApplication = (MyApplication) getApplication();

        orderGoodsId = getIntent().getStringExtra("order_goods_id");
        position = getIntent().getStringExtra("position");
        orderId = getIntent().getStringExtra("order_id");

        initView();
    }

    private void initView(){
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
        // Each tap builds and queues a new request.
        tevRefundStateTijiao1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("03.03.03", "点了");
                visitSureInterface();
            }
        });
    }

    //确认
    private void visitSureInterface(){
        // A new request replaces whatever sureRequest held from an earlier tap.
        sureRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/order/exchange_confirm_receipt.do", RequestMethod.GET);
        // Always goes to the network, so a confirmation is never answered from cache.
        sureRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);//缓存设置

        Map<String, String> paramMap = new HashMap<String, String>();
        if (sureRequest != null) {
            paramMap.put("order_id", orderId);
            paramMap.put("order_goods_id", orderGoodsId);
            // Requires a logged-in user, since getUserInfo() is dereferenced directly.
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
            DataUtil.requestDateContrl(paramMap, sureRequest);
            // 添加请求队列
            CallServer.getRequestInstance().add(this, 1, sureRequest, httpListener, true, false);
        }
    }

    /**
     * Shared by every request this screen queues; the what value passed when queuing, 1 here,
     * selects the branch in onSucceed.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {

            JSONObject jsonResult = null;

            // Only HTTP 200 replies to non-HEAD requests are read. Any other status ends silently,
            // with no message to the user.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.getRequestMethod()) {

                    String result = response.get();

                    try {
                        // If the body is not valid JSON, jsonResult stays null and case 1 shows
                        // the generic server-data error.
                        jsonResult = new JSONObject(result);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (what) {

                        case 1:
                            try {

                                // The null check comes first so a bad body never reaches
                                // getString. A missing error_code or error key throws a
                                // JSONException, which the catch below absorbs.
                                if (jsonResult!=null && jsonResult.getString("error_code").equals("00000")) {

                                    Intent intent = new Intent();

                                    intent.putExtra("exchangeStatus", "5");

                                    intent.putExtra("position", position);

                                    intent.putExtra("isChange", "1");

                                    // The result is set before finish so the calling activity
                                    // receives it in onActivityResult.
                                    setResult(RESULT_OK, intent);

                                    finish();

                                } else if (jsonResult != null) {
                                    MyToast.show(ChangeingActivity.this,jsonResult.getString("error"));
                                } else {
                                    MyToast.show(ChangeingActivity.this,"服务器返回数据异常");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Network failures show nothing to the user, and the screen stays open unchanged.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                             long networkMillis) {

        }
    };
}
