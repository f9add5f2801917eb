/*
 * Combines a text box, a clear icon, a cancel button and a suggestion list into one search bar for
 * goods. Each text change sends the current text to SearchViewListener.onSearch; for non-empty
 * text it also blanks the list and, 500 ms later, requests matching goods for the current shop id,
 * and httpListener fills the list from the reply. Tapping a suggestion saves its name, goods id
 * and shop id through Realm, clears the box and opens GoodsActivity with that goods id. The Realm
 * instance is opened in the constructor, closed after each save or on detach, and reopened if a
 * tap finds it closed. Call setShopId before the user types, because both the request and the
 * saved record read shopId, which is empty otherwise.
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
import com.nortevik.huishenghuo.homepage.moudle.GoogsNameInfo;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义组合控件
 *
 *
 */
public class SearchView extends LinearLayout implements View.OnClickListener
{

    private static final int ID_GOODS = 1;

    private static final int ID_SHOP = 2;

    /**
     * 当前的上下文对象
     */
    private Context mContext;

    /**
     * 搜索编辑框
     */
    private EditText etInput;

    /**
     * 删除图标
     */
    private ImageView deleteImv;

    /**
     * 自动补齐列表
     */
    private ListView lvTips;

    /**
     * 自动补齐列表适配器
     */
    private ArrayAdapter<String> mAutoCompleteAdapter;

    /**
     * May stay null; notifyStartSearching skips the callback in that case.
     */
    private SearchViewListener mListener;

    private TextView quxiao;

    /**
     * Opened here, closed after each suggestion tap and on detach, and reopened on demand in the
     * item click handler.
     */
    private Realm realm;
    /**
     * Shown when a search returns no goods and hidden again by the clear icon.
     */
    private RelativeLayout relativeLayout;

    public SearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        realm = Realm.getDefaultInstance();
        // Must come before initViews, which looks up every child by id in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.search_layout_two, this);
        initViews();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The isClosed check is needed because a suggestion tap may already have closed the
        // instance.
        if (realm != null && !realm.isClosed())
        {
            realm.close();
        }
    }

    // 设置搜索回调接口
    public void setSearchViewListener(SearchViewListener listener)
    {
        mListener = listener;
    }

    public void setShopId(String shopId)
    {
        this.shopId = shopId;
    }

    private void initViews()
    {
        etInput = (EditText) findViewById(R.id.search_et_input);
        etInput.setFocusable(true);
        etInput.requestFocus();

        InputFilter filter = new InputFilter()
        {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                // Only rejects an insert whose whole text is one space; typing "a b" key by key
                // yields "ab", but pasting "a b" at once keeps the space. Returning null accepts
                // the input as given.
                if (source.equals(" "))
                    return "";
                return null;
            }
        };
        etInput.setFilters(new InputFilter[]
        {filter });
        deleteImv = (ImageView) findViewById(R.id.xuanzhe_tibiao);
        quxiao = (TextView) findViewById(R.id.tv_search_quxiao);
        quxiao.setOnClickListener(this);
        deleteImv.setOnClickListener(this);
        lvTips = (ListView) findViewById(R.id.search_lv_tips);
        relativeLayout = (RelativeLayout) findViewById(R.id.rel_top_serch);
        // Starts the list on an empty adapter; afterTextChanged and the response handler later
        // replace it with new adapters.
        buquanListAdapter = new BuquanGoodListAdapter(mContext, buquanGoodList);
        lvTips.setAdapter(buquanListAdapter);
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Reads from the adapter currently set, which is the last one built from a server
                // reply.
                GoodsInfo goodsInfo = (GoodsInfo) buquanListAdapter.getItem(i);
                String textName = String.valueOf(goodsInfo.getGoodsName());
                if (realm.isClosed())
                {
                    realm = Realm.getDefaultInstance();
                }
                // copyToRealmOrUpdate runs inside this transaction; the commit must come before
                // close or the write is lost.
                realm.beginTransaction();
                GoogsNameInfo googsNameInfo = new GoogsNameInfo();
                googsNameInfo.setGoodsName(textName);
                googsNameInfo.setGoodsId(goodsInfo.getGoodsId());
                googsNameInfo.setShopId(shopId);
                realm.copyToRealmOrUpdate(googsNameInfo);
                realm.commitTransaction();
                // Closing here means the next tap goes through the reopen branch above.
                realm.close();
                lvTips.setVisibility(GONE);
                // Clearing the text also runs the TextWatcher, which hides the list and icon, so
                // the listener receives an empty string more than once.
                etInput.getText().clear();
                notifyStartSearching("");
                Intent intent = new Intent(mContext, GoodsActivity.class);
                intent.putExtra("goods_id", goodsInfo.getGoodsId());
                intent.putExtra("TAG", "search");
                mContext.startActivity(intent);
            }
        });
        // 当输入框内容改变的时候回调
        etInput.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if ("".equals(s) && s.length() == 0)
                {
                    lvTips.setVisibility(GONE);
                    notifyStartSearching(etInput.getText().toString());
                }
                else
                {
                    notifyStartSearching(etInput.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

                // Empty text hides the suggestions and the clear icon and starts no request.
                if ("".equals(etInput.getText().toString()) || etInput.getText().length() == 0)
                {
                    lvTips.setVisibility(GONE);
                    deleteImv.setVisibility(GONE);
                    notifyStartSearching(etInput.getText().toString());
                }
                else
                {
                    // For non-empty text the listener is called here and again below, plus once
                    // from onTextChanged, so each keystroke reports the text three times.
                    notifyStartSearching(s.toString());
                    deleteImv.setVisibility(VISIBLE);
                    lvTips.setVisibility(VISIBLE);
                    String text = s + "";
                    // A fresh empty list and adapter remove old suggestions right away, before the
                    // delayed request answers.
                    buquanGoodList = new ArrayList<GoodsInfo>();
                    buquanListAdapter = new BuquanGoodListAdapter(mContext, buquanGoodList);
                    lvTips.setAdapter(buquanListAdapter);
                    notifyStartSearching(etInput.getText().toString());
                    // Each keystroke schedules its own fetch with the text at that moment; typing
                    // "abc" quickly gives three fetches 500 ms after each key, and each one
                    // cancels the request still pending from the one before.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            getBuquanLists(text);
                        }
                    }, 500);

                }

            }
        });

        etInput.setOnClickListener(this);

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // 隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    String s = v.getText().toString();
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput hides the keyboard when it is shown.
                    inputMethodManager.toggleSoftInput(
                            0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returns true for every action, so the editor's default handling never runs, for
                // Done or anything else.
                return true;
            }
        });
    }

    private List<GoodsInfo> buquanGoodList = new ArrayList<GoodsInfo>();

    private BuquanGoodListAdapter buquanListAdapter;
    /**
     * Kept so the next getBuquanLists call can cancel a request that has not yet finished.
     */
    private Request<String> request;
    /**
     * Defaults to an empty string, which is what gets sent and saved until setShopId is called.
     */
    private String shopId = "";

    /**
     * 获取补全列表
     */
    private void getBuquanLists(String textName)
    {
        if (request != null)
        {
            // Cancelling first keeps a slow reply for older text from replacing suggestions for
            // newer text.
            request.cancel();
        }
        request = NoHttp.createStringRequest(
                "http://203.0.113.10:8000/huishenghuo/goods/find_goods_info_list.do",
                RequestMethod.GET
        );
        // With this cache mode the network is tried first and the cache is read only when that
        // fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (request != null)
        {

            paramMap.put("shop_id", shopId);
            paramMap.put("goods_name", textName);
            // index and count are sent as the fixed strings "0" and "100".
            paramMap.put("index", "0");
            paramMap.put("count", "100");
            DataUtil.requestDateContrl(paramMap, request);
            // The what value 0 routes the reply to case 0 in httpListener.
            CallServer.getRequestInstance().add(mContext, 0, request, httpListener, true, false);
        }
    }

    private HttpListener<String> httpListener = new HttpListener<String>()
    {
        @Override
        public void onSucceed(int what, Response<String> response)
        {
            // Only a 200 response is processed; any other code, and every failure in onFailed,
            // leaves the empty list set while typing.
            if (response.getHeaders().getResponseCode() == 200)
            {
                if (RequestMethod.HEAD.equals(response.getRequestMethod()))
                {

                }
                else
                {
                    JSONObject jsonObject = null;
                    try
                    {
                        // If the body is not valid JSON, jsonObject stays null; the else-branch
                        // below then throws, and the catch only prints the exception.
                        jsonObject = new JSONObject(response.get());
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    switch (what)
                    {
                    case 0:
                        try
                        {

                            // An error_code of "00000" marks success; any other code shows the
                            // server's "error" text as a toast.
                            if (jsonObject != null && jsonObject.getString("error_code").equals("00000"))
                            {
                                buquanGoodList = JsonControl.getObjectsFromJson(jsonObject.getString("goodsInfoList"),
                                        GoodsInfo.class);
                                Log.i("1111020103", buquanGoodList + "");
                                // A null or empty goodsInfoList shows a toast, hides the keyboard
                                // and reveals relativeLayout instead of replacing the adapter.
                                if (buquanGoodList != null && buquanGoodList.size() > 0)
                                {
                                    buquanListAdapter = new BuquanGoodListAdapter(mContext, buquanGoodList);
                                    lvTips.setAdapter(buquanListAdapter);
                                }
                                else
                                {
                                    MyToast.show(mContext, "没有该商品");
                                    InputMethodManager inputMethodManager = (InputMethodManager) mContext
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.toggleSoftInput(
                                            0,
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                    relativeLayout.setVisibility(VISIBLE);

                                }
                            }
                            else
                            {
                                MyToast.show(mContext, jsonObject.getString("error"));
                            }

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        break;
                    default:
                        break;
                    }
                }
            }
            else
            {

            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                long networkMillis)
        {
        }
    };

    /**
     * Every text change, clear and suggestion tap goes through this method, and it does nothing
     * while no listener is set.
     */
    private void notifyStartSearching(String text)
    {
        if (mListener != null)
        {
            mListener.onSearch(text);
        }
    }

    // 提供给外部的接口，方便给自动补齐列表设置适配器
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter)
    {
        mAutoCompleteAdapter = adapter;
    }

    // 监听接口
    public interface SearchViewListener
    {

        // 完成/提交 搜索时候的回调接口
        void onSearch(String content);

        // 清空历史纪录时的回调接口
        void clearList();

        void setType(String type);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

        case R.id.xuanzhe_tibiao:
            // The clear icon resets the box, the list and the no-result layout, then reports the
            // empty text to the listener.
            deleteImv.setVisibility(GONE);
            etInput.getText().clear();
            lvTips.setVisibility(GONE);
            relativeLayout.setVisibility(GONE);
            notifyStartSearching(etInput.getText().toString());
            break;
        case R.id.tv_search_quxiao:
            // Hides the keyboard before finishing, while focus still exists; the cast requires the
            // view's context to be an Activity.
            hideKeyboard();
            ((Activity) mContext).finish();
            break;
        default:
            break;
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard()
    {
        // Both checks skip the hide when nothing has focus or the focused view has no window
        // token.
        if (((Activity) mContext).getCurrentFocus() != null)
        {
            if (((Activity) mContext).getCurrentFocus().getWindowToken() != null)
            {
                InputMethodManager manager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(((Activity) mContext)
                        .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
