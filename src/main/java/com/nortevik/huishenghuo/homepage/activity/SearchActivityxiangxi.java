/*
 * Detailed-search counterpart of the plain search screen. It keeps the history of one shop in a
 * Realm database, using GoogsNameInfoxiangqing records. onCreate opens the default Realm, binds
 * the views, and passes the shop id plus tag, type and sort values from the intent to the search
 * view. It then builds the history list through getList, which also sets the results that row taps
 * read. The delete icon runs its own fresh query to remove this shop's records before rebuilding
 * the list. Touches outside the focused text field hide the keyboard, and onDestroy closes the
 * Realm.
 */
package com.nortevik.huishenghuo.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.homepage.adapter.MyAdapter;
import com.nortevik.huishenghuo.homepage.bean.GoogsNameInfoxiangqing;
import com.nortevik.huishenghuo.homepage.search.SearchViewxiangqing;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityxiangxi extends Activity implements SearchViewxiangqing.SearchViewListener {
    @BindView(R.id.main_search_layout)
    SearchViewxiangqing mainSearchLayout;
    @BindView(R.id.listview_delete)
    ListView listviewDelete;
    @BindView(R.id.imv_delete1)
    ImageView imvDelete1;
    @BindView(R.id.rel_goods_search_history)
    RelativeLayout relGoodsSearchHistory;
    private MyAdapter adapter;
    private Realm realm;
    /**
     * Each getList call replaces this field, and its indexes match the adapter rows.
     */
    RealmResults<GoogsNameInfoxiangqing> results;
    /**
     * onCreate overwrites these empty defaults with intent extras, and getStringExtra yields null
     * for any key that is absent.
     */
    private String goodsType = "", goodsTag = "", sortType = "";

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    private String shop_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_xiangqing);
        // The Realm must be open before getList runs a few lines below.
        realm = Realm.getDefaultInstance();//初始化创建一个数据库
        ButterKnife.bind(this);
        shop_id = getIntent().getStringExtra("shop_id");
        goodsTag = getIntent().getStringExtra("goodTag");
        goodsType = getIntent().getStringExtra("goodType");
        sortType = getIntent().getStringExtra("goodSort");
        // All four values reach the search view before its listener is set.
        mainSearchLayout.setShopId(shop_id,goodsTag,goodsType,sortType);


        // The list is built only here and after a clear. onResume is not overridden, so returning
        // from GoodsActivity leaves the list as it was.
        adapter = new MyAdapter(getList(), this);
        listviewDelete.setAdapter(adapter);
        relGoodsSearchHistory.setVisibility(View.VISIBLE);
        mainSearchLayout.setSearchViewListener(this);
        listviewDelete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivityxiangxi.this, GoodsActivity.class);
                // Row positions match results because both come from the same getList call.
                intent.putExtra("goods_id", results.get(position).getGoodsId());
                intent.putExtra("TAG", "searchActivity");
                startActivity(intent);
            }
        });
    }

    /**
     * Collects goods names from records whose shopId equals shop_id, keeping result order, and
     * stores the query in results. For example, two matching records give a two-element list and a
     * results of size two.
     */
    public List<String> getList() {
        realm.beginTransaction();//事务开始
        List<String> list = new ArrayList<String>();
        results = realm.where(GoogsNameInfoxiangqing.class).equalTo("shopId", shop_id).findAll();
        if (results != null || results.size() != 0) {
            for (int i = 0; i < results.size(); i++) {
                list.add(results.get(i).getGoodsName());
            }
        }
        realm.commitTransaction();//事务关闭
        return list;
    }


    @OnClick(R.id.imv_delete1)
    public void onClick() {
        Log.i("21321", "+上次");
        realm.beginTransaction();//事务开始
        // Only this shop's history records are removed. The list is then rebuilt as empty.
        realm.where(GoogsNameInfoxiangqing.class).equalTo("shopId", shop_id).findAll().deleteAllFromRealm();
        realm.commitTransaction();//事务关闭
        // This re-query runs after the commit, so it finds nothing for this shop, which leaves
        // both results and the rows empty and still aligned.
        adapter = new MyAdapter(getList(), this);
        listviewDelete.setAdapter(adapter);
    }

    @Override
    public void onSearch(String string) {
        // Empty text brings the history panel back, and any other text, including null, hides it.
        if ("".equals(string)) {
            relGoodsSearchHistory.setVisibility(View.VISIBLE);
        } else {
            relGoodsSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * This and clearList are empty implementations that the listener interface requires.
     */
    @Override
    public void setType(String string) {
    }

    @Override
    public void clearList() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm instance that onCreate obtained.
        realm.close();
    }

    /**
     * 获取点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down checks whether to hide the keyboard, and the event is still dispatched
        // as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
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
     * Returns true when the focused view is an EditText and the touch falls outside it, with
     * bounds taken in window coordinates and compared exclusively. For a field at (0,50) sized 300
     * by 80, a touch at (150,90) returns false and one at (150,200) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
