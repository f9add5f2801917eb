/*
 * Runs the app's main screen: four fragments declared in the layout, switched by a bottom tab bar,
 * plus startup work for adverts, messages, push registration and update checks. onCreate binds the
 * views, sets up the tab state through initMenu, then posts startup tasks at 100, 500, 1000 and
 * 2000 ms. Most server calls go through CallServer with a numeric code that httpListener switches
 * on to parse the reply. Tab switching shares mFragments, fragmentTransaction and currentfragment.
 * The unread-message dot and cart badge are recomputed from the Realm instance opened in onCreate
 * and closed in onDestroy.
 */
package com.nortevik.huishenghuo.main.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.fragment.CartFragment;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.common.mylistener.IListener;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.common.other.DataBinding;
import com.nortevik.huishenghuo.common.other.MyCountDownTimer;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.AdvertInfo;
import com.nortevik.huishenghuo.homepage.bean.ShopInfo;
import com.nortevik.huishenghuo.homepage.fragment.HomePagerFragmentNew;
import com.nortevik.huishenghuo.me.bean.MessageInfo;
import com.nortevik.huishenghuo.me.bean.SystemUpdate;
import com.nortevik.huishenghuo.me.common.dialog.MyAlertDialog;
import com.nortevik.huishenghuo.me.common.service.UpdateService;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.activity.RegisterActivity;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的作用：应用主界面
 */
public class MainActivity extends FragmentActivity implements IListener {
    /**
     * Unread-message dot: shown by the message reply handler (code 1) and hidden by myClick.
     */
    @BindView(R.id.tv_my_point)
    TextView tvPoint;

    @BindView(R.id.lin_main_classroom)
    LinearLayout lin_main_class;

    @BindView(R.id.lin_main_selectcourse)
    LinearLayout lin_main_subject;

    @BindView(R.id.line_main_userscore)
    LinearLayout line_mian_school;

    @BindView(R.id.line_main_me)
    LinearLayout line_main_my;

    @BindView(R.id.iv_menu_class)
    ImageView ivMenuClass;
    @BindView(R.id.tv_menu_class)
    TextView tvMenuClass;

    @BindView(R.id.iv_menu_subject)
    ImageView ivMenuSubject;
    @BindView(R.id.tv_menu_subject)
    TextView tvMenuSubject;

    @BindView(R.id.iv_menu_period)
    ImageView ivMenuPeriod;
    @BindView(R.id.tv_menu_period)
    TextView tvMenuPeriod;

    @BindView(R.id.iv_menu_my)
    ImageView ivMenuMy;
    @BindView(R.id.tv_menu_my)
    TextView tvMenuMy;

    /**
     * Cart badge whose visibility and number are set only by initPoint.
     */
    @BindView(R.id.tv_cart_point)
    TextView tvCartPoint;

    /**
     * Five slots but only indices 0 to 3 are filled; an index matches both the tabClick argument
     * and mainTag (0 classroom, 1 selectCourse, 2 userScore, 3 me).
     */
    private Fragment[] mFragments;
    private FragmentManager fragmentManager;
    /**
     * Holds the hide-all transaction built by FramentcommitAllowingStateLoss; the caller must add
     * a show and commit it straight after.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Tag of the highlighted tab; empty until the first changeFragmeng, so that first call resets
     * nothing.
     */
    private String currentfragment = "";
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    private MyApplication myApplication;
    /**
     * Index of the selected tab; stays unchanged when schoolClick sends a logged-out user to
     * RegisterActivity.
     */
    private int mainTag = 0;
    private Request<String> shopsListRequest;

    /**
     * Reused by settoken, getMessageInfo and getNewVerson, so it refers only to the most recently
     * created of those requests.
     */
    private Request<String> request;
    private YunPushRstTimer yunPushRstTimer;//注册信鸽推送超时时间
    /**
     * Set only by pushReceiver; YunPushRstTimer reads it to decide whether to retry registration.
     */
    private boolean registerYunPushSuccess = false;//是否注册运推送成功

    private List<ShopInfo> shops = new ArrayList<>();

    private Request<String> advertisementListRequest;
    private List<AdvertInfo> adverInfo;

    /**
     * Request code for the RegisterActivity launched by schoolClick, matched again in
     * onActivityResult.
     */
    private final int LOGIN_TAG = 38184;

    /**
     * Opened in onCreate and closed in onDestroy; every query in this class uses this one
     * instance.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myApplication = (MyApplication) getApplication();
        // Must be open before initPoint below, which queries it.
        realm = Realm.getDefaultInstance();
        // Views must be bound before initMenu, because changeFragmeng writes into the tab icons
        // and labels.
        ButterKnife.bind(this);

        initMenu();

        initPoint();

        // Registers for notifyAllActivity callbacks such as "point".
        ListenerManager.getInstance().registerListtener(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAdvertisementList();
            }
        }, 100);
        // The receiver is registered at 500 ms, before push registration starts at 1000 ms, so the
        // type "1" broadcast that stops the retry timer already has a listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMessageInfo();
                rigisterPush();
            }
        }, 500);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                rigisterPushService();
            }
        }, 1000);
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                getNewVerson();
            }
        }, 2000);
    }

    /**
     * Requests up to 100 shops near the stored lat/lng under code 0, reading the cache if the
     * network fails. getUserInfo must be non-null here, since getUserId is called on it directly.
     */
    public void getShopList()
    {
        shopsListRequest = NoHttp.createStringRequest(
                "http://203.0.113.10:8000/huishenghuo/shop/get_shop_info_list.do",
                RequestMethod.GET);
        shopsListRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (shopsListRequest != null)
        {
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            paramMap.put("lat", myApplication.getLat());
            paramMap.put("lng", myApplication.getLng());
            paramMap.put("index", "0");
            paramMap.put("count", "100");
            DataUtil.requestDateContrl(paramMap, shopsListRequest);
            CallServer.getRequestInstance().add(this, 0, shopsListRequest, httpListener, true, false);
        }
    }

    /**
     * Finds the four fragments, hides them all, shows index 0 and highlights the tab for mainTag.
     * mainTag is still 0 when onCreate calls this, so the classroom tab is the one selected.
     */
    private void initMenu() {
        mFragments = new Fragment[5];
        fragmentManager = getSupportFragmentManager();
        mFragments[0] = fragmentManager.findFragmentById(R.id.framentclass);
        mFragments[1] = fragmentManager.findFragmentById(R.id.framentsubject);
        mFragments[2] = fragmentManager.findFragmentById(R.id.framentschool);
        mFragments[3] = fragmentManager.findFragmentById(R.id.framentmy);

        FramentcommitAllowingStateLoss();
        fragmentTransaction.show(mFragments[0]).commitAllowingStateLoss();
        if (mainTag == 0) changeFragmeng("classroom");
        else if (mainTag == 1) changeFragmeng("selectCourse");
        else if(mainTag == 2)changeFragmeng("userScore");
        else {
            changeFragmeng("me");
        }
    }

    /**
     * Tapping the tab already shown does nothing beyond setting mainTag. Otherwise the home
     * fragment is refreshed first when the application's shuanxin flag is non-empty and not "0",
     * and the flag is reset to "0" so that refresh runs once per flag set.
     */
    @OnClick(R.id.lin_main_classroom)
    public void classClick(View v) {
        mainTag = 0;
        if (!"classroom".equals(currentfragment)) {
            if(!"0".equals(myApplication.getShuanxin())&& myApplication.getShuanxin()!=null&&!"".equals(myApplication.getShuanxin())) {
                ((HomePagerFragmentNew) mFragments[0]).shuaxin();
                myApplication.setShuanxin("0");
            }
            changeFragmeng("classroom");
            tabClick(0);
        }
    }

    @OnClick(R.id.lin_main_selectcourse)
    public void subjectClick(View v) {
        mainTag = 1;
        if (!"selectCourse".equals(currentfragment)) {
            changeFragmeng("selectCourse");
            tabClick(1);
        }
    }

    /**
     * Needs a logged-in user: without one it opens RegisterActivity for LOGIN_TAG and leaves the
     * current tab and mainTag as they were.
     */
    @OnClick(R.id.line_main_userscore)
    public void schoolClick(View v) {
        if(myApplication.getUserInfo()==null){
            Intent intent = new Intent(getApplication(), RegisterActivity.class);
            startActivityForResult(intent,LOGIN_TAG);
        }else {
            mainTag = 2;
            if (!"userScore".equals(currentfragment)) {
                changeFragmeng("userScore");
                tabClick(2);
            }
        }
    }
    /**
     * Entering this tab hides the unread dot, and mainTag 3 stops the message reply from showing
     * it again while this tab is selected.
     */
    @OnClick(R.id.line_main_me)
    public  void myClick(View v)
    {
        mainTag = 3;
        if (!"me".equals(currentfragment))
        {
            changeFragmeng("me");
            tabClick(3);
            tvPoint.setVisibility(View.GONE);
        }
    }
    /**
     * Hides all four fragments and shows mFragments[tags] in one commit. For example, tabClick(2)
     * leaves only index 2 visible. commitAllowingStateLoss also commits after state was saved, at
     * the cost of losing the change on restore.
     */
    public void tabClick(int tags)
    {
        FramentcommitAllowingStateLoss();
        fragmentTransaction.show(mFragments[tags]).commitAllowingStateLoss();
    }

    private void FramentcommitAllowingStateLoss()
    {
        fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0])
                .hide(mFragments[1]).hide(mFragments[2]).hide(mFragments[3]);
    }
    /**
     * Resets the previously highlighted tab to its unselected icon and color, then highlights the
     * tab named by tag. For example, from "classroom" to "me" the classroom icon reverts and the
     * me icon turns green. An unknown tag only unhighlights.
     */
    private void changeFragmeng(String tag) {

        if ("classroom".equals(currentfragment)) {
            DataBinding.loadImageUrl(ivMenuClass, R.drawable.ic_zhuye_new, getApplication());
            DataBinding.loadTxtColor(tvMenuClass, R.color.bottom_menu_word_color_new, getApplication());
        }
        if ("selectCourse".equals(currentfragment)) {
            DataBinding.loadImageUrl(ivMenuSubject, R.drawable.ic_main_classify_unselect, getApplication());
            DataBinding.loadTxtColor(tvMenuSubject, R.color.bottom_menu_word_color_new, getApplication());
        }
        if ("userScore".equals(currentfragment)) {
            DataBinding.loadImageUrl(ivMenuPeriod, R.drawable.ic_gouwuche_new, getApplication());
            DataBinding.loadTxtColor(tvMenuPeriod, R.color.bottom_menu_word_color_new, getApplication());
        }
        if ("me".equals(currentfragment)) {
            DataBinding.loadImageUrl(ivMenuMy, R.drawable.ic_wo_new, getApplication());
            DataBinding.loadTxtColor(tvMenuMy, R.color.bottom_menu_word_color_new, getApplication());

        }

        if ("classroom".equals(tag)) {
            DataBinding.loadImageUrl(ivMenuClass, R.drawable.ic_zhuyeed_new, getApplication());
            DataBinding.loadTxtColor(tvMenuClass, R.color.app_color_green_new, getApplication());
        }
        if ("selectCourse".equals(tag)) {
            DataBinding.loadImageUrl(ivMenuSubject, R.drawable.ic_main_classify_select, getApplication());
            DataBinding.loadTxtColor(tvMenuSubject, R.color.app_color_green, getApplication());
        }
        if ("userScore".equals(tag)) {
            DataBinding.loadImageUrl(ivMenuPeriod, R.drawable.ic_guowucheed_new, getApplication());
            DataBinding.loadTxtColor(tvMenuPeriod, R.color.app_color_green_new, getApplication());
        }
        if ("me".equals(tag)) {
            DataBinding.loadImageUrl(ivMenuMy, R.drawable.ic_woed_new, getApplication());
            DataBinding.loadTxtColor(tvMenuMy, R.color.app_color_green_new, getApplication());
        }
        // Stored last so the next call knows which tab to reset.
        currentfragment = tag;
    }

    /**
     * Registers pushReceiver for local broadcasts with this action; it is unregistered in
     * onDestroy.
     */
    private void rigisterPush() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nortevik.huishenghuo.common.receiver");
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, intentFilter);
    }

    /**
     * Type "1" carries the push device token in "data", and type "2" signals a new push message;
     * any other type is ignored.
     */
    public BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reStr = intent.getStringExtra("data");
            String type = intent.getStringExtra("type");
            if ("1".equals(type)) {//注册推送设备信息
                registerYunPushSuccess = true;
                // Stops the retry timer so rigisterPushService is not run again once a token has
                // arrived.
                if (yunPushRstTimer != null)
                    yunPushRstTimer.cancel();
                myApplication.setToken(reStr);
                // The token is always stored on the application but is sent to the server only for
                // a logged-in user.
                if (((MyApplication) MainActivity.this.getApplication()).getUserInfo() != null)
                    settoken(reStr);
            } else if ("2".equals(type)) {//接收到推送消息
                if (reStr == null)
                    reStr = "";
                reStr.replaceAll("\'","&apos;");

                // A push message only triggers a full message refetch; the payload itself is not
                // used for the dot.
                getMessageInfo();
            }
        }
    };

    /**
     * Sends the token with token_type "1", ios_type "0" and the installed version code. Both
     * callbacks are empty, so the result and any failure are ignored. Nothing is sent without a
     * logged-in user.
     */
    private void settoken(String tokenid) {
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/token/change_token_info.do",
                    RequestMethod.GET);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<String, String>();
            if (request != null) {
                paramMap.put("user_id", userInfo.getUserId());
                paramMap.put("token_id", tokenid);
                paramMap.put("token_type", "1");
                paramMap.put("ios_type", "0");
                paramMap.put("version_num", String.valueOf(getAppVersionCode()));
                DataUtil.requestDateContrl(paramMap, request);
                CallServer.getRequestInstance().add(this,
                        0,
                        request,
                        new HttpListener<String>() {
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
     * Fetches up to 1000 messages from index 0 under code 1, network only; without a logged-in
     * user nothing is requested.
     */
    private void getMessageInfo() {
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/system/get_message_info_list.do",
                    RequestMethod.GET);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<String, String>();
            if (request != null) {
                paramMap.put("user_id", userInfo.getUserId());
                paramMap.put("index", "0");
                paramMap.put("count", "1000");
                DataUtil.requestDateContrl(paramMap, request);
                CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
            }
        }
    }

    /**
     * Requests the advert list under code 3 with an empty parameter map, reading the cache if the
     * network fails.
     */
    public void getAdvertisementList() {
        advertisementListRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/advertise/get_advert_info_list.do",
                RequestMethod.GET);
        advertisementListRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (advertisementListRequest != null) {
            DataUtil.requestDateContrl(paramMap, advertisementListRequest);
            CallServer.getRequestInstance().add(this, 3, advertisementListRequest, httpListener, true, false);
        }
    }

    /**
     * Shared reply handler for codes 0 to 3; onFailed is empty, so failed requests leave the
     * screen unchanged.
     */
    private HttpListener<String> httpListener = new HttpListener<String>()
    {
        @Override
        public void onSucceed(int what, Response<String> response)
        {
            JSONObject jsonResult = null;
            // Only a 200 reply to a non-HEAD request is parsed. A body that is not JSON leaves
            // jsonResult null, which each case treats like a reply whose error_code is not
            // "00000".
            if (response.getHeaders().getResponseCode() == 200)
            {
                if (RequestMethod.HEAD != response.getRequestMethod())
                {
                    try
                    {
                        jsonResult = new JSONObject(response.get());
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    switch (what)
                    {
                        // Success needs error_code "00000" and a non-empty shopList. Any other
                        // outcome sends the user to RegisterActivity and finishes this activity.
                        case 0: //商店列表
                            try {
                                if (jsonResult != null && "00000".equals(jsonResult.getString("error_code"))) {
                                    shops = JsonControl.getObjectsFromJson(jsonResult.getString("shopList"), ShopInfo.class);
                                    if (shops != null) {

                                    }
                                    if (shops == null || shops.size() <= 0) {
                                        MyToast.getToast(MainActivity.this).systemNotice("商店列表获取失败，请重新登录");
                                        Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                                        startActivity(intent);
                                        MainActivity.this.finish();
                                    }
                                } else {
                                    MyToast.getToast(MainActivity.this).systemNotice("商店列表获取失败，请重新登录");
                                    Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                                    startActivity(intent);
                                    MainActivity.this.finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Three steps: store the fetched messages, normalize their read state,
                        // then show the dot if any unread ones remain for this user.
                        case 1: //历史消息
                            try {
                                if (jsonResult != null && jsonResult.getString("error_code")
                                        .equals("00000")) {

                                    // createOrUpdateAllFromJson matches on the class's primary
                                    // key, so fetching the same messages again updates them
                                    // instead of adding duplicates.
                                    realm.beginTransaction();
                                    realm.createOrUpdateAllFromJson(MessageInfo.class,
                                            jsonResult.getString("messageList"));
                                    realm.commitTransaction();

                                    // Any message for the current user whose isRead is neither "0"
                                    // nor "1" is set to unread ("0") and not deleted ("0"), so it
                                    // counts in the unread query below.
                                    realm.beginTransaction();
                                    RealmResults<MessageInfo> results = realm.where(MessageInfo.class)
                                            .equalTo("receiveUserId", myApplication.getUserInfo().getUserId())
                                            .beginGroup()
                                            .notEqualTo("isRead", "0")
                                            .notEqualTo("isRead", "1")
                                            .endGroup()
                                            .findAll();

                                    for (int i = results.size() - 1; i >= 0; i--) {
                                        results.get(i).setIsRead("0");
                                        results.get(i).setIsDelete("0");
                                    }
                                    realm.commitTransaction();

                                    // Counts this user's messages still marked "0".
                                    RealmResults<MessageInfo> noreadresults = realm.where(MessageInfo.class)
                                            .equalTo("receiveUserId", myApplication.getUserInfo().getUserId())
                                            .equalTo("isRead", "0")
                                            .findAll();
                                    // The dot is only ever shown here and not hidden; it stays
                                    // hidden while the me tab (mainTag 3) is selected.
                                    if (mainTag != 3 && noreadresults.size() > 0) {
                                        tvPoint.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                // Rolls back a write left open by a failure so the next
                                // beginTransaction on this Realm does not fail as a nested
                                // transaction.
                                if (!realm.isClosed() && realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                e.printStackTrace();
                            }
                            break;
                        // Prompts for an update when the server's versionInt is larger than the
                        // installed version code. For example, installed 12 with server "13" shows
                        // the dialog, while "12" does not.
                        case 2: //版本更新
                            try {
                                if (jsonResult != null && jsonResult.getString(
                                        "error_code")
                                        .equals("00000"))
                                {
                                    final SystemUpdate systemUpdate = GsonControl.getPerson(jsonResult.getString(
                                            "systemVerson"), SystemUpdate.class);
                                    if (systemUpdate != null && systemUpdate.getVersionInt()!=null&&!"".equals(systemUpdate.getVersionInt()))
                                    {
                                        // A versionInt that is not a number throws into the catch
                                        // below, so no dialog appears.
                                        if (getAppVersionCode() < Integer.parseInt(systemUpdate.getVersionInt()))
                                        {
                                            final String downloadUrl = systemUpdate.getUpdateUrl();
                                            MyAlertDialog dialog = new MyAlertDialog(
                                                    MainActivity.this)
                                                    .builder("0.85")
                                                    .setMsg("发现新版本，建议您立即更新！")
                                                    .setNegativeButton("下次再说", new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                        }
                                                    });
                                                    // Only the positive button does anything: it starts
                                                    // UpdateService with the download URL in the "url"
                                                    // extra. The negative handler is empty.
                                                    dialog.setPositiveButton("立即更新", new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View v)
                                                        {
                                                            sysNotice("开始下载");
                                                            Intent intent = new Intent(MainActivity.this, UpdateService.class);
                                                            intent.putExtra("url", downloadUrl);
                                                            startService(intent);
                                                        }
                                                    });
                                            dialog.setCancelable(true);
                                            dialog.show();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // On "00000" the parsed adverts are stored on the application object;
                        // other replies only show a toast.
                        case 3: //首页广告
                            try {
                                if (jsonResult != null && "00000".equals(jsonResult.getString("error_code"))) {
                                    adverInfo = JsonControl.getObjectsFromJson(jsonResult.getString("advertInfoList"), AdvertInfo.class);
                                    myApplication.setAdvertInfoList(adverInfo);
                                } else {
                                    MyToast.getToast(MainActivity.this).systemNotice("商店列表获取失败，请重新登录");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
        {

        }
    };

    /**
     * Only the "point" message is handled. The isClosed check keeps a late notification from
     * querying the Realm after onDestroy has closed it.
     */
    @Override
    public void notifyAllActivity(String content) {
        if(content.equals("point") && !realm.isClosed()){
            initPoint();
        }
    }

    /**
     * Does nothing without a current shop. With no user the badge is hidden. Otherwise it shows
     * the number of cart rows for this user and shop; for example, 3 rows shows "3" and 0 rows
     * hides it.
     */
    public void initPoint(){
        if(myApplication.getShopInfo()!=null) {
            if (myApplication.getUserInfo() == null) {
                tvCartPoint.setVisibility(View.GONE);
            } else {
                RealmResults<GoodsRealm> realmResults = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .findAll();
                if(realmResults.size() == 0){
                    tvCartPoint.setVisibility(View.GONE);
                }else{
                    tvCartPoint.setVisibility(View.VISIBLE);
                    tvCartPoint.setText(String.valueOf(realmResults.size()));
                }
            }
        }
    }

    /**
     * Recomputes the badge so cart rows changed while this activity was in the background are
     * shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initPoint();
    }

    /**
     * Starts push registration and restarts the 10-second timer. If no type "1" broadcast has
     * arrived by the time it ends, the timer calls this method again, repeating every 10 s until
     * one does.
     */
    private void rigisterPushService() {
        //信鸽推送接口调用
        // 关闭信鸽调试日志输出
        XGPushConfig.enableDebug(this, false);
        //推送注册
        XGPushManager.registerPush(this);
        if (yunPushRstTimer != null) {
            yunPushRstTimer.cancel();
        }
        // Both the total time and the tick interval are 10,000 ms, so only onFinish matters;
        // onTick is empty.
        yunPushRstTimer = new YunPushRstTimer(10 * 1000, 10 * 1000);
        yunPushRstTimer.start();
        // 启动信鸽推送服务
        Intent service = new Intent(this, XGPushService.class);
        startService(service);
    }

    /**
     * Asks for the latest system version with version_type "1" under code 2, network only.
     */
    private void getNewVerson()
    {
        request = NoHttp.createStringRequest(
                "http://203.0.113.10:8000/huishenghuo/system/get_system_update.do",
                RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (request != null)
        {
            paramMap.put("version_type", "1");
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
        }
    }

    /**
     * Inner class so it can read registerYunPushSuccess and call rigisterPushService on this
     * activity.
     */
    class YunPushRstTimer extends MyCountDownTimer {
        public YunPushRstTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (!registerYunPushSuccess) {
                rigisterPushService();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Shows msg as a system toast; used by the update dialog's positive button.
     */
    public void sysNotice(String msg)
    {
        MyToast.getToast(this).systemNotice(msg);
    }

    /**
     * 取应用程序版本号
     *
     * @return versionCode
     */
    private int getAppVersionCode()
    {
        // Stays 0 if the package lookup throws, and then any positive server version in case 2
        // counts as newer.
        int versionCode = 0;
        try
        {
            PackageManager pm = this.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo("com.nortevik.huishenghuo", 0);
            versionCode = pinfo.versionCode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * A back press more than 1500 ms after the last hint shows the hint and records the time; one
     * within 1500 ms finishes. For example, presses at t and t+1000 ms exit. Returning true
     * consumes the back event either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if ((System.currentTimeMillis() - exitTime) > 1500)
            {
                MyToast.getToast(this).systemNotice("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            }
            else
            {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each result is passed to all four fragments whatever its request code. For LOGIN_TAG with
     * RESULT_OK, index 2 must be a CartFragment and index 0 a HomePagerFragmentNew, or the casts
     * throw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mFragments[0].onActivityResult(requestCode, resultCode, data);
        mFragments[1].onActivityResult(requestCode, resultCode, data);
        mFragments[2].onActivityResult(requestCode, resultCode, data);
        mFragments[3].onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOGIN_TAG:
                if (resultCode == Activity.RESULT_OK){
                    ((CartFragment)mFragments[2]).shuaxin();
                    // Same rule as classClick: refresh the home fragment once when shuanxin is
                    // non-empty and not "0", then reset the flag.
                    if(!"0".equals(myApplication.getShuanxin())&& myApplication.getShuanxin()!=null&&!"".equals(myApplication.getShuanxin())) {
                        ((HomePagerFragmentNew) mFragments[0]).shuaxin();
                        myApplication.setShuanxin("0");
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one.
        this.setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        try {
            // Wrapped in a try so the timer cancel and Realm close below still run if this call
            // throws IllegalArgumentException.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Cancelled so onFinish cannot start push registration again after the activity is gone.
        if (yunPushRstTimer != null) {
            yunPushRstTimer.cancel();
        }
        // Closed last among this class's own cleanup; notifyAllActivity checks isClosed to avoid
        // using it afterwards.
        realm.close();
        super.onDestroy();
    }

}
