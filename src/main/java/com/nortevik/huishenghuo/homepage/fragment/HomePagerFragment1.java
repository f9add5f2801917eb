/*
 * Shows the home page for the store the user has picked. On view creation it requests the advert
 * list, builds a store popup from the shop list held in MyApplication, and starts location updates
 * five seconds later. The advert reply fills in the selected store's details and an advert
 * carousel. A location fix more than 3000 m from the stored position stores the new position and
 * requests the nearby shop list, which can replace the stored one. Both replies share httpListener
 * and are told apart by request code, 0 for shops and 1 for adverts.
 */
package com.nortevik.huishenghuo.homepage.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.web.WebActivity;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.activity.GoodsActivity;
import com.nortevik.huishenghuo.homepage.activity.HomeShopDetailActivity;
import com.nortevik.huishenghuo.homepage.activity.SearchActivity;
import com.nortevik.huishenghuo.homepage.bean.AdvertInfo;
import com.nortevik.huishenghuo.homepage.bean.ShopInfo;
import com.nortevik.huishenghuo.homepage.common.CycleViewPager;
import com.nortevik.huishenghuo.homepage.common.ViewFactory;
import com.nortevik.huishenghuo.homepage.popupwindow.ActionItem;
import com.nortevik.huishenghuo.homepage.popupwindow.TitlePopup;
import com.nortevik.huishenghuo.homepage.service.DiatanceLocationService;
import com.nortevik.huishenghuo.me.common.service.LocationService;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.activity.RegisterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own AlertView item listener, so the nearer-store prompt reports back through
 * onItemClick.
 */
public class HomePagerFragment1 extends Fragment implements OnItemClickListener {
    @BindView(R.id.iv_homepage_saoma)
    ImageView ivHomepageSaoma;

    @BindView(R.id.tv_homepage_store_name)
    TextView tvHomepageStoreName;

    @BindView(R.id.lil_homepage_select_store)
    LinearLayout lilHomepageSelectStore;

    @BindView(R.id.iv_homepage_search)
    ImageView ivHomepageSearch;

    @BindView(R.id.rel_homepage_top)
    RelativeLayout relHomepageTop;

    @BindView(R.id.top_news_lay_square)
    RelativeLayout topNewsLaySquare;

    @BindView(R.id.tev_shop_name)
    TextView tevShopName;

    @BindView(R.id.tev_shop_phone)
    TextView tevShopPhone;

    @BindView(R.id.tev_shop_adress)
    TextView tevShopAdress;

    @BindView(R.id.iv_homepage_down)
    ImageView ivHomepageDown;

    @BindView(R.id.img_banquan)
    ImageView imgBanquan;

    @BindView(R.id.img_yi)
    ImageView imgYi;

    @BindView(R.id.img_shi)
    ImageView imgShi;

    @BindView(R.id.img_zhu)
    ImageView imgZhu;

    @BindView(R.id.img_xing)
    ImageView imgXing;

    @BindView(R.id.lil_tanchuang)
    View lilTanchuang;

    /**
     * The carousel child fragment currently added into top_news_lay_square; initView removes it
     * before adding a fresh one.
     */
    public CycleViewPager cycleViewPager;
    /**
     * Screen width in pixels, set in onCreateView and used to size the store popup.
     */
    int width;
    private TitlePopup titlePopup;
    private MyApplication myApplication;
    /**
     * Holds whichever request was created last; getShopList and getAdvertisementList both
     * overwrite it.
     */
    private Request<String> request;
    /**
     * Shop list from the latest shop reply, kept here until the user accepts it in onItemClick or
     * it is stored directly.
     */
    private List<ShopInfo> shops;
    /**
     * Adverts from the latest advert reply; a null or empty list collapses the banner in initView.
     */
    private List<AdvertInfo> adverInfo;
    private AlertView alertView;
    List<ImageView> views = new ArrayList<>();

    private DiatanceLocationService diatanceLocationService;

    private LocationService locationService;
    /**
     * Sphere radius in metres used by getDistance.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Index of the store currently shown in MyApplication's shop list; every lookup by this index
     * needs that list to hold at least selectPosition + 1 shops.
     */
    private int selectPosition = 0;

    /**
     * Last distance in metres between the stored coordinates and a new fix.
     */
    private double distence = 0;
    /**
     * Kept as a field so onDestroyView can cancel the delayed location start.
     */
    private final Handler locationHandler = new Handler();

    //获取位置变化

    private BDLocationListener mListener = new BDLocationListener() {
        // Ignores null fixes and server errors. The stored coordinates are strings in
        // MyApplication and are parsed back to doubles for the comparison.
        @Override

        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                String locationCity = location.getCity();
                if (locationCity != null) {
                    // Arguments are passed longitude before latitude, matching getDistance's
                    // parameter order.
                    distence = getDistance(Double.valueOf(myApplication.getLng()), Double.valueOf(myApplication.getLat()), location.getLongitude(), location.getLatitude());
                    // Only a move of more than 3000 m updates the stored position and reloads
                    // shops. By getDistance's formula, 0.01 degree of latitude is about 1113 m, so
                    // a move of roughly 0.027 degree north or south is needed.
                    if (distence > 3000) {
                        myApplication.setLat(String.valueOf(location.getLatitude()));
                        myApplication.setLng(String.valueOf(location.getLongitude()));
                        getShopList();
                    }
                } else {
                    // A fix without a city resets the stored position to 0,0, so the next fix that
                    // has a city is measured from that point.
                    myApplication.setLat("0");
                    myApplication.setLng("0");
                }
            }
        }
    };

    /**
     * Order matters here. The advert request is started before initData, and the store details are
     * only filled in once the advert reply calls initView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home_pager, null);
        ButterKnife.bind(this, view);

        // myApplication must be set before initData and before any callback runs, because they all
        // read shops and coordinates from it.
        myApplication = (MyApplication) getActivity().getApplication();

        WindowManager wm = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display.getWidth gives the default display's width in pixels.
        width = display.getWidth();

        getAdvertisementList();
        //广告板

        initData();


        // The location start is deferred by 5000 ms. If the view is destroyed first, onDestroyView
        // removes this runnable, so the service is never started.
        locationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The service is read from the application only after initLocationSdk has run.
                myApplication.initLocationSdk();

                diatanceLocationService = myApplication.diatanceLocationService;

                diatanceLocationService.registerListener(mListener);

                diatanceLocationService.setLocationOption(diatanceLocationService.getDefaultLocationClientOption());

                diatanceLocationService.start();

            }
        },5000);




        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed location start.
        locationHandler.removeCallbacksAndMessages(null);
        // The service is still null when the view is destroyed before the delayed start ran.
        if (diatanceLocationService != null) {
            diatanceLocationService.unregisterListener(mListener);
            diatanceLocationService.stop();
        }
    }

    /**
     * Wires the store selector, builds a new popup from MyApplication's shop list and sets the
     * search button. It runs from onCreateView and again each time a new shop list is stored, and
     * each call replaces titlePopup and its listeners.
     */
    private void initData() {
        lilHomepageSelectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the popup is open; the dismiss listener below flips it
                // back down.
                ivHomepageDown.setImageResource(R.drawable.ic_arrow_up);
                titlePopup.show(lilTanchuang);

            }
        });


        // Sized from the screen width: for a width of 1080 the two arguments are 540 and 720.
        titlePopup = new TitlePopup(getContext(), width / 2, width * 2 / 3);
        // With a null or empty list the popup has no entries. Positions in the popup match indexes
        // in MyApplication's shop list.
        if (myApplication.getShopsList() != null && myApplication.getShopsList().size() > 0) {
            for (int i = 0; i < myApplication.getShopsList().size(); i++) {
                titlePopup.addAction(new ActionItem(getContext(), myApplication.getShopsList().get(i).getShopName()));
            }
        }

        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivHomepageDown.setImageResource(R.drawable.ic_arrow_down);
            }
        });
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // Choosing an entry makes that shop current in MyApplication, notifies
                // ListenerManager subscribers with "refresh" and "point", then redraws this page
                // for it.
                selectPosition = position;
                myApplication.setShopInfo(myApplication.getShopsList().get(position));
                myApplication.setPop(myApplication.getShopsList().get(position).getShopId());
                ivHomepageDown.setImageResource(R.drawable.ic_arrow_down);
                ListenerManager.getInstance().sendBroadCast("refresh");
                ListenerManager.getInstance().sendBroadCast("point");
                initView(selectPosition);

            }
        });


        ivHomepageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // Searches within the currently selected shop.
                intent.putExtra("shop_id", myApplication.getShopsList().get(selectPosition).getShopId());
                startActivity(intent);
            }
        });




    }

    /**
     * 计算两点之间距离
     *
     * @param longitude1
     * @param latitude1
     * @param longitude2
     * @param latitude2
     * @return 米
     */
    public static double getDistance(double longitude1, double latitude1,
                                     double longitude2, double latitude2) {
        // Haversine great-circle distance in metres. Example: from (lng 0, lat 0) to (lng 0, lat
        // 0.01), a = 0.000174533 rad and b = 0, so s = a, and s × 6378137 ≈ 1113.1949 m.
        double Lat1 = rad(latitude1); // 纬度
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(longitude1) - rad(longitude2); //经度之差
        //计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        //弧长乘地球半径（半径为米）
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, e.g. 1113.194925 becomes 1113.1949.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }


    /**
     * Called by the nearer-store prompt. Cancel keeps the current list; the other button stores
     * the fetched shops and rebuilds the popup.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (AlertView.CANCELPOSITION == position) {//取消

            alertView.dismiss();

        } else {
            Log.i("03.02.03", "hhh");
            myApplication.setShopsList(shops);
            initData();
        }


    }

    /**
     * 初始化界面
     *
     * @param num 商店序号
     */

    private void initView(int num) {
        // Fills the header and shop card from MyApplication's shop list at num, which must be a
        // valid index, then sizes the banner and replaces the carousel. Runs when the advert reply
        // arrives and when the user picks a store.
        tvHomepageStoreName.setText(myApplication.getShopsList().get(num).getShopName());

        tevShopName.setText("示例商店");

        myApplication.setPop(myApplication.getShopsList().get(num).getShopId());

        tevShopPhone.setText(myApplication.getShopsList().get(num).getMobile());
        tevShopAdress.setText(myApplication.getShopsList().get(num).getAddress());

        // 广告为空时隐藏广告栏
        LinearLayout.LayoutParams newParam = (LinearLayout.LayoutParams) topNewsLaySquare.getLayoutParams();
        // With no adverts the banner collapses to height 0; otherwise it is set to 240 dp
        // converted to pixels.
        if(adverInfo == null || adverInfo.size()==0){
            newParam.height = 0;
            topNewsLaySquare.setLayoutParams(newParam);
        }else{
            newParam.height = DataUtil.dip2px(getContext(), 240);
            topNewsLaySquare.setLayoutParams(newParam);
        }





        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The previous carousel is removed in the same transaction that adds the new one, so only
        // one occupies the container.
        if (cycleViewPager != null) {
            ft.remove(cycleViewPager);
        }
        cycleViewPager = new CycleViewPager();
        ft.add(R.id.top_news_lay_square, cycleViewPager).commit();


        // Filling the carousel waits 50 ms, because commit only schedules the transaction and the
        // new fragment may not be attached yet at this point.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initialize(adverInfo);
            }
        }, 50);
    }


    //广告栏出来
    private void initialize(final List<AdvertInfo> adverInfo) {
        Log.i("3333", "3333");
        // Leaves the carousel untouched when there are no adverts.
        if (adverInfo != null && adverInfo.size() != 0) {
            views.clear();
            // A single advert gives one view and a pager with cycle and wheel turned off.
            if (adverInfo.size() == 1) {

                views.add(ViewFactory.getImageView(getActivity(), adverInfo.get(0).getImagePath()));
            } else {

                Log.i("33333", "" + adverInfo.get(adverInfo.size() - 1).getImagePath());
                // For n > 1 adverts, the list is the last advert, then all n in order, then the
                // first: three adverts A, B, C give C, A, B, C, A, five views in all.
                views.add(ViewFactory.getImageView(getActivity(), adverInfo.get(adverInfo.size() - 1).getImagePath()));
                //展示广告

                for (int i = 0; i < adverInfo.size(); i++) {
                    views.add(ViewFactory.getImageView(getActivity(), adverInfo.get(i).getImagePath()));
                }
                views.add(ViewFactory.getImageView(getActivity(), adverInfo.get(0).getImagePath()));

            }

            if (adverInfo.size() > 1) {
                cycleViewPager.setCycle(true);
                cycleViewPager.setData(views, adverInfo, mAdCycleViewListener);
                cycleViewPager.setWheel(true);
                cycleViewPager.setTime(3000);
                cycleViewPager.setIndicatorCenter();
            } else {
                cycleViewPager.setCycle(false);
                cycleViewPager.setData(views, adverInfo, mAdCycleViewListener);
                cycleViewPager.setWheel(false);
            }
        }
    }


    /**
     * Routes an advert tap by its type. "1" opens the advert's parameter as a URL in WebActivity;
     * any other type, including null, treats the parameter as a goods id for GoodsActivity.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(AdvertInfo info, int position, View imageView) {
            Log.i("dianji", "" + position);
            if ("1".equals(info.getAdvertType())) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", info.getAdvertParam());
                intent.putExtra("title", "广告详情");
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), GoodsActivity.class);
                intent.putExtra("goods_id", info.getAdvertParam());
                intent.putExtra("title", "商品详情");
                getActivity().startActivity(intent);
            }

        }

    };

    /**
     * Requests up to 100 shops, starting at index 0, for the user and MyApplication's change
     * coordinates, as request code 0. Here it is called from the location listener after a move of
     * more than 3000 m.
     */
    public void getShopList() {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/shop/get_shop_info_list.do", RequestMethod.GET);
        // ONLY_REQUEST_NETWORK skips the cache for this list.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            map.put("user_id", myApplication.getUserInfo().getUserId());
            map.put("lat", myApplication.getChangeLat());
            map.put("lng", myApplication.getChangeLng());
            map.put("index", "0");
            map.put("count", "100");

            DataUtil.requestDateContrl(map, request);

            // Request code 0 routes the reply to the shop branch of httpListener.
            CallServer.getRequestInstance().add(getActivity(), 0, request, httpListener, true, false);
        }

    }


    public void getAdvertisementList() {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/advertise/get_advert_info_list.do", RequestMethod.GET);
        // Falls back to the cached advert list when the network request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            DataUtil.requestDateContrl(map, request);
            // Request code 1 routes the reply to the advert branch, which then calls initView.
            CallServer.getRequestInstance().add(getActivity(), 1, request, httpListener, true, false);
        }

    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only HTTP 200 replies are handled. Anything else, like onFailed, leaves the page as
            // it was.
            if (response.getHeaders().getResponseCode() == 200) {// 服务器响应码。
                if (RequestMethod.HEAD == response.getRequestMethod())// 请求方法为HEAD时不应该有content。
                    return;
                JSONObject jo = null;
                try {
                    // A body that is not a JSON object leaves jo null, which both branches treat
                    // as a failed reply.
                    jo = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {

                    case 0:
                        try {
                            // A missing error_code, or one other than "00000", sends the user to
                            // RegisterActivity and closes the host activity.
                            if (jo == null || !"00000".equals(jo.getString("error_code"))) {
                                MyToast.getToast(getContext()).systemNotice("商店列表获取失败，请重新登录");
                                Intent intent = new Intent(getContext(), RegisterActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                                return;
                            }
                            

                            shops = JsonControl.getObjectsFromJson(jo.getString("shopList"), ShopInfo.class);

                            if (shops != null && shops.size() > 0) {
                                // When a list is already stored and its first shop id differs from
                                // the new first shop, the user is asked before switching, but only
                                // while this app is in front. The break leaves the new list in
                                // shops until onItemClick.
                                if(myApplication.getShopsList() != null && myApplication.getShopsList().size() > 0 && myApplication.getShopsList().get(0).getShopId() != shops.get(0).getShopId()){
                                    if(!isApplicationBroughtToBackground(getActivity())){
                                        Log.i("0.0.0","df");
                                        alertView = new AlertView("提示", "距离您有更近的商店，是否获取？", "取消", new String[]{"确定"}, null, getActivity(), AlertView.Style.Alert, HomePagerFragment1.this).setCancelable(false).setOnDismissListener(null);
                                        alertView.show();
                                        break;
                                    }
                                }

                                Log.i("1117454", "" + String.valueOf(shops));
                                Log.i("11165354", "" + shops.get(0).getShopName());

                                if (shops != null && shops.size() > 0) {
                                    myApplication.setShopsList(shops);
                                    initData();
                                } else {
                                    MyToast.getToast(getContext()).systemNotice("商店列表获取失败，请重新登录");
                                    Intent intent = new Intent(getContext(), RegisterActivity.class);
                                    getActivity().startActivity(intent);
                                    getActivity().finish();
                                }
                            } else {
                                // An empty shop list only shows a toast and keeps the stored list.
                                MyToast.show(getActivity(), "获取商店列表失败");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case 1:
                        try {
                            if (jo == null || !"00000".equals(jo.getString("error_code"))) {
                                MyToast.getToast(getContext()).systemNotice("广告列表获取失败，请重新登录");
                                return;
                            }

                            // initView is called even when the advert list is empty, so the store
                            // details still get filled and the banner collapses.
                            adverInfo = JsonControl.getObjectsFromJson(jo.getString("advertInfoList"), AdvertInfo.class);
                            Log.i("1111113210000", "" + String.valueOf(adverInfo));
                            initView(selectPosition);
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
     * The four category images open the selected shop's goods screen with tags "1" to "4" and a
     * one-character title; each needs the shop list to hold selectPosition.
     */
    @OnClick({R.id.img_yi, R.id.img_shi, R.id.img_zhu, R.id.img_xing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_yi:


                Intent yi = new Intent(getContext(), HomeShopDetailActivity.class);
                yi.putExtra("shop_id",myApplication.getShopsList().get(selectPosition).getShopId());
                yi.putExtra("good_tag", "1");
                yi.putExtra("title", "医");
                startActivity(yi);


                break;
            case R.id.img_shi:

                Intent shi = new Intent(getContext(), HomeShopDetailActivity.class);
                shi.putExtra("shop_id",myApplication.getShopsList().get(selectPosition).getShopId());
                shi.putExtra("good_tag", "2");
                shi.putExtra("title", "食");
                startActivity(shi);

                break;
            case R.id.img_zhu:

                Intent zhu = new Intent(getContext(), HomeShopDetailActivity.class);
                zhu.putExtra("shop_id",myApplication.getShopsList().get(selectPosition).getShopId());
                zhu.putExtra("good_tag", "3");
                zhu.putExtra("title", "住");
                startActivity(zhu);

                break;
            case R.id.img_xing:

                Intent xing = new Intent(getContext(), HomeShopDetailActivity.class);
                xing.putExtra("shop_id",myApplication.getShopsList().get(selectPosition).getShopId());
                xing.putExtra("good_tag", "4");
                xing.putExtra("title", "行");
                startActivity(xing);

                break;
        }
    }

    /**
     * Returns true only when the top activity of the most recent task belongs to another package.
     * With no task info it returns false, which treats the app as being in front.
     */
    public boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for just the most recent task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if(tasks!=null&&!tasks.isEmpty()){
            ComponentName top = tasks.get(0).topActivity;
            if(!top.getPackageName().equals(context.getPackageName())){
                return true;
            }
        }
        return false;
    }
}
