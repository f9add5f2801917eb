/*
 * Shows one order's details and lets the user pay for it, confirm receipt or call the shop.
 * onCreate reads order_id, orderStatus and position from the intent and requests the order detail;
 * each request is queued through CallServer with a numeric what code that the shared httpListener
 * switches on: 0 detail, 1 account info, 2 pay order, 3 balance payment, 4 confirm receipt, 5
 * third-party payment report. The detail reply fills orderInfo and allPrice, asks for the account
 * info and builds the views; the account reply sets isYue, payType and the taps of the payment
 * choices. Paying first sends the pay-order request, then either pays from the balance or starts
 * WeChat or Alipay, whose outcomes come back through onRestart and mHandler and are reported by
 * payByOther. Each success ends the activity with a result intent carrying the new status and the
 * list position.
 */
package com.nortevik.huishenghuo.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.alipay.AliPayCommon;
import com.nortevik.huishenghuo.alipay.PayResult;
import com.nortevik.huishenghuo.collision.bean.AccountInfo;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.OrderGoodsInfo;
import com.nortevik.huishenghuo.homepage.bean.OrderInfo;
import com.nortevik.huishenghuo.homepage.common.OrderListView;
import com.nortevik.huishenghuo.me.adapter.ChongZhiKaAdapter;
import com.nortevik.huishenghuo.me.adapter.OrderDetailAdapter;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;
import com.nortevik.huishenghuo.wxpay.WxPay;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so the call-confirmation AlertView built in initData reports its
 * button taps to onItemClick.
 */
public class OrderDetailActivity extends Activity implements OnItemClickListener {

    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_retail_name)
    TextView tvOrderRetailName;
    @BindView(R.id.tv_order_retail_phone)
    TextView tvOrderRetailPhone;
    @BindView(R.id.tv_order_goods_retail_showlist)
    TextView tvOrderGoodsRetailShowlist;
    @BindView(R.id.rel_order_retail_show_list)
    RelativeLayout relOrderRetailShowList;
    @BindView(R.id.tv_order_retail_order_price)
    TextView tvOrderRetailOrderPrice;
    @BindView(R.id.tv_order_retail_jian_price)
    TextView tvOrderRetailJianPrice;
    @BindView(R.id.tv_order_goods_detail_totol)
    TextView tvOrderGoodsDetailTotol;
    @BindView(R.id.tv_order_goods_detail_price_num)
    TextView tvOrderGoodsDetailPriceNum;
    @BindView(R.id.tev_order_detail_adress)
    TextView tevOrderDetailAdress;
    @BindView(R.id.tev_order_detail_yunfei)
    TextView tevOrderDetailYunfei;
    @BindView(R.id.tev_yue)
    TextView tevYue;
    @BindView(R.id.rel_order_goods_retail_yuezhifu)
    RelativeLayout relOrderGoodsRetailYuezhifu;
    @BindView(R.id.rel_order_goods_retail_weixin_zhifu)
    RelativeLayout relOrderGoodsRetailWeixinZhifu;
    @BindView(R.id.rel_order_goods_retail_zhifubao_zhifu)
    RelativeLayout relOrderGoodsRetailZhifubaoZhifu;
    @BindView(R.id.rel_order_goods_zhifu)
    RelativeLayout relOrderGoodsZhifu;
    @BindView(R.id.tv_order_goods_detail_down_add)
    TextView tvOrderGoodsDetailDownAdd;
    @BindView(R.id.rel_order_down)
    RelativeLayout relOrderDown;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_order_retail_order_select)
    ImageView tvOrderRetailOrderSelect;
    @BindView(R.id.tv_order_retail_order_select1)
    ImageView tvOrderRetailOrderSelect1;
    @BindView(R.id.tv_order_retail_order_select2)
    ImageView tvOrderRetailOrderSelect2;
    @BindView(R.id.tev_yuan)
    TextView tevYuan;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.imv_down_select)
    ImageView imvDownSelect;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_order_retail_order_shop_name)
    TextView tvOrderRetailOrderShopName;
    @BindView(R.id.tv_order_retail_shop_adress)
    TextView tvOrderRetailShopAdress;
    @BindView(R.id.tev_order_detail_shop_phone)
    TextView tevOrderDetailShopPhone;
    @BindView(R.id.tev_order_date)
    TextView tevOrderDate;
    @BindView(R.id.text_youhuijuan)
    TextView textYouhuijuan;
    @BindView(R.id.rel_no_sings)
    RelativeLayout relNoSings;
    @BindView(R.id.rel_top_serch)
    RelativeLayout relTopSerch;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tev_dainpu)
    TextView tevDainpu;
    @BindView(R.id.rel_order_goods_retail_shopname)
    RelativeLayout relOrderGoodsRetailShopname;
    @BindView(R.id.rel_order_goods_retail_shopadress)
    RelativeLayout relOrderGoodsRetailShopadress;
    @BindView(R.id.rel_order_detail_shopname)
    RelativeLayout relOrderDetailShopname;
    @BindView(R.id.rel_phone)
    RelativeLayout relPhone;
    @BindView(R.id.order_goods_retail_shopline2)
    View orderGoodsRetailShopline2;
    @BindView(R.id.order_goods_retail_shopline3)
    View orderGoodsRetailShopline3;
    @BindView(R.id.list_view_chongzhika)
    OrderListView listViewChongzhika;


    /**
     * True while the balance is selected as all or part of the payment; the pay-order reply reads
     * it to choose between balance only, balance plus third party, or third party alone.
     */
    private boolean isYue;
    private String order_id;
    private OrderListView myListView;
    private String orderStatus;

    private double couponPrice = 0;
    private double yunPrice = 0;
    /**
     * allPrice is the order total parsed from the detail reply; the account reply compares the
     * balance against it to decide how the payment choices behave.
     */
    private double allPrice = 0;
    private double hejiPrice = 0;
    /**
     * userYue is the balance parsed from the account reply; when the balance is combined with a
     * third party, it is subtracted from the amount that party is asked to charge.
     */
    private double userYue = 0;
    private AlertView alertView;
    private IWXAPI api;
    /**
     * In payOrder, 1 starts WeChat Pay and 2 starts Alipay; the pay-order reply takes 0 with isYue
     * set as balance only, and payOrder itself does nothing for 0.
     */
    private int payType = 0;
    /**
     * orderSn through orderTimeOut are filled from the pay-order reply; orderSn is later sent as
     * trade_no by payByOther.
     */
    private String orderSn;
    private String payShowTitle;
    private String orderMoney;
    private String payBackURLAli;
    private String payBackURLWeixin;
    private String orderTimeOut;

    private OrderDetailAdapter orderDetailAdapter;
    private ChongZhiKaAdapter chongZhiKaAdapter;
    private OrderInfo orderInfo;

    private String positionId;
    /**
     * The amount last handed to WeChat or Alipay by payOrder; payByOther reports it as pay_amount,
     * so payOrder must have run before a payment result arrives.
     */
    private double orderPrice = 0.0;
    /**
     * Formats prices with at least one integer digit and exactly two decimals, e.g. 12.5 as 12.50
     * and 0.3 as 0.30.
     */
    private DecimalFormat df;
    private MyApplication myApplication;
    /**
     * Shared by getOrderDetail, payByOther and payByYue, each of which replaces it; the other
     * three requests have their own fields.
     */
    private Request<String> request;
    private Request<String> acceptrequest;
    private Request<String> yuerequest;
    private Request<String> fukuanrequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView, because binding looks up the layout's ids and throws if any
        // is missing.
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        // The WeChat API object is kept in api and handed to WxPay by payOrder.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The goods list is looked up by hand, not bound; initView gives it an OrderDetailAdapter.
        myListView = (OrderListView) findViewById(R.id.lis_order_goods_retail_show);
        // orderStatus must be present: initView switches on it, and a switch on a null String
        // throws NullPointerException.
        order_id = getIntent().getStringExtra("order_id");
        orderStatus = getIntent().getStringExtra("orderStatus");
        positionId = getIntent().getStringExtra("position");
        df = new DecimalFormat("######0.00");
        Log.i("147147", positionId + "");

        // initData runs before the detail request is sent, so orderInfo is still null there and
        // allPrice stays 0 until the detail reply sets it.
        initData();

        getOrderDetail(order_id);
    }

    /**
     * Sets up the header bar and the shop phone button; everything that depends on order data is
     * left to initView.
     */
    private void initData() {

        if (orderInfo != null) {

            if (orderInfo.getOrderPrice() != null) {
                allPrice = Double.valueOf(orderInfo.getOrderPrice());
            }
        }
        ivBackButton.setImageResource(R.mipmap.ic_back_button);
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setVisibility(View.GONE);
        rlBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tvTitle.setText("订单详情");

        imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the call permission for the app's package before showing the dialog;
                // without it only a toast appears. The dialog shows whatever
                // tevOrderDetailShopPhone holds at the time, which initView fills only for orders
                // whose type is not 2.
                boolean permission = getPackageManager().checkPermission("android.permission.CALL_PHONE", "com.nortevik.huishenghuo") == PackageManager.PERMISSION_GRANTED;
                if (permission) {
                    // The activity is passed as the item listener, so taps on cancel or confirm
                    // land in onItemClick; setCancelable(false) means the dialog closes only
                    // through a button.
                    alertView = new AlertView("提示", "联系我们\n" +
                            tevOrderDetailShopPhone.getText().toString(), "取消", new String[]{"确定"}, null, OrderDetailActivity.this, AlertView.Style.Alert, OrderDetailActivity.this).setCancelable(false).setOnDismissListener(null);
                    alertView.show();
                } else {
                    MyToast.show(OrderDetailActivity.this, "没有打电话的权限");
                }


            }
        });

    }

    /**
     * Handles the call dialog: the cancel position dismisses it, and any other position dials the
     * number shown in tevOrderDetailShopPhone.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (AlertView.CANCELPOSITION == position) {
            alertView.dismiss();
        } else {
            // ACTION_CALL dials at once rather than opening the dialer. The permission is checked
            // again before starting it, and when it is missing the tap does nothing.
            Intent iiPhone = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:" + tevOrderDetailShopPhone.getText().toString()));

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(iiPhone);
            }

        }
    }

    /**
     * Holds the collapsed goods list, the first three items; initView fills it and the header
     * toggle swaps it in.
     */
    private List<OrderGoodsInfo> list = new ArrayList<OrderGoodsInfo>();
    /**
     * True while only the first three goods are shown; each header tap flips it, but only when
     * there are more than three goods.
     */
    boolean isCollapsed = true;


    /**
     * Fills every order-dependent view from one OrderInfo, in order: goods list, bottom action bar
     * by orderStatus, shop or recharge-card section by order type, receiver and price rows, then
     * the list toggle. It runs inside the detail reply's try block, so an exception here stops the
     * remaining setup and is only printed.
     */
    private void initView(final OrderInfo orderInfo) {


        Log.i("1114568", orderInfo.getOrderGoodsList() + "");

        // More than three goods start collapsed: with 5 goods the list shows the first 3 and the
        // header reads 共有5件商品,点击查看全部; with 3 or fewer the whole list is shown and the arrow is
        // hidden.
        if (orderInfo.getOrderGoodsList().size() > 3) {
            // Header text and adapter are set on each pass over the same list, so after the loop
            // the adapter shown covers all three collected items.
            for (int i = 0; i < 3; i++) {
                list.add(orderInfo.getOrderGoodsList().get(i));

                tvOrderGoodsRetailShowlist.setText("共有" + orderInfo.getOrderGoodsList().size() + "件商品,点击查看全部");
                orderDetailAdapter = new OrderDetailAdapter(this, this, list, order_id, orderStatus, orderInfo.getCompleteTime(), orderInfo.getOrderType());

                myListView.setAdapter(orderDetailAdapter);
            }
        } else {
            tvOrderGoodsRetailShowlist.setText("共有" + orderInfo.getOrderGoodsList().size() + "件商品");
            imvDownSelect.setVisibility(View.GONE);

            orderDetailAdapter = new OrderDetailAdapter(this, this, orderInfo.getOrderGoodsList(), order_id, orderStatus, orderInfo.getCompleteTime(), orderInfo.getOrderType());

            myListView.setAdapter(orderDetailAdapter);
        }


        // Only statuses 1 and 3 change the bottom bar. 1 shows the price and makes the button call
        // payNow; 3 hides the price parts and turns the button into confirm receipt, which calls
        // sureAccept. Other statuses leave the bar as laid out.
        switch (orderStatus) {
            case "1":
                relOrderDown.setVisibility(View.VISIBLE);
                relOrderGoodsZhifu.setVisibility(View.VISIBLE);
                tvOrderGoodsDetailPriceNum.setText(orderInfo.getOrderPrice());
                tvOrderGoodsDetailDownAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payNow();
                    }
                });
                break;
            case "3":
                relOrderDown.setVisibility(View.VISIBLE);
                tevYuan.setVisibility(View.GONE);
                tvOrderGoodsDetailPriceNum.setVisibility(View.GONE);
                tvOrderGoodsDetailTotol.setVisibility(View.GONE);
                tvOrderGoodsDetailDownAdd.setText("确认收货");
                tvOrderGoodsDetailDownAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureAccept();
                    }
                });
                break;
        }


        tevOrderDate.setText(orderInfo.getOrderDate());

        // For order type 2, statuses 2 to 6 replace the shop rows with the recharge-card list, 1
        // and 7 only hide the detail shop row, and any other status leaves the section untouched.
        // Other order types show the shop name, address and phone.
        if ("2".equals(orderInfo.getOrderType())) {


            switch (orderStatus) {
                case "1":
                    relOrderDetailShopname.setVisibility(View.GONE);
                    break;
                case "2":
                    relOrderDetailShopname.setVisibility(View.VISIBLE);
                    listViewChongzhika.setVisibility(View.VISIBLE);
                    relOrderGoodsRetailShopname.setVisibility(View.GONE);
                    relOrderGoodsRetailShopadress.setVisibility(View.GONE);

                    relPhone.setVisibility(View.GONE);
                    orderGoodsRetailShopline2.setVisibility(View.GONE);
                    orderGoodsRetailShopline3.setVisibility(View.GONE);
                    tevDainpu.setText("充值卡信息");
                    // Statuses 2 to 6 each build a new ChongZhiKaAdapter over the order's recharge
                    // cards; the five branches set the same views.
                    chongZhiKaAdapter = new ChongZhiKaAdapter(this, orderInfo.getOrderRechargeCardList());
                    listViewChongzhika.setAdapter(chongZhiKaAdapter);
                    break;
                case "3":
                    relOrderDetailShopname.setVisibility(View.VISIBLE);
                    listViewChongzhika.setVisibility(View.VISIBLE);

                    relOrderGoodsRetailShopname.setVisibility(View.GONE);
                    relOrderGoodsRetailShopadress.setVisibility(View.GONE);

                    relPhone.setVisibility(View.GONE);
                    orderGoodsRetailShopline2.setVisibility(View.GONE);
                    orderGoodsRetailShopline3.setVisibility(View.GONE);
                    tevDainpu.setText("充值卡信息");
                    chongZhiKaAdapter = new ChongZhiKaAdapter(this, orderInfo.getOrderRechargeCardList());
                    listViewChongzhika.setAdapter(chongZhiKaAdapter);
                    break;
                case "4":
                    relOrderDetailShopname.setVisibility(View.VISIBLE);
                    listViewChongzhika.setVisibility(View.VISIBLE);

                    relOrderGoodsRetailShopname.setVisibility(View.GONE);
                    relOrderGoodsRetailShopadress.setVisibility(View.GONE);


                    relPhone.setVisibility(View.GONE);
                    orderGoodsRetailShopline2.setVisibility(View.GONE);
                    orderGoodsRetailShopline3.setVisibility(View.GONE);
                    tevDainpu.setText("充值卡信息");
                    chongZhiKaAdapter = new ChongZhiKaAdapter(this, orderInfo.getOrderRechargeCardList());
                    listViewChongzhika.setAdapter(chongZhiKaAdapter);
                    break;
                case "5":
                    relOrderDetailShopname.setVisibility(View.VISIBLE);
                    listViewChongzhika.setVisibility(View.VISIBLE);

                    relOrderGoodsRetailShopname.setVisibility(View.GONE);
                    relOrderGoodsRetailShopadress.setVisibility(View.GONE);


                    relPhone.setVisibility(View.GONE);
                    orderGoodsRetailShopline2.setVisibility(View.GONE);
                    orderGoodsRetailShopline3.setVisibility(View.GONE);
                    tevDainpu.setText("充值卡信息");
                    chongZhiKaAdapter = new ChongZhiKaAdapter(this, orderInfo.getOrderRechargeCardList());
                    listViewChongzhika.setAdapter(chongZhiKaAdapter);
                    break;
                case "6":
                    relOrderDetailShopname.setVisibility(View.VISIBLE);
                    listViewChongzhika.setVisibility(View.VISIBLE);
                    relOrderGoodsRetailShopname.setVisibility(View.GONE);
                    relOrderGoodsRetailShopadress.setVisibility(View.GONE);


                    relPhone.setVisibility(View.GONE);
                    orderGoodsRetailShopline2.setVisibility(View.GONE);
                    orderGoodsRetailShopline3.setVisibility(View.GONE);
                    tevDainpu.setText("充值卡信息");
                    chongZhiKaAdapter = new ChongZhiKaAdapter(this, orderInfo.getOrderRechargeCardList());
                    listViewChongzhika.setAdapter(chongZhiKaAdapter);
                    break;
                case "7":
                    relOrderDetailShopname.setVisibility(View.GONE);
                    break;

            }
        } else {

            relOrderGoodsRetailShopname.setVisibility(View.VISIBLE);
            relOrderGoodsRetailShopadress.setVisibility(View.VISIBLE);
            relPhone.setVisibility(View.VISIBLE);
            orderGoodsRetailShopline2.setVisibility(View.VISIBLE);
            orderGoodsRetailShopline3.setVisibility(View.VISIBLE);

            listViewChongzhika.setVisibility(View.VISIBLE);
            relOrderDetailShopname.setVisibility(View.VISIBLE);
            tvOrderRetailOrderShopName.setText(orderInfo.getOrderShopName());
            tvOrderRetailShopAdress.setText(orderInfo.getOrderShopAddress());
            // This text is what the call dialog and onItemClick read, so for type 2 orders it
            // keeps its layout value.
            tevOrderDetailShopPhone.setText(orderInfo.getOrderShopMobile());

        }
        tvOrderRetailName.setText(orderInfo.getReceiver());
        tevOrderDetailAdress.setText(orderInfo.getAddress());
        tvOrderRetailPhone.setText(orderInfo.getPhone());
        // df gives two decimals, e.g. a goods price of "8" shows as ¥ 8.00; Double.valueOf throws
        // on a null or non-numeric value, ending initView early.
        tvOrderRetailOrderPrice.setText("¥ " + df.format(Double.valueOf(orderInfo.getGoodsPrice())));

        tevOrderDetailYunfei.setText("¥ " + df.format(Double.valueOf(orderInfo.getDeliveryPrice())));
        // A positive coupon is shown as a highlighted deduction with a leading minus; zero or less
        // shows ¥ 0.00 in the normal colours.
        if (Double.valueOf(orderInfo.getCouponPrice()) > 0.0) {

            textYouhuijuan.setTextColor(Color.parseColor("#FBA550"));
            tvOrderRetailJianPrice.setText("-¥ " + df.format(Double.valueOf(orderInfo.getCouponPrice())));
            tvOrderRetailJianPrice.setTextColor(Color.parseColor("#FBA550"));

        } else {
            textYouhuijuan.setTextColor(getResources().getColor(R.color.text_detail));
            tvOrderRetailJianPrice.setTextColor(getResources().getColor(R.color.word_color_black));
            tvOrderRetailJianPrice.setText("¥ 0.00");

        }
        // Header taps act only when there are more than three goods. Collapsed, a tap shows every
        // item with the collapse label; expanded, a tap goes back to the three-item list. Each tap
        // builds a fresh adapter, and the handler reads the orderInfo parameter, not the field.
        relOrderRetailShowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo.getOrderGoodsList().size() > 3) {

                    if (isCollapsed) {

                        tvOrderGoodsRetailShowlist.setText("收起商品列表");
                        imvDownSelect.setImageResource(R.drawable.ic_list_back);
                        orderDetailAdapter = new OrderDetailAdapter(OrderDetailActivity.this, OrderDetailActivity.this, orderInfo.getOrderGoodsList(), order_id, orderStatus, orderInfo.getCompleteTime(), orderInfo.getOrderType());
                        myListView.setAdapter(orderDetailAdapter);
                        isCollapsed = false;
                    } else {
                        imvDownSelect.setImageResource(R.drawable.icon_select_unclick);
                        tvOrderGoodsRetailShowlist.setText("共有" + orderInfo.getOrderGoodsList().size() + "件商品,点击查看全部");
                        orderDetailAdapter = new OrderDetailAdapter(OrderDetailActivity.this, OrderDetailActivity.this, list, order_id, orderStatus, orderInfo.getCompleteTime(), orderInfo.getOrderType());
                        myListView.setAdapter(orderDetailAdapter);
                        isCollapsed = true;
                    }

                }

            }
        });
    }

    /**
     * Confirms receipt with the order id and the user's login identifier under what 4; success
     * closes the activity with status 4. getUserInfo() is used without a null check, so this needs
     * a stored user.
     */
    private void sureAccept() {
        acceptrequest = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/order/confirm_receipt.do", RequestMethod.GET);
        acceptrequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (acceptrequest != null) {
            paramMap.put("order_id", order_id);
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
            DataUtil.requestDateContrl(paramMap, acceptrequest);
            CallServer.getRequestInstance().add(this, 4, acceptrequest, httpListener, true, false);

        }
    }

    /**
     * Asks for the current user's account info under what 1. With no stored user nothing is sent,
     * and the payment choices keep their layout state.
     */
    public void getYue() {

        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            yuerequest = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/account/get_account_info.do", RequestMethod.GET);
            yuerequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<String, String>();
            if (yuerequest != null) {

                paramMap.put("user_id", myApplication.getUserInfo().getUserId());
                DataUtil.requestDateContrl(paramMap, yuerequest);
                CallServer.getRequestInstance().add(this, 1, yuerequest, httpListener, true, false);
            }

        }
    }

    /**
     * First step of any payment: the pay-order reply (what 2) supplies the serial number, title,
     * amount and callback URLs the chosen method needs. Only the order id is sent.
     */
    public void payNow() {
        fukuanrequest = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/order/pay_order.do", RequestMethod.GET);
        fukuanrequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (fukuanrequest != null) {
            paramMap.put("order_id", order_id);
            DataUtil.requestDateContrl(paramMap, fukuanrequest);
            CallServer.getRequestInstance().add(this, 2, fukuanrequest, httpListener, true, false);
        }
    }

    /**
     * Sends the detail request under what 0; its reply drives the whole screen.
     */
    private void getOrderDetail(String order_id) {
        request = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/order/get_order_detail.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (request != null) {
            paramMap.put("order_id", order_id);
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    /**
     * Reports a finished WeChat ("1") or Alipay ("2") payment under what 5, with orderSn as
     * trade_no and orderPrice as pay_amount. Both come from the earlier pay-order reply and
     * payOrder call, and the shared request field is reused.
     */
    private void payByOther(String type) {
        request = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/order/payOrderFace.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (request != null) {
            paramMap.put("order_id", order_id);
            paramMap.put("trade_no", orderSn);
            // String.valueOf on a double gives its shortest form, e.g. 20.0 is sent as "20.0", not
            // "20.00".
            paramMap.put("pay_amount", String.valueOf(orderPrice));
            paramMap.put("pay_style", type);

            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 5, request, httpListener, true, false);
        }
    }


    /**
     * A WeChat payment returns here by restarting the activity, and its result is read from flags
     * on MyApplication. Both flags are reset before acting, so a later restart can't report the
     * same payment twice. Code "0" reports the payment, "-1" and "-2" show a notice, and any other
     * code does nothing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (myApplication.isOnPay()) {
            myApplication.setOnPay(false);
            if (myApplication.isWeixinPay()) {
                myApplication.setWeixinPay(false);
                if ("0".equals(myApplication.getRetCode())) {
                    payByOther("1");
                } else if ("-1".equals(myApplication.getRetCode())) {
                    sysNotice("未支付");
                } else if ("-2".equals(myApplication.getRetCode())) {
                    sysNotice("支付取消");
                }
            }
        }
    }

    /**
     * Pays the whole order from the balance under what 3; only reached when isYue is set and
     * payType is 0.
     */
    private void payByYue() {

        request = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/order/balance_pay.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();
        if (request != null) {
            paramMap.put("order_id", order_id);
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 3, request, httpListener, true, false);
        }
    }

    /**
     * Stores the amount first so payByOther can report it, then starts WeChat for payType 1 or
     * Alipay for payType 2. Alipay answers through mHandler, WeChat through onRestart.
     */
    private void payOrder(String payShowTitle, String payBackURLAli, String payBackURLWeixin, String order_sn, double orderPrice) {
        this.orderPrice = orderPrice;
        if (payType == 1) {
            WxPay wxPay = new WxPay(api, this, order_sn, payShowTitle, String.valueOf(orderPrice), payBackURLWeixin);
            wxPay.startPay();
        } else if (payType == 2) {
            AliPayCommon appay = new AliPayCommon(this, mHandler);
            appay.pay(payShowTitle, payShowTitle, orderPrice, order_sn, payBackURLAli);
        }
    }

    /**
     * One listener for every request; the what code picks the branch. Only HTTP 200 replies to
     * non-HEAD requests are handled, and a body that fails to parse leaves jsonResult null. Each
     * branch takes error_code 00000 as success and otherwise toasts the error field.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.getRequestMethod()) {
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
                                    // Success stores the order, sets allPrice, asks for the
                                    // balance and then builds the views; allPrice is set before
                                    // getYue so the balance reply has a total to compare against.
                                    orderInfo = GsonControl.getPerson(jsonResult.getString("orderInfo"), OrderInfo.class);
                                    allPrice = Double.valueOf(orderInfo.getOrderPrice());
                                    getYue();
                                    Log.i("11232", orderInfo + "" );
                                    Log.i("111102010", "ww"+orderInfo.getCompleteTime());
                                    relNoSings.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    initView(orderInfo);
                                } else {
                                    // On an error reply the content is hidden and relTopSerch is
                                    // shown, the same state onFailed sets.
                                    relNoSings.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.GONE);
                                    relTopSerch.setVisibility(View.VISIBLE);

                                    MyToast.show(OrderDetailActivity.this, jsonResult.getString("error"));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                if (jsonResult != null) {
                                    if (jsonResult.getString("error_code").equals("00000")) {
                                        AccountInfo accountInfo = GsonControl.getPerson(jsonResult.getString("accountInfo"), AccountInfo.class);
                                        if (accountInfo != null) {
                                            tvYue.setText("(剩余" + accountInfo.getUseMoney() + "元)");
                                            userYue = Double.valueOf(accountInfo.getUseMoney());
                                            // The balance covers the total, e.g. 60 against 50:
                                            // the balance alone is selected (payType 0) and the
                                            // three choices become mutually exclusive, so picking
                                            // WeChat or Alipay clears isYue.
                                            if (userYue >= allPrice) {
                                                isYue = true;
                                                payType = 0;
                                                tvOrderRetailOrderSelect.setImageResource(R.drawable.ic_pay_choose);
                                                tvOrderRetailOrderSelect1.setImageResource(R.drawable.ic_pay_nochoose);
                                                tvOrderRetailOrderSelect2.setImageResource(R.drawable.ic_pay_nochoose);
                                                tvOrderRetailOrderSelect.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (isYue == true) {

                                                        } else {
                                                            isYue = true;
                                                            payType = 0;
                                                            tvOrderRetailOrderSelect.setImageResource(R.drawable.ic_pay_choose);
                                                            tvOrderRetailOrderSelect1.setImageResource(R.drawable.ic_pay_nochoose);
                                                            tvOrderRetailOrderSelect2.setImageResource(R.drawable.ic_pay_nochoose);
                                                        }
                                                    }
                                                });
                                                tvOrderRetailOrderSelect1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (payType == 1) {

                                                        } else {
                                                            isYue = false;
                                                            payType = 1;
                                                            tvOrderRetailOrderSelect.setImageResource(R.drawable.ic_pay_nochoose);
                                                            tvOrderRetailOrderSelect1.setImageResource(R.drawable.ic_pay_choose);
                                                            tvOrderRetailOrderSelect2.setImageResource(R.drawable.ic_pay_nochoose);
                                                        }
                                                    }
                                                });
                                                tvOrderRetailOrderSelect2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (payType == 2) {

                                                        } else {

                                                            isYue = false;
                                                            payType = 2;
                                                            tvOrderRetailOrderSelect.setImageResource(R.drawable.ic_pay_nochoose);
                                                            tvOrderRetailOrderSelect1.setImageResource(R.drawable.ic_pay_nochoose);
                                                            tvOrderRetailOrderSelect2.setImageResource(R.drawable.ic_pay_choose);
                                                        }
                                                    }
                                                });
                                            } else {
                                                // The balance is too small, e.g. 30 against 50:
                                                // balance and WeChat are selected together (isYue
                                                // true, payType 1). The balance toggles on its own,
                                                // while WeChat and Alipay switch between each other,
                                                // so the pay-order reply charges the remainder to
                                                // the third party.
                                                isYue = true;
                                                payType = 1;
                                                tvOrderRetailOrderSelect.setImageResource(R.drawable.ic_pay_choose);
                                                tvOrderRetailOrderSelect1.setImageResource(R.drawable.ic_pay_choose);
                                                tvOrderRetailOrderSelect2.setImageResource(R.drawable.ic_pay_nochoose);
                                                tvOrderRetailOrderSelect.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (!isYue) {
                                                            isYue = true;
                                                            tvOrderRetailOrderSelect.setImageResource(R.drawable.ic_pay_choose);
                                                        } else {
                                                            isYue = false;
                                                            tvOrderRetailOrderSelect.setImageResource(R.drawable.ic_pay_nochoose);
                                                        }
                                                    }
                                                });
                                                tvOrderRetailOrderSelect1.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (payType == 1) {

                                                        } else {
                                                            payType = 1;
                                                            tvOrderRetailOrderSelect1.setImageResource(R.drawable.ic_pay_choose);
                                                            tvOrderRetailOrderSelect2.setImageResource(R.drawable.ic_pay_nochoose);
                                                        }
                                                    }
                                                });
                                                tvOrderRetailOrderSelect2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (payType == 2) {

                                                        } else {
                                                            payType = 2;
                                                            tvOrderRetailOrderSelect2.setImageResource(R.drawable.ic_pay_choose);
                                                            tvOrderRetailOrderSelect1.setImageResource(R.drawable.ic_pay_nochoose);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        MyToast.show(OrderDetailActivity.this, jsonResult.getString("error"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                if (jsonResult != null) {
                                    if (jsonResult.getString("error_code").equals("00000")) {
                                        orderSn = jsonResult.getString("orderSn");
                                        payShowTitle = jsonResult.getString("payShowTitle");
                                        orderMoney = jsonResult.getString("orderMoney");
                                        payBackURLAli = jsonResult.getString("payBackURLAli");
                                        payBackURLWeixin = jsonResult.getString("payBackURLWeixin");
                                        orderTimeOut = jsonResult.getString("orderTimeOut");
                                        // An empty serial number shows a busy notice; an
                                        // orderMoney of 0 or less does nothing.
                                        if (orderSn != null && !"".equals(orderSn)) {
                                            if (Double.parseDouble(orderMoney) > 0) {
                                                // Three paths: balance alone goes to payByYue;
                                                // balance with WeChat or Alipay charges orderMoney
                                                // minus userYue through DataUtil.doubleChange, e.g.
                                                // 50.00 − 30 = 20; without the balance, the full
                                                // orderMoney goes to the third party.
                                                if (isYue) {
                                                    if (payType == 0) {
                                                        payByYue();
                                                    } else {
                                                        payOrder(payShowTitle, payBackURLAli, payBackURLWeixin, orderSn, DataUtil.doubleChange(Double.parseDouble(orderMoney) - userYue));
                                                    }
                                                } else {
                                                    payOrder(payShowTitle, payBackURLAli, payBackURLWeixin, orderSn, Double.parseDouble(orderMoney));
                                                }
                                            }
                                        } else {
                                            sysNotice("系统繁忙，请重试~");
                                        }
                                    } else {
                                        MyToast.show(OrderDetailActivity.this, jsonResult.getString("error"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case 3:
                            try {
                                if (jsonResult != null) {
                                    if (jsonResult.getString("error_code").equals("00000")) {
                                        // Balance payment succeeded: the result tells the caller
                                        // that this position is now status 2 with gaibian 0, then
                                        // the activity closes. Case 5 returns the same result
                                        // after a third-party payment.
                                        sysNotice("支付成功");
                                        Intent intent = new Intent();
                                        intent.putExtra("orderStatus", "2");
                                        intent.putExtra("position", positionId);
                                        intent.putExtra("gaibian", "0");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        MyToast.show(OrderDetailActivity.this, jsonResult.getString("error"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4:
                            try {
                                if (jsonResult != null) {
                                    if (jsonResult.getString("error_code").equals("00000")) {
                                        // Receipt confirmed: the result reports status 4 with
                                        // gaibian 1 for the same position.
                                        Intent intent = new Intent();
                                        intent.putExtra("orderStatus", "4");
                                        intent.putExtra("position", positionId);
                                        intent.putExtra("gaibian", "1");
                                        setResult(RESULT_OK, intent);
                                        MyToast.show(OrderDetailActivity.this, "已确认收货");
                                        finish();
                                    } else {
                                        MyToast.show(OrderDetailActivity.this, jsonResult.getString("error"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            try {
                                if (jsonResult != null) {
                                    if (jsonResult.getString("error_code").equals("00000")) {
                                        sysNotice("支付成功");
                                        Intent intent = new Intent();
                                        intent.putExtra("orderStatus", "2");
                                        intent.putExtra("position", positionId);
                                        intent.putExtra("gaibian", "0");
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        MyToast.show(OrderDetailActivity.this, jsonResult.getString("error"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        // Any failed request, including the payment and account ones, hides the order content and
        // shows relTopSerch.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            relNoSings.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            relTopSerch.setVisibility(View.VISIBLE);


        }
    };


    /**
     * Takes the Alipay result that AliPayCommon posts as message 1 with a result string. Status
     * 9000 is reported through payByOther("2"), 8000 shows a pending notice, and any other status
     * shows a not-paid notice. Created on the main thread, so it may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payByOther("2");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        sysNotice("支付结果确认中");
                    } else {
                        sysNotice("未支付");
                    }
                    break;
            }
        }

    };

    /**
     * Applies refund or exchange results to the goods adapter. For 1312 and 1313, isChange "0"
     * passes refundStatus with "0","1", and any other value passes exchangeStatus with "1","3";
     * 1315 only handles "1". Results other than RESULT_OK are ignored, and orderDetailAdapter must
     * exist, i.e. the detail reply must have arrived.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1312:
                    String isChange = data.getStringExtra("isChange");
                    if ("0".equals(isChange)) {
                        String refundStatusid = data.getStringExtra("refundStatus");
                        String position = data.getStringExtra("position");
                        Log.i(".0.0", position + "");
                        orderDetailAdapter.updateOrderGoodsInfo(refundStatusid, position, 1312, "0", "1");
                        orderDetailAdapter.notifyDataSetChanged();
                    } else {
                        String refundStatusid = data.getStringExtra("exchangeStatus");
                        String position = data.getStringExtra("position");
                        Log.i(".0.0", position + "");
                        orderDetailAdapter.updateOrderGoodsInfo(refundStatusid, position, 1312, "1", "3");
                        orderDetailAdapter.notifyDataSetChanged();

                    }

                    break;
                case 1313:
                    String isChange2 = data.getStringExtra("isChange");
                    if ("0".equals(isChange2)) {
                        String refundStatus_id = data.getStringExtra("refundStatus");
                        String position = data.getStringExtra("position");
                        orderDetailAdapter.updateOrderGoodsInfo(refundStatus_id, position, 1313, "0", "1");
                        orderDetailAdapter.notifyDataSetChanged();
                    } else {
                        String refundStatusid = data.getStringExtra("exchangeStatus");
                        String position = data.getStringExtra("position");
                        Log.i(".0.0", position + "");
                        orderDetailAdapter.updateOrderGoodsInfo(refundStatusid, position, 1313, "1", "3");
                        orderDetailAdapter.notifyDataSetChanged();

                    }
                    break;
                case 1315:
                    String isChange3 = data.getStringExtra("isChange");
                    if ("1".equals(isChange3)) {
                        String refundStatus_id = data.getStringExtra("exchangeStatus");
                        String position = data.getStringExtra("position");
                        orderDetailAdapter.updateOrderGoodsInfo(refundStatus_id, position, 1315, "1", "3");
                        orderDetailAdapter.notifyDataSetChanged();
                    }
                    break;

            }


        }
        // The superclass is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a system-style notice through MyToast; used for payment outcomes.
     */
    public void sysNotice(String message) {
        MyToast.getToast(this).systemNotice(message);
    }
}
