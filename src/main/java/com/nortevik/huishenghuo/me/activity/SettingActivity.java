/*
 * Settings screen. After ButterKnife binds the layout, initView shows or hides the rows that need
 * a login, depending on whether the application holds a UserInfo, and onClick dispatches each
 * bound row's tap. Checking for updates shows the progress bar and sends a GET through CallServer
 * with what=1. httpListener handles that reply: it hides the bar and compares the server's integer
 * version with the installed versionCode, offering a download through UpdateService when the
 * server's is higher. Logging out sends an empty token to the server when a user is cached, clears
 * local push notifications, the cached user and the stored ids, then finishes with RESULT_OK.
 */
package com.nortevik.huishenghuo.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.tencent.android.tpush.XGPushManager;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.web.WebActivity;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.bean.SystemUpdate;
import com.nortevik.huishenghuo.me.common.dialog.MyAlertDialog;
import com.nortevik.huishenghuo.me.common.service.UpdateService;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */

public class SettingActivity extends Activity implements OnItemClickListener {

    //返回按钮、返回视图、上下界面切换标题
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //常见问题、检查更新、我们的电话、意见反馈、退出登录
    @BindView(R.id.ly_problem)
    RelativeLayout lyProblem;
    @BindView(R.id.ly_intro)
    RelativeLayout lyIntro;
    @BindView(R.id.ly_find_us)
    RelativeLayout lyFindUs;
    @BindView(R.id.ly_feedback)
    RelativeLayout lyFeedback;
    @BindView(R.id.tv_sets_exits)
    TextView tvSetsExits;
    //检查更新进度条、线型
    @BindView(R.id.proBar_update)
    ProgressBar proBarUpdate;
    @BindView(R.id.view)
    View view;

    /**
     * Only the update-check request is kept here. setToken builds its own local request, so
     * onDestroy can cancel only the latest update check.
     */
    private Request<String> request;
    private MyApplication myApplication; //全局对象
    /**
     * 网络请求回调
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            //判断网络返回状态值是否是200 不为200则请求到来另外状态，必须保证是200
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.getRequestMethod()) {
                JSONObject jsonResult = null;
                try {
                    // If the body is not valid JSON, jsonResult stays null and the else branch
                    // below hides the bar and shows an empty notice.
                    jsonResult = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 1: /*获取是否有新版本*/
                        try {
                            if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                // systemVerson carries a nested JSON string, which GsonControl
                                // parses into a SystemUpdate.
                                SystemUpdate systemUpdate = GsonControl.getPerson(jsonResult.getString("systemVerson"), SystemUpdate.class);
                                proBarUpdate.setVisibility(View.GONE);
                                // A null SystemUpdate or a missing or empty versionInt is reported
                                // as already up to date.
                                if (systemUpdate != null && systemUpdate.getVersionInt() != null && !"".equals(systemUpdate.getVersionInt())) {
                                    // Example: installed versionCode 12 and server "13" gives 12 <
                                    // 13, so the dialog opens; server "12" gives the
                                    // already-latest notice. A non-numeric value makes parseInt
                                    // throw into the catch below, which shows nothing.
                                    if (getAppVersionCode() < Integer.parseInt(systemUpdate.getVersionInt())) {
                                        //提示是否更新
                                        final String downloadUrl = systemUpdate.getUpdateUrl();
                                        // downloadUrl is final so the positive button's listener
                                        // can capture it. The negative button's listener does
                                        // nothing.
                                        MyAlertDialog dialog = new MyAlertDialog(SettingActivity.this).builder("0.85")
                                                .setMsg("发现新版本，建议您立即更新！")
                                                .setNegativeButton("下次再说", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                });
                                        // Confirming passes the captured URL to UpdateService as
                                        // the "url" extra and starts the service.
                                        dialog.setPositiveButton("立即更新", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                sysNotice("开始下载");
                                                Intent intent = new Intent(SettingActivity.this, UpdateService.class);
                                                intent.putExtra("url", downloadUrl);
                                                startService(intent);
                                            }
                                        });
                                        dialog.setCancelable(true);
                                        dialog.show();
                                    } else {
                                        sysNotice("已经是最新版本");
                                    }
                                } else {
                                    sysNotice("已经是最新版本");
                                }
                            } else {
                                proBarUpdate.setVisibility(View.GONE);
                                // The server reported a non-matching error_code, so its "error"
                                // text is shown. If the JSON could not be parsed, an empty notice
                                // is shown instead.
                                sysNotice(jsonResult != null ? jsonResult.getString("error") : "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }
    };



    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in the
     * content. myApplication must be set before initView reads the user info.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        //绑定butterKnife
        ButterKnife.bind(this);

        //初始化application
        myApplication = (MyApplication) getApplication();

        //初始化视图
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //显示是否需要返回
        rlBackButton.setVisibility(View.VISIBLE);
        //设置返回文字
        tvTopBackButton.setText("");
        //设置页面标题
        tvTitle.setText("设置");

        // With no cached UserInfo, the update-check, feedback and logout rows and the view field
        // are hidden. Otherwise they are shown, so calling initView again re-syncs them.
        if (myApplication.getUserInfo() == null) {
            tvSetsExits.setVisibility(View.GONE);
            lyFeedback.setVisibility(View.GONE);
            lyIntro.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            tvSetsExits.setVisibility(View.VISIBLE);
            lyFeedback.setVisibility(View.VISIBLE);
            lyIntro.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.rl_back_button, R.id.ly_problem, R.id.ly_intro, R.id.ly_find_us, R.id.ly_feedback, R.id.tv_sets_exits})
    public void onClick(View view) {
        // Dispatch is by view id; these ids match the ones the binder wired to this method.
        switch (view.getId()) {
            case R.id.rl_back_button: /*返回按钮*/
                finish();
                break;
            case R.id.ly_problem: /*常见问题*/
                Intent iiProblem = new Intent(SettingActivity.this, WebActivity.class);
                Bundle bundle = new Bundle();
                // WebActivity receives url, title and back_content as Serializable entries in a
                // Bundle.
                bundle.putSerializable("url", "http://app.example:8080/web/html/yonghuzhinan.html");
                bundle.putSerializable("title", "常见问题");
                bundle.putSerializable("back_content", "");
                iiProblem.putExtras(bundle);
                startActivity(iiProblem);
                break;
            case R.id.ly_intro: /*检查更新*/
                // The bar is shown before the request and is hidden in httpListener once a 200
                // reply arrives.
                proBarUpdate.setVisibility(View.VISIBLE);
                getNewVerson();
                break;
            case R.id.ly_find_us: /*我们的电话*/
                //判断是否有权限
                boolean isOpen = false;
                // Checks CALL_PHONE for the app package through PackageManager. If it is not
                // granted, only a notice is shown and no permission request is made.
                if ((getPackageManager().checkPermission(Manifest.permission.CALL_PHONE,
                        "com.nortevik.huishenghuo") == PackageManager.PERMISSION_GRANTED))
                    isOpen = true;

                if (isOpen) {
                    MyAlertDialog dialog = new MyAlertDialog(SettingActivity.this)
                            .builder("0.85").setMsg("确定要拨打电话0571-55501234吗？")
                            .setNegativeButton("下次再说", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    dialog.setPositiveButton("立即拨打", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The permission is checked again on confirm, because it can change
                            // while the dialog is open. If it is denied, the tap silently does
                            // nothing.
                            Intent iiPhone = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:057155501234"));
                            //拨号前再次确认权限
                            if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {

                                return;
                            } else {
                                startActivity(iiPhone);
                            }

                        }
                    });
                    dialog.show();
                    dialog.setCancelable(true);
                } else {
                    sysNotice("未取得拨打电话的权限");
                }
                break;
            case R.id.ly_feedback: /*意见反馈*/
                Intent iiFeedBack = new Intent(this, FeedBackActivity.class);
                startActivity(iiFeedBack);
                break;
            case R.id.tv_sets_exits: /*退出登录*/
                MyAlertDialog dialog = new MyAlertDialog(this)
                        .builder("0.85").setMsg("确定退出登录吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The empty token must be sent before the cached user is cleared: setToken
                        // reads the user id from myApplication and skips the request when it is
                        // null.
                        setToken("");
                        //清除信鸽token码，清除推送消息
                        XGPushManager.clearLocalNotifications(getBaseContext());
                        //清空个人信息缓存
                        ((MyApplication) getApplication()).setUserInfo(null);
                        //清空下次提醒状态
                        (((MyApplication) getApplication())).setNextRemind("0");
                        //删除SharedPrefernce中个人信息
                        SharedPreferences sp = SettingActivity.this.getSharedPreferences("record",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("login_identifier", "");
                        editor.putString("user_id", "");
                        editor.commit();
                        //返回上一页
                        SettingActivity.this.setResult(RESULT_OK);
                        SettingActivity.this.finish();
                    }
                });
                dialog.setCancelable(true);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 用户退出登录时删除token码
     */
    private void setToken(String tokenid) {
        //请求服务器更新手机token码
        UserInfo userInfo = myApplication.getUserInfo();

        if (userInfo != null) {
            // The request is sent with what=0 and a listener that ignores both success and
            // failure, so logout proceeds whatever the server answers.
            Request<String> request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/system/change_token_info.do", RequestMethod.GET);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<>();
            if (request != null) {
                paramMap.put("user_id", userInfo.getUserId());
                paramMap.put("token_id", tokenid);
                // user_id comes from the cached UserInfo, so this method does nothing once the
                // user has been cleared.
                paramMap.put("token_type", "1");//1:用户
                paramMap.put("ios_type", "0");//0 安卓
                // Uses the installed versionCode, which is 0 if the package lookup failed.
                paramMap.put("version_num", String.valueOf(getAppVersionCode()));
                // The parameter map and request are handed to DataUtil.requestDateContrl before
                // the request is queued.
                DataUtil.requestDateContrl(paramMap, request);
                CallServer.getRequestInstance().add(SettingActivity.this, 0, request, new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response) {

                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                    }
                }, true, false);
            }
        }
    }

    /**
     * 获取是否有新版本
     */
    private void getNewVerson() {
        // Stored in the field so onDestroy can cancel it. A second tap replaces the field, leaving
        // only the newest request cancellable.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/system/get_system_update.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            paramMap.put("version_type", "1");
            DataUtil.requestDateContrl(paramMap, request);
            // what=1 routes the reply into the case 1 branch of httpListener.
            CallServer.getRequestInstance().add(SettingActivity.this, 1, request, httpListener, true, false);
        }
    }

    /**
     * Required by OnItemClickListener; no item selection is handled here.
     */
    @Override
    public void onItemClick(Object o, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest update-check request if one was ever created. The logout token
        // request is not tracked, so it is never cancelled here.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * 系统通知提示
     */
    public void sysNotice(String msg) {
        // Every user-facing message on this screen goes through MyToast's systemNotice.
        MyToast toast = MyToast.getToast(this);
        toast.systemNotice(msg);
    }


    /**
     * 获取安装包版本
     */
    private int getAppVersionCode() {
        // Stays 0 if the lookup throws. In that case any positive server version counts as newer
        // and the update dialog opens.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            // Reads versionCode for the literally given package name, with no extra flags.
            PackageInfo pi = pm.getPackageInfo("com.nortevik.huishenghuo", 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
