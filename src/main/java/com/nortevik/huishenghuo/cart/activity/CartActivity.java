/*
 * Shows the current user's cart for the current shop in a pull-to-refresh swipe list fed by
 * CartDataSource1 and CartAdapter. A footer summary sits below it, with a nested list of
 * goodsStatus "1" rows read from Realm. selectedGoods holds the checked rows and is the only input
 * to the footer summary (initCoudan) and the bottom bar (showBottom), so every selection, count
 * change or select-all toggle updates it and then calls both. Count edits and deletions run in
 * Realm transactions, then broadcast "point" and refresh the list. Checkout checks stock for the
 * selection, fetches the shop list over HTTP and opens OrderConfirmActivity with the selected
 * standard ids.
 */
package com.nortevik.huishenghuo.cart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.nortevik.huishenghuo.cart.adapter.CartAdapter;
import com.nortevik.huishenghuo.cart.adapter.CartXiajiaAdapter;
import com.nortevik.huishenghuo.cart.been.GoodsInfo;
import com.nortevik.huishenghuo.cart.common.PullToRefreshSwipeListView;
import com.nortevik.huishenghuo.cart.datasource.CartDataSource1;
import com.nortevik.huishenghuo.classify.activity.ClassifyActivity;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.common.widget.SwipeListView;
import com.nortevik.huishenghuo.common.factory.MyLoadViewFactory;
import com.nortevik.huishenghuo.common.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.common.mvchelper.MVCPullrefshHelper;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.ShopInfo;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车主页
 */
public class CartActivity extends Activity {
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.pull_to_refresh_swipe_cart)
    PullToRefreshSwipeListView pullToRefreshSwipeCart;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_price_heji)
    TextView tvPriceHeji;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_goNow)
    RelativeLayout rlGoNow;
    @BindView(R.id.rel_quan)
    RelativeLayout relQuan;
    @BindView(R.id.img_img)
    ImageView imageView;
    @BindView(R.id.tv_price_heji_yunfei)
    TextView tvPriceHejiYunfei;
    /**
     * The three footer TextViews are inflated by the first showListBottom call. initCoudan writes
     * to them, so it needs that call to have happened first.
     */
    private TextView tvCoudan;
    private TextView tvAllprice;
    private TextView tvServiceStatus;
    private MyApplication myApplication;
    private CartAdapter adapter;
    private MVCHelper<List<GoodsRealm>> mvcHelper = null;
    private List<GoodsInfo> goodsList = new ArrayList<>();
    /**
     * Stays true until the first showListBottom, so the summary footer is inflated and added only
     * once.
     */
    private boolean isFirstLoad = true;
    /**
     * Guards against adding the nested list as a footer more than once across refreshes.
     */
    private boolean isXiajiaAdded = false;
    private View hejiView = null;
    private List<GoodsRealm> xiaJiaGoods = new ArrayList<>();
    private CartXiajiaAdapter cartXiajiaAdapter;
    private SwipeListView swipeListView;
    /**
     * True means the next tap on relQuan selects everything; false means it clears the selection.
     * changeImage, changeImage1 and onResume also set it.
     */
    private boolean selectAllUnchecked = true;
    /**
     * Kept in selection order. A row whose count changes is replaced at its old index, so the
     * order stays stable.
     */
    private List<GoodsRealm> selectedGoods = new ArrayList<>();
    private Realm realm;
    private List<String> standardIds = new ArrayList<>();
    private Request<String> request;
    private MyLoadViewFactory myLoadViewFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cart);
        ButterKnife.bind(this);
        // One Realm instance serves every query and transaction in this activity and is closed in
        // onDestroy.
        realm = Realm.getDefaultInstance();
        myApplication = (MyApplication) getApplication();
        // Views must be bound before initView and initData touch them. The relQuan listener only
        // reaches the adapter when tapped, so creating the adapter later in initData is fine.
        initView();
        initData();
    }

    /**
     * 初始化视图布局
     */
    private void initView() {

        tvTitle.setText("购物车");
        rlBackButton.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so it has no layout params until
        // setListViewHeightBasedOnChildren assigns AbsListView.LayoutParams.
        swipeListView = (SwipeListView)
                LayoutInflater.from(this).inflate(R.layout.incl_cart_xiajia_list, null);
        // The 20dp top padding is added back into the height computed in
        // setListViewHeightBasedOnChildren.
        swipeListView.setPadding(0, DataUtil.dip2px(this, 20), 0, 0);
        swipeListView.setScroll(true);
        swipeListView.setRightViewWidth(DataUtil.dip2px(this, 76));
        relQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAllUnchecked) {
                    selectedGoods.clear();
                    imageView.setImageResource(R.drawable.new_dui);
                    // The adapter gets the flag first. selectedGoods is then rebuilt from rows
                    // whose select state reads "1" afterwards, so it follows the adapter instead
                    // of assuming every row was selected.
                    adapter.quanChange(selectAllUnchecked);
                    for (int i = 0; i < adapter.getCount(); i++) {
                        GoodsRealm g = (GoodsRealm) adapter.getItem(i);
                        if ("1".equals(g.getSelectState())) {
                            selectedGoods.add(g);
                        }

                    }
                    initCoudan(selectedGoods);
                    showBottom(selectedGoods);
                    selectAllUnchecked = false;
                } else {
                    // Clearing path: the summary and bottom bar are redrawn with the empty list,
                    // then the adapter is told with the flag still true, and only then is the flag
                    // flipped.
                    imageView.setImageResource(R.drawable.ic_check_new);
                    selectedGoods.clear();
                    initCoudan(selectedGoods);
                    showBottom(selectedGoods);
                    adapter.quanChange(selectAllUnchecked);
                    selectAllUnchecked = true;
                }
            }
        });
    }

    private void initData() {
        mvcHelper = new MVCPullrefshHelper<>(pullToRefreshSwipeCart);
        // The cast requires the helper's load view factory to be a MyLoadViewFactory. onResume
        // reapplies the same empty type.
        myLoadViewFactory = (MyLoadViewFactory) mvcHelper.getLoadViewFactory();
        myLoadViewFactory.setShowEmptyType(2);
        // The 76dp swipe width matches the one set on the nested list in initView.
        pullToRefreshSwipeCart.getSwipeListView().setRightViewWidth(DataUtil.dip2px(this, 76));
        pullToRefreshSwipeCart.getSwipeListView().setScroll(true);
        pullToRefreshSwipeCart.getSwipeListView().setStype(3);
        mvcHelper.setDataSource(new CartDataSource1(this, this));
        adapter = new CartAdapter(this, pullToRefreshSwipeCart.getSwipeListView(), this);
        adapter.setOnEveryItemClickListener(new CartAdapter.onEveryItemClickListener() {
            @Override
            public void onEveryItemClick(int position) {
                // The adapter updates the row first. Its select state is read afterwards to decide
                // whether the row is added to or removed from selectedGoods.
                adapter.change(position);
                GoodsRealm clickedGoods = (GoodsRealm) adapter.getItem(position);
                if ("1".equals(clickedGoods.getSelectState())) {
                    if (selectedGoods.size() == 0 || selectedGoods == null) {
                        selectedGoods.add(clickedGoods);

                    } else {
                        // 已选中同一商品同一规格则替换，否则追加一次
                        boolean found = false;
                        // The loop does not stop at a match, so every entry with the same goods
                        // and standard ids is replaced in place. For example, [A1, B2] with A1
                        // clicked again becomes [A1', B2].
                        for (int s = 0; s < selectedGoods.size(); s++) {
                            if (selectedGoods.get(s).getGoodsId().equals(clickedGoods.getGoodsId())
                                    && selectedGoods.get(s).getStandardId().equals(clickedGoods.getStandardId())) {

                                selectedGoods.remove(s);
                                selectedGoods.add(s, clickedGoods);
                                found = true;
                            }
                        }
                        if (!found) {
                            selectedGoods.add(clickedGoods);
                        }
                    }
                } else {

                    // First removes the exact object, then walks backwards removing any other
                    // entry with the same goods and standard ids. Walking backwards keeps the
                    // remaining indexes valid after each removal.
                    selectedGoods.remove(clickedGoods);
                    for (int s = selectedGoods.size() - 1; s >= 0; s--) {
                        if (selectedGoods.get(s).getGoodsId().equals(clickedGoods.getGoodsId())
                                && selectedGoods.get(s).getStandardId().equals(clickedGoods.getStandardId())) {

                            selectedGoods.remove(s);
                        }
                    }


                }
                initCoudan(selectedGoods);
                showBottom(selectedGoods);

            }
        });
        adapter.setOnRightItemClickListener(new CartAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position, String goodsId, String standardId) {
                // Deletes only the first matching goodsStatus "0" row for this user, shop, goods
                // and standard. The broadcast and refresh then redraw the list without it.
                realm.beginTransaction();
                RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsStatus", "0")
                        .equalTo("goodsId", goodsId)
                        .equalTo("standardId", standardId)
                        .findAll();
                goodsRealms.deleteFirstFromRealm();
                realm.commitTransaction();
                ListenerManager.getInstance().sendBroadCast("point");
                mvcHelper.refresh();


            }
        });
        adapter.setOnAddItemClickListener(new CartAdapter.onAddItemClickListener() {
            @Override
            public void onAddItemClick(View v, int position, int count, String goodsId, String standardId) {
                // The row is read before the transaction, so its select state decides both the
                // setNum call and the selection update below.
                GoodsRealm clickedGoods = (GoodsRealm) adapter.getItem(position);
                realm.beginTransaction();
                // Unlike the re-query after commit, this query has no goodsStatus filter, so the
                // new count goes to the first row matching user, shop, goods and standard of any
                // status.
                RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsId", goodsId)
                        .equalTo("standardId", standardId)
                        .findAll();
                goodsRealms.first().setGoodsCount(count);
                if ("0".equals(clickedGoods.getSelectState())) {
                    adapter.setNum(position, count);
                }
                realm.commitTransaction();
                ListenerManager.getInstance().sendBroadCast("point");
                // Re-queried after commit, limited to goodsStatus "0", to get managed rows that
                // carry the new count.
                RealmResults<GoodsRealm> results = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsStatus", "0")
                        .equalTo("goodsId", goodsId)
                        .equalTo("standardId", standardId)
                        .findAll();
                if ("1".equals(clickedGoods.getSelectState())) {
                    // Backward scan removes every stale entry for this goods and standard and
                    // records the lowest index it held. Fresh rows are inserted there: [X, A, Y]
                    // becomes [X, A', Y]. If nothing matched, at stays -1 and nothing is inserted.
                    int at = -1;
                    for (int i = selectedGoods.size() - 1; i >= 0; i--) {
                        if (selectedGoods.get(i).getGoodsId().equals(goodsId)
                                && selectedGoods.get(i).getStandardId().equals(standardId)) {
                            selectedGoods.remove(i);
                            at = i;
                        }
                    }
                    if (at >= 0) {
                        selectedGoods.addAll(at, results);
                    }
                    initCoudan(selectedGoods);
                    showBottom(selectedGoods);
                }

            }
        });
        adapter.setOnReduceItemClickListener(new CartAdapter.onReduceItemClickListener() {
            @Override
            public void onReduceItemClick(View v, int position, int count, String goodsId, String standardId) {
                // Same steps as the add handler with the lowered count: update the first match,
                // sync the adapter for unselected rows, then swap in fresh rows for selected ones.
                GoodsRealm clickedGoods = (GoodsRealm) adapter.getItem(position);
                realm.beginTransaction();
                RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsId", goodsId)
                        .equalTo("standardId", standardId)
                        .findAll();
                goodsRealms.first().setGoodsCount(count);
                if ("0".equals(clickedGoods.getSelectState())) {
                    adapter.setNum(position, count);
                }
                realm.commitTransaction();
                ListenerManager.getInstance().sendBroadCast("point");
                RealmResults<GoodsRealm> results = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsStatus", "0")
                        .equalTo("goodsId", goodsId)
                        .equalTo("standardId", standardId)
                        .findAll();
                if ("1".equals(clickedGoods.getSelectState())) {
                    int at = -1;
                    for (int i = selectedGoods.size() - 1; i >= 0; i--) {
                        if (selectedGoods.get(i).getGoodsId().equals(goodsId)
                                && selectedGoods.get(i).getStandardId().equals(standardId)) {
                            selectedGoods.remove(i);
                            at = i;
                        }
                    }
                    if (at >= 0) {
                        selectedGoods.addAll(at, results);
                    }
                    initCoudan(selectedGoods);
                    showBottom(selectedGoods);
                }
            }
        });
        // The adapter is attached before the first refresh so the first load fills it.
        mvcHelper.setAdapter(adapter);

        mvcHelper.refresh();
    }

    /**
     * 修改图片为没有选择状态
     */
    public void changeImage() {
        // Sets the flag so the next relQuan tap selects all, and shows the unchecked icon.
        // selectedGoods is left untouched.
        selectAllUnchecked = true;
        imageView.setImageResource(R.drawable.ic_check_new);
    }

    /**
     * 修改图片为选择状态
     */
    public void changeImage1() {
        selectAllUnchecked = false;
        imageView.setImageResource(R.drawable.new_dui);
    }

    /**
     * 是否显示全单信息
     *
     * @param count
     */
    public void isShow(int count) {
        // Zero or a negative count hides the select-all row entirely.
        if (count > 0) {
            relQuan.setVisibility(View.VISIBLE);
        } else {
            relQuan.setVisibility(View.GONE);
        }
    }

    /**
     * 清除已选
     */
    public void qingchu() {
        // Only empties the list. The footer and bottom bar keep their old text until initCoudan
        // and showBottom run again.
        if (null != selectedGoods) {
            selectedGoods.clear();
        }


    }

    /**
     * 底部信息展示及其他
     *
     * @param goodsRealms
     */
    public void showListBottom(List<GoodsRealm> goodsRealms) {
        // The bottom bar is redrawn from selectedGoods, not from the goodsRealms argument. The
        // footer views are created on the first call only and reused after that.
        showBottom(selectedGoods);
        if (isFirstLoad) {
            hejiView = LayoutInflater.from(this).inflate(R.layout.incl_cart_bottom, null);
            pullToRefreshSwipeCart.getSwipeListView().addFooterView(hejiView);
            tvAllprice = (TextView) hejiView.findViewById(R.id.tv_price_all);
            tvServiceStatus = (TextView) hejiView.findViewById(R.id.tv_price_service);
            tvCoudan = (TextView) hejiView.findViewById(R.id.tv_go_coudan);
        }
        // The listener is reassigned on every call and opens ClassifyActivity at position 0 and
        // type position 0.
        tvCoudan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartActivity.this, ClassifyActivity.class);
                intent.putExtra("title", "快速凑单");
                intent.putExtra("position", 0);
                intent.putExtra("typePosition", 0);
                startActivity(intent);
            }
        });
        initCoudan(selectedGoods);
        // goodsStatus "1" rows go in the nested list. copyFromRealm gives unmanaged copies, so
        // xiaJiaGoods does not update itself and is refilled after each deletion.
        RealmResults<GoodsRealm> results = realm.where(GoodsRealm.class)
                .equalTo("userId", myApplication.getUserInfo().getUserId())
                .equalTo("shopId", myApplication.getShopInfo().getShopId())
                .equalTo("goodsStatus", "1")
                .findAll();

        if (results.size() > 0) {
            xiaJiaGoods.clear();
            xiaJiaGoods.addAll(realm.copyFromRealm(results));


            // A new adapter is built on every load that finds such rows.
            cartXiajiaAdapter = new CartXiajiaAdapter(this, xiaJiaGoods);
            cartXiajiaAdapter.setOnRightItemClickListener(new CartXiajiaAdapter.onRightItemClickListener() {
                @Override
                public void onRightItemClick(View v, int position, String goodsId, String standardId) {
                    // Deletes the first matching goodsStatus "1" row, reloads the copies, notifies
                    // the nested adapter, then broadcasts and refreshes the main list.
                    realm.beginTransaction();
                    RealmResults<GoodsRealm> goodsResults = realm.where(GoodsRealm.class)
                            .equalTo("userId", myApplication.getUserInfo().getUserId())
                            .equalTo("shopId", myApplication.getShopInfo().getShopId())
                            .equalTo("goodsStatus", "1")
                            .equalTo("goodsId", goodsId)
                            .equalTo("standardId", standardId)
                            .findAll();

                    goodsResults.deleteFirstFromRealm();
                    realm.commitTransaction();
                    RealmResults<GoodsRealm> results = realm.where(GoodsRealm.class)
                            .equalTo("userId", myApplication.getUserInfo().getUserId())
                            .equalTo("shopId", myApplication.getShopInfo().getShopId())
                            .equalTo("goodsStatus", "1")
                            .findAll();
                    xiaJiaGoods.clear();
                    xiaJiaGoods.addAll(realm.copyFromRealm(results));
                    cartXiajiaAdapter.notifyDataSetChanged();
                    ListenerManager.getInstance().sendBroadCast("point");
                    mvcHelper.refresh();

                }
            });
            swipeListView.setAdapter(cartXiajiaAdapter);
            swipeListView.setStype(0);
            // Gives the nested list a fixed height covering every row, since it sits as a footer
            // inside the outer list.
            setListViewHeightBasedOnChildren(swipeListView);
            // Later loads only swap the adapter and height on the footer that is already attached.
            if (!isXiajiaAdded) {
                pullToRefreshSwipeCart.getSwipeListView().addFooterView(swipeListView);
                isXiajiaAdded = true;
            }

        } else {
            // With no such rows, swiping is turned off on the nested list and the style values of
            // both lists are changed.
            swipeListView.setScroll(false);
            swipeListView.setStype(4);

            pullToRefreshSwipeCart.getSwipeListView().setStype(2);

        }
        isFirstLoad = false;


    }

    /**
     * 初始化已选单
     *
     * @param goodsRealms
     */
    public void initCoudan(List<GoodsRealm> goodsRealms) {
        // Sums count × standardSellPrice, parsing the price text with Double.valueOf. The
        // free-freight threshold and freight come from the first selected row only. Example:
        // 2×12.5 + 1×30 = 55.0; with a threshold of 49 the freight-waived text shows and tvCoudan
        // is hidden. With a threshold of 60, a shortfall of 5.0 shows and tvCoudan becomes
        // visible.
        double hejiPrice = 0;
        if (goodsRealms.size() > 0) {
            for (int i = 0; i < goodsRealms.size(); i++) {
                hejiPrice += goodsRealms.get(i).getGoodsCount() * Double.valueOf(goodsRealms.get(i)
                        .getStandardSellPrice());
            }
            if (hejiPrice >= Double.valueOf(goodsRealms.get(0).getFullFreeFreight())) {
                tvAllprice.setText("共" + hejiPrice + "元，");
                tvServiceStatus.setText("运费已免");
                tvCoudan.setVisibility(View.GONE);
            } else {
                double chaJia = Double.valueOf(goodsRealms.get(0).getFullFreeFreight()) - hejiPrice;
                tvServiceStatus.setText("差" + chaJia + "元运费减" + goodsRealms.get(0).getFreight() + "元");
                tvCoudan.setVisibility(View.VISIBLE);
                tvAllprice.setText("共" + hejiPrice + "元，");
            }
        } else {
            // With no selection hejiPrice is the double 0.0, so the label shows "0.0", and
            // tvCoudan's visibility is left as it was.
            tvAllprice.setText("共" + hejiPrice + "元");
            tvServiceStatus.setText("");
        }
    }

    /**
     * 自适应listview
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(SwipeListView listView) {
        // Each row is measured with spec 0 (unspecified) to get its natural height. The total adds
        // the 20dp top padding and one divider between each pair of rows. Example: 3 rows of
        // 100px, 2px dividers, 20dp = 60px → 60 + 300 + 4 = 364.
        if (cartXiajiaAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < cartXiajiaAdapter.getCount(); i++) {
                View listItem = cartXiajiaAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, DataUtil.dip2px(this, 20) + totalHeight + (listView.getDividerHeight() * (cartXiajiaAdapter.getCount() - 1)));
            listView.setLayoutParams(params);
        }
    }

    /**
     * 显示底部栏
     *
     * @param goodsRealms
     */
    public void showBottom(List<GoodsRealm> goodsRealms) {
        rlGoNow.setVisibility(View.VISIBLE);
        if (goodsRealms.size() == 0) {
            tvConfirm.setText("结算");
        } else {
            tvConfirm.setText("结算" + "(" + goodsRealms.size() + ")");
        }
        // The listener captures the list reference. Callers pass selectedGoods, so it sees the
        // selection as it is at click time.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (goodsRealms.size() != 0) {

                    // For each selected row, demand is its standardUnit × count plus the same for
                    // every other selected row with the same goodsId. That demand is compared with
                    // the row's kucun value. Example: units 1 and 5, counts 2 and 1 → 7; a kucun
                    // of 6 shows a notice and stops checkout at the first failure.
                    for (int i = 0; i < goodsRealms.size(); i++) {
                        double sum = Double.valueOf(goodsRealms.get(i).getStandardUnit()) * goodsRealms.get(i).getGoodsCount();
                        for (int j = 0; j < goodsRealms.size(); j++) {
                            if (i != j && goodsRealms.get(i).getGoodsId().equals(goodsRealms.get(j).getGoodsId())) {
                                sum += Double.valueOf(goodsRealms.get(j).getStandardUnit())
                                        * goodsRealms.get(j).getGoodsCount();
                            }
                        }
                        if (Double.valueOf(goodsRealms.get(i).getKucun()) < sum) {
                            sysNotice("商品库存不足");
                            return;
                        }
                    }

                    getShopList();
                } else {
                    MyToast.show(CartActivity.this, "请选择商品");
                }
            }
        });
        // Price is rounded to cents with Math.round(x*100)/100.0 and split at the dot, and an
        // all-zero fraction is dropped. Examples: 55.0 → "¥55", 12.345 → "¥12.35", 12.5 → "¥12.5".
        double hejiPrice = 0;
        if (goodsRealms.size() > 0) {
            for (int i = 0; i < goodsRealms.size(); i++) {
                hejiPrice += Double.valueOf(goodsRealms.get(i).getStandardSellPrice()) * goodsRealms.get(i).getGoodsCount();
            }
            if (hejiPrice >= Double.valueOf(goodsRealms.get(0).getFullFreeFreight())) {
                String[] priceParts = String.valueOf(Math.round(hejiPrice * 100) / 100.0).split("\\.");
                if (priceParts.length > 1) {
                    if (priceParts[1].length() > 0 && Long.valueOf(priceParts[1]) > 0) {
                        tvPriceHeji.setText("¥" + priceParts[0] + "." + priceParts[1].substring(0, Math.min(2, priceParts[1].length())));
                        tvPriceHejiYunfei.setText("运费已免");
                    } else {
                        tvPriceHeji.setText("¥" + priceParts[0]);
                        tvPriceHejiYunfei.setText("运费已免");
                    }

                } else {

                    tvPriceHeji.setText("¥" + priceParts[0]);
                    tvPriceHejiYunfei.setText("运费已免");
                }

            } else {
                // Below the threshold, freight from the first row is added before rounding and
                // shown beside the total.
                String[] priceParts = String.valueOf(Math.round((hejiPrice + Double.valueOf(goodsRealms.get(0).getFreight())) * 100) / 100.0).split("\\.");
                if (priceParts.length > 1) {
                    if (priceParts[1].length() > 0 && Long.valueOf(priceParts[1]) > 0) {
                        tvPriceHeji.setText("¥" + priceParts[0] + "." + priceParts[1].substring(0, Math.min(2, priceParts[1].length())));
                        tvPriceHejiYunfei.setText("运费" + goodsRealms.get(0).getFreight() + "元");
                    } else {
                        tvPriceHeji.setText("¥" + priceParts[0]);
                        tvPriceHejiYunfei.setText("运费" + goodsRealms.get(0).getFreight() + "元");
                    }

                } else {

                    tvPriceHeji.setText("¥" + priceParts[0]);
                    tvPriceHejiYunfei.setText("运费" + goodsRealms.get(0).getFreight() + "元");
                }

            }
        } else {
            // With an empty list hejiPrice is still 0, so only the "¥0" branch is reached.
            if (hejiPrice == 0) {
                tvPriceHeji.setText("¥" + 0);
                tvPriceHejiYunfei.setText("");
            } else {
                tvPriceHeji.setText("¥" + hejiPrice);
                tvPriceHejiYunfei.setText("");
            }
        }


    }


    public void getShopList() {
        // Cache is bypassed. The what value 0 passed to add is the one the listener's switch
        // handles.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/shop/get_shop_info_list.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();

        if (request != null) {
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            paramMap.put("lat", myApplication.getLat());
            paramMap.put("lng", myApplication.getLng());
            paramMap.put("index", 0 + "");
            paramMap.put("count", 100 + "");
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance()
                    .add(this, 0, request, httpListener, true, false);
        }
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only an HTTP 200 non-HEAD response is processed. A body that fails to parse leaves
            // jsonResult null, which leads to the failure notice below.
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.getRequestMethod()) {   // 响应码
                JSONObject jsonResult = null;
                try {
                    jsonResult = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                switch (what) {
                    case 0:// 请求店铺列表
                        try {
                            if (null != jsonResult && "00000".equals(jsonResult.getString("error_code"))) {
                                List<ShopInfo> shops = JsonControl.getObjectsFromJson(jsonResult.getString("shopList"), ShopInfo.class);

                                if (null != shops && shops.size() > 0) {
                                    // The list is stored on the application, and the shop whose id
                                    // equals getPop() becomes the current shop. With no match the
                                    // current shop stays as it was. An empty shop list does
                                    // nothing and shows no notice.
                                    myApplication.setShopsList(shops);
                                    for (int s = 0; s < shops.size(); s++) {
                                        if (myApplication.getPop().equals(shops.get(s).getShopId())) {
                                            myApplication.setShopInfo(shops.get(s));
                                        }
                                    }
                                    standardIds.clear();
                                    // Standard ids are collected in selection order, duplicates
                                    // included, and rebuilt on every checkout.
                                    for (int n = 0; n < selectedGoods.size(); n++) {
                                        standardIds.add(selectedGoods.get(n).getStandardId());
                                    }
                                    Intent intent = new Intent(CartActivity.this, OrderConfirmActivity.class);
                                    // The cast holds because standardIds is created as an
                                    // ArrayList.
                                    intent.putStringArrayListExtra("s", (ArrayList<String>) standardIds);
                                    intent.putExtra("shi", "0");
                                    startActivity(intent);
                                }


                            } else {
                                sysNotice("获取店铺信息失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        }

        // Network failures get no user-facing feedback.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                             long networkMillis) {


        }
    };

    @OnClick(R.id.rl_back_button)
    public void back() {
        finish();
    }

    /**
     * 提示
     *
     * @param message 提示内容
     */
    public void sysNotice(String message) {
        MyToast.getToast(this).systemNotice(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Realm is closed after super.onDestroy. Any Realm results held after this point can no
        // longer be read.
        realm.close();
        adapter.changeFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs right after onCreate too, so the first launch refreshes twice. Every resume
        // discards the selection and resets select-all to its unchecked state.
        myLoadViewFactory.setShowEmptyType(2);
        mvcHelper.refresh();
        adapter.changeFinish();
        selectedGoods.clear();
        selectAllUnchecked = true;
        imageView.setImageResource(R.drawable.ic_check_new);
    }
}
