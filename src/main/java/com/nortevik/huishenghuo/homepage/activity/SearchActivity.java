/*
 * Shows a shop's saved search history from a Realm database and toggles that history panel as the
 * search text changes. onCreate opens the default Realm, binds the views, reads the shop id from
 * the intent and hands it to the search view. onResume rebuilds the list through getList, which
 * also refreshes the results field that row taps and the delete icon read. Tapping a row opens
 * GoodsActivity for that record's goods id, and the delete icon removes the shop's records and
 * rebuilds the list. A touch outside the focused text field hides the soft keyboard, and onDestroy
 * closes the Realm that onCreate opened.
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
import com.nortevik.huishenghuo.homepage.moudle.GoogsNameInfo;
import com.nortevik.huishenghuo.homepage.search.SearchView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements SearchView.SearchViewListener {
    @BindView(R.id.main_search_layout)
    SearchView mainSearchLayout;
    @BindView(R.id.listview_delete)
    ListView listviewDelete;
    @BindView(R.id.imv_delete1)
    ImageView imvDelete1;
    @BindView(R.id.rel_goods_search_history)
    RelativeLayout relGoodsSearchHistory;
    private MyAdapter adapter;
    private Realm realm;
    /**
     * Each getList call replaces this field. Its order matches the adapter rows, so a row position
     * indexes straight into it.
     */
    RealmResults<GoogsNameInfo> results;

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
        setContentView(R.layout.activity_search);
        // The Realm must be open before any getList call, and it stays open until onDestroy.
        realm = Realm.getDefaultInstance();//初始化创建一个数据库
        // Binding has to follow setContentView because the views are found in that layout. Until
        // this line the four view fields are null.
        ButterKnife.bind(this);
        // This is null when the launching intent has no "shop_id" extra.
        shop_id = getIntent().getStringExtra("shop_id");
        mainSearchLayout.setShopId(shop_id);
        relGoodsSearchHistory.setVisibility(View.VISIBLE);
        mainSearchLayout.setSearchViewListener(this);
        listviewDelete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchActivity.this, GoodsActivity.class);
                // position lines up with results because the adapter and results both come from
                // the same getList call, made in onResume or after a clear.
                intent.putExtra("goods_id", results.get(position).getGoodsId());
                intent.putExtra("TAG", "searchActivity");
                startActivity(intent);
            }
        });

    }

    /**
     * Reads every record whose shopId equals shop_id and returns their goods names in result
     * order. As a side effect it replaces results, which row taps and the delete icon depend on.
     * For example, three stored records for the shop give a three-name list and a results of size
     * three.
     */
    public List<String> getList() {
        realm.beginTransaction();//事务开始
        List<String> list = new ArrayList<String>();
        results = realm.where(GoogsNameInfo.class).equalTo("shopId", shop_id).findAll();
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
        // Deletes this shop's history records; the list is then rebuilt empty.
        results.deleteAllFromRealm();
        realm.commitTransaction();//事务关闭
        // This runs after the commit, so the new query no longer sees the deleted records, and
        // results shrinks along with the rows.
        adapter = new MyAdapter(getList(), this);
        listviewDelete.setAdapter(adapter);
    }

    @Override
    public void onSearch(String string) {
        // Empty text shows the history panel again. Any other text, null included, hides it.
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
        // Closes the instance that onCreate obtained, once for each activity lifecycle.
        realm.close();
    }

    /**
     * 获取点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch-down decides whether to hide the keyboard. The event still
        // continues through normal dispatch.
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
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. Because the bounds are exclusive, a field at (40,100) sized 200 by 60
     * spans x 40..240 and y 100..160. A touch at (100,120) keeps the keyboard, while one at
     * (300,120), or one exactly at x 40, hides it.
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





    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here refreshes both the history and results every time the screen returns to
        // the front, for example after coming back from GoodsActivity.
        adapter = new MyAdapter(getList(), this);
        listviewDelete.setAdapter(adapter);
    }
}
