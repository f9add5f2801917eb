/*
 * A search bar view that turns typed text into server lookups for matching goods and opens the
 * details screen for a picked result. Each edit notifies the registered SearchViewListener and,
 * after a 500 ms pause in typing, sends one GET request whose JSON reply replaces the suggestion
 * list. Tapping a suggestion saves its name, goods id and shop id as a new Realm record, clears
 * the input and starts GoodsActivity. setShopId should be called before the user types, because
 * the request sends whatever shop, tag, type and sort values are stored at that moment. The cancel
 * button casts the context to Activity and finishes it.
 */
package com.nortevik.huishenghuo.homepage.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.activity.GoodsActivity;
import com.nortevik.huishenghuo.homepage.adapter.BuquanGoodListAdapter;
import com.nortevik.huishenghuo.homepage.bean.GoodsInfo;
import com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchViewxiangqing extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private Realm realm;
    private EditText etInput;
    private ImageView deleteImv;
    private TextView quxiao;
    private ListView lvTips;
    private ArrayAdapter<String> mAutoCompleteAdapter;
    private SearchViewListener mListener;
    /**
     * Backs the suggestion adapter; it is swapped for a new list, never cleared in place, on each
     * non-empty edit and on each non-empty reply.
     */
    private List<GoodsInfo> buquanGoodList = new ArrayList<>();
    //获取商品列表的网络请求
    private Request<String> request;
    /**
     * Built with no Looper argument, so it posts to the thread that constructed this view; all
     * delayed lookups go through it so they can be cancelled together.
     */
    private Handler lookupHandler = new Handler();
    private BuquanGoodListAdapter buquanListAdapter;
    private GoogsNameInfoxiangqing goodsNameInfoxiangqing;
    private RelativeLayout relativeLayout;

    /**
     * 使用这个接口来实现业务逻辑
     */
    public interface SearchViewListener {
        /**
         * 开始搜索回调
         * @param text 搜索关键字
         */
        void onSearch(String text);

        void setType(String text);

        void clearList();
    }

    public SearchViewxiangqing(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // One Realm instance is opened here; onDetachedFromWindow closes it, and the suggestion
        // click closes and reopens it.
        realm = Realm.getDefaultInstance();
        LayoutInflater.from(context).inflate(R.layout.search_layout_two, this);
        initViews();
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check is needed because the suggestion click may already have closed this instance.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
    /**
     * These four values are sent unchanged in every lookup and stay empty strings until setShopId
     * is called.
     */
    private String shopId="";
    private String goodsType="";
    private String goodsTag="";
    private String sortType="";
    /**
     * The parameter order (shop, tag, type, sort) differs from the field order; keep callers in
     * this order.
     */
    public void setShopId(String shopId,String goodsTag,String goodType,String goodSort){
        this.shopId=shopId;
        goodsType=goodType;
        this.goodsTag=goodsTag;
        sortType=goodSort;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        etInput = (EditText) findViewById(R.id.search_et_input);
        etInput.setFocusable(true);
        etInput.requestFocus();
        // Returning "" drops the insertion and returning null keeps it, so only an insertion equal
        // to exactly one space is removed. Typing "a", space, "b" key by key gives "ab", but
        // pasting "a b" keeps the space.
        InputFilter blockCharacterSet = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;

            }
        };
        // setFilters replaces the whole filter array, so any filters set on this EditText before
        // this call are replaced.
        etInput.setFilters(new InputFilter[]{blockCharacterSet});

        deleteImv = (ImageView) findViewById(R.id.xuanzhe_tibiao);
        quxiao = (TextView) findViewById(R.id.tv_search_quxiao);

        quxiao.setOnClickListener(this);
        deleteImv.setOnClickListener(this);
        lvTips = (ListView) findViewById(R.id.search_lv_tips);

        relativeLayout = (RelativeLayout) findViewById(R.id.rel_top_serch);
        buquanListAdapter = new BuquanGoodListAdapter(mContext,buquanGoodList);
        lvTips.setAdapter(buquanListAdapter);
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from whichever adapter is current, which is the one built from
                // the latest reply.
                GoodsInfo goodsInfo = (GoodsInfo) buquanListAdapter.getItem(position);
                String textName = String.valueOf(goodsInfo.getGoodsName());
                if (realm.isClosed()) {
                    // A new instance is fetched when the previous click closed the shared one.
                    realm = Realm.getDefaultInstance();
                }
                // createObject must run inside a write transaction; each click adds a new record,
                // even for goods already saved.
                realm.beginTransaction();
                goodsNameInfoxiangqing = realm.createObject(GoogsNameInfoxiangqing.class);
                goodsNameInfoxiangqing.setGoodsName(textName);
                goodsNameInfoxiangqing.setGoodsId(goodsInfo.getGoodsId());
                goodsNameInfoxiangqing.setShopId(shopId);
                realm.commitTransaction();
                realm.close();
                lvTips.setVisibility(GONE);
                etInput.getText().clear();
                // Clearing the text already fires the TextWatcher with empty text, so the listener
                // receives onSearch("") from both.
                notifyStartSearching("");
                Intent intent=new Intent(mContext, GoodsActivity.class);
                intent.putExtra("goods_id",goodsInfo.getGoodsId());
                intent.putExtra("TAG","search");
                mContext.startActivity(intent);
            }
        });
        // In the shown branches, onTextChanged notifies the listener with the current text, and
        // afterTextChanged notifies it again, twice on non-empty text. A listener can therefore
        // see onSearch several times per keystroke.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ("".equals(s) && s.length() == 0) {
                    lvTips.setVisibility(View.GONE);
                    notifyStartSearching(etInput.getText().toString());
                } else {
                    notifyStartSearching(etInput.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(etInput.getText().toString()) && (etInput.getText().length() != 0)) {
                    notifyStartSearching(s.toString());
                    deleteImv.setVisibility(VISIBLE);
                    lvTips.setVisibility(View.VISIBLE);
                    // Copies the text into a final local so the delayed Runnable queries the text
                    // of this edit, not later edits.
                    final String text = s + "";

                    // A fresh empty list and adapter clears the old suggestions at once while the
                    // delayed lookup is pending.
                    buquanGoodList = new ArrayList<>();
                    buquanListAdapter = new BuquanGoodListAdapter(mContext, buquanGoodList);
                    lvTips.setAdapter(buquanListAdapter);
                    notifyStartSearching(etInput.getText().toString());
                    // Each text change cancels the pending lookup and posts a new one after
                    // 500 ms, so only the latest text is queried.
                    lookupHandler.removeCallbacksAndMessages(null);
                    // Example: "a" typed at t=0 posts a lookup for t=500; "b" at t=100 removes it
                    // and posts "ab" for t=600, so only "ab" is queried.
                    lookupHandler.postDelayed(new Runnable() {
                        public void run() {
                            getBuquanLists(text);
                        }

                    }, 500);
                } else {
                    // Empty text hides both the suggestion list and the delete icon.
                    lvTips.setVisibility(View.GONE);
                    deleteImv.setVisibility(GONE);
                    notifyStartSearching(etInput.getText().toString());
                }
            }
        });
        etInput.setOnClickListener(this);

        //设置监听
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes every editor action, so default IME handling never
                // runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    String str = v.getText().toString();

                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                }
                return true;
            }
        });

    }


    /**
     * Cancels any in-flight request first, so a slower earlier reply can't overwrite newer
     * suggestions, then builds a GET asking for the first page (index 0) of up to 100 goods. It is
     * queued with what = 0, which the listener's switch handles.
     */
    private void getBuquanLists(String text) {

        if (request != null) {
            request.cancel();
        }
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/goods/get_tag_goods_info_list.do", RequestMethod.GET);
        // NoHttp tries the network first and reads the cached reply only when the network request
        // fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> map = new HashMap<>();
        // Checked after the assignment just above, so this branch runs for every created request.
        if (request != null) {
            map.put("shop_id",shopId);
            map.put("goods_tag", goodsTag);
            map.put("goods_type", goodsType);
            map.put("sort_type", sortType);
            map.put("goods_name", text);
            map.put("index", "0");//第一页起始位置
            map.put("count", "100");     //页内商品数量
            DataUtil.requestDateContrl(map, request);
            CallServer.getRequestInstance().add(mContext, 0, request, httpListener, true, false);
        }

    }

    /**
     * Handles replies only when the status is 200 and the method is not HEAD. A body that fails to
     * parse leaves jsonObject null, so the case 0 branch does nothing.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.getRequestMethod()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            if (jsonObject != null) {
                                if (jsonObject.getString("error_code").equals("00000")) {
                                    // A success reply swaps in a new adapter only when the list is
                                    // non-empty. A null or empty list instead shows a toast,
                                    // toggles the keyboard and reveals rel_top_serch.
                                    buquanGoodList = JsonControl.getObjectsFromJson(jsonObject.getString("goodsInfoList"), GoodsInfo.class);
                                    Log.i("1111020103",buquanGoodList+"");
                                   if(buquanGoodList!=null&&buquanGoodList.size()>0){
                                       buquanListAdapter = new BuquanGoodListAdapter(mContext, buquanGoodList);
                                       lvTips.setAdapter(buquanListAdapter);
                                   }else {
                                       MyToast.show(mContext, "没有该商品");
                                       InputMethodManager imm = (InputMethodManager)mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                                       // 隐藏软键盘
                                       imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                       relativeLayout.setVisibility(VISIBLE);
                                   }


                                } else {
                                    // When error_code is not the value checked above, the server's
                                    // "error" text is shown.
                                    MyToast.show(mContext, jsonObject.getString("error"));
                                }
                            }

                        } catch (Exception e) {
                            // Missing JSON keys or a failed list conversion end here, leaving the
                            // suggestion list as it was.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        // Failures are ignored, so the empty adapter set in afterTextChanged stays in place.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }
    };

    /**
     * 通知监听者 进行搜索操作
     *
     * @param text
     */
    private void notifyStartSearching(String text) {
        // With no listener registered, notifications are silently dropped.
        if (mListener != null) {
            mListener.onSearch(text);
        }
    }

    /**
     * 设置自动补全的内容
     *
     * @param adapter
     */
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        mAutoCompleteAdapter = adapter;
    }
    private static final int ID_SHOP = 2;
    private static final int ID_GOODS = 1;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the keyboard before finishing, which needs the context to be an Activity or
            // the cast throws.
            case R.id.tv_search_quxiao:
                hideKeyboard();
                ((Activity) mContext).finish();
                break;
            // Clears the text and hides the list and rel_top_serch, then notifies the listener
            // with empty text; clearing also triggers the TextWatcher.
            case R.id.xuanzhe_tibiao:
                deleteImv.setVisibility(GONE);
                etInput.getText().clear();
                lvTips.setVisibility(GONE);
                relativeLayout.setVisibility(GONE);
                notifyStartSearching(etInput.getText().toString());
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // The keyboard is hidden only when some view in the Activity has focus and a window token;
        // otherwise nothing happens.
        if (((Activity) mContext).getCurrentFocus() != null && ((Activity) mContext).getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
