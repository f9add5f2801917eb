/*
 * Shows the user's delivery addresses in a pull-to-refresh list with swipe-revealed row actions,
 * in one of two modes chosen by the pageType intent extra. In mode "1" the screen manages
 * addresses: a row tap opens the detail editor, and the swipe editor action marks the address as
 * the default. In any other mode a row tap picks that address and returns its name, mobile and
 * address to the caller, while the swipe editor action opens the editor. Deleting and setting the
 * default go to the server through the shared httpListener, whose success path reloads the list
 * through mvcHelper.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.nortevik.huishenghuo.cart.common.PullToRefreshSwipeListView;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.adapter.AddressListAdapter;
import com.nortevik.huishenghuo.me.bean.AddressInfo;
import com.nortevik.huishenghuo.me.datasource.AddressListDataSource;
import com.nortevik.huishenghuo.me.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.me.mvchelper.MVCPullrefshHelper;
import com.nortevik.huishenghuo.me.mvchelper.NoListDetailFactory;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址管理
 */
public class AddressManageActivity extends Activity {

    private MyApplication app;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;
    @BindView(R.id.pull_to_refresh_swipe_address)
    PullToRefreshSwipeListView pullToRefreshSwipeAddress;
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    private AddressListAdapter adapter;
    /**
     * Drives loading because it holds the data source and adapter and refreshes the list. It is
     * created in initView and used later by onResume, row taps and the HTTP callbacks.
     */
    private MVCHelper<List<AddressInfo>> mvcHelper = null;
    /**
     * Load view factory taken from mvcHelper; its empty type is set in initView, and onDestroy
     * resets both display types to 0.
     */
    private NoListDetailFactory loadViewFactory;

    /**
     * Holds only the latest request, because each swipe action overwrites it, so onDestroy cancels
     * only whichever request is current.
     */
    private Request<String> request;
    private String  pageType;//页面入口参数
    /**
     * Address id passed to AddressListDataSource; it stays 0 until a row is picked in selection
     * mode.
     */
    private int chooseId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        // pageType comes from the launching intent's extras: "1" selects management mode and any
        // other value selects selection mode.
        pageType = (String) getIntent().getExtras().get("pageType");
        if ("".equals(pageType)){
            sysNotice("数据错误，请重试");
            finish();
        }
        initView();
        initData();
    }

    private void initView() {
        // Both modes show the back area and an Add button; only the title differs, reading address
        // management or choose delivery address.
        if ("1".equals(pageType)){
            tvTitle.setText("地址管理");
            tvTopBackButton.setText("");
            rlBackButton.setVisibility(View.VISIBLE);
            tvButtonRight.setText("添加");
            tvButtonRight.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setText("选择收货地址");
            tvTopBackButton.setText("");
            rlBackButton.setVisibility(View.VISIBLE);
            tvButtonRight.setText("添加");
            tvButtonRight.setVisibility(View.VISIBLE);
        }
        mvcHelper = new MVCPullrefshHelper<>(pullToRefreshSwipeAddress);
        loadViewFactory = (NoListDetailFactory) (mvcHelper.getLoadViewFactory());
        loadViewFactory.setShowEmptyType(3);
        // The swipe reveals a right-side panel 152 dp wide, converted to pixels for the current
        // screen density.
        pullToRefreshSwipeAddress.getSwipeListView().setRightViewWidth(DataUtil.dip2px(this, 152.0));
        pullToRefreshSwipeAddress.getSwipeListView().setScroll(true);
        pullToRefreshSwipeAddress.getSwipeListView().setStype(2);

        // The first data source gets chooseId 0, because nothing has been picked yet.
        mvcHelper.setDataSource(new AddressListDataSource(this, chooseId));
        adapter = new AddressListAdapter(this, pageType);
        adapter.setOnRightItemClickListener(new AddressListAdapter.onRightItemClickListener() {
            @Override
            public void onRightEditorItemClick(View v,AddressInfo addressInfo) {
                // In management mode the editor action asks the server to make this address the
                // user's default.
                if ("1".equals(pageType)){
                    //默认地址
                    request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/set_user_default_address.do",
                            RequestMethod.GET);
                    // 设置缓存模式（当然不设置也可以）。
                    request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
                    Map<String,String> paramMap = new HashMap<>();

                    if (request != null){
                        // 添加参数
                        paramMap.put("user_id", app.getUserInfo().getUserId());
                        paramMap.put("address_id", addressInfo.getAddressId());
                        DataUtil.requestDateContrl(paramMap,request);
                        // Queued with what = 1, the code httpListener uses to recognise a
                        // set-default reply.
                        CallServer.getRequestInstance().add(AddressManageActivity.this, 1, request, httpListener, false, false);
                    }

                }else {
                    //编辑
                    Intent intent = new Intent(AddressManageActivity.this,AddressDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // address is the same object as the list item, so setting fromType "0" also
                    // changes the entry held by the adapter.
                    AddressInfo address = addressInfo;
                    address.setFromType("0");
                    bundle.putSerializable("address",address);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

            @Override
            public void onRightDeleteItemClick(View v, AddressInfo addressInfo) {
                //删除
                request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/delete_user_address_info.do",
                        RequestMethod.GET);
                // 设置缓存模式（当然不设置也可以）。
                request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
                Map<String,String> paramMap = new HashMap<>();
                if (request != null){
                    // 添加参数
                    paramMap.put("address_id", addressInfo.getAddressId());
                    DataUtil.requestDateContrl(paramMap,request);
                    // Delete is the same in both modes and is queued with what = 0, so a
                    // successful reply reloads the list through the delete branch of httpListener.
                    CallServer.getRequestInstance().add(AddressManageActivity.this, 0, request, httpListener, false, false);
                }
            }
        });
        pullToRefreshSwipeAddress.getSwipeListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if ("1".equals(pageType)){
                    Intent intent = new Intent(AddressManageActivity.this,AddressDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The position is reduced by one before indexing the adapter data, so the row
                    // at list position 1 reads the first address (index 0).
                    AddressInfo address = adapter.getData().get(position - 1);
                    address.setFromType("0");
                    bundle.putSerializable("address",address);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    //选择地址
                    final AddressInfo chosen = adapter.getData().get(position - 1);
                    // Integer.valueOf throws NumberFormatException for a non-numeric id, which
                    // ends the tap before any result is set.
                    chooseId = Integer.valueOf(chosen.getAddressId());
                    // Replacing the data source with the new chooseId and refreshing reloads the
                    // list for the picked address before the delayed result closes the screen.
                    mvcHelper.setDataSource(new AddressListDataSource(getBaseContext(),chooseId));
                    mvcHelper.refresh();
                    // The result is sent 500 ms later using the address picked above, taken
                    // before the refresh could replace the adapter's data.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AddressInfo addressInfo = chosen;
                            String addressName = addressInfo.getName();
                            String mobile = addressInfo.getMobile();
                            String address = addressInfo.getAddress();
                            Intent intent = new Intent();
                            intent.putExtra("name", addressName);
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("address", address);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    },500);

                }

            }
        });
        // The adapter is attached after both listeners are set, and the refresh that follows loads
        // the list for the first time.
        mvcHelper.setAdapter(adapter);

        mvcHelper.refresh();

    }

    private void initData() {

    }


    @OnClick({R.id.rl_back_button, R.id.tv_button_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.tv_button_right:
                Intent intent = new Intent(AddressManageActivity.this,AddressDetailActivity.class);
                Bundle bundle = new Bundle();
                AddressInfo address = new AddressInfo();
                address.setFromType("1");
                bundle.putSerializable("address",address);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, so changes made in
        // AddressDetailActivity appear in the list; on first start this follows the refresh from
        // initView.
        mvcHelper.refresh();
    }

    public void sysNotice(String message){
        MyToast.getToast(this).systemNotice(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the helper first and then resets the factory's list-foot and empty types to
        // 0.
        mvcHelper.destory();
        loadViewFactory.setShowListFootType(0);
        loadViewFactory.setShowEmptyType(0);
        if (request != null)
            request.cancel();
    }

    /**
     * Shared reply handler for both swipe actions: what is 0 for delete and 1 for set-default, and
     * both branches treat the reply the same way.
     */
    HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Non-200 responses and HEAD requests are dropped without showing any message.
            if (response.getHeaders().getResponseCode() != 200
                    || RequestMethod.HEAD == response.getRequestMethod()) {
                return;
            }
            JSONObject jsonResult = null;
            // A body that does not parse as JSON leaves jsonResult null, and the branches below
            // turn that into the generic retry message.
            try {
                jsonResult = new JSONObject(response.get());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switch (what) {
                case 0:
                    try {
                        // Error code "00000" means success and triggers a reload; otherwise the
                        // server's error text is shown. If a key is missing, getString throws, and
                        // the exception is caught and only logged.
                        if (jsonResult != null &&
                                jsonResult.getString("error_code").equals("00000")) {
                            //判断成功与否

                            mvcHelper.refresh();

                        } else {
                            sysNotice(jsonResult != null ? jsonResult.getString("error") : "数据错误，请重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        if (jsonResult != null &&
                                jsonResult.getString("error_code").equals("00000")) {
                            //判断成功与否

                            mvcHelper.refresh();

                        } else {
                            sysNotice(jsonResult != null ? jsonResult.getString("error") : "数据错误，请重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                default:
                    break;
            }
        }
        @Override
        public void onFailed(int what,String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }
    };
}
