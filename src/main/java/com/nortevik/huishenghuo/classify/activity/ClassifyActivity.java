/*
 * Lists goods for one category in a pull-to-refresh list, lets the user narrow it by type, sort
 * order and attribute filters, and keeps a local cart in Realm. onCreate binds the views, opens
 * the Realm and fills the parallel label and value lists in initData. initView then reads the
 * intent extras, builds a ClassifyDataSource from the chosen values and attaches the adapter
 * before the first refresh. Each popup menu reports back through the shared onOptionClick, which
 * updates the chosen positions, pushes the values into the data source and reloads. The adapter's
 * plus and minus buttons add or change GoodsRealm rows keyed by user, shop, goods and standard,
 * then update the tvPoint badge with the number of rows and broadcast "point".
 */
package com.nortevik.huishenghuo.classify.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.activity.CartActivity;
import com.nortevik.huishenghuo.classify.adapter.ClassifyAdapter;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.bean.GoodsStandardInfo;
import com.nortevik.huishenghuo.classify.common.OnOptionClick;
import com.nortevik.huishenghuo.classify.common.SelectOptionHelper;
import com.nortevik.huishenghuo.classify.common.widget.PopupWindowBottom;
import com.nortevik.huishenghuo.classify.datasource.ClassifyDataSource;
import com.nortevik.huishenghuo.common.factory.MyLoadViewFactory;
import com.nortevik.huishenghuo.common.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.common.mvchelper.MVCPullrefshHelper;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.homepage.activity.GoodsActivity;
import com.nortevik.huishenghuo.register.activity.RegisterActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类搜索页面 分类商品详情
 */
public class ClassifyActivity extends Activity {
    /**
     * Set by ButterKnife.bind in onCreate. Every one of these ids must be in activity_classify or
     * binding fails, so the fields are used afterwards without null checks.
     */
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelect;
    @BindView(R.id.rl_select_sort)
    RelativeLayout rlSort;
    @BindView(R.id.rl_shaixuan)
    RelativeLayout rlShaixuan;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.pullToRefreshListView_classify)
    PullToRefreshListView pullToRefreshListViewClassify;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.tv_point)
    TextView tvPoint;

    /**
     * Opened in onCreate and closed in onDestroy. All cart queries and write transactions in this
     * class use it from UI callbacks between those two points.
     */
    private Realm realm;

    /**
     * Each label list is shown in the menus, and its Value list at the same index is what reaches
     * the data source, so the two lists of each pair must keep the same length and order.
     */
    private List<String> typeList;
    private List<String> sortList;
    private List<String> shaixuanList;
    private List<String> typeListValue;
    private List<String> sortListValue;
    private List<String> shaixuanListValue;
    private SelectOptionHelper selectOptionHelper;
    /**
     * Set in onClick before a menu opens (2 means the filter menu) and read by onOptionClick to
     * know which label and position to update.
     */
    private int selectOption = 0; //当前选中的那个选项 0:类型 1:排序...
    /**
     * Index into typeList and typeListValue, first taken from the "position" extra.
     */
    private int selectTypePosition = 0;
    /**
     * Indices into shaixuanListValue. The list is replaced, not edited, when the filter menu is
     * completed or reset.
     */
    private List<Integer> selectShaixuanPosition = new ArrayList<>();
    /**
     * Index into sortList and sortListValue; starts at the first sort option.
     */
    private int selectSortPosition = 0;
    private MVCHelper<List<GoodsInfo>> mvcHelper = null;
    private ClassifyDataSource classifyDataSource; //分类数据源
    private ClassifyAdapter adapter;
    private MyApplication myApplication;
    /**
     * Built from selectShaixuanPosition: positions [1, 2] give "organic;simple", and [0] gives an
     * empty string.
     */
    private String shaixuanType = "";   //筛选属性值
    private MyLoadViewFactory myLoadViewFactory;//listview的状态显示
    /**
     * Read from the "up" extra; setString changes the title only while it equals "0". Like
     * goodTag, it is null when its extra is absent.
     */
    private String up = ""; //标志位
    private String goodTag = ""; //商品属性

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);

        // Binding comes first because initView and initPoint write to the bound views.
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        myApplication = (MyApplication) getApplication();
        // initData must run before initView, which indexes typeList, typeListValue, sortListValue
        // and shaixuanListValue.
        initData();
        initView();
        initPoint();
    }

    /**
     * The badge counts GoodsRealm rows for the current user and the application's shop, that is
     * distinct goods and standards, not summed quantities. It is hidden when no user is logged in
     * or no row matches.
     */
    private void initPoint() {
        if (myApplication.getUserInfo() == null) {
            tvPoint.setVisibility(View.GONE);
        } else {
            RealmResults<GoodsRealm> realmResults = realm.where(GoodsRealm.class).
                    equalTo("userId", myApplication.getUserInfo().getUserId()).
                    equalTo("shopId", myApplication.getShopInfo().getShopId()).
                    findAll();
            if (realmResults.size() == 0) {
                tvPoint.setVisibility(View.GONE);
            } else {
                tvPoint.setVisibility(View.VISIBLE);
                tvPoint.setText(String.valueOf(realmResults.size()));
            }
        }

    }

    private void initView() {
        // "position" indexes typeList, so it must be 0 to 12. "typePosition" indexes
        // shaixuanListValue, so it must be 0 to 3. Other values throw IndexOutOfBoundsException
        // where they are used below.
        String title = getIntent().getStringExtra("title");
        int position = getIntent().getIntExtra("position", 0);
        int typePosition = getIntent().getIntExtra("typePosition", 0);
        goodTag = getIntent().getStringExtra("good_tag");

        up = getIntent().getStringExtra("up");

        tvTitle.setText(title);
        selectTypePosition = position;
        tvType.setText(typeList.get(selectTypePosition));
        // The filter starts with exactly one position, so the loop below yields a single value
        // with no separator; for example typePosition 2 gives "simple".
        selectShaixuanPosition.add(typePosition);

        rlBackButton.setVisibility(View.VISIBLE);
        ivRightButton.setVisibility(View.VISIBLE);
        ivRightButton.setImageResource(R.drawable.new_shangdian);

        // The helper drives the list: the data source set below supplies the data, and refresh()
        // reloads it into the adapter.
        mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListViewClassify);

        pullToRefreshListViewClassify.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClassifyActivity.this, GoodsActivity.class);
                intent.putExtra("goods_id", adapter.getData().get(position - 1).getGoodsId());
                intent.putExtra("position", String.valueOf(position - 1));
                intent.putExtra("TAG", "fragment");
                startActivity(intent);
            }
        });
        // The cast assumes the helper's load view factory is a MyLoadViewFactory. Empty type 3 is
        // set here and again in onResume before each refresh.
        myLoadViewFactory = (MyLoadViewFactory) mvcHelper.getLoadViewFactory();
        myLoadViewFactory.setShowEmptyType(3);
        //筛选属性字符串拼接
        for (int i = 0; i < selectShaixuanPosition.size(); i++) {
            // An empty value adds nothing and no separator, the last value gets no trailing
            // separator, and every other value is followed by ";".
            if ("".equals(shaixuanListValue.get(selectShaixuanPosition.get(i)))) {
                shaixuanType += shaixuanListValue.get(selectShaixuanPosition.get(i));
            } else if (selectShaixuanPosition.size() == (i + 1)) {
                shaixuanType += shaixuanListValue.get(selectShaixuanPosition.get(i));
            } else {
                shaixuanType += shaixuanListValue.get(selectShaixuanPosition.get(i)) + ";";
            }
        }
        // A missing user, or a null or empty shop id, falls back to an empty shop id. Otherwise
        // the application's shop id is sent, together with the current type, filter and sort
        // values.
        if (myApplication.getUserInfo() == null || myApplication.getShopInfo().getShopId() == null || "".equals(myApplication.getShopInfo().getShopId())) {
            classifyDataSource = new ClassifyDataSource(this, "", typeListValue.get(selectTypePosition),
                    shaixuanType, sortListValue.get(selectSortPosition),goodTag);
        } else {
            classifyDataSource = new ClassifyDataSource(this, myApplication.getShopInfo().getShopId(), typeListValue.get(selectTypePosition),
                    shaixuanType, sortListValue.get(selectSortPosition),goodTag);
        }

        mvcHelper.setDataSource(classifyDataSource);
        adapter = new ClassifyAdapter(this);
        adapter.setOnAddItemClickListener(new ClassifyAdapter.onAddItemClickListener() {
            // position indexes adapter.getData() directly, with no header offset. The cart row
            // uses the goods' first standard, so getGoodsStandardInfoList must have at least one
            // entry.
            @Override
            public void onAddItemClick(View v, int position, int count) {

                GoodsInfo goodsInfo = adapter.getData().get(position);
                RealmResults<GoodsRealm> realmResults;

                // A new row is prepared, but it is only copied in if no row with the same key
                // exists. A row deleted in the cart since the count was shown comes here too.
                if (count == 1 || realm.where(GoodsRealm.class).equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", goodsInfo.getShopId()).equalTo("goodsId", goodsInfo.getGoodsId())
                        .equalTo("standardId", goodsInfo.getGoodsStandardInfoList().get(0).getGoodsStandardId()).findAll().isEmpty()) {
                    realm.beginTransaction();
                    GoodsRealm goodsRealm = new GoodsRealm();
                    goodsRealm.setGoodsName(goodsInfo.getGoodsName());
                    goodsRealm.setShopId(goodsInfo.getShopId());
                    goodsRealm.setGoodsCode(goodsInfo.getGoodsCode());
                    goodsRealm.setGoodsType(goodsInfo.getGoodsType());
                    goodsRealm.setOtherType(goodsInfo.getOtherType());
                    goodsRealm.setShowIcon(goodsInfo.getShowIcon());
                    goodsRealm.setKucun(goodsInfo.getKucun());
                    if ((goodsInfo.getGoodsStandardInfoList().size() > 0) && (goodsInfo.getGoodsStandardInfoList() != null)) {
                        goodsRealm.setNote(goodsInfo.getGoodsStandardInfoList().get(0).getNote());
                        goodsRealm.setStandardValue(goodsInfo.getGoodsStandardInfoList().get(0).getStandardValue());
                    } else {
                        goodsRealm.setNote("");
                        goodsRealm.setStandardValue("");
                    }
                    goodsRealm.setIntro(goodsInfo.getIntro());
                    goodsRealm.setStandardSellPrice(goodsInfo.getSellPrice());
                    goodsRealm.setUnixTime(goodsInfo.getUnixTime());
                    goodsRealm.setUserId(myApplication.getUserInfo().getUserId());
                    goodsRealm.setStandardId(goodsInfo.getGoodsStandardInfoList().get(0).getGoodsStandardId());
                    goodsRealm.setGoodsId(goodsInfo.getGoodsId());
                    goodsRealm.setStandardUnit(goodsInfo.getGoodsStandardInfoList().get(0).getStandardCount());
                    goodsRealm.setFreight(myApplication.getShopInfo().getFreight());
                    goodsRealm.setFullFreeFreight(myApplication.getShopInfo().getFullFreeFreight());
                    goodsRealm.setSelectState("0");//默认都是未选中加入购物车

                    realmResults = realm.where(GoodsRealm.class).
                            equalTo("userId", myApplication.getUserInfo().getUserId()).
                            equalTo("shopId", goodsInfo.getShopId()).
                            equalTo("goodsId", goodsInfo.getGoodsId()).
                            equalTo("standardId", goodsInfo.getGoodsStandardInfoList().get(0).getGoodsStandardId()).
                            findAll();

                    // Traces: count 1 with no row stores a new row with quantity 1. Count 1 while
                    // a row with quantity 2 exists adds 1, making 3. Count 4 with no row stores a
                    // row with quantity 4.
                    if (realmResults.size() >= 1) {
                        int goodsCount = realmResults.first().getGoodsCount();
                        goodsCount += count;
                        realmResults.first().setGoodsCount(goodsCount);
                    } else {
                        goodsRealm.setGoodsCount(count);
                        realm.copyToRealm(goodsRealm);
                    }

                    realm.commitTransaction();
                    ListenerManager.getInstance().sendBroadCast("point");
                } else {
                    // The row exists: a missing one took the branch above.
                    realm.beginTransaction();
                    RealmResults<GoodsRealm> matchingRows = realm.where(GoodsRealm.class).
                            equalTo("userId", myApplication.getUserInfo().getUserId()).
                            equalTo("shopId", goodsInfo.getShopId()).
                            equalTo("goodsId", goodsInfo.getGoodsId()).
                            equalTo("standardId", goodsInfo.getGoodsStandardInfoList().get(0).getGoodsStandardId()).
                            findAll();
                    // Here count is above 1 and the row exists, so the stored quantity grows by
                    // exactly one whatever count is; for example quantity 2 becomes 3.
                    matchingRows.first().setGoodsCount(matchingRows.first().getGoodsCount() + 1);

                    realm.commitTransaction();
                }
                // The badge is refreshed from the goods' own shop id, whereas initPoint and
                // onResume use the application's shop.
                tvPoint.setVisibility(View.VISIBLE);
                realmResults = realm.where(GoodsRealm.class).
                        equalTo("userId", myApplication.getUserInfo().getUserId()).
                        equalTo("shopId", goodsInfo.getShopId()).
                        findAll();
                tvPoint.setText(String.valueOf(realmResults.size()));
                // Tells ListenerManager's listeners for "point" that the cart changed, so other
                // screens can update their own counts.
                ListenerManager.getInstance().sendBroadCast("point");
            }
        });

        adapter.setOnReduceItemClickListener(new ClassifyAdapter.onReduceItemClickListener() {
            // A count of 0 takes one unit off the stored row, or deletes the row when its quantity
            // is 1 or less. Any other count takes one off the stored quantity and keeps the row.
            @Override
            public void onReduceItemClick(View v, int position, int count) {

                GoodsInfo goodsInfo = adapter.getData().get(position);
                if (count == 0) {
                    RealmResults<GoodsRealm> realmResults;
                    realm.beginTransaction();
                    realmResults = realm.where(GoodsRealm.class).
                            equalTo("userId", myApplication.getUserInfo().getUserId()).
                            equalTo("shopId", goodsInfo.getShopId()).
                            equalTo("goodsId", goodsInfo.getGoodsId()).
                            equalTo("standardId", goodsInfo.getGoodsStandardInfoList().get(0).getGoodsStandardId()).
                            findAll();
                    // Only the first matching row is changed, which is enough because adds never
                    // create a second row for the same key.
                    if (realmResults.size() > 0 && realmResults.first().getGoodsCount() > 1) {
                        // Example: a stored quantity of 3 becomes 2, while a quantity of 1 goes to
                        // the else branch and the row is deleted.
                        realmResults.first().setGoodsCount(realmResults.first().getGoodsCount() - 1);
                    } else {
                        realmResults.deleteFirstFromRealm();
                    }
                    realm.commitTransaction();

                    RealmResults<GoodsRealm> cartRows = realm.where(GoodsRealm.class).
                            equalTo("userId", myApplication.getUserInfo().getUserId()).
                            equalTo("shopId", goodsInfo.getShopId()).
                            findAll();
                    // With the last row gone, the badge is hidden rather than showing 0.
                    if (cartRows.size() == 0) {
                        tvPoint.setVisibility(View.GONE);
                    } else {
                        tvPoint.setVisibility(View.VISIBLE);
                        tvPoint.setText(String.valueOf(cartRows.size()));
                    }
                    ListenerManager.getInstance().sendBroadCast("point");
                } else {
                    // A non-zero count leaves the row in place, so the badge stays visible and
                    // only its row count is refreshed.
                    realm.beginTransaction();
                    RealmResults<GoodsRealm> realmResults = realm.where(GoodsRealm.class).
                            equalTo("userId", myApplication.getUserInfo().getUserId()).
                            equalTo("shopId", goodsInfo.getShopId()).
                            equalTo("goodsId", goodsInfo.getGoodsId()).
                            equalTo("standardId", goodsInfo.getGoodsStandardInfoList().get(0).getGoodsStandardId()).
                            findAll();
                    // Takes one off the stored quantity, as "+" adds one to it, while the row is still there.
                    if (realmResults.size() > 0) {
                        realmResults.first().setGoodsCount(realmResults.first().getGoodsCount() - 1);
                    }
                    realm.commitTransaction();
                    tvPoint.setVisibility(View.VISIBLE);

                    RealmResults<GoodsRealm> cartRows = realm.where(GoodsRealm.class).
                            equalTo("userId", myApplication.getUserInfo().getUserId()).
                            equalTo("shopId", goodsInfo.getShopId()).
                            findAll();
                    tvPoint.setText(String.valueOf(cartRows.size()));
                    ListenerManager.getInstance().sendBroadCast("point");
                }
            }
        });
        // Setting the adapter before refresh() lets the first load fill it.
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
    }

    /**
     * Fills the menu labels and their matching request values. Index 0 of the type and filter
     * value lists is an empty string, which the filter join appends with no separator.
     */
    private void initData() {
        typeList = new ArrayList<>();
        typeList.add("全部");
        typeList.add("时蔬菜品");
        typeList.add("时令水果");
        typeList.add("鱼禽肉蛋");
        typeList.add("五谷杂粮");
        typeList.add("调味制品");
        typeList.add("茶酒奶饮");
        typeList.add("面油干货");
        typeList.add("休闲零食");
        typeList.add("日用百货");
        typeList.add("养生课堂");
        typeList.add("生态体验");
        typeList.add("伴手礼品");

        typeListValue = new ArrayList<>();
        typeListValue.add("");
        typeListValue.add("vegetables");
        typeListValue.add("fruit");
        typeListValue.add("meat_dishes");
        typeListValue.add("grains");
        typeListValue.add("flavored");
        typeListValue.add("drink");
        typeListValue.add("dry");
        typeListValue.add("snacks");
        typeListValue.add("home");
        typeListValue.add("health");
        typeListValue.add("environment");
        typeListValue.add("gift");

        sortList = new ArrayList<>();
        sortList.add("新品");
        sortList.add("价格最低");
        sortList.add("人气最高");

        sortListValue = new ArrayList<>();
        // Sort values are sent by index: position 1 in sortList sends "2".
        sortListValue.add("1");
        sortListValue.add("2");
        sortListValue.add("3");

        shaixuanList = new ArrayList<>();
        shaixuanList.add("不限");
        shaixuanList.add("有机系列");
        shaixuanList.add("纯朴系列");
        shaixuanList.add("其他系列");

        shaixuanListValue = new ArrayList<>();
        shaixuanListValue.add("");
        shaixuanListValue.add("organic");
        shaixuanListValue.add("simple");
        shaixuanListValue.add("other");

    }

    /**
     * Shared by all three popups; selectOption, set in onClick, decides which fields a callback
     * touches.
     */
    private OnOptionClick onOptionClick = new OnOptionClick() {
        @Override
        public void onPopupMenuClick(int position) {
            // Any menu click resends the current type, filter and sort values and reloads the
            // list. This includes a click in the filter menu, where neither branch runs.
            if (selectOption == 0) {
                tvType.setText(typeList.get(position));
                selectTypePosition = position;
            } else if (selectOption == 1) {
                tvSort.setText(sortList.get(position));
                selectSortPosition = position;
            }
            classifyDataSource.setData(typeListValue.get(selectTypePosition), shaixuanType, sortListValue.get(selectSortPosition));
            mvcHelper.refresh();
        }

        @Override
        public void onPopupDismiss(boolean isComplete, boolean isReset) {
            if (selectOption == 0) {
                tvType.setTextColor(getResources().getColor(R.color.text_title));
                ivType.setImageResource(R.drawable.icon_select_unclick);
            } else if (selectOption == 1) {
                tvSort.setTextColor(getResources().getColor(R.color.text_title));
                ivSort.setImageResource(R.drawable.icon_select_unclick);
            } else if (selectOption == 2) {
                tvShaixuan.setTextColor(getResources().getColor(R.color.text_title));
                ivShaixuan.setImageResource(R.drawable.icon_select_unclick);
                if (isComplete) {
                    // Example: positions [0, 3] add "" and then "other", so shaixuanType is
                    // "other".
                    selectShaixuanPosition = selectOptionHelper.getPosition();
                    shaixuanType = "";
                    for (int i = 0; i < selectShaixuanPosition.size(); i++) {
                        if ("".equals(shaixuanListValue.get(selectShaixuanPosition.get(i)))) {
                            shaixuanType += shaixuanListValue.get(selectShaixuanPosition.get(i));
                        } else if (selectShaixuanPosition.size() == (i + 1)) {
                            shaixuanType += shaixuanListValue.get(selectShaixuanPosition.get(i));
                        } else {
                            shaixuanType += shaixuanListValue.get(selectShaixuanPosition.get(i)) + ";";
                        }
                    }
                    classifyDataSource.setData(typeListValue.get(selectTypePosition), shaixuanType, sortListValue.get(selectSortPosition));
                    mvcHelper.refresh();
                } else {
                    if (isReset) {
                        selectShaixuanPosition = selectOptionHelper.getPosition();
                    }
                }
            }
        }
    };

    /**
     * Each menu tap highlights that label and arrow, which onPopupDismiss restores, and opens a
     * new SelectOptionHelper. Type and sort pass their current index and 0, the filter menu passes
     * 0 and 1, and all three get selectShaixuanPosition.
     */
    @OnClick({R.id.rl_select_type, R.id.rl_select_sort, R.id.rl_shaixuan, R.id.rl_back_button, R.id.iv_right_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_type:
                selectOption = 0;
                tvType.setTextColor(getResources().getColor(R.color.top_bg));
                ivType.setImageResource(R.drawable.icon_select_click);
                selectOptionHelper = new SelectOptionHelper(this, this, rlSelect, onOptionClick, typeList, container,
                        selectTypePosition, 0, selectShaixuanPosition, "1");
                selectOptionHelper.showMenu();

                break;
            case R.id.rl_select_sort:
                selectOption = 1;
                ivSort.setImageResource(R.drawable.icon_select_click);
                tvSort.setTextColor(getResources().getColor(R.color.top_bg));
                selectOptionHelper = new SelectOptionHelper(this, this, rlSort, onOptionClick, sortList, container,
                        selectSortPosition, 0, selectShaixuanPosition, "2");
                selectOptionHelper.showMenu();
                break;
            case R.id.rl_shaixuan:
                selectOption = 2;
                ivShaixuan.setImageResource(R.drawable.icon_select_click);
                tvShaixuan.setTextColor(getResources().getColor(R.color.top_bg));
                selectOptionHelper = new SelectOptionHelper(this, this, rlShaixuan, onOptionClick, shaixuanList, container,
                        0, 1, selectShaixuanPosition, "3");
                selectOptionHelper.showMenu();
                break;
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.iv_right_button:
                // The cart needs a logged-in user, so without one the register screen opens
                // instead.
                if (myApplication.getUserInfo() == null) {
                    Intent intent = new Intent(ClassifyActivity.this, RegisterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ClassifyActivity.this, CartActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Changes the title only when the "up" extra was "0"; with any other value or no extra, the
     * call is ignored.
     */
    public void setString(String title) {
        if ("0".equals(up)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Reloads the list and recounts the badge each time the activity comes back, so cart changes
     * made on other screens show here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myLoadViewFactory.setShowEmptyType(3);
        mvcHelper.refresh();
        if (myApplication.getUserInfo() == null) {
            tvPoint.setVisibility(View.GONE);
        } else {
            RealmResults<GoodsRealm> realmResults = realm.where(GoodsRealm.class).
                    equalTo("userId", myApplication.getUserInfo().getUserId()).
                    equalTo("shopId", myApplication.getShopInfo().getShopId()).
                    findAll();
            tvPoint.setText(String.valueOf(realmResults.size()));
            if (realmResults.size() == 0) {
                tvPoint.setVisibility(View.GONE);
            } else {
                tvPoint.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps onDestroy from closing a Realm that is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Guards showBottom so only one bottom popup is open at a time; the dismiss listener clears
     * it.
     */
    private boolean isPopupShow;
    private PopupWindowBottom menuWindow;

    /**
     * Hides the keyboard, then shows a PopupWindowBottom for the goods at the bottom of
     * ll_classify. A call made while one is already open is ignored.
     */
    public void showBottom(GoodsInfo goodsInfo) {
        hideKeyboard();
        if (!isPopupShow) {
            isPopupShow = true;
            menuWindow = new PopupWindowBottom(this, goodsInfo, tvPoint);
            menuWindow.showAtLocation((View) findViewById(R.id.ll_classify), Gravity.BOTTOM, 0, 0);
            menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    isPopupShow = false;
                    // Alpha 1 makes the window fully opaque again once the popup closes.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }
    }
}
