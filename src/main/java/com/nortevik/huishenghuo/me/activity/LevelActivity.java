/*
 * Shows the signed-in user's level screen. On creation it binds its views, sets the header and
 * requests the user's grade from the server, using the user id held by MyApplication. The response
 * arrives in httpListener, which parses the JSON and turns the grade and related counts into
 * values for two progress bars and two status labels. When the result code is not the success one,
 * it shows the server's error text as a toast. The back row's click finishes the activity, and
 * getUserGrade must run after ButterKnife.bind because the listener writes straight to the bound
 * views.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的等级
 */

public class LevelActivity extends Activity {

    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_over_plan)
    TextView tvOverPlan;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_next_over_plan_number)
    TextView tvNextOverPlanNumber;
    @BindView(R.id.tv_next_all_plan_number)
    TextView tvNextAllPlanNumber;

    @BindView(R.id.progressBar_next)
    ProgressBar progressBarNext;

    private Request<String> request;
    private MyApplication myApplication;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Binding must happen right after setContentView and before initView, which dereferences
        // the bound fields.
        ButterKnife.bind(this);

        myApplication = (MyApplication) getApplication();
        initView();
        initData();

    }

    private void initView() {
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("");
        tvTitle.setText("我的等级");
    }

    private void initData() {
        // Assumes MyApplication already holds a UserInfo; the user id is the only request
        // parameter.
        getUserGrade(myApplication.getUserInfo().getUserId());

    }

    public void getUserGrade(String user_id) {
        request = NoHttp.createStringRequest(//接口名字
                "http://203.0.113.10:8000/huishenghuo/user/get_user_grade_info.do", RequestMethod.GET);
        // The request always goes to the network rather than serving a cached grade.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            //填写参数:(键，数据类型（转化为String类型））
            map.put("user_id", user_id);
            DataUtil.requestDateContrl(map, request);
            // The what value 0 is what routes the response to case 0 in httpListener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);//第一个参数是Context，第二个参数是what
        }
    }

    HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only HTTP 200 responses are examined; any other code is ignored silently.
            if (response.getHeaders().getResponseCode() == 200) {// 200代表执行成功
                if (RequestMethod.HEAD == response.getRequestMethod()) { // 请求方法为HEAD时不会有响应数据。
                } else {
                    JSONObject jsonObject = null;
                    try {
                        // If the body is not valid JSON, jsonObject stays null and the code falls
                        // into the failure branch with an empty error text.
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (what) {
                        case 0:
                            try {
                                if (jsonObject != null && jsonObject.getString("error_code")
                                        .equals("00000")) {//成功
                                    UserInfo userInfo = GsonControl.getPerson(
                                            jsonObject.getString("userInfo"), UserInfo.class);
                                    if (userInfo != null) {

                                        // Grade "1": the first bar shows progress toward a 30000
                                        // total, and the next-level bar stays at its minimum.
                                        if ("1".equals(userInfo.getUserGrade())) {

                                            tvOverPlan.setText(userInfo.getUserTotalAmount());
                                            if ("".equals(userInfo.getUserTotalAmount()) || userInfo.getUserTotalAmount() == null || Double.parseDouble(userInfo.getUserTotalAmount()) == 0) {
                                                // A zero or empty amount still shows a sliver of
                                                // progress (1) rather than an empty bar.
                                                progressBar.setProgress(1);

                                            } else {
                                                // Maps the amount onto 0–100 against 30000 and
                                                // truncates the result; for example, 15000 gives
                                                // 15000*100/30000 = 50, and 7500.5 gives 25.
                                                progressBar.setProgress((int) (Double.parseDouble(userInfo.getUserTotalAmount()) * 100 / 30000));

                                            }

                                            progressBarNext.setProgress(1);
                                            tvNextOverPlanNumber.setText("无");
                                            tvNextAllPlanNumber.setText("无");

                                        } else if ("2".equals(userInfo.getUserGrade())) {
                                            // Grade "2": the first bar is full, and the second
                                            // reflects the left and right VIP counts, showing 50
                                            // for one side and 100 for both.
                                            tvOverPlan.setText("30000");
                                            progressBar.setProgress(100);
                                            // Counts are compared as strings, so only the exact
                                            // text "0" counts as none; a null count is treated as
                                            // present.
                                            if ("0".equals(userInfo.getLeftVipCount()) && "0".equals(userInfo.getRightVipCount())) {
                                                progressBarNext.setProgress(1);
                                                tvNextOverPlanNumber.setText("无");
                                                tvNextAllPlanNumber.setText("无");
                                            } else if (!"0".equals(userInfo.getLeftVipCount()) && "0".equals(userInfo.getRightVipCount())) {
                                                progressBarNext.setProgress(50);
                                                tvNextOverPlanNumber.setText("有");
                                                tvNextAllPlanNumber.setText("无");
                                            } else if ("0".equals(userInfo.getLeftVipCount()) && !"0".equals(userInfo.getRightVipCount())) {
                                                progressBarNext.setProgress(50);
                                                tvNextOverPlanNumber.setText("无");
                                                tvNextAllPlanNumber.setText("有");
                                            } else {//左右都有
                                                progressBarNext.setProgress(100);
                                                tvNextOverPlanNumber.setText("有");
                                                tvNextAllPlanNumber.setText("有");
                                            }


                                        } else {
                                            // Any other grade, including a missing one, fills both
                                            // bars and marks both next-level labels as "有".
                                            tvOverPlan.setText("30000");
                                            progressBar.setProgress(100);
                                            progressBarNext.setProgress(100);
                                            tvNextOverPlanNumber.setText("有");
                                            tvNextAllPlanNumber.setText("有");
                                        }


                                    }
                                } else {//失败
                                    // On a non-success code the server's error field is shown
                                    // through sysNotice; a missing error field throws and is only
                                    // logged by the catch below.
                                    String error = jsonObject != null ? jsonObject.getString("error") : "";
                                    sysNotice(error);
                                }
                            } catch (Exception e) {

                                // Any parse or format failure, such as a non-numeric amount, is
                                // logged, and updating of the views stops at that point.
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }


        // Network failures do nothing, leaving the screen as initView set it.
        @Override
        public void onFailed(int what, String url, Object tag,
                             Exception exception, int responseCode, long networkMillis) {

        }

    };


    @OnClick(R.id.rl_back_button)
    public void onClick() {
        // finish closes this screen; the same method backs the binder's debounced back-row
        // listener.
        finish();
    }

    public void sysNotice(String notice) {
        // Showing the toast is delegated to MyToast, with this activity as the context.
        MyToast.getToast(this).systemNotice(notice);
    }

}
