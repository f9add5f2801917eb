/*
 * Holds the splash screen while it starts location, tries an auto-login from saved credentials and
 * fetches the shop list, then opens MainActivity. All work is posted on the main thread: location
 * starts after 10 ms, the countdown after 500 ms and auto-login after 1 s. Without a saved user,
 * the shop list is requested at once. Both requests report to one listener, keyed by the what
 * value, 0 for login and 1 for shops. A successful login triggers a shop fetch, and a non-empty
 * shop list is stored in MyApplication and counted in okCount. goNext leaves when credentials are
 * missing, when the countdown sees okCount reach totalOkCount with under 3000 ms left, or when the
 * countdown ends.
 */
package com.nortevik.huishenghuo.splash.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.other.MyCountDownTimer;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.ShopInfo;
import com.nortevik.huishenghuo.main.activity.MainActivity;
import com.nortevik.huishenghuo.me.common.service.LocationService;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    private SharedPreferences recordPreferences;
    private Request<String> request;
    private Request<String> shopsListRequest;
    private MyApplication myApplication;
    /**
     * Count of successful shop-list loads; the countdown compares it with totalOkCount to decide
     * whether the splash may close early.
     */
    private int okCount;
    /**
     * Number of successes needed to close early; at one, a single non-empty shop list is enough.
     */
    private int totalOkCount = 1;
    private int screenWidth = 0;
    private TimeCount time;
    /**
     * Set once a non-empty shop list has been stored.
     */
    private boolean loginResult = false;
    private List<ShopInfo> shopsList = new ArrayList<>();
    private LocationService locationService;
    /**
     * City from the latest location fix with the trailing 市 removed, or empty when the fix has no
     * city.
     */
    private String  locationCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        myApplication = (MyApplication) getApplication();

        initData();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                autoLogin();
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Only shop lists counted after this reset can satisfy the early-exit check in
                // onTick.
                okCount = 0;
                // A 5000 ms countdown ticking every 1000 ms; its onFinish calls goNext, which caps
                // the wait at about five seconds after the countdown starts, even if no request
                // succeeds.
                time = new TimeCount(5000, 1000);
                time.start();

            }
        }, 500);
    }

    private void initData() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // -----------location config ------------
                ((MyApplication) getApplication()).initLocationSdk();
                locationService = ((MyApplication) getApplication()).locationService;
                //获取locationservice实例
                locationService.registerListener(mListener);
                //注册监听
                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
                // The listener is registered and the option is set before start, so the first fix
                // reaches mListener.
                locationService.start();
            }
        },10);

        // With no logged-in user yet, shops are fetched with an empty user id; a later successful
        // auto-login fetches them again with the real id and calls cancel on this request.
        if (myApplication.getUserInfo() == null) {
            getShopsList("");
        }
    }

    /**
     * 尝试自动登录
     */
    public void autoLogin() {
        try {
            recordPreferences = getSharedPreferences("record", MODE_PRIVATE);
            // Both values default to empty, so a missing key counts the same as an empty one and
            // sends the user straight on.
            String userID = recordPreferences.getString("user_id", "");
            String identifier = recordPreferences.getString("login_identifier", "");
            if (DataUtil.isEmpty(userID) || DataUtil.isEmpty(identifier)) {
                goNext();
                return;
            }
            doLogin(recordPreferences.getString("user_id", ""), recordPreferences.getString("login_identifier", ""));
        } catch (Exception e) {
            // Any failure while reading preferences or starting the request still moves on to the
            // main screen.
            goNext();
        }
    }

    /**
     * 启动主页面
     */
    public void goNext() {
        // time is still null when this runs within the first 500 ms, before the countdown exists.
        if (time != null) {
            time.cancel();
        }
        if (loginResult) {
            Intent intents = new Intent();
            intents.setClass(SplashActivity.this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity in the task instead of
            // stacking another copy on top.
            intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intents);
        } else {
            Intent intents = new Intent();
            intents.setClass(SplashActivity.this, MainActivity.class);
            intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intents);
        }
        // Finishing removes the splash, so going back from MainActivity does not return here.
        finish();
    }

    /**
     * Countdown that drives the exit: onFinish leaves, and onTick leaves early once enough shop
     * lists have loaded.
     */
    class TimeCount extends MyCountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            goNext();
        }

        public void onTick(long millisUntilFinished) {
            // Early exit needs both less than 3000 ms left and okCount at least totalOkCount. With
            // the 5000 ms span, this keeps the splash up for at least 2000 ms of counting, even if
            // the shops arrived sooner.
            if (millisUntilFinished < (3000) && okCount >= totalOkCount) {
                time.cancel();
                goNext();
            }
        }
    }

    /**
     * Swallows the back key so the splash cannot be dismissed before goNext; every other key is
     * reported as unhandled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }


    /**
     * 回调对象，接受请求结果
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        public void onSucceed(int what, Response<String> response) {

            // Only HTTP 200 responses are examined; other codes and HEAD requests are ignored.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD == response.getRequestMethod()) {// 请求头请求的时候没有内容。

                } else {
                    JSONObject jsonResult = null;
                    // A body that is not JSON leaves jsonResult null, which both cases below treat
                    // as no result.
                    try {
                        jsonResult = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        // Login result: error_code 00000 means success, and the userInfo string is
                        // parsed into UserInfo, stored in MyApplication and used to fetch that
                        // user's shops. No navigation happens here; leaving still waits for the
                        // shop list or the countdown.
                        case 0: {
                            try {
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    UserInfo userInfo = GsonControl.getPerson(jsonResult.getString("userInfo"), UserInfo.class);
                                    if (userInfo != null) {
                                        myApplication.setUserInfo(userInfo);
                                        getShopsList(userInfo.getUserId());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // Shop-list result: a non-empty list is stored, its first shop becomes the
                        // current shop, and okCount rises, which lets the next qualifying tick
                        // leave. A null or empty list shows a toast asking the user to log in
                        // again.
                        case 1: {
                            try {
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    shopsList = JsonControl.getObjectsFromJson(jsonResult.getString("shopList"), ShopInfo.class);
                                    Log.i("11115698", "" + String.valueOf(shopsList));
                                    if (shopsList != null && shopsList.size() > 0) {
                                        myApplication.setShopsList(shopsList);
                                        myApplication.setShopInfo(shopsList.get(0));
                                        loginResult = true;
                                        okCount++;
                                    } else {
                                        MyToast.getToast(SplashActivity.this).systemNotice("商店列表获取失败，请重新登录");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
            }
        }

        // Failures are not acted on, so after a failed request the countdown's onFinish is what
        // moves on.
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };

    private void getShopsList(String user_id) {
        // Cancels the previous shop request before the reference is replaced, so at most one is
        // tracked at a time.
        if (shopsListRequest != null) {
            shopsListRequest.cancel();
        }
        shopsListRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/shop/get_shop_info_list.do", RequestMethod.GET);
        shopsListRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();

        if (shopsListRequest != null) {
            paramMap.put("user_id", user_id);
            // Coordinates come from MyApplication, where mListener stores them after a fix that
            // has a city; before such a fix, whatever MyApplication already holds is sent.
            paramMap.put("lat", myApplication.getLat());
            paramMap.put("lng", myApplication.getLng());
            // Asks for the first page of up to 100 shops.
            paramMap.put("index", "0");
            paramMap.put("count", "100");
            DataUtil.requestDateContrl(paramMap, shopsListRequest);
            // The what value 1 routes the response to the shop-list case in httpListener.
            CallServer.getRequestInstance().add(this, 1, shopsListRequest, httpListener, true, false);
        }
    }

    //登录请求
    private void doLogin(String userId, String loginIdentifier) {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/register/user_auto_login.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> paramMap = new HashMap<>();

        if (request != null) {
            paramMap.put("user_id", userId);
            paramMap.put("login_identifier", loginIdentifier);

            DataUtil.requestDateContrl(paramMap, request);
            // The what value 0 routes the response to the login case in httpListener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    @Override
    protected void onStop() {
        // locationService is still null if the activity stops before the 10 ms setup has run.
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
        super.onStop();
    }
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // One fix is enough, so the service is stopped on the first callback, whatever its
            // result.
            locationService.stop();
            // A null location or a server-side error leaves the stored city and coordinates
            // untouched.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {

                locationCity = location.getCity();
                if (locationCity == null || "".equals(locationCity)) {
                    locationCity = "";
                } else {
                    // Strips 市 from the city, for example 南京市 becomes 南京; only a fix with a city
                    // name updates the coordinates that getShopsList sends.
                    locationCity = locationCity.replace("市", "");
                    myApplication.setLat(String.valueOf(location.getLatitude()));
                    myApplication.setLng(String.valueOf(location.getLongitude()));

                }
            }
        }

    };
}
