/*
 * Shows the logged-in user's left and right area figures and lets each area open a detail screen.
 * onCreate inflates the layout, binds the views, sets the title and back button, then initData
 * sends one GET request carrying the user's id, tagged with what 0. httpListener handles the
 * reply. On status 200 with error_code "00000" it parses the nested userTouchInfo JSON and fills
 * the ten text views. Only then does it make the two area layouts clickable, each opening
 * CollisionShowActivity with an area index of 0 or 1 and both lower user ids. The request is kept
 * in a field so onDestroy can cancel it.
 */
package com.nortevik.huishenghuo.collision.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.nortevik.huishenghuo.collision.bean.UserTouchInfo;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对碰页面
 */
public class NewCollisionActivity extends Activity {

    /**
     * Assigned in onCreate before initData reads the logged-in user from it.
     */
    private MyApplication myApplication;

    @BindView(R.id.rl_back_button) RelativeLayout rlBackButton;//返回按钮
    @BindView(R.id.tv_title) TextView tvTitle;//标题
    @BindView(R.id.tv_button_right) TextView tvButtonRight;//右上角按钮
    @BindView(R.id.tv_left_title) TextView tvLeftTitle;//左区标题
    @BindView(R.id.tv_left_huiyuan_count) TextView tvLeftHuiyuanCount;//左区会员人数
    @BindView(R.id.tv_left_vip_count) TextView tvLeftVipCount;//左区vip人数
    @BindView(R.id.tv_left_fenxiangjia_count) TextView tvLeftFenxiangjiaCount;//左区分享家人数
    @BindView(R.id.tv_left_score) TextView tvLeftScore;//左区剩余积分
    @BindView(R.id.rl_left) RelativeLayout rlLeft;//左区布局
    @BindView(R.id.tv_right_title) TextView tvRightTitle;//右区标题
    @BindView(R.id.tv_right_huiyuan_count) TextView tvRightHuiyuanCount;//右区会员人数
    @BindView(R.id.tv_right_vip_count) TextView tvRightVipCount;//右区vip人数
    @BindView(R.id.tv_right_fenxiangjia_count) TextView tvRightFenxiangjiaCount;//右区分享家人数
    @BindView(R.id.tv_right_score) TextView tvRightScore;//右区剩余积分
    @BindView(R.id.rl_right) RelativeLayout rlRight;//右区布局

    /**
     * Kept as a field rather than a local so onDestroy can cancel a request that is still pending.
     */
    private Request<String> request;//网络请求对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collision_new);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; initView would hit null fields otherwise.
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        tvTitle.setText("对碰");
        rlBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no logged-in user no request is sent, the text views keep their layout values and
        // the area layouts stay unclickable.
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_touch_info.do", RequestMethod.GET);
            // Bypasses NoHttp's cache, so each opening of the screen shows current figures.
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);//只请求网络
            Map<String, String> paramMap = new HashMap<>();
            if (request != null) {
                paramMap.put("user_id", myApplication.getUserInfo().getUserId());//用户id
                // user_id has to be in the map before it is handed to DataUtil together with the
                // request.
                DataUtil.requestDateContrl(paramMap, request);
                // The what value 0 ties this request to case 0 in httpListener's switch.
                CallServer.getRequestInstance().add(NewCollisionActivity.this, 0, request,
                        httpListener, true, false);
            }
        }
    }

    /**
     * 履行数据请求监听
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only a 200 answer to a non-HEAD request is read, because a HEAD response carries no
            // body to parse.
            int responseCode = response.getHeaders().getResponseCode();//服务器响应码
            if (responseCode == 200 && RequestMethod.HEAD != response.getRequestMethod()) {
                //请求接口返回的数据
                JSONObject jsonResult = null;
                try {
                    // A body that is not valid JSON leaves jsonResult null, and case 0 then skips
                    // all updates.
                    jsonResult = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0://获取用户对碰信息的回调
                        try {
                            if (jsonResult != null) {
                                // Any error_code other than "00000" leaves the screen unchanged
                                // without telling the user.
                                if (jsonResult.getString("error_code").equals("00000")) {
                                    // The userTouchInfo value is read as a string and converted by
                                    // GsonControl; a null result skips the view updates and the
                                    // click setup.
                                    final UserTouchInfo userTouchInfo = GsonControl.getPerson(jsonResult.getString("userTouchInfo"), UserTouchInfo.class);
                                    if (userTouchInfo != null) {
                                        // The counts are concatenated into fixed text, for example
                                        // a left total of 12 shows as "左区(12)人".
                                        tvLeftTitle.setText("左区(" + userTouchInfo.getLeftTotalCount() + ")人");
                                        tvRightTitle.setText("右区(" + userTouchInfo.getRightTotalCount() + ")人");
                                        tvLeftHuiyuanCount.setText(userTouchInfo.getLeftMemberCount() + "人");
                                        tvRightHuiyuanCount.setText(userTouchInfo.getRightMemberCount() + "人");
                                        tvLeftVipCount.setText(userTouchInfo.getLeftVipCount() + "人");
                                        tvRightVipCount.setText(userTouchInfo.getRightVipCount() + "人");
                                        tvLeftFenxiangjiaCount.setText(userTouchInfo.getLeftShareCount() + "人");
                                        tvRightFenxiangjiaCount.setText(userTouchInfo.getRightShareCount() + "人");
                                        // A remaining left total of 30 shows as "剩余30分".
                                        tvLeftScore.setText("剩余" + userTouchInfo.getLeftTotalJifenCount() + "分");
                                        tvRightScore.setText("剩余" + userTouchInfo.getRightTotalJifenCount() + "分");
                                        // The listeners are attached only after a successful load,
                                        // so tapping an area before the data arrives does nothing.
                                        // userTouchInfo is final so these anonymous classes can
                                        // capture it.
                                        rlLeft.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(NewCollisionActivity.this, CollisionShowActivity.class);
                                                // The area extra is 0 for the left layout and 1 for
                                                // the right, and both lower user ids are sent either
                                                // way.
                                                intent.putExtra("area", 0);
                                                intent.putExtra("leftLowerUserId", userTouchInfo.getLeftLowerUserId());
                                                intent.putExtra("rightLowerUserId", userTouchInfo.getRightLowerUserId());
                                                startActivity(intent);
                                            }
                                        });
                                        rlRight.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(NewCollisionActivity.this, CollisionShowActivity.class);
                                                intent.putExtra("area", 1);
                                                intent.putExtra("leftLowerUserId", userTouchInfo.getLeftLowerUserId());
                                                intent.putExtra("rightLowerUserId", userTouchInfo.getRightLowerUserId());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        // Network or server failures are ignored, so the screen keeps the values from its layout.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };

    /**
     * Wired to the back view through the binder's debouncing listener, so rapid taps reach finish
     * once.
     */
    @OnClick(R.id.rl_back_button)
    void back(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled on destroy so a reply still pending is not handled for a finished activity;
        // request stays null when no user was logged in.
        if (request != null) {
            request.cancel();
        }
    }
}
