/*
 * Shows an order confirmation screen: it reads the chosen goods from intent extras, computes the
 * goods subtotal, coupon discount, delivery fee and total, loads the user's default address and a
 * usable coupon, and on confirm submits the order over HTTP. The tag extra selects the goods
 * source: "2" prices the single GoodsInfo extra at standard index pop and quantity num, and any
 * other value prices cart rows copied from Realm whose standard ids came in "s". hejiPrice,
 * couponPrice, yunPrice and allPrice are shared state, rewritten by initCoudan/initCoudan1, the
 * coupon callback and the coupon picker result. order() sends whatever these fields hold at
 * confirm time. A positive shown total leads to PayNowActivity, while a zero total removes the
 * ordered rows from the Realm cart and closes the screen.
 */
package com.nortevik.huishenghuo.cart.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.nortevik.huishenghuo.cart.adapter.OrderAdapter;
import com.nortevik.huishenghuo.cart.adapter.OrderAdapterChong1;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.util.LoadingUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.OrderInfo;
import com.nortevik.huishenghuo.me.activity.AddressManageActivity;
import com.nortevik.huishenghuo.me.bean.AddressInfo;
import com.nortevik.huishenghuo.me.bean.CouponInfo;
import com.nortevik.huishenghuo.me.common.widget.MeasureListView;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends Activity {
    /**
     * These fields are assigned by OrderConfirmActivity$$ViewBinder from the same package during
     * ButterKnife.bind, and set to null on unbind, so they cannot be private.
     */
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address_detail)
    RelativeLayout rlAddressDetail;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.rl_address_click)
    RelativeLayout rlAddressClick;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_coupon)
    TextView tvGoodsCoupon;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_service_status)
    TextView tvServiceStatus;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_price_heji)
    TextView tvPriceHeji;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_goNow)
    RelativeLayout rlGoNow;
    @BindView(R.id.mlv_goods)
    MeasureListView mlvGoods;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;



    /**
     * getAddress, getYhj and order each assign a new request here, and onDestroy cancels whatever
     * it holds at that point.
     */
    private Request<String> request;
    private MyApplication myApplication;
    private OrderAdapter adapter;
    private OrderAdapterChong1 adapter1;
    /**
     * Created in confirm() just before order(); every outcome of the order request dismisses it.
     */
    private Dialog dialog;
    /**
     * Opened in onCreate and closed in onDestroy; the zero-total order path deletes cart rows
     * through it.
     */
    private Realm realm;
    /**
     * Request codes that onActivityResult uses to tell the coupon picker, payment screen and
     * address picker apart.
     */
    private static final int COUPON = 88;
    private static final int PAY = 77;
    private static final int ADDRESS = 99;
    private GoodsInfo goodsInfo;
    private String tag;
    /**
     * Quantity text for tag "2", parsed with Integer.valueOf in initCoudan1 and sent unchanged
     * inside goods_infos.
     */
    private String num;
    private List<GoodsInfo> goodsInfos;
    /**
     * Stays null until getYhj or the coupon picker supplies a coupon, and is sent as
     * user_coupon_id.
     */
    private String couponId;
    /**
     * hejiPrice is the goods subtotal, couponPrice the discount, yunPrice the delivery fee and
     * allPrice = hejiPrice - couponPrice + yunPrice; allPrice can drop below zero, so the shown
     * total and the sent order_price are both floored at 0.
     */
    private double couponPrice=0;
    private double yunPrice=0;
    private double allPrice=0;
    private double hejiPrice=0;
    /**
     * Null until the default address is loaded or the address picker returns one; confirm()
     * refuses to order unless all three are set.
     */
    private String address = null;
    private String mobile = null;
    private String name = null;
    /**
     * Standard ids of the cart rows to order, from the "s" extra.
     */
    private List<String> standardIds=new ArrayList<>();
    /**
     * Detached copies of the selected cart rows; these are listed, priced and sent when tag is not
     * "2".
     */
    private List<GoodsRealm> orderGoods=new ArrayList<>();
    private List<GoodsRealm> list2=new ArrayList<>();
    private String couponName;
    /**
     * Keeps exactly one decimal place: 14 becomes "14.0" and 37.5 becomes "37.5".
     */
    private DecimalFormat df;
    /**
     * Index into goodsInfo's standard list for tag "2"; it defaults to 0 when the "pop" extra is
     * missing.
     */
    private int pop=0;
    private String shi;
    private RealmResults<GoodsRealm> goodsResultss;
    /**
     * Semicolon-joined goods ids of orderGoods, such as "g1;g2", sent to the coupon list request
     * and to CouponActivity.
     */
    private String goodIds="";
    private RealmResults<GoodsRealm> goodsResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Binding has to come before initView, which writes to the bound views right away.
        ButterKnife.bind(this);
        myApplication=(MyApplication) getApplication();
        // Each getDefaultInstance must be matched by the close() in onDestroy.
        realm=Realm.getDefaultInstance();
        goodsInfo=(GoodsInfo) getIntent().getSerializableExtra("goodInfo");
        tag=getIntent().getStringExtra("tag");
        num=getIntent().getStringExtra("num");
        pop=getIntent().getIntExtra("pop",0);
        df=new DecimalFormat("######0.0");
        standardIds=getIntent().getStringArrayListExtra("s");
        // Without this fallback a missing "s" extra would leave a null list for the loops in
        // initData; an empty list simply selects no cart rows.
        if (standardIds==null) standardIds=new ArrayList<>();
        shi=getIntent().getStringExtra("shi");
        initView();
        initData();
    }

    private void initView() {
       tvTitle.setText("确认订单");
        tvTopBackButton.setText("");
        rlBackButton.setVisibility(View.VISIBLE);
        // Confirm starts out unclickable and is enabled once an address is known, either from
        // getAddress or from the ADDRESS result.
        tvConfirm.setClickable(false);
        // This is the starting fee from the shop's freight string; initCoudan and initCoudan1
        // replace it whenever there are goods to price.
        yunPrice=Double.valueOf(myApplication.getShopInfo().getFreight());
    }

    /**
     * Builds the goods list, computes prices, then starts the coupon and address requests; getYhj
     * must come after pricing because its filter compares coupon thresholds with hejiPrice, and
     * after goodIds is built because it sends them.
     */
    private void initData() {
        goodsInfos=new ArrayList<>();
        // Wraps the single goods extra so OrderAdapterChong1 and initCoudan1 can read it as a
        // list.
        goodsInfos.add(goodsInfo);
        if ("0".equals(shi)){

            orderGoods.clear();
            // copyFromRealm returns detached copies, so later Realm writes do not change
            // orderGoods; only status "0" rows of the current user and shop are candidates.
            List<GoodsRealm> cartGoods = realm.copyFromRealm(realm.where(GoodsRealm.class)
                    .equalTo("userId", myApplication.getUserInfo().getUserId())
                    .equalTo("shopId", myApplication.getShopInfo().getShopId())
                    .equalTo("goodsStatus", "0").findAll());
            // The outer loop over standardIds keeps the order in which the ids were passed, and
            // every cart row with a matching standard id is added, so an id listed twice adds its
            // rows twice.
            for (int j = 0; j <standardIds.size() ; j++) {
                for (int i = 0; i <cartGoods.size() ; i++) {
                    if (standardIds.get(j).equals(cartGoods.get(i).getStandardId())){
                        orderGoods.add(cartGoods.get(i));
                        // The separator goes only between ids: goods g1 and then g2 give "g1" and
                        // then "g1;g2".
                        goodIds+=(goodIds.isEmpty()?"":";")+cartGoods.get(i).getGoodsId();
                    }
                }
            }
        }else {
        orderGoods.clear();
            // Uses the same selection as the branch above: status "0" rows of this user and shop,
            // matched against standardIds.
            List<GoodsRealm> cartGoods = realm.copyFromRealm(realm.where(GoodsRealm.class)
                    .equalTo("userId", myApplication.getUserInfo().getUserId())
                    .equalTo("shopId", myApplication.getShopInfo().getShopId())
                    .equalTo("goodsStatus", "0").findAll());
            for (int j = 0; j <standardIds.size() ; j++) {
                for (int i = 0; i <cartGoods.size() ; i++) {
                    if (standardIds.get(j).equals(cartGoods.get(i).getStandardId())){
                        orderGoods.add(cartGoods.get(i));
                        goodIds+=(goodIds.isEmpty()?"":";")+cartGoods.get(i).getGoodsId();
                    }
                }
            }
            }

        // Tag "2" lists and prices the single goods item, and any other tag uses the selected cart
        // rows.
        if ("2".equals(tag)){
            adapter1=new OrderAdapterChong1(this,goodsInfos,num,pop);
            mlvGoods.setAdapter(adapter1);
            initCoudan1(goodsInfos);
        }else {
            adapter=new OrderAdapter(this,orderGoods);
            mlvGoods.setAdapter(adapter);
            initCoudan(orderGoods);
        }
        // Runs after pricing, so the coupon filter sees the final hejiPrice.
        getYhj();

        getAddress();
    }

    private void initCoudan1(List<GoodsInfo> goodsInfos) {
        // An empty list leaves every price field and label unchanged.
        if (goodsInfos.size()>0){
            hejiPrice=0.0;
                // The subtotal is the sell price of standard pop times num: a price of "12.5" with
                // num "3" gives 37.5.
                hejiPrice=Double.valueOf(goodsInfos.get(0).getGoodsStandardInfoList().get(pop).getSellPrice())
                        *Integer.valueOf(num);
        tvGoodsPrice.setText("¥ "+df.format(hejiPrice));
        //商品优惠
        if (couponPrice>0){
            tvCouponTitle.setTextColor(Color.parseColor("#FBA550"));
            tvGoodsCoupon.setText("-¥ " + df.format(couponPrice));
            tvGoodsCoupon.setTextColor(Color.parseColor("#FBA550"));
        }else {
            tvCouponTitle.setTextColor(getResources().getColor(R.color.text_detail));
            tvGoodsCoupon.setTextColor(getResources().getColor(R.color.word_color_black));
            tvGoodsCoupon.setText("¥ 0.00");
        }
        //配送费
        yunPrice=0;
        tvServiceStatus.setText("免运费");
        tvServicePrice.setText("¥ 0.00");
        //合计计算
            allPrice=hejiPrice-couponPrice+yunPrice;
            if (allPrice>0){
                tvPriceHeji.setText(String.valueOf(DataUtil.doubleChange(allPrice)));
            }else {
                tvPriceHeji.setText("0.0");
            }

    }
    }

    /**
     * Sums count × standard sell price over all rows: 2 × "5.5" + 1 × "3" gives 14.0, shown as "¥
     * 14.0". An empty list leaves every price and label as it was.
     */
    public void initCoudan(List<GoodsRealm> goodsRealms) {
        if (goodsRealms.size()>0){
            hejiPrice=0.0;
            for (int i = 0; i < goodsRealms.size(); i++) {
                hejiPrice= hejiPrice+goodsRealms.get(i).getGoodsCount()*
                        Double.valueOf(goodsRealms.get(i).getStandardSellPrice());
            }
            tvGoodsPrice.setText("¥ "+df.format(hejiPrice));
            //商品优惠
            if (couponPrice>0){
                tvCouponTitle.setTextColor(Color.parseColor("#FBA550"));
                tvGoodsCoupon.setText("-¥ " + df.format(couponPrice));
                tvGoodsCoupon.setTextColor(Color.parseColor("#FBA550"));
            }else {
                tvCouponTitle.setTextColor(getResources().getColor(R.color.text_detail));
                tvGoodsCoupon.setTextColor(getResources().getColor(R.color.word_color_black));
                tvGoodsCoupon.setText("¥ 0.00");
            }
            //配送费
            if ((hejiPrice-couponPrice)>=Double.valueOf(myApplication.getShopInfo().getFullFreeFreight())){
                yunPrice=0;
                tvServiceStatus.setText("满"+myApplication.getShopInfo().getFullFreeFreight()+"元免运费");
            }else {
                yunPrice=Double.valueOf(myApplication.getShopInfo().getFreight());
                tvServiceStatus.setText("");
            }
            tvServicePrice.setText("¥ "+df.format(yunPrice));
            //合计计算
            allPrice=hejiPrice-couponPrice+yunPrice;
            if (allPrice>0){
                tvPriceHeji.setText(String.valueOf(DataUtil.doubleChange(allPrice)));
            }else {
                tvPriceHeji.setText("0.0");
            }

        }
    }

    /**
     * Fetches up to 100 addresses from index 0 and adopts one flagged "1" as default; if several
     * carry the flag the last one wins, since each overwrites the previous. A failure or no
     * default leaves the address null, and confirm() then asks the user to pick one.
     */
    private void getAddress() {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_address_list.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>(); // 请求参数
        if (request != null) {
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            Log.i("1212121212",""+myApplication.getUserInfo().getUserId());
            paramMap.put("index", "0");
            paramMap.put("count", "100");
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) throws JSONException {
                    // Only a 200 response to a non-HEAD request is read, and a body that is not
                    // JSON leaves jsonResult null so nothing is applied.
                    if (response.getHeaders().getResponseCode()==200&&RequestMethod.HEAD!=response.getRequestMethod()) {
                        JSONObject jsonResult = null;
                        try {
                            jsonResult = new JSONObject(response.get());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        switch (what) {
                            case 0:
                                try {
                                    // Any other error_code leaves the address fields untouched.
                                    if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                        List<AddressInfo> addressInfoList = JsonControl.getObjectsFromJson(jsonResult.getString("userAddressInfos"), AddressInfo.class);
                                        if (addressInfoList.size() > 0) {
                                            for (int i = 0; i < addressInfoList.size(); i++) {
                                                    if ("1".equals(addressInfoList.get(i).getDefaultFlg())) {
                                                        address = addressInfoList.get(i).getAddress();
                                                        mobile = addressInfoList.get(i).getMobile();
                                                        name = addressInfoList.get(i).getName();
                                                        // Swaps the empty-address row for the filled one and
                                                        // enables confirm, the same as a successful ADDRESS
                                                        // result does.
                                                        rlAddressClick.setVisibility(View.GONE);
                                                        rlAddressDetail.setVisibility(View.VISIBLE);
                                                        tvPhone.setText(mobile);
                                                        tvName.setText(name);
                                                        tvAddress.setText(address);
                                                        tvConfirm.setClickable(true);
                                                        tvConfirm.setBackground(getResources().
                                                                getDrawable(R.drawable.bg_add_shop_car));
                                                    }
                                                }
                                        }
                                    }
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
            }, true, false);
        }
    }
    /**
     * Builds goods_infos as one "goodsId,count,price,standardId,standardValue;" record per item:
     * goods g1, count 2, price 5.5, standard s1 and value v1 give "g1,2,5.5,s1,v1;". Tag "2" sends
     * a single record built from standard pop with count num.
     */
    private void order() {
        String goodsInfosParam="";
        if ("2".equals(tag)){
                goodsInfosParam+=this.goodsInfos.get(0).getGoodsStandardInfoList().get(pop).getGoodsId()+","
                        +num+","
                        +this.goodsInfos.get(0).getGoodsStandardInfoList().get(pop).getSellPrice()+","
                        +this.goodsInfos.get(0).getGoodsStandardInfoList().get(pop).getGoodsStandardId()+","
                        +this.goodsInfos.get(0).getGoodsStandardInfoList().get(pop).getStandardValue()+";";
        }else {
            for (int i = 0; i <orderGoods.size() ; i++) {
                goodsInfosParam+=orderGoods.get(i).getGoodsId()+","
                        +orderGoods.get(i).getGoodsCount()+","
                        +orderGoods.get(i).getStandardSellPrice()+","
                        +orderGoods.get(i).getStandardId()+","
                        +orderGoods.get(i).getStandardValue()+";";
            }
        }
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/order/immediate_order.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>(); // 请求参数
        if (request != null) {
            paramMap.put("user_id",myApplication.getUserInfo().getUserId());
            paramMap.put("shop_id",myApplication.getShopInfo().getShopId());
            paramMap.put("receiver",name);
            paramMap.put("address",address);
            paramMap.put("phone",mobile);
            // Prices are sent as the fields stand now, so they reflect the most recent of
            // initCoudan/initCoudan1, the getYhj callback and the coupon picker result.
            paramMap.put("goods_total_price",String.valueOf(hejiPrice));
            paramMap.put("user_coupon_id",couponId);
            paramMap.put("coupon_price",String.valueOf(couponPrice));
            paramMap.put("delivery_price",String.valueOf(yunPrice));
            // Floored at 0 to match the "0.0" shown when the discount exceeds the subtotal.
            paramMap.put("order_price",String.valueOf(Math.max(allPrice,0)));
            paramMap.put("goods_infos", goodsInfosParam);
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
            DataUtil.requestDateContrl(paramMap,request);
            CallServer.getRequestInstance().add(this, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) throws JSONException {
                    if (response.getHeaders().getResponseCode()==200&&RequestMethod.HEAD!=response.getRequestMethod()) {
                        JSONObject jsonResult = null;
                        try {
                            jsonResult = new JSONObject(response.get());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        switch (what) {
                            case 0:
                                try {
                                    if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                        OrderInfo orderInfo=GsonControl.getPerson(jsonResult.getString("orderInfo"),OrderInfo.class);
                                        // The loading dialog is closed before either branch leaves
                                        // this screen.
                                        dialog.dismiss();
                                        if (orderInfo!=null){
                                            // The choice reads the shown total, which holds either
                                            // the doubleChange result or "0.0"; a positive amount
                                            // opens the payment screen, and otherwise the ordered
                                            // rows are removed from the cart.
                                            if (Double.valueOf(tvPriceHeji.getText().toString())>0){
                                                Intent intent=new Intent(OrderConfirmActivity.this,PayNowActivity.class);
                                                Bundle bundle=new Bundle();
                                                bundle.putSerializable("orderGoodsList",(Serializable) orderInfo.getOrderGoodsList());
                                                bundle.putString("hejiPrice",orderInfo.getGoodsPrice());
                                                bundle.putString("couponPrice",orderInfo.getCouponPrice());
                                                bundle.putString("yunPrice",orderInfo.getDeliveryPrice());
                                                bundle.putString("allPrice",orderInfo.getOrderPrice());
                                                bundle.putString("name",orderInfo.getReceiver());
                                                bundle.putString("mobile",orderInfo.getPhone());
                                                bundle.putString("address",orderInfo.getAddress());
                                                bundle.putString("orderId",orderInfo.getOrderId());
                                                bundle.putString("shopName",orderInfo.getOrderShopName());
                                                bundle.putString("shopAddress",orderInfo.getOrderShopAddress());
                                                bundle.putString("shopPhone",orderInfo.getOrderShopMobile());
                                                bundle.putString("type",orderInfo.getOrderType());
                                                intent.putExtras(bundle);
                                                // Finishing this screen after payment happens in
                                                // onActivityResult under PAY.
                                                startActivityForResult(intent,PAY);
                                            }else {
                                                // For each ordered item, deletes the first cart row
                                                // that matches user, shop, goods id and standard
                                                // value, committing once per item; a transaction is
                                                // begun only when none is already open.
                                                for (int i = 0; i <orderInfo.getOrderGoodsList().size(); i++) {
                                                    if (!realm.isInTransaction()) {
                                                        realm.beginTransaction();
                                                    }
                                                    RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                                                            .equalTo("userId", myApplication.getUserInfo().getUserId())
                                                            .equalTo("shopId", myApplication.getShopInfo().getShopId())
                                                            .equalTo("goodsId", orderInfo.getOrderGoodsList().get(i).getGoodsId())
                                                            .equalTo("standardValue", orderInfo.getOrderGoodsList().get(i).getGoodsStandard())
                                                            .findAll();
                                                    goodsRealms.deleteFirstFromRealm();
                                                    realm.commitTransaction();
                                                }
                                                // Notifies ListenerManager listeners with "point"
                                                // before closing the screen.
                                                ListenerManager.getInstance().sendBroadCast("point");
                                                finish();
                                            }

                                        }

                                    }else {
                                        // A rejected order still closes the loading dialog, so the
                                        // screen stays usable for another attempt.
                                        dialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    dialog.dismiss();
                                    e.printStackTrace();
                                }
                                break;
                            case 1:
                                if (jsonResult != null) {
                                    try {
                                        if (jsonResult.getString("error_code").equals("00000")) {
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                }
                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // A network failure also closes the dialog; nothing else changes.
                    dialog.dismiss();
                }
            }, true, false);
        }
    }

    @OnClick(R.id.rl_back_button)
    void back(){finish();}

    @OnClick(R.id.tv_confirm)
    void confirm(){
        if (name!=null&&address!=null&&mobile!=null){
            dialog = LoadingUtil.createLoadingDialog(this, "下单中...", 0, 0, true);
            dialog.show();
            order();
        }else {
            sysNotice("请选择收货地址");
        }
    }
    @OnClick({R.id.rl_coupon})
    public void goCoupon() {
        // Passes the current subtotal (a double extra) and goodIds so the picker can judge which
        // coupons fit this order; its reply arrives under COUPON.
        Intent intent=new Intent();
        intent.setClass(OrderConfirmActivity.this,CouponActivity.class);
        intent.putExtra("price",hejiPrice);
        intent.putExtra("goodIds",goodIds);
        startActivityForResult(intent,COUPON);
    }
    @OnClick({R.id.rl_address_click,R.id.rl_address_detail})
    public void goAddress() {
        // Opens the address list with pageType "0"; the chosen address comes back under ADDRESS.
        Intent intent=new Intent();
        intent.setClass(OrderConfirmActivity.this,AddressManageActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("pageType","0");
        intent.putExtras(bundle);
        startActivityForResult(intent,ADDRESS);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADDRESS:
                if (resultCode==RESULT_OK){
                    // A picked address replaces any default one and enables confirm.
                    address=data.getStringExtra("address");
                    mobile=data.getStringExtra("mobile");
                    name=data.getStringExtra("name");
                    rlAddressClick.setVisibility(View.GONE);
                    rlAddressDetail.setVisibility(View.VISIBLE);
                    tvPhone.setText(mobile);
                    tvName.setText(name);
                    tvAddress.setText(address);
                    tvConfirm.setClickable(true);
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_add_shop_car));
                }
                break;
            case PAY:
                if (resultCode==RESULT_OK){
                    finish();
                }
                break;
            case COUPON:
                if (resultCode==RESULT_OK){
                    couponId=data.getStringExtra("couponId");
                    // The coupon price arrives as a string extra and is parsed before the totals
                    // are recomputed.
                    couponPrice=Double.valueOf(data.getStringExtra("couponPrice"));
                    couponName=data.getStringExtra("couponName");
                    if (couponPrice>0){
                        tvCoupon.setText(df.format(couponPrice)+"元"+couponName);
                        tvCouponTitle.setTextColor(Color.parseColor("#FBA550"));
                        tvGoodsCoupon.setText("-¥ "+df.format(couponPrice));
                        tvGoodsCoupon.setTextColor(Color.parseColor("#FBA550"));
                    }else {
                        tvCoupon.setText("");
                        tvCouponTitle.setTextColor(getResources().getColor(R.color.text_detail));
                        tvGoodsCoupon.setTextColor(getResources().getColor(R.color.word_color_black));
                        tvGoodsCoupon.setText("¥ 0.00");
                    }
                    // Recomputes the fee as initCoudan does, but tag "2" stays free: with subtotal
                    // 14, a new coupon of 5 and threshold "10", 9 < 10 so the shop freight applies
                    // again.
                    if ("2".equals(tag)){
                        yunPrice=0;
                        tvServiceStatus.setText("免运费");
                    }else if ((hejiPrice-couponPrice)>=Double.valueOf(myApplication.getShopInfo().getFullFreeFreight())){
                        yunPrice=0;
                        tvServiceStatus.setText("满"+myApplication.getShopInfo().getFullFreeFreight()+"元免运费");
                    }else {
                        yunPrice=Double.valueOf(myApplication.getShopInfo().getFreight());
                        tvServiceStatus.setText("");
                    }
                    tvServicePrice.setText("¥ "+df.format(yunPrice));

                    // allPrice is rebuilt from the new coupon and fee, and the shown total is
                    // floored at "0.0".
                    allPrice=hejiPrice-couponPrice+yunPrice;
                    if (allPrice>0){
                        tvPriceHeji.setText(String.valueOf(DataUtil.doubleChange(allPrice)));
                    }else {
                        tvPriceHeji.setText("0.0");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request!=null){
            request.cancel();
        }
        realm.close();
    }
    /**
     * Shows a short notice through MyToast; confirm() uses it when no address is set.
     */
    public void sysNotice(String msg) {
        MyToast.getToast(this).systemNotice(msg);
    }

    /**
     * Fetches up to 1000 coupons of type "1" for goodIds, drops any whose use amount exceeds
     * hejiPrice and applies the first one left. If none is left, couponId stays null and the
     * discount stays 0.
     */
    public void getYhj() {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_coupon_list.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>(); // 请求参数
        if (request != null) {
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            paramMap.put("index", "0");
            paramMap.put("count", "1000");
            paramMap.put("user_coupon_type", "1");
            paramMap.put("goods_ids",goodIds);
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    if (response.getHeaders().getResponseCode()==200&&RequestMethod.HEAD!=response.getRequestMethod()) {
                        switch (what) {
                            case 0:
                                JSONObject jsonResult = null;
                                try {
                                    jsonResult = new JSONObject(response.get());
                                    if (jsonResult.getString("error_code").equals("00000")) {
                                        List<CouponInfo> couponInfoList = JsonControl.getObjectsFromJson(jsonResult.getString("userCouponInfoList"), CouponInfo.class);
                                        if (couponInfoList != null) {
                                            // The loop runs backwards so removing an entry does
                                            // not shift the ones not yet checked: with hejiPrice
                                            // 30 and use amounts "20" and "50", only the "50"
                                            // coupon is removed.
                                            for (int k = couponInfoList.size() - 1; k >= 0; k--) {
                                                if (hejiPrice < Double.valueOf(couponInfoList.get(k).getUseAmount())) {
                                                    couponInfoList.remove(k);
                                                }
                                            }
                                        }
                                        if (couponInfoList != null && couponInfoList.size() > 0) {
                                            // The first surviving coupon in server order becomes
                                            // the applied one and is sent with the order.
                                            couponId = couponInfoList.get(0).getUserCouponId();
                                            couponPrice = Double.valueOf(couponInfoList.get(0).getCouponPrice());
                                            couponName=couponInfoList.get(0).getCouponName();
                                            if (Double.valueOf(couponInfoList.get(0).getCouponPrice())>0){
                                                tvCoupon.setText(df.format(Double.valueOf(couponInfoList.get(0).getCouponPrice()))+"元"+couponInfoList.get(0).getCouponName());
                                                tvCouponTitle.setTextColor(Color.parseColor("#FBA550"));
                                                tvGoodsCoupon.setText("-¥ " + df.format(Double.valueOf(couponInfoList.get(0).getCouponPrice())));
                                                tvGoodsCoupon.setTextColor(Color.parseColor("#FBA550"));
                                            }else {
                                                tvCoupon.setText(df.format(Double.valueOf(couponInfoList.get(0).getCouponPrice()))+"元"+couponInfoList.get(0).getCouponName());
                                                tvCouponTitle.setTextColor(getResources().getColor(R.color.text_detail));
                                                tvGoodsCoupon.setTextColor(getResources().getColor(R.color.word_color_black));
                                                tvGoodsCoupon.setText("¥ 0.00");
                                            }
                                            // Applies the same fee rule as initCoudan, using this
                                            // coupon's price.
                                            if ("2".equals(tag)){
                                                yunPrice=0;
                                                tvServiceStatus.setText("免运费");
                                            }else if ((hejiPrice-Double.valueOf(couponInfoList.get(0).getCouponPrice()))>=Double.valueOf(myApplication.getShopInfo().getFullFreeFreight())){
                                                yunPrice=0;
                                                tvServiceStatus.setText("满"+myApplication.getShopInfo().getFullFreeFreight()+"元免运费");
                                            }else {
                                                yunPrice=Double.valueOf(myApplication.getShopInfo().getFreight());
                                                tvServiceStatus.setText("");
                                            }
                                            tvServicePrice.setText("¥ "+df.format(yunPrice));
                                            // Same total as elsewhere: subtotal minus coupon plus
                                            // fee, with the label floored at "0.0".
                                            allPrice=hejiPrice-Double.valueOf(couponInfoList.get(0).getCouponPrice())+yunPrice;
                                            if (allPrice>0){
                                                tvPriceHeji.setText(String.valueOf(DataUtil.doubleChange(allPrice)));
                                            }else {
                                                tvPriceHeji.setText("0.0");
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            break;
                        }
                    }
                }
                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                }
            }, true, false);
        }
    }
}
