/*
 * Shows the signed-in user's collision screen: a profile header from the application's cached
 * UserInfo, then left and right area statistics and a removed-user list fetched from the server.
 * onCreate binds the views, fills the header in initView, then initData queues a GET request with
 * what code 0. Its response reaches httpListener, which fills both area panels and stores the two
 * lower user ids. left and right pass those ids to CollisionShowActivity, so a tap before the
 * response arrives sends null ids. onDestroy cancels the request if one was created.
 */
package com.nortevik.huishenghuo.collision.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.collision.adapter.CollisionShowAdapter;
import com.nortevik.huishenghuo.collision.bean.UserTouchInfo;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.web.WebActivity;
import com.nortevik.huishenghuo.me.common.widget.MeasureListView;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class CollisionActivity extends Activity {

    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_left_person)
    TextView tvLeftPerson;
    @BindView(R.id.tv_left_fenxiangjia_count)
    TextView tvLeftFenxiangjiaCount;
    @BindView(R.id.tv_left_vip_count)
    TextView tvLeftVipCount;
    @BindView(R.id.tv_left_huiyuan_count)
    TextView tvLeftHuiyuanCount;
    @BindView(R.id.rl_left_top)
    RelativeLayout rlLeftTop;
    @BindView(R.id.tv_left_consume)
    TextView tvLeftConsume;
    @BindView(R.id.rl_collision_left)
    RelativeLayout rlCollisionLeft;
    @BindView(R.id.tv_right_person)
    TextView tvRightPerson;
    @BindView(R.id.tv_right_fenxiangjia_count)
    TextView tvRightFenxiangjiaCount;
    @BindView(R.id.tv_right_vip_count)
    TextView tvRightVipCount;
    @BindView(R.id.tv_right_huiyuan_count)
    TextView tvRightHuiyuanCount;
    @BindView(R.id.rl_right_top)
    RelativeLayout rlRightTop;
    @BindView(R.id.tv_right_consume)
    TextView tvRightConsume;
    @BindView(R.id.rl_collision_right)
    RelativeLayout rlCollisionRight;
    @BindView(R.id.mlv_collision)
    MeasureListView mlvCollision;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.rl_bottom_rule)
    RelativeLayout rlBottomRule;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * Kept as a field only so onDestroy can cancel it; stays null when no user is signed in.
     */
    private Request<String> request;
    private MyApplication myApplication;
    private CollisionShowAdapter adapter;
    /**
     * Both ids stay null until a successful response with a non-null userTouchInfo arrives.
     */
    private String leftLowerUserId;
    private String rightLowerUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collision);
        // Must follow setContentView, because the views are looked up in the content that call
        // installs.
        ButterKnife.bind(this);
        // Casts the Application object, so the app must be configured to use MyApplication or this
        // throws ClassCastException.
        myApplication = (MyApplication) getApplication();
        initView();
        initData();
    }

    /**
     * The title and back button are set on every run; the avatar, level and name only when user
     * info exists.
     */
    private void initView() {
        tvTitle.setText("对碰");
        tvTopBackButton.setText("");
        rlBackButton.setVisibility(View.VISIBLE);
        // Without user info the header keeps its layout defaults, and initData also sends nothing,
        // so the screen stays unfilled.
        if (myApplication.getUserInfo() == null)
            return;
        // Loads the avatar with full disk caching, center-cropped and then cut to a circle before
        // being placed in ivHead.
        Glide.with(this).load(myApplication.getUserInfo().getUserImage()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().bitmapTransform(new CropCircleTransformation(this)).into(ivHead);
        // The grade string is parsed as an int, and a non-numeric value throws
        // NumberFormatException, which nothing here catches. Grades 1, 2 and 3 each pick a label;
        // any other number leaves tvLevel untouched.
        switch (Integer.valueOf(myApplication.getUserInfo().getUserGrade())) {
            case 1:
                tvLevel.setText("慧粉");
                break;
            case 2:
                tvLevel.setText("VIP");
                break;
            case 3:
                tvLevel.setText("分享家");
                break;
        }
        tvName.setText(myApplication.getUserInfo().getNickName());
    }

    public void initData() {
        final UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            request = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/user/get_user_touch_info.do", RequestMethod.GET);
            // Network-only cache mode means each open of the screen fetches fresh data and never
            // shows a cached response.
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> map = new HashMap<String, String>();
            if (request != null) {
                // user_id is the only parameter placed in the map before
                // DataUtil.requestDateContrl receives it with the request.
                map.put("user_id", myApplication.getUserInfo().getUserId());
                DataUtil.requestDateContrl(map, request);
                // The what value 0 is echoed back to httpListener and selects the branch that
                // fills the panels.
                CallServer.getRequestInstance().add(CollisionActivity.this, 0,
                        request, httpListener, true, false);
            }
        }
    }

    @OnClick(R.id.rl_back_button)
    void back() {
        finish();
    }

    @OnClick(R.id.rl_collision_left)
    void left(){
        // area 0 marks the left side; both lower ids are sent whichever side was tapped.
        Intent intent = new Intent(this,CollisionShowActivity.class);
        intent.putExtra("area",0);
        intent.putExtra("leftLowerUserId",leftLowerUserId);
        intent.putExtra("rightLowerUserId",rightLowerUserId);
        startActivity(intent);
    }

    @OnClick(R.id.rl_collision_right)
    void right(){
        Intent intent = new Intent(this,CollisionShowActivity.class);
        // area 1 marks the right side; otherwise identical to left.
        intent.putExtra("area",1);
        intent.putExtra("leftLowerUserId",leftLowerUserId);
        intent.putExtra("rightLowerUserId",rightLowerUserId);
        startActivity(intent);
    }

    @OnClick(R.id.rl_bottom_rule)
    public void rule() {
        // Opens WebActivity with its page address and title passed as the url and title extras.
        Intent intent = new Intent(this,
                WebActivity.class);
        intent.putExtra("url", "http://www.baidu.com");
        intent.putExtra("title", "移动规则");
        startActivity(intent);
    }

    /**
     * Initialised with the instance, before onCreate, so it already exists when initData hands it
     * to CallServer.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only an HTTP 200 response that is not from a HEAD request is parsed; any other
            // response is ignored without feedback.
            int responseCode = response.getHeaders().getResponseCode();
            String result = response.get();
            if (responseCode == 200) {
                if (RequestMethod.HEAD != response.getRequestMethod()) {
                    JSONObject jsonObject = null;
                    try {
                        // If the body is not valid JSON, jsonObject stays null and the success
                        // branch below does nothing.
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // getString throws JSONException when error_code is absent; that
                                // is caught at the end of this case, so the panels stay unfilled.
                                if (jsonObject != null
                                        && jsonObject
                                        .getString("error_code").equals("00000")) {
                                    // The nested userTouchInfo string is parsed by GsonControl
                                    // into a UserTouchInfo; a null result skips every update
                                    // below.
                                    UserTouchInfo userTouchInfo = GsonControl.getPerson(jsonObject.getString("userTouchInfo"), UserTouchInfo.class);
                                    if (null != userTouchInfo) {
                                        leftLowerUserId = userTouchInfo.getLeftLowerUserId();
                                        rightLowerUserId = userTouchInfo.getRightLowerUserId();
                                        // Counts are compared as strings: "0" hides the badge,
                                        // while any other value, such as "3", is shown as that
                                        // text. Nothing here makes a hidden badge visible again.
                                        if ("0".equals(userTouchInfo.getLeftMemberCount())) {
                                            tvLeftHuiyuanCount.setVisibility(View.GONE);
                                        } else {
                                            tvLeftHuiyuanCount.setText(userTouchInfo.getLeftMemberCount());
                                        }
                                        if ("0".equals(userTouchInfo.getLeftVipCount())) {
                                            tvLeftVipCount.setVisibility(View.GONE);
                                        } else {
                                            tvLeftVipCount.setText(userTouchInfo.getLeftVipCount());
                                        }
                                        if ("0".equals(userTouchInfo.getLeftShareCount())) {
                                            tvLeftFenxiangjiaCount.setVisibility(View.GONE);
                                        } else {
                                            tvLeftFenxiangjiaCount.setText(userTouchInfo.getLeftShareCount());
                                        }
                                        // The amount string is concatenated between the two text
                                        // pieces unchanged; for example "120" appears as-is
                                        // between them.
                                        tvLeftConsume.setText("消费" + userTouchInfo.getLeftTotalAmount() + "元");
                                        // The total count goes inside the parentheses after the
                                        // area label; for example "7" yields that label followed
                                        // by (7).
                                        tvLeftPerson.setText("左区(" + userTouchInfo.getLeftTotalCount() + ")");

                                        if ("0".equals(userTouchInfo.getRightMemberCount())) {
                                            tvRightHuiyuanCount.setVisibility(View.GONE);
                                        } else {
                                            tvRightHuiyuanCount.setText(userTouchInfo.getRightMemberCount());
                                        }
                                        if ("0".equals(userTouchInfo.getRightVipCount())) {
                                            tvRightVipCount.setVisibility(View.GONE);
                                        } else {
                                            tvRightVipCount.setText(userTouchInfo.getRightVipCount());
                                        }
                                        if ("0".equals(userTouchInfo.getRightShareCount())) {
                                            tvRightFenxiangjiaCount.setVisibility(View.GONE);
                                        } else {
                                            tvRightFenxiangjiaCount.setText(userTouchInfo.getRightShareCount());
                                        }
                                        tvRightConsume.setText("消费" + userTouchInfo.getRightTotalAmount() + "元");
                                        tvRightPerson.setText("右区(" + userTouchInfo.getRightTotalCount() + ")");
                                        // A non-empty list gets a new CollisionShowAdapter on the
                                        // MeasureListView; an empty list leaves the view without
                                        // an adapter and hides the vLine divider instead.
                                        if (userTouchInfo.getRemoveUserList().size()>0){
                                            adapter = new CollisionShowAdapter(CollisionActivity.this,userTouchInfo.getRemoveUserList());
                                            mlvCollision.setAdapter(adapter);
                                        }else {
                                            vLine.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            if (jsonObject != null) {
                                try {
                                    jsonObject
                                            .getString("error_code").equals("00000");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag,
                             Exception exception, int responseCode, long networkMillis) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a late response from being delivered after the activity is
        // destroyed; request is null when initData found no user.
        if (request != null)
            request.cancel();
    }
}
