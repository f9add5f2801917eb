/*
 * Builds the home screen: a pull-to-refresh list of adverts and goods for the chosen shop, with a
 * title bar that fades in as the list scrolls and a popup for switching shops. onCreateView binds
 * the views, requests the advert list and prepares the popup. The advert response (request code
 * 1), or any request failure, calls initView, which creates the data source, adapter and MVC
 * helper and starts a refresh. onResume requests the shop list (code 0) when a user is stored, and
 * that response refills the popup entries and the application-wide shop list. The chosen index
 * lives in selectPosition, while the shop id and shop list live in MyApplication, shared by the
 * popup, search and both responses.
 */
package com.nortevik.huishenghuo.homepage.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;
import com.shizhefei.mvc.data.Data2;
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
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.activity.GoodsActivity;
import com.nortevik.huishenghuo.homepage.activity.SearchActivity;
import com.nortevik.huishenghuo.homepage.adapter.HomePagerAdapterNew;
import com.nortevik.huishenghuo.homepage.bean.AdvertInfo;
import com.nortevik.huishenghuo.homepage.bean.GoodsInfo;
import com.nortevik.huishenghuo.homepage.bean.ShopInfo;
import com.nortevik.huishenghuo.homepage.datasource.HomePagerSource;
import com.nortevik.huishenghuo.homepage.popupwindow.ActionItem;
import com.nortevik.huishenghuo.homepage.popupwindow.TitlePopup;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.activity.RegisterActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagerFragmentNew extends Fragment
{
    /**
     * Created anew on each initView call; it loads through homePagerDataSource into
     * homePagerAdapter, and it is what shuaxin refreshes.
     */
    private MVCHelper<Data2<List<AdvertInfo> ,List<GoodsInfo>>> mvcHelper;
    private HomePagerAdapterNew homePagerAdapter;
    private Request<String> shopsListRequest, advertisementListRequest;

    /**
     * Replaced by the parsed advert response and handed to every new data source and adapter built
     * in initView.
     */
    private List<AdvertInfo> adverInfo = new ArrayList<>();

    private List<ShopInfo> shops;

    private TitlePopup titlePopup;
    @BindView(R.id.lil_tanchuang)
    View lilTanchuang;

    private MyApplication myApplication;

    private HomePagerSource homePagerDataSource;
    /**
     * Screen width in pixels, read in onCreateView and used to size the shop popup.
     */
    int width;
    /**
     * Scroll distance in dp over which the title bar goes from transparent to opaque.
     */
    int height = 250;
    private AlertView alertView;
    /**
     * Arrow state: true while the down arrow is shown, false once the up arrow is shown or a shop
     * has been picked.
     */
    private boolean isShow = true;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotateHeaderListViewFrame;

    @BindView(R.id.iv_homepage_saoma)
    ImageView ivHomepageSaoma;
    @BindView(R.id.iv_homepage_down)
    ImageView ivHomepageDown;
    @BindView(R.id.iv_homepage_search)
    ImageView ivHomepageSearch;
    @BindView(R.id.tv_homepage_store_name)
    TextView tvHomepageStoreName;
    @BindView(R.id.lil_homepage_select_store)
    LinearLayout lilHomepageSelectStore;
    @BindView(R.id.rel_homepage_top)
    RelativeLayout relHomepageTop;

    /**
     * Index into MyApplication's shop list of the shop being shown; used for the title, the search
     * extra and the adapter.
     */
    private int selectPosition = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.activity_home_page_new, null);

        // Binding must come before every view access below, including the scroll listener and
        // initData.
        ButterKnife.bind(this, view);
        myApplication = (MyApplication) getActivity().getApplication();
        // Display.getWidth gives the width in pixels; initData needs it, so it is read first.
        WindowManager windowManager = (WindowManager)getContext().getSystemService(getContext().WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<String>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Three bands by scroll distance: at the top the bar is fully transparent with
                // white text; within height dp the alpha grows linearly; past that the bar takes a
                // solid color. Only a negative distance reaches the final else, which hides the
                // bar.
                if (getScollYDistance() == 0)
                {
                    tvHomepageStoreName.setTextColor(getResources().getColor(R.color.white));
                    ivHomepageSearch.setImageResource(R.drawable.new_sousuo_bai);

                    relHomepageTop.setBackgroundColor(Color.argb(0, 144, 151, 166));
                } else if (getScollYDistance() > 0 && getScollYDistance() <= DataUtil.dip2px(getContext(), height))
                {
                    // Example: if dip2px turns 250 dp into 500 px, a scroll of 125 px gives rate
                    // 0.25 and alpha 63 after truncation.
                    float rate = ((float) getScollYDistance() / DataUtil.dip2px(getContext(), height));
                    float alpha = 255 * rate;
                    ivHomepageSearch.setImageResource(R.drawable.new_sousuo_bai);
                    tvHomepageStoreName.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                    relHomepageTop.setBackgroundColor(Color.argb((int) alpha, 0, 100, 61));
                } else if (getScollYDistance() > DataUtil.dip2px(getContext(), height))
                {
                    ivHomepageSearch.setImageResource(R.drawable.new_sousuo_bai);
                    relHomepageTop.setBackgroundColor(getResources().getColor(R.color.good_price_new));
                }else
                    relHomepageTop.setVisibility(View.GONE);
            }
        });

       // Starts the advert request; its response, success or failure, ends in initView, which
       // builds the list.
       getAdvertisementList();

        // Creates titlePopup, which the shop-list response later clears and refills.
        initData();

        return view;
    }

    private List<String> list;

    /**
     * Estimates the total scroll as the first visible position times that item's height, minus its
     * top offset, which is zero or negative once it is partly scrolled off. This takes every
     * earlier item to be as tall as that item. Example: position 2, height 300, top -50 gives 600
     * + 50 = 650 px.
     */
    public int getScollYDistance()
    {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @OnClick({R.id.lil_homepage_select_store, R.id.iv_homepage_search})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.lil_homepage_select_store:
                // isShowing is read right after show, so the else branch covers a popup that did
                // not appear and resets the down arrow.
                titlePopup.show(lilTanchuang);

                if (titlePopup.isShowing())
                {
                    // isShow flips on each tap while the popup shows: true swaps in the up arrow,
                    // false restores the down arrow; the dismiss listener also resets it to true.
                    if (isShow)
                    {
                        ivHomepageDown.setImageResource(R.drawable.new_up_bai);
                        isShow = false;
                    } else
                    {
                        ivHomepageDown.setImageResource(R.drawable.new_down_bai);
                        isShow = true;
                    }
                } else
                {
                    isShow = true;
                    ivHomepageDown.setImageResource(R.drawable.new_down_bai);
                }


                break;
        }
    }

    private void initData()
    {
        // The popup gets half and two thirds of the screen width; for a width of 1080 these are
        // 540 and 720.
        titlePopup = new TitlePopup(getContext(), width / 2, width * 2 / 3);
        // Seeds the entries from the cached shop list, so the popup has names before the shop-list
        // response arrives.
        if (myApplication.getShopsList() != null && myApplication.getShopsList().size() > 0)
        {
            for (int i = 0; i < myApplication.getShopsList().size(); i++)
            {
                titlePopup.addAction(new ActionItem(getContext(), myApplication.getShopsList().get(i).getShopName()));
            }
        }


        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {

            @Override
            public void onDismiss()
            {
                isShow = true;
                ivHomepageDown.setImageResource(R.drawable.new_down_bai);
            }
        });

        // Picking a shop stores it app-wide, broadcasts "refresh" and "point" to ListenerManager
        // listeners, then rebuilds the list for the new index through initView.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener()
        {

            @Override
            public void onItemClick(ActionItem item, int position)
            {
                isShow = false;
                selectPosition = position;
                myApplication.setShopInfo(myApplication.getShopsList().get(position));
                ListenerManager.getInstance().sendBroadCast("refresh");
                ListenerManager.getInstance().sendBroadCast("point");  //点击改变小点
                initView(selectPosition);
            }
        });

        // Replaces the debounced listener the binder attached, so taps on the search icon run this
        // handler rather than onClick.
        ivHomepageSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isLogion returns true when no user is stored, so a guest is sent to
                // RegisterActivity with code 291 instead of searching.
                if (isLogion())
                {
                    Intent intent = new Intent(getContext(), RegisterActivity.class);
                    startActivityForResult(intent, 291);
                    return;
                } else
                {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    // Passes the id of the shop at selectPosition, which requires the cached shop
                    // list to hold that index.
                    intent.putExtra("shop_id", myApplication.getShopsList().get(selectPosition).getShopId());
                    startActivity(intent);
                }
            }
        });


    }


    /**
     * Rebuilds the whole list pipeline for shop index num. Every call in this class passes
     * selectPosition as num, so the title and the shop id come from the same shop. With no cached
     * shops, the id is empty and the search and arrow icons are hidden.
     */
    private void initView(int num)
    {
        if (myApplication.getShopsList() != null && myApplication.getShopsList().size() != 0)
        {
            ivHomepageSearch.setVisibility(View.VISIBLE);
            ivHomepageDown.setVisibility(View.VISIBLE);
            tvHomepageStoreName.setText(myApplication.getShopsList().get(selectPosition).getShopName().toString());
            // setPop records the chosen shop id so that the shop-list response can find the same
            // shop again in a newer list.
            myApplication.setPop(myApplication.getShopsList().get(num).getShopId());
            homePagerDataSource = new HomePagerSource(getContext(), myApplication.getShopsList().get(num).getShopId(), adverInfo);
        } else
        {
            tvHomepageStoreName.setText("");
            myApplication.setPop("");
            homePagerDataSource = new HomePagerSource(getContext(), "", adverInfo);
            ivHomepageSearch.setVisibility(View.GONE);
            ivHomepageDown.setVisibility(View.GONE);
        }

        // A new adapter and helper on each call discard the previous list state; the adapter
        // receives the current adverts and selectPosition.
        homePagerAdapter = new HomePagerAdapterNew(this, getContext(),rotateHeaderListViewFrame ,recyclerView,selectPosition,adverInfo);
        mvcHelper = new MVCUltraHelper<>(rotateHeaderListViewFrame);

        Log.i("1111789987", adverInfo+"");

        homePagerAdapter.setItemClickListener(new HomePagerAdapterNew.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                  if(( isNetworkAvailable(getActivity())))          //判断没有网络不能跳转
                  {
                      // Adapter positions run one ahead of the goods list, so tapping position 3
                      // opens goods index 2.
                      GoodsInfo goodsInfo = homePagerAdapter.getData().getValue2().get(position-1);
                      Log.i("tiaozhuan",""+position);
                      Intent intent = new Intent(getContext(), GoodsActivity.class);
                      intent.putExtra("goods_id", goodsInfo.getGoodsId());
                      intent.putExtra("position", String.valueOf(position));
                      intent.putExtra("TAG", "fragment");
                      // Code 291 makes onActivityResult refresh the list when GoodsActivity
                      // returns RESULT_OK.
                      startActivityForResult(intent, 291);
                  }
                else
                      MyToast.show(getActivity(),"请检查网络");
            }
          });

            // The data source and adapter must be set before refresh, which starts the first load.
            mvcHelper.setDataSource(homePagerDataSource);
            mvcHelper.setAdapter(homePagerAdapter);
            mvcHelper.refresh();

    }

    /**
     * 请求广告列表
     */
    public void getAdvertisementList()
    {
        advertisementListRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/advertise/get_advert_info_list.do",
                RequestMethod.GET);
        // REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and falls back to NoHttp's
        // cache when the network request fails.
        advertisementListRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> paramMap = new HashMap<>();
        if (advertisementListRequest != null)
        {
            DataUtil.requestDateContrl(paramMap, advertisementListRequest);
            // Request code 1 routes the reply to the advert branch of httpListener.
            CallServer.getRequestInstance().add(getActivity(), 1, advertisementListRequest, httpListener, true, false);
        }
    }

    /**
     * 获取商店列表
     */
    public void getShopList()
    {
        shopsListRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/shop/get_shop_info_list.do",
                RequestMethod.GET);
        shopsListRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        Map<String, String> paramMap = new HashMap<>();

        if (shopsListRequest != null)
        {
            // Asks for up to 100 shops from index 0 around the app's stored latitude and
            // longitude.
            paramMap.put("user_id", "");
            paramMap.put("lat", myApplication.getChangeLat());
            paramMap.put("lng", myApplication.getChangeLng());
            paramMap.put("index", "0");
            paramMap.put("count", "100");

            DataUtil.requestDateContrl(paramMap, shopsListRequest);
            // Request code 0 routes the reply to the shop branch of httpListener.
            CallServer.getRequestInstance().add(getActivity(), 0, shopsListRequest, httpListener, true, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case 291:
                // The register and goods screens both use 291; either one returning RESULT_OK
                // reloads the list through shuaxin.
                if (resultCode == Activity.RESULT_OK)
                {
                    shuaxin();
                }
                break;
        }
    }

    public boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //判断程序是否在后台显示
    public boolean isApplicationBroughtToBackground(final Context context)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the top task: true when its top activity belongs to another package, false
        // when it is this app or no task is returned.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty())
        {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName()))
            {
                return true;
            }
        }
        return false;
    }

    public boolean isLogion()
    {
        if (myApplication.getUserInfo() == null)
        {
            return true;
        } else
        {
            return false;
        }
    }

    //刷新 执行request
    public void shuaxin() {
        // mvcHelper is null until the first initView, so a result that arrives earlier does
        // nothing.
        if (mvcHelper != null)
            mvcHelper.refresh();

    }

    private HttpListener<String> httpListener = new HttpListener<String>()
    {

        @Override
        public void onSucceed(int what, Response<String> response)
        {
            // Only a 200 reply to a non-HEAD request is parsed; otherwise the advert request still
            // falls through to initView, so the list is built without new adverts.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.getRequestMethod())
            {
                JSONObject jsonResult = null;
                try
                {
                    // A parse failure leaves jsonResult null, and each branch below treats that as
                    // a failed result.
                    jsonResult = new JSONObject(response.get());

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }


                switch (what)
                {
                    case 0:
                        try
                        {
                            // An error_code of "00000" marks success; any other code sends the
                            // user to RegisterActivity with type 1 and finishes the host activity,
                            // while a missing field throws and is only logged.
                            if (jsonResult != null && "00000".equals(jsonResult.getString("error_code")))
                            {
                                shops = JsonControl.getObjectsFromJson(jsonResult.getString("shopList"), ShopInfo.class);
                                if (shops != null && shops.size() > 0)
                                {
                                    // Compares the first shop of the stored list with the first of
                                    // the new response. The prompt appears only when they differ
                                    // and this app is in front; confirming shows the nearest shop.
                                    if (myApplication.getShopsList() != null && myApplication.getShopsList().size() > 0
                                            && !TextUtils.equals(myApplication.getShopsList().get(0).getShopId(), shops.get(0).getShopId()) && !isApplicationBroughtToBackground(getActivity()))
                                    {
                                        Log.i("0.0.0", "df");
                                        alertView = new AlertView("提示", "距离您有更近的商店，是否获取？", "取消", new String[]{"确定"}, null, getActivity(), AlertView.Style.Alert, new OnItemClickListener()
                                        {
                                            @Override
                                            public void onItemClick(Object o, int position)
                                            {
                                                // Confirming resets the selection to index 0 and
                                                // rebuilds the list for it; cancelling keeps the
                                                // current shop.
                                                if (position != AlertView.CANCELPOSITION)
                                                {
                                                    selectPosition = 0;
                                                    myApplication.setShopInfo(myApplication.getShopsList().get(0));
                                                    initView(0);
                                                }
                                            }
                                        }).setCancelable(false).setOnDismissListener(null);

                                        alertView.show();
                                    }

                                    // The popup's names are replaced by the new list.
                                    titlePopup.cleanAction();
                                    for (int i = 0; i < shops.size(); i++)
                                    {
                                        titlePopup.addAction(new ActionItem(getContext(), shops.get(i).getShopName()));
                                    }

                                    Log.i("1117454", shops+"");
                                    Log.i("11165354", ""+shops.get(0).getShopName());
                                    if (shops != null && shops.size() > 0)
                                    {
                                        // Saves the new list app-wide and re-selects the shop
                                        // whose id matches getPop, so the current shop follows its
                                        // id even when its index changed.
                                        myApplication.setShopsList(shops); //添加数据到全局 缓存用
                                        for (int i = 0; i < shops.size(); i++)
                                        {
                                            if (shops.get(i).getShopId().equals(myApplication.getPop()))
                                            {
                                                myApplication.setShopInfo(shops.get(i));
                                            }
                                        }
                                    } else
                                    {
                                        MyToast.getToast(getContext()).systemNotice("商店列表获取失败，请重新登录");
                                        Intent intent = new Intent(getContext(), RegisterActivity.class);
                                        intent.putExtra("type", "1");
                                        getActivity().startActivity(intent);
                                        getActivity().finish();
                                    }

                                } else
                                {
                                    MyToast.show(getActivity(), "获取商店列表失败");
                                }

                            } else
                            {
                                MyToast.getToast(getContext()).systemNotice("商店列表获取失败，请重新登录");
                                Intent intent = new Intent(getContext(), RegisterActivity.class);
                                intent.putExtra("type", "1");
                                getActivity().startActivity(intent);
                                getActivity().finish();

                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;

                    case 1:
                        try
                        {
                            if (jsonResult != null && "00000".equals(jsonResult.getString("error_code")))
                            {
                                // The new advert list replaces the field, and initView passes it
                                // to the freshly built source and adapter.
                                adverInfo = JsonControl.getObjectsFromJson(jsonResult.getString("advertInfoList"), AdvertInfo.class);
                                Log.i("1111113210000", adverInfo+"");
                                 initView(selectPosition);


                            } else
                            {
                                // Unlike the shop branch, an advert error still builds the list,
                                // only without new adverts.
                                MyToast.getToast(getContext()).systemNotice("广告列表获取失败，请重新登录");
                                initView(selectPosition);

                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            initView(selectPosition);

                        }
                        break;
                }
            } else if (what == 1)
            {
                initView(selectPosition);
            }

        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis)
        {
           // A network failure on either request rebuilds the list with the adverts already held,
           // so a failed shop request also reloads the current shop.
           initView(selectPosition);

        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // myApplication is set in onCreateView, which runs before onResume, so it is ready here;
        // guests skip the shop request and keep the cached list.
        if (myApplication.getUserInfo() != null)
        {
            getShopList();
        }
    }


}
