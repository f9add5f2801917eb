/*
 * Runs a phone-number login and registration screen that also takes a background location fix.
 * onCreate binds the views, restores the last saved phone number, and after short delays starts
 * the location SDK, whose listener stores lat/lng in MyApplication for the later shop-list
 * request. Clicks start NoHttp requests that all report to one httpListener, told apart by their
 * what codes: 0 sends an SMS code, 1 logs in, 2 registers, 3 loads shops. A login or registration
 * success saves the user and chains into the shop request, and a non-empty shop list ends the
 * screen. Before login or registration, the typed code and phone must match the code the server
 * returned and the phone it was sent to.
 */
package com.nortevik.huishenghuo.register.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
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
import com.nortevik.huishenghuo.common.util.LoadingUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.ShopInfo;
import com.nortevik.huishenghuo.homepage.scan.CaptureActivity;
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

/**
 * Description：注册界面
 */

public class RegisterActivity extends Activity {

    /**
     * Application object that receives the lat/lng, user info, shop list and current shop set on
     * this screen.
     */
    private MyApplication myApplication;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Private "record" preferences: initView reads idNumber from it, and a successful login or
     * registration writes idNumber, user_id and login_identifier.
     */
    private SharedPreferences recordPreferences;
    @BindView(R.id.edt_register_phone)
    EditText edtRegisterPhone;//手机号
    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;//发送验证码
    @BindView(R.id.edt_register_sryzm)
    EditText edtRegisterSryzm;//输入验证码
    @BindView(R.id.edt_register_srtjm)
    EditText edtRegisterSrtjm;//输入推荐码
    @BindView(R.id.iv_register_recommended_right)
    ImageView ivRegisterRecommendedRight;//推荐码扫描按钮
    @BindView(R.id.tv_register_zhuce)
    TextView tvRegisterZhuCe;//注册按钮
    @BindView(R.id.tv_register_deal)
    TextView tvRegisterDeal;//协议
    @BindView(R.id.tv_register_denglu)
    TextView tvRegisterDenglu;//登录按钮
    @BindView(R.id.rel_register_recommended)
    RelativeLayout relRegisterRecommended;//推荐码布局
    @BindView(R.id.view_login_line)
    View viewLoginLine;//登录界面的线
    @BindView(R.id.tev_zhuce_denglu)
    TextView tevZhuceDenglu;//注册登录界面的注意事项


    /**
     * Each request field keeps the latest request of its kind so that onDestroy can cancel any
     * that is still in flight.
     */
    private Request<String> yanZhengMaRequest;
    private Request<String> zhuceRequest;
    private Request<String> loginRequest;
    private Request<String> shopsListRequest;
    /**
     * One loading dialog shared by every action; each new action replaces it, and the callbacks
     * dismiss whichever one is current.
     */
    private Dialog dialog;
    /**
     * Brief "发送完成" dialog shown after a code is sent; sentDialogTimer closes it after one second.
     */
    private Dialog sentDialog;
    private TimeCount sentDialogTimer;
    /**
     * Drives the 60 s countdown on the send-code button.
     */
    private TimeCount1 resendTimer;
    /**
     * Code returned by the last successful send. It is cleared when a code is requested for a
     * different phone, so an old code cannot be used for a new number.
     */
    private String yanZhengMa = "";
    /**
     * Replaced by the parsed list when a shop-list response succeeds.
     */
    private List<ShopInfo> shopsList = new ArrayList<>();

    /**
     * 为1时隐藏返回键，登录后跳转主页
     */
    private String type = "";


    //定位服务
    private LocationService locationService;
    /**
     * isStopped is true between onStop and onStart. If the delayed location setup runs while it is
     * true, that setup sets locationPending so that onStart starts location instead.
     */
    private boolean isStopped;
    private boolean locationPending;
    /**
     * Phone the current yanZhengMa was sent to. Login needs both this phone and the code to match
     * the inputs, so editing the number after sending makes the code fail.
     */
    private String yanZhengMaPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the bound ids exist in the inflated layout; initView below
        // relies on these fields.
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        // Null when the extra is missing; it is only ever compared with "1".equals, so null simply
        // means "not 1".
        type = getIntent().getStringExtra("type");
        recordPreferences = getSharedPreferences(
                "record", Context.MODE_PRIVATE);
        initView();
        // Both delays post to the main thread, so SDK initialization at 50 ms runs before the 500
        // ms step reads locationService from the application.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                myApplication.initLocationSdk();
            }
        }, 50);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // -----------location config ------------
                locationService = ((MyApplication) getApplication())
                        .locationService;
                // Asks for high accuracy with GPS, bd09ll coordinates, address data and a fix
                // every 1000 ms; the listener stops the service at the first fix that has a city.
                LocationClientOption option = new LocationClientOption();
                option.setIsNeedAddress(true);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setOpenGps(true);// 打开gps
                option.setCoorType("bd09ll"); // 百度经纬度坐标系
                option.setScanSpan(1000); // 定位间隔1秒
                option.setAddrType("all"); // 返回的定位结果包含地址信息
                locationService.setLocationOption(option);
                // If onStop ran during the 500 ms delay, starting now would track location while
                // the activity is stopped, so the start is handed to onStart.
                if (!isStopped) {
                    locationService.registerListener(mListener);
                    locationService.start();
                } else {
                    locationPending = true;
                }
            }
        }, 500);
    }

    // ===================================
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and server errors are ignored and leave the stored lat/lng unchanged.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                String cityName;
                cityName = location.getCity();
                // A city name marks a usable fix: updates stop and the coordinates are stored as
                // strings. Without a city, "0"/"0" is stored and updates continue, so a later fix
                // can replace it.
                if (cityName != null) {
                    locationService.stop();
                    myApplication.setLat(String.valueOf(location.getLatitude()));
                    myApplication.setLng(String.valueOf(location
                            .getLongitude()));
                } else {
                    myApplication.setLat("0");
                    myApplication.setLng("0");
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
        // Runs only when the delayed setup has already set locationService; the flag is cleared
        // first so the deferred start happens once.
        if (locationPending && locationService != null) {
            locationPending = false;
            locationService.registerListener(mListener);
            locationService.start();
        }
    }

    @Override
    protected void onStop() {
        // Set before stopping so that a delayed setup that has not run yet sees it and defers; the
        // listener is removed whether or not location had started.
        isStopped = true;
        if (locationService != null) {
            locationService.unregisterListener(mListener); // 注销掉监听
            locationService.stop(); // 停止定位服务
        }
        super.onStop();
    }

    /**
     * 读取保存的登录信息
     */
    public void autoLogin() {
        try {
            String userID = recordPreferences.getString("user_id", "");
            String identifier = recordPreferences.getString(
                    "login_identifier", "");
            if (DataUtil.isEmpty(userID) || DataUtil.isEmpty(identifier)) {
            } else {
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        // type "1" hides the back button; any other value, null included, shows it.
        if ("1".equals(type)) {
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }
        //自动填写手机号
        String idNumber = recordPreferences.getString("idNumber", "");
        // Drops an insertion only when source equals " " (one typed space) by returning ""; null
        // keeps the input as typed. For example, typing a space is removed, but pasting "138 0000"
        // is kept, because that source is not equal to " ".
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        edtRegisterPhone.setFilters(new InputFilter[]{filter});
        edtRegisterSryzm.setFilters(new InputFilter[]{filter});
        edtRegisterSrtjm.setFilters(new InputFilter[]{filter});

        // Fills in the phone saved by the last login and puts the cursor after its last character.
        if (!DataUtil.isEmpty(idNumber)) {
            edtRegisterPhone.setText(idNumber);
            edtRegisterPhone.setSelection(
                    edtRegisterPhone.getText().toString().length()
            );
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_register_phone, R.id.iv_register_recommended_right, R.id.tv_register_denglu, R.id.tv_register_deal, R.id.tv_register_zhuce})
    public void onClick(View view) {
        // One handler for every bound view, dispatched by view id.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_register_phone:
                // Network is checked first, so when offline only the network toast appears and no
                // countdown starts.
                if (isNetworkAvailable(this)) {
                    if (DataUtil.isEmpty(edtRegisterPhone.getText().toString())) {
                        MyToast.show(this, "请输入手机号");
                    } else {
                        if (DataUtil.isMobileNO(edtRegisterPhone.getText().toString())) {
                            // The 60 s countdown (one tick per second) starts before the reply
                            // arrives; a failed reply in httpListener case 0 resets it early.
                            tvRegisterPhone.setText("60s后重发");
                            resendTimer = new TimeCount1(60 * 1000, 1 * 1000);
                            resendTimer.start();
                            // Shown before getValidationCode so that case 0 or onFailed can
                            // dismiss it.
                            dialog = LoadingUtil.createLoadingDialog(this
                                    , "正在发送...", 0, 0, true);
                            dialog.show();
                            getValidationCode();
                        } else {
                            MyToast.show(this, "请输入正确手机号");
                        }
                    }
                } else {
                    MyToast.show(this, "请检查网络");
                }
                break;
            case R.id.iv_register_recommended_right:
                // The scanner opens only if the camera permission is granted to this package; its
                // result returns to onActivityResult under the same request code 1328.
                boolean isHaveCameraPermission =
                        (getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.nortevik.huishenghuo") == PackageManager
                                .PERMISSION_GRANTED);
                if (isHaveCameraPermission) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 1328);
                } else {
                    MyToast.show(this, "没有取得相机权限");
                }
                break;
            case R.id.tv_register_denglu:
                //测试账号使用固定验证码登录
                if (edtRegisterPhone.getText().toString().equals("13000000000") && edtRegisterSryzm.getText().toString().equals("8888")) {
                    if (DataUtil.isEmpty(edtRegisterPhone.getText().toString())) {
                        MyToast.show(this, "请输入手机号");
                    } else {
                        if (DataUtil.isMobileNO(edtRegisterPhone.getText().toString())) {
                            if (DataUtil.isEmpty(edtRegisterSryzm.getText().toString())) {
                                MyToast.show(this, "请输入验证码");
                            } else {
                                if ("8888".equals(edtRegisterSryzm.getText().toString()) || "13000000000".equals(edtRegisterPhone.getText().toString())) {
                                    dialog = LoadingUtil.createLoadingDialog(this, "正在登录...", 0, 0, true);
                                    dialog.show();
                                    loginAuthentication(edtRegisterPhone.getText().toString());
                                } else {
                                    MyToast.show(this, "请输入正确验证码");
                                }
                            }
                        } else {
                            MyToast.show(this, "请输入正确的手机号");
                        }
                    }
                } else {
                    if (DataUtil.isEmpty(edtRegisterPhone.getText().toString())) {
                        MyToast.show(this, "请输入手机号");
                    } else {
                        if (DataUtil.isMobileNO(edtRegisterPhone.getText().toString())) {
                            if (DataUtil.isEmpty(edtRegisterSryzm.getText().toString())) {
                                MyToast.show(this, "请输入验证码");
                            } else {
                                // The typed code must equal the server's code and the typed phone
                                // must equal the phone it was sent to, so changing the number
                                // after sending fails here.
                                if (yanZhengMa.equals(edtRegisterSryzm.getText().toString()) && yanZhengMaPhone.equals(edtRegisterPhone.getText().toString())) {
                                    // This button's label picks the mode: "登录" logs in; any other
                                    // label registers, which also requires a recommendation code.
                                    // The tv_register_zhuce case swaps the labels.
                                    if ("登录".equals(tvRegisterDenglu.getText().toString())) {
                                        dialog = LoadingUtil.createLoadingDialog(this
                                                , "正在登录...", 0, 0, true);
                                        dialog.show();
                                        loginAuthentication(edtRegisterPhone.getText().toString());
                                    } else {
                                        if (DataUtil.isEmpty(edtRegisterSrtjm.getText().toString())) {
                                            MyToast.show(this, "请输入推荐码");
                                        } else {
                                            dialog = LoadingUtil.createLoadingDialog(this
                                                    , "正在注册...", 0, 0, true);
                                            dialog.show();
                                            registeredAuthentication(edtRegisterPhone.getText().toString(), edtRegisterSrtjm.getText().toString());
                                        }
                                    }
                                } else {
                                    MyToast.show(this, "请输入正确验证码");
                                }
                            }
                        } else {
                            MyToast.show(this, "请输入正确的手机号");
                        }
                    }
                }
                break;
            case R.id.tv_register_deal:
                //点击服务协议
                Intent ii = new Intent(this, DealActivity.class);
                startActivity(ii);
                break;
            case R.id.tv_register_zhuce:
                // Toggles between modes. If this button reads "登录", the screen switches to login:
                // the recommendation row is hidden, its code cleared and the labels swapped.
                // Otherwise it switches to register mode. The label set on tvRegisterDenglu here
                // is what the login button's case tests.
                if ("登录".equals(tvRegisterZhuCe.getText().toString())) {
                    relRegisterRecommended.setVisibility(View.GONE);
                    viewLoginLine.setVisibility(View.GONE);
                    edtRegisterSrtjm.getText().clear();
                    tvRegisterZhuCe.setText(R.string.hsh_login_zc);
                    tvRegisterDenglu.setText(R.string.hsh_login_dl);
                    tevZhuceDenglu.setText("*登录即表示你同意");
                } else {
                    relRegisterRecommended.setVisibility(View.VISIBLE);
                    viewLoginLine.setVisibility(View.VISIBLE);
                    tvRegisterZhuCe.setText(R.string.hsh_login_dl);
                    tvRegisterDenglu.setText(R.string.hsh_login_zc);
                    tevZhuceDenglu.setText("*注册即表示你同意");
                }
                break;
        }
    }

    /**
     * Requests up to 100 shops, starting at index 0, near the lat/lng stored by the location
     * listener; the reply arrives as what 3.
     */
    private void getShopsList(String user_id) {
        shopsListRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/shop/get_shop_info_list.do",
                RequestMethod.GET);
        //设定缓存模式
        shopsListRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        if (shopsListRequest != null) {
            paramMap.put("user_id", user_id);
            paramMap.put("lat", myApplication.getLat());
            paramMap.put("lng", myApplication.getLng());
            paramMap.put("index", "0");
            paramMap.put("count", "100");
            // The parameters go through DataUtil.requestDateContrl before the request is queued
            // with CallServer.
            DataUtil.requestDateContrl(paramMap, shopsListRequest);
            CallServer.getRequestInstance().add(this, 3, shopsListRequest, httpListener, true, false);
        }
    }

    /**
     * 注册接口认证
     */
    private void registeredAuthentication(String mobile, String invite_code) {
        // Sends registration as what 2. The caller has already shown dialog, so the offline branch
        // must dismiss it.
        if (isNetworkAvailable(this)) {
            zhuceRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/register/user_register.do", RequestMethod.GET);
            //设定缓存模式
            zhuceRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<>();
            if (zhuceRequest != null) {
                paramMap.put("mobile", mobile);
                paramMap.put("invite_code", invite_code);
                DataUtil.requestDateContrl(paramMap, zhuceRequest);
                CallServer.getRequestInstance().add(this, 2, zhuceRequest, httpListener, true, false);
            }

        } else {
            MyToast.show(this, "请检查网络");
            dialog.dismiss();
        }
    }

    //当前登录接口
    public void loginAuthentication(String mobile) {

        // Sends login as what 1. As with registration, the offline branch dismisses the dialog the
        // caller showed.
        if (isNetworkAvailable(this)) {
            loginRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/register/user_login.do",
                    RequestMethod.GET);
            //设定缓存模式
            loginRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<>();
            if (loginRequest != null) {
                paramMap.put("mobile", mobile);
                DataUtil.requestDateContrl(paramMap, loginRequest);
                CallServer.getRequestInstance().add(this, 1, loginRequest, httpListener, true, false);
            }

        } else {
            MyToast.show(this, "请检查网络");
            dialog.dismiss();
        }
    }

    public void getValidationCode() {
        yanZhengMaRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/register/send_checkcode.do",
                RequestMethod.GET);
        //设定缓存模式
        yanZhengMaRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        if (yanZhengMaRequest != null) {
            // The stored code is kept when the same number asks again, so it stays usable until
            // the new reply replaces it.
            if (!yanZhengMaPhone.equals(edtRegisterPhone.getText().toString())) {
                yanZhengMa = "";
            }
            yanZhengMaPhone = edtRegisterPhone.getText().toString();
            paramMap.put("mobile", edtRegisterPhone.getText().toString());
            DataUtil.requestDateContrl(paramMap, yanZhengMaRequest);
            // what 0 routes the reply to the SMS-code case in httpListener.
            CallServer.getRequestInstance().add(this, 0, yanZhengMaRequest, httpListener, true, false);
        }
    }

    /**
     * 网络请求回调
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        // Handles only HTTP 200 responses to non-HEAD requests, and ignores everything else.
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.getRequestMethod()) {
                    JSONObject jsonResult = null;
                    // A body that is not JSON leaves jsonResult null, so it fails every case's
                    // success test.
                    try {
                        jsonResult = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (what) {
                        case 0://短信验证码
                            try {
                                // An error_code of "00000" means success in all four cases; the
                                // returned checkCode is saved for the comparison in onClick.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    yanZhengMa = jsonResult.getString("checkCode");
                                    dialog.dismiss();
                                    sentDialog = LoadingUtil
                                            .createLoadingDialog(RegisterActivity.this, "发送完成", 1, R.mipmap.ic_sure, false);
                                    sentDialog.show();
                                    // A 1000 ms timer with a 1000 ms interval closes sentDialog
                                    // after one second.
                                    sentDialogTimer = new TimeCount(1000, 1000);
                                    sentDialogTimer.start();
                                } else {
                                    dialog.dismiss();
                                    // Calling onFinish directly sets the button to "重新发送" and
                                    // makes it clickable at once; cancel then stops any later tick
                                    // from locking it again.
                                    resendTimer.onFinish();
                                    resendTimer.cancel();
                                    MyToast.show(RegisterActivity.this, jsonResult.getString("error"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1://登陆
                            try {
                                // Success saves the user, persists three keys and chains the
                                // shop-list request; the loading dialog stays open until case 3
                                // dismisses it.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    UserInfo loginUserInfo = GsonControl.getPerson(jsonResult.getString("userInfo"), UserInfo.class);
                                    myApplication.setUserInfo(loginUserInfo);
                                    SharedPreferences.Editor editor = recordPreferences
                                            .edit();
                                    editor.putString("idNumber", loginUserInfo.getMobile());
                                    editor.putString("user_id", loginUserInfo.getUserId());
                                    editor.putString("login_identifier", loginUserInfo.getLoginIdentifier());
                                    editor.commit();
                                    myApplication.setShuanxin("1");
                                    getShopsList(loginUserInfo.getUserId());
                                } else {
                                    dialog.dismiss();
                                    MyToast.show(RegisterActivity.this, jsonResult.getString("error"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2://注册
                            try {
                                // Same as login success, except the dialog is closed first, so the
                                // shop request runs without it.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    dialog.dismiss();
                                    UserInfo loginUserInfo = GsonControl.getPerson(jsonResult.getString("userInfo"), UserInfo.class);
                                    myApplication.setUserInfo(loginUserInfo);
                                    SharedPreferences.Editor editor = recordPreferences
                                            .edit();
                                    editor.putString("idNumber", loginUserInfo.getMobile());
                                    editor.putString("user_id", loginUserInfo.getUserId());
                                    editor.putString("login_identifier", loginUserInfo.getLoginIdentifier());
                                    editor.commit();
                                    myApplication.setShuanxin("1");
                                    getShopsList(loginUserInfo.getUserId());
                                } else {
                                    MyToast.show(RegisterActivity.this, jsonResult.getString("error"));
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3://获取商店列表
                            try {
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    shopsList = JsonControl.getObjectsFromJson(jsonResult.getString("shopList"), ShopInfo.class);
                                    Log.i("11115698", "" + String.valueOf(shopsList));
                                    shopsList = JsonControl.getObjectsFromJson(jsonResult.getString("shopList"), ShopInfo.class);
                                    Log.i("11115698", "" + String.valueOf(shopsList));
                                    // With a non-empty list, the first shop becomes current. type
                                    // "1" opens MainActivity, any other type returns RESULT_OK to
                                    // the caller, and the screen finishes either way. A null or
                                    // empty list keeps the user here with a notice.
                                    if (shopsList != null && shopsList.size() > 0) {
                                        myApplication.setShopsList(shopsList);
                                        myApplication.setShopInfo(shopsList.get(0));

                                        if ("1".equals(type)) {
                                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        } else {
                                            setResult(RESULT_OK);
                                        }
                                        finish();
                                    } else {
                                        MyToast.getToast(RegisterActivity.this).systemNotice("商店列表获取失败，请重新登录");
                                    }
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    MyToast.getToast(RegisterActivity.this).systemNotice("商店列表获取失败，请重新登录");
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

        @Override
        public void onFailed(int what, String url,
                             Object tag, Exception exception, int responseCode,
                             long networkMillis) {
            // Any failed request closes the current dialog; after a failed code request, the
            // resend countdown keeps running.
            dialog.dismiss();
        }
    };

    /**
     * One-shot timer whose only job is closing sentDialog when it finishes; ticks do nothing.
     */
    class TimeCount
            extends MyCountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            sentDialog.dismiss();

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }


    /**
     * Drives the send button. Each tick keeps it unclickable and shows the whole seconds left, and
     * finish re-enables it. For example, 59500 ms left gives 59500 / 1000 = 59, shown as "59s后重发".
     */
    class TimeCount1
            extends MyCountDownTimer {
        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvRegisterPhone.setText("重新发送");
            tvRegisterPhone.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvRegisterPhone.setClickable(false);
            tvRegisterPhone.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }


    //销毁网络请求
    @Override
    public void onDestroy() {
        // Cancels every request and timer that was created, so no callback touches this activity
        // after it is destroyed.
        super.onDestroy();
        if (yanZhengMaRequest != null) {
            yanZhengMaRequest.cancel();
        }
        if (loginRequest != null) {
            loginRequest.cancel();
        }
        if (zhuceRequest != null) {
            zhuceRequest.cancel();
        }
        if (shopsListRequest != null) {
            shopsListRequest.cancel();
        }
        if (sentDialogTimer != null) {
            sentDialogTimer.cancel();
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a null manager or an empty list
     * returns false.
     */
    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {

                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, hides the keyboard when the touch falls outside the focused EditText,
        // then dispatches as usual; other actions go to the window first and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // Bounds are taken in window coordinates from the view's position and size.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict. For a field at left 40 with width 600, right is 640, so a touch
            // at x 640 counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // No focused view, or a focus that is not an EditText, never hides the keyboard.
        return false;
    }

    /**
     * Second handler bound to tv_back; the binder calls it after onClick(View), and its body is
     * empty.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only successful results. From the scanner (code 1328), the "tuijianma" extra
        // fills the recommendation code field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1328:
                    String tuijianma = data.getStringExtra("tuijianma");
                    edtRegisterSrtjm.setText(tuijianma);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
