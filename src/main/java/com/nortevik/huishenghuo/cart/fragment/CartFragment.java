/*
 * Shows the current user's cart for the current shop from Realm and drives checkout. The
 * pull-to-refresh list gets its rows from CartDataSource1 through MVCHelper and a
 * CartFragmentAdapter. Row clicks, select-all, quantity changes and deletes update the Realm rows
 * and the shared selectedGoods list, after which initCoudan and showBottom recompute the footer
 * and bottom-bar totals. showListBottom adds, on its first call, a totals footer and a second list
 * of goodsStatus "1" rows. Checkout first checks stock over all cart rows, then loads the shop
 * list and opens the order screen with the selected standard ids.
 */
package com.nortevik.huishenghuo.cart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.activity.OrderConfirmActivity;
import com.nortevik.huishenghuo.cart.adapter.CartAdapter;
import com.nortevik.huishenghuo.cart.adapter.CartFragmentAdapter;
import com.nortevik.huishenghuo.cart.adapter.CartXiajiaAdapter;
import com.nortevik.huishenghuo.cart.common.PullToRefreshSwipeListView;
import com.nortevik.huishenghuo.cart.datasource.CartDataSource1;
import com.nortevik.huishenghuo.classify.activity.ClassifyActivity;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.common.widget.SwipeListView;
import com.nortevik.huishenghuo.common.factory.MyLoadViewFactory;
import com.nortevik.huishenghuo.common.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.common.mvchelper.MVCPullrefshHelper;
import com.nortevik.huishenghuo.common.mylistener.IListener;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.ShopInfo;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen. It lists the current user's goods for the current shop from Realm, keeps the
 * selected entries in selectedGoods, shows totals and freight, and starts checkout. It receives app
 * broadcasts through IListener.
 */
public class CartFragment extends Fragment implements IListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
     * The inflated root, kept for the fragment's lifetime so later onCreateView calls return the
     * same view and skip all setup.
     */
    private View view;
    private LayoutInflater inflater;
    private CartFragmentAdapter adapter;
    /**
     * Created in initData and used by shuaxin, onResume, notifyAllActivity and the delete handlers
     * to reload; destroyed in onDestroy.
     */
    public MVCHelper<List<GoodsRealm>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory;
    private MyApplication myApplication;
    /**
     * Opened in onCreateView on the first view creation and closed in onDestroy; every query and
     * transaction in this class runs on this instance.
     */
    private Realm realm;
    /**
     * True until the end of the first showListBottom call. It guards the one-time footer setup,
     * and onResume and notifyAllActivity skip reloading while it is true.
     */
    private boolean isFirstLoad = true;
    /**
     * The totals footer, inflated and added to the cart list only on the first showListBottom
     * call.
     */
    private View hejiView = null;
    /**
     * The second list, holding rows with goodsStatus "1", attached under the cart list as a
     * footer.
     */
    private SwipeListView swipeListView;
    private CartXiajiaAdapter cartXiajiaAdapter;
    /**
     * These three footer views exist only after the first showListBottom call; initCoudan writes
     * to them, so it relies on that call having run.
     */
    private TextView tvAllprice;
    private TextView tvServiceStatus;
    private TextView tvCoudan;
    /**
     * True while the select-all icon shows unchecked, so the next select-all click selects
     * everything; changeImage, changeImage1 and onResume keep it in step with the icon.
     */
    private boolean selectAllUnchecked = true;
    /**
     * Entries counted in the totals and sent to checkout. Row clicks, select-all, the quantity
     * handlers, onResume and qingchu all change this one list in place, and showBottom's click
     * handler holds the same list object.
     */
    private List<GoodsRealm> selectedGoods = new ArrayList<>();
    private Request<String> request;
    /**
     * Filled from selectedGoods just before the order screen is opened.
     */
    private List<String> standardIds = new ArrayList<>();

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a later call the kept view may still be attached to the container of the previous
        // view, and a view that has a parent cannot be added to another, so it is detached first.
        if (view != null){
            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent != null){
                parent.removeView(view);
            }
        }else{
            this.inflater = inflater;
            myApplication = (MyApplication) getActivity().getApplication();
            realm = Realm.getDefaultInstance();
            view = inflater.inflate(R.layout.fragment_cart, null);
            // Binding must come before initView and initData, which both use the bound fields.
            ButterKnife.bind(this, view);
            // Registered once here and unregistered in onDestroy, so broadcasts still arrive
            // between onDestroyView and onDestroy.
            ListenerManager.getInstance().registerListtener(this);
            initView(inflater);
            initData();
        }
        return view;
    }

    private void initView(LayoutInflater inflater) {
        tvTitle.setText("购物车");
        // The second list is inflated on its own here and only attached as a footer in
        // showListBottom.
        swipeListView = (SwipeListView) LayoutInflater.from(getContext()).inflate(R.layout.incl_cart_xiajia_list, null);
        // The 20dp top padding is added back into the height computed in
        // setListViewHeightBasedOnChildren, so the two values must change together.
        swipeListView.setPadding(0, DataUtil.dip2px(getContext(), 20), 0, 0);
        swipeListView.setScroll(true);
        relQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectAllUnchecked set means this click selects all. After quanChange, the
                // selection is rebuilt from the adapter rows whose selectState is "1", so it mirrors
                // what the adapter marked.
                if (selectAllUnchecked) {
                    selectedGoods.clear();
                    imageView.setImageResource(R.drawable.new_dui);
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
                    imageView.setImageResource(R.drawable.ic_check_new);
                    selectedGoods.clear();
                    initCoudan(selectedGoods);
                    showBottom(selectedGoods);
                    // Here quanChange gets false, after the selection and totals were already
                    // cleared, and the flag then flips back to true for the next click.
                    adapter.quanChange(selectAllUnchecked);
                    selectAllUnchecked = true;
                }
            }
        });
    }

    /**
     * Reloads the cart list; usable only after initData has created mvcHelper.
     */
    public void shuaxin() {
        mvcHelper.refresh();
    }

    public void initData() {
        mvcHelper = new MVCPullrefshHelper<>(pullToRefreshSwipeCart);
        myLoadViewFactory = (MyLoadViewFactory) mvcHelper.getLoadViewFactory();
        myLoadViewFactory.setShowEmptyType(2);
        // Width of the area each row reveals when swiped, 76dp converted to pixels for the current
        // density.
        pullToRefreshSwipeCart.getSwipeListView().setRightViewWidth(DataUtil.dip2px(getContext(), 76));
        pullToRefreshSwipeCart.getSwipeListView().setScroll(true);
        pullToRefreshSwipeCart.getSwipeListView().setStype(3);
        mvcHelper.setDataSource(new CartDataSource1(getContext(), this));
        adapter = new CartFragmentAdapter(getContext(), this);
        adapter.setOnEveryItemClickListener(new CartAdapter.onEveryItemClickListener() {
            @Override
            public void onEveryItemClick(int position) {
                // The adapter updates the row's state first, and the branch below reads the
                // resulting selectState.
                adapter.change(position);
                GoodsRealm clickedGoods = (GoodsRealm) adapter.getItem(position);
                // A selected item replaces the entry with the same goodsId and standardId, and a
                // deselected one removes that entry.
                if ("1".equals(clickedGoods.getSelectState())) {
                    if (selectedGoods.size() != 0 && selectedGoods != null) {
                        // Replace an already selected entry of the same goods, otherwise add it once
                        boolean found = false;
                        // Every matching entry is replaced in place, not only the first, so an
                        // entry keeps its position in the selection order.
                        for (int i = 0; i < selectedGoods.size(); i++) {
                            if (selectedGoods.get(i).getGoodsId().equals(clickedGoods.getGoodsId())
                                    && selectedGoods.get(i).getStandardId().equals(clickedGoods.getStandardId())) {
                                selectedGoods.remove(i);
                                selectedGoods.add(i, clickedGoods);
                                found = true;
                            }
                        }
                        if (!found) {
                            selectedGoods.add(clickedGoods);
                        }
                    } else {
                        selectedGoods.add(clickedGoods);
                    }

                } else {
                    // Removal by equals is followed by a backward scan on goodsId and standardId,
                    // so entries that are other objects for the same row also go; scanning
                    // backward keeps the remaining indices valid while removing.
                    selectedGoods.remove(clickedGoods);
                    for (int i = selectedGoods.size() - 1; i >= 0; i--) {
                        if (selectedGoods.get(i).getGoodsId().equals(clickedGoods.getGoodsId())
                                && selectedGoods.get(i).getStandardId().equals(clickedGoods.getStandardId())) {
                            selectedGoods.remove(i);
                        }
                    }
                }
                // Footer and bottom bar are both recomputed from the changed selection.
                initCoudan(selectedGoods);
                showBottom(selectedGoods);
            }
        });

        adapter.setOnRightItemClickListener(new CartFragmentAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position, String goodsId, String standardId) {
                // The first stored row of this user, shop, goodsId and standardId is deleted
                // inside one transaction before the list reloads.
                realm.beginTransaction();
                RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsId", goodsId)
                        .equalTo("standardId", standardId)
                        .findAll();
                goodsRealms.deleteFirstFromRealm();
                realm.commitTransaction();
                // Listeners are told with "point"; this fragment's own notifyAllActivity ignores
                // it, since it reacts only to "refresh".
                ListenerManager.getInstance().sendBroadCast("point");
                mvcHelper.refresh();
            }
        });
        adapter.setOnAddItemClickListener(new CartFragmentAdapter.onAddItemClickListener() {
            @Override
            public void onAddItemClick(View v, int position, int count, String goodsId, String standardId) {
                // The row is read from the adapter before the write, so its selectState is the
                // displayed one.
                GoodsRealm clickedGoods = (GoodsRealm) adapter.getItem(position);
                realm.beginTransaction();
                RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsId", goodsId)
                        .equalTo("standardId", standardId)
                        .findAll();
                goodsRealms.first().setGoodsCount(count);
                // setNum runs only for rows whose selectState is "0", inside the same transaction
                // as the Realm write.
                if ("0".equals(clickedGoods.getSelectState())) {
                    adapter.setNum(position, count);
                }
                realm.commitTransaction();
                ListenerManager.getInstance().sendBroadCast("point");
                // After the write, the rows with goodsStatus "0" for this goodsId are read back
                // and each selected entry of this goods is replaced by the row of its standard,
                // so the totals use the new counts.
                RealmResults<GoodsRealm> results = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsStatus", "0")
                        .equalTo("goodsId", goodsId)
                        .findAll();
                // at stays -1 when no selected entry belongs to this goods, and the totals are
                // then left as they were. Example: selection [A/s1, B/s2] and count 3 for A/s1;
                // i=1 is skipped, i=0 is replaced by the re-read A/s1 row with count 3, at becomes
                // 0 and the totals are redrawn.
                int at = -1;
                for (int i = selectedGoods.size() - 1; i >= 0; i--) {
                    if (selectedGoods.get(i).getGoodsId().equals(goodsId)) {
                        for (int j = 0; j < results.size(); j++) {
                            if (results.get(j).getStandardId().equals(selectedGoods.get(i).getStandardId())) {
                                selectedGoods.set(i, results.get(j));
                                at = i;
                            }
                        }
                    }
                }
                if (at >= 0) {
                    initCoudan(selectedGoods);
                    showBottom(selectedGoods);
                }
            }
        });
        adapter.setOnReduceItemClickListener(new CartFragmentAdapter.onReduceItemClickListener() {
            @Override
            public void onReduceItemClick(View v, int position, int count, String goodsId, String standardId) {
                GoodsRealm clickedGoods = (GoodsRealm) adapter.getItem(position);
                realm.beginTransaction();
                RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsId", goodsId)
                        .equalTo("standardId", standardId)
                        .findAll();
                // The adapter supplies the lowered count, written with the same row lookup as the
                // add handler.
                goodsRealms.first().setGoodsCount(count);
                if ("0".equals(clickedGoods.getSelectState())) {
                    adapter.setNum(position, count);
                }
                realm.commitTransaction();
                ListenerManager.getInstance().sendBroadCast("point");
                // Same steps as the add handler. The re-read rows for this goodsId replace the
                // selected entries of their standards before the totals are redrawn.
                RealmResults<GoodsRealm> results = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsStatus", "0")
                        .equalTo("goodsId", goodsId)
                        .findAll();
                int at = -1;
                for (int i = selectedGoods.size() - 1; i >= 0; i--) {
                    if (selectedGoods.get(i).getGoodsId().equals(goodsId)) {
                        for (int j = 0; j < results.size(); j++) {
                            if (results.get(j).getStandardId().equals(selectedGoods.get(i).getStandardId())) {
                                selectedGoods.set(i, results.get(j));
                                at = i;
                            }
                        }
                    }
                }
                if (at >= 0) {
                    initCoudan(selectedGoods);
                    showBottom(selectedGoods);
                }
            }
        });
        // The adapter is set before the first refresh so the loaded rows have somewhere to go.
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
    }

    /**
     * Keeps selectAllUnchecked in step with the icon: ic_check_new pairs with true, and new_dui
     * with false.
     */
    public void changeImage(){
        selectAllUnchecked = true;
        imageView.setImageResource(R.drawable.ic_check_new);
    }

    /**
     * After this, the next select-all click takes the branch that clears the selection.
     */
    public void changeImage1(){
        selectAllUnchecked = false;
        imageView.setImageResource(R.drawable.new_dui);
    }

    /**
     * The select-all row is shown only for a positive count.
     */
    public void isShow(int count){
        if(count>0){
            relQuan.setVisibility(View.VISIBLE);
        }else {
            relQuan.setVisibility(View.GONE);
        }
    }

    public void qingchu(){
        // Only the list is cleared; the totals and the select-all icon keep their state until
        // showBottom, initCoudan or changeImage run.
        if(selectedGoods != null){
            selectedGoods.clear();
        }
    }

    public void showListBottom(final List<GoodsRealm> goodsRealms) {
        // The bottom bar is drawn from selectedGoods, before the footer views are touched.
        showBottom(selectedGoods);
        // Footer views are inflated and added only on the first call; later calls reuse the stored
        // text views.
        if (isFirstLoad) {
            hejiView = LayoutInflater.from(getContext()).inflate(R.layout.incl_cart_bottom,
                    null);
            pullToRefreshSwipeCart.getSwipeListView().addFooterView(hejiView);
            tvAllprice = (TextView) hejiView.findViewById(R.id.tv_price_all);
            tvServiceStatus = (TextView) hejiView.findViewById(R.id.tv_price_service);
            tvCoudan = (TextView) hejiView.findViewById(R.id.tv_go_coudan);
        }
        // Each call sets the same listener again; it opens ClassifyActivity with a fixed title,
        // positions 0, "up" set to "0" and an empty tag.
        tvCoudan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                intent.putExtra("title", "快速凑单");
                intent.putExtra("position", 0);
                intent.putExtra("typePosition", 0);
                intent.putExtra("up", "0");
                intent.putExtra("good_tag", "");
                startActivity(intent);
            }
        });
        initCoudan(selectedGoods);
        // With no shop the second list is left as it was; with a shop but no user it is made
        // unscrollable and both lists get other styles.
        if (myApplication.getShopInfo() != null) {
            if (myApplication.getUserInfo() != null) {
                RealmResults<GoodsRealm> results = realm.where(GoodsRealm.class)
                        .equalTo("userId", myApplication.getUserInfo().getUserId())
                        .equalTo("shopId", myApplication.getShopInfo().getShopId())
                        .equalTo("goodsStatus", "1")
                        .findAll();
                if (results.size() > 0) {
                    // copyFromRealm gives the adapter unmanaged copies, so Realm deletes do not
                    // change its list; the delete handler below updates the adapter itself by
                    // position.
                    cartXiajiaAdapter = new CartXiajiaAdapter(getContext(), realm.copyFromRealm(results));
                    cartXiajiaAdapter.setOnRightItemClickListener(new CartXiajiaAdapter
                            .onRightItemClickListener() {
                        @Override
                        public void onRightItemClick(View v, int position, String goodsId, String standardId)
                        {
                            // Only rows still marked goodsStatus "1" are matched, and the first
                            // match is deleted before the broadcast and the reload.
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
                            cartXiajiaAdapter.change(position);
                            ListenerManager.getInstance().sendBroadCast("point");
                            mvcHelper.refresh();
                        }
                    });
                } else if (cartXiajiaAdapter != null) {
                    cartXiajiaAdapter = new CartXiajiaAdapter(getContext(), new ArrayList<GoodsRealm>());
                }
                // When there are no such rows, an earlier adapter is replaced by an empty one, so no
                // earlier rows stay shown and the height is measured again.
                swipeListView.setAdapter(cartXiajiaAdapter);
                swipeListView.setStype(2);
                // Must follow setAdapter, because the height is measured from cartXiajiaAdapter's
                // rows.
                setListViewHeightBasedOnChildren(swipeListView);
                if (isFirstLoad) {
                    // Added after the totals footer, so the second list shows below it.
                    pullToRefreshSwipeCart.getSwipeListView().addFooterView(swipeListView);
                }
            } else {
                swipeListView.setScroll(false);
                swipeListView.setStype(4);
                pullToRefreshSwipeCart.getSwipeListView().setStype(2);
            }
        }
        // From here on, onResume and "refresh" broadcasts reload the list.
        isFirstLoad = false;
    }

    /**
     * Sums count times standardSellPrice, parsed from its string, over the given entries; the
     * free-freight threshold and the freight come from the first entry only. An empty list shows
     * the zero total without the trailing comma and clears the service text. A price string that
     * does not parse throws NumberFormatException.
     */
    public void initCoudan(List<GoodsRealm> goodsRealms) {
        double hejiPrice = 0.00;
        if (goodsRealms.size() > 0) {
            for (int i = 0; i < goodsRealms.size(); i++) {
                hejiPrice = hejiPrice + goodsRealms.get(i).getGoodsCount() * Double.valueOf
                        (goodsRealms.get(i).getStandardSellPrice());
            }
            if (hejiPrice >= Double.valueOf(goodsRealms.get(0).getFullFreeFreight())) {
                tvAllprice.setText("共" + hejiPrice + "元，");
                tvServiceStatus.setText("服务费已免");
                tvCoudan.setVisibility(View.GONE);
            } else {
                // Example: counts 2 at "5" and 1 at "3" give 13.0; with threshold "20" and freight
                // "5", the shortfall shown is 7.0, the total becomes 18.0 and the top-up link is
                // shown.
                double chaJia = Double.valueOf(goodsRealms.get(0).getFullFreeFreight()) - hejiPrice;
                tvServiceStatus.setText("差" + chaJia + "元服务费减" + goodsRealms.get(0).getFreight() + "元");
                tvCoudan.setVisibility(View.VISIBLE);
                hejiPrice = hejiPrice + Double.valueOf(goodsRealms.get(0).getFreight());
                tvAllprice.setText("共" + hejiPrice + "元，");
            }
        } else {
            tvAllprice.setText("共" + hejiPrice + "元");
            tvServiceStatus.setText("");
        }
    }

    /**
     * Sums each row's measured height, then adds the 20dp top padding and one divider between each
     * pair of rows. Example: 3 rows of 60px, 2px dividers and 20dp as 40px give 40 + 180 + 4 =
     * 224px. Does nothing when cartXiajiaAdapter is null.
     */
    public void setListViewHeightBasedOnChildren(SwipeListView listView) {
        if (cartXiajiaAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < cartXiajiaAdapter.getCount(); i++) {
                View listItem = cartXiajiaAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural height without a width limit.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, DataUtil.dip2px(getContext(), 20) + totalHeight + (listView
                    .getDividerHeight() * (cartXiajiaAdapter.getCount() - 1)));
            listView.setLayoutParams(params);
        }
    }

    /**
     * Sets the bottom bar from the given list: the count in the checkout button, its click handler
     * and the total, using the same first-entry threshold and freight rule as initCoudan.
     */
    public void showBottom(final List<GoodsRealm> goodsRealms) {
        rlGoNow.setVisibility(View.VISIBLE);
        if (goodsRealms.size() == 0) {
            tvConfirm.setText("结算");
        } else {
            tvConfirm.setText("结算(" + goodsRealms.size() + ")");
        }

        // Every caller passes selectedGoods, so this handler reads the selection as it is at click
        // time; each call replaces the previous handler.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsRealms.size() != 0) {
                    // The stock check covers every cart row of this user and shop, of any
                    // goodsStatus, not only the selected entries.
                    RealmResults<GoodsRealm> cartRows = realm.where(GoodsRealm.class)
                            .equalTo("userId", myApplication.getUserInfo().getUserId())
                            .equalTo("shopId", myApplication.getShopInfo().getShopId())
                            .findAll();

                    // Sum the quantity of the same goods over all its standards and check it against stock
                    for (int i = 0; i < cartRows.size(); i++) {
                        // Example: rows of goods A with unit "0.5" count 4 and unit "1" count 3
                        // both sum to 2 + 3 = 5; a kucun of "4" on either row stops checkout with
                        // a notice.
                        double sum = Double.valueOf(cartRows.get(i).getStandardUnit())
                                * cartRows.get(i).getGoodsCount();
                        for (int j = 0; j < cartRows.size(); j++) {
                            if (i != j) {
                                if (cartRows.get(i).getGoodsId().equals(cartRows.get(j).getGoodsId())) {
                                    sum = sum + Double.valueOf(cartRows.get(j).getStandardUnit()) *
                                            cartRows.get(j).getGoodsCount();
                                }
                            }
                        }
                        if (Double.valueOf(cartRows.get(i).getKucun()) <
                                sum) {
                            sysNotice("商品库存不足");
                            return;
                        }
                    }
                    // Reached only when every row passes; the order screen is opened from the
                    // shop-list response.
                    getShopList();
                } else {
                    MyToast.show(getContext(), "请选择商品");
                }
            }
        });
        double hejiPrice = 0.00;
        if (goodsRealms.size() > 0) {
            for (int i = 0; i < goodsRealms.size(); i++) {
                hejiPrice = hejiPrice + Double.valueOf(goodsRealms.get(i).getStandardSellPrice()) * goodsRealms.get(i).getGoodsCount();
            }
            // The threshold is read from the first selected entry only.
            if (hejiPrice >= Double.valueOf(goodsRealms.get(0).getFullFreeFreight())) {
                // The sum is rounded to cents, then cut, not rounded, to one decimal. So
                // 12.75 shows as ¥12.7 and 12.0 as ¥12.
                String[] priceParts = BigDecimal.valueOf(hejiPrice).setScale(2, RoundingMode.HALF_UP)
                        .toPlainString().split("\\.");
                if (priceParts.length > 1) {
                    // Another example: 12.05 splits into "12" and "05"; 5 is above zero and the
                    // first digit is kept, so it shows as ¥12.0.
                    if (priceParts[1].length() > 0 && Long.valueOf(priceParts[1]) > 0) {
                        tvPriceHeji.setText("¥" + priceParts[0] + "." + priceParts[1].substring(0, 1));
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
                // Below the threshold, the first entry's freight is added before rounding, and the
                // freight label names that amount.
                String[] priceParts = BigDecimal.valueOf(
                        hejiPrice + Double.valueOf(goodsRealms.get(0).getFreight()))
                        .setScale(2, RoundingMode.HALF_UP).toPlainString().split("\\.");
                if (priceParts.length > 1) {
                    if (priceParts[1].length() > 0 && Long.valueOf(priceParts[1]) > 0) {
                        tvPriceHeji.setText("¥" + priceParts[0] + "." + priceParts[1].substring(0, 1));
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
            // For an empty list the total is still 0.00, so ¥0 is shown with an empty freight
            // label.
            if (hejiPrice == 0.00) {
                tvPriceHeji.setText("¥0");

                tvPriceHejiYunfei.setText("");

            } else {
                tvPriceHeji.setText("¥" + hejiPrice);
                tvPriceHejiYunfei.setText("");
            }
        }

    }

    public void getShopList() {
        // Kept in a field so onDestroyView can cancel it; the cache mode always asks the network.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/shop/get_shop_info_list.do",
                RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            // Requires getUserInfo to be non-null at this point.
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            paramMap.put("lat", myApplication.getLat());
            paramMap.put("lng", myApplication.getLng());
            paramMap.put("index", "0");
            paramMap.put("count", "100");
            DataUtil.requestDateContrl(paramMap, request);
            // what = 0 routes the response to case 0 of httpListener.
            CallServer.getRequestInstance().add(getActivity(), 0, request, httpListener, true,
                    false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreateView, which has already loaded, so only later resumes
        // reload and reset the selection, the select-all flag and its icon to unchecked.
        if (!isFirstLoad){
            myLoadViewFactory.setShowEmptyType(2);
            mvcHelper.refresh();
            adapter.changeFinish();
            selectedGoods.clear();
            selectAllUnchecked = true;
            imageView.setImageResource(R.drawable.ic_check_new);
        }
    }

    /**
     * Cancels a pending shop-list request. The kept view is reused, so the helper, the listener
     * and Realm are released in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.cancel();
        }
        adapter.changeFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvcHelper != null) {
            // Paired with the helper created in initData.
            mvcHelper.destory();
        }
        ListenerManager.getInstance().unRegisterListener(this);
        if (realm != null) {
            // Closes the instance opened in onCreateView; Realm rejects any later query on it.
            realm.close();
        }
    }
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only status 200 is handled and HEAD requests are dropped; onFailed does nothing, so
            // a failed shop-list request opens no screen.
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD == response.getRequestMethod()) {
                    return;
                }
                JSONObject jsonResult = null;
                try {
                    // A body that is not JSON leaves jsonResult null, which reaches the else
                    // branch below and opens the order screen without extras.
                    jsonResult = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            // With the expected error_code and a non-empty shopList, the list is
                            // stored and the shop whose id equals getPop() becomes the current
                            // shop; the last match wins. The selected standardIds then go to the
                            // order screen as "s".
                            if (jsonResult != null && "00000".equals(jsonResult.getString
                                    ("error_code"))) {
                                List<ShopInfo> shops = JsonControl.getObjectsFromJson
                                        (jsonResult.getString("shopList"), ShopInfo.class);
                                if (shops != null && shops.size() > 0) {
                                    myApplication.setShopsList(shops);

                                    for (int i = 0; i < shops.size(); i++) {
                                        // With no matching id the current shop stays as it was.
                                        if (myApplication.getPop().equals(shops.get(i).getShopId())) {
                                            myApplication.setShopInfo(shops.get(i));
                                        }
                                    }
                                    // standardIds is cleared first so ids from an earlier
                                    // checkout are not passed again.
                                    standardIds.clear();
                                    for (int i = 0; i < selectedGoods.size(); i++) {
                                        standardIds.add(selectedGoods.get(i).getStandardId());
                                    }
                                    Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                                    // The cast holds because standardIds is always created as
                                    // an ArrayList.
                                    intent.putStringArrayListExtra("s", (ArrayList<String>) standardIds);
                                    intent.putExtra("shi", "1");
                                    getActivity().startActivity(intent);
                                }
                            } else {
                                // Reached for any other error_code or when the body was not JSON;
                                // the order screen then gets no standard ids.
                                Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } catch (Exception e) {
                            // Any exception in this branch, such as getString on a missing key, is
                            // only logged and no screen opens.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception,
                             int responseCode, long networkMillis) {

        }
    };
    /**
     * Shows the message as a system notice toast; the stock check uses it.
     */
    public void sysNotice(String message) {
        MyToast.getToast(getContext()).systemNotice(message);
    }
    @Override
    public void notifyAllActivity(String str) {
        // Other strings are ignored, and a "refresh" before the first load is dropped because
        // onCreateView already loads.
        if ("refresh".equals(str) && !isFirstLoad) {
            myLoadViewFactory.setShowEmptyType(2);
            mvcHelper.refresh();
        }
    }
}
