/*
 * Payment screen for an order created before it opens: it reads amounts, delivery and shop details
 * and the goods list from intent extras, shows a price breakdown, and offers balance, WeChat or
 * Alipay payment. Startup fetches the account balance (request 0), and that balance decides which
 * choices are offered. Confirm asks the server for payment details (request 1). The reply either
 * charges the balance (request 2) or hands off to the WeChat or Alipay SDK. SDK success, seen in
 * onRestart or mHandler, is reported back (request 3), and server success closes the screen with
 * RESULT_OK.
 */
package com.nortevik.huishenghuo.cart.activity;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.nortevik.huishenghuo.cart.adapter.PayOrderAdapter;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.collision.bean.AccountInfo;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.OrderGoodsInfo;
import com.nortevik.huishenghuo.me.common.widget.MeasureListView;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;
import com.nortevik.huishenghuo.wxpay.WxPay;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so this activity can receive button taps from the
 * call-confirmation AlertView opened by phone().
 */
public class PayNowActivity extends Activity implements OnItemClickListener {
	/**
	 * Holds only the latest request: each of the four request methods overwrites it, so onDestroy
	 * cancels just that one.
	 */
	private Request<String> request;
	/**
	 * Opened in onCreate and closed in onDestroy; initData uses it to remove ordered items from
	 * the local cart.
	 */
	private Realm realm;
	private double couponPrice = 0;
	private double yunPrice = 0;
	/**
	 * Payable total. It starts from the extra and is recomputed by initCoudan as hejiPrice -
	 * couponPrice + yunPrice. The balance reply compares it with userYue to pick the default
	 * payment.
	 */
	private double allPrice = 0;
	private double hejiPrice = 0;
	private MyApplication myApplication;
	/**
	 * Account balance, rounded by DataUtil.doubleChange when the balance reply arrives; it is
	 * subtracted from orderMoney for split payment.
	 */
	private double userYue = 0;
	/**
	 * Starts at 0, but a balance payment only proceeds once the balance reply has set isYue;
	 * onClick blocks payType 0 while isYue is false.
	 */
	private int payType = 0;
	// payType: 0表示余额支付，1表示微信支付，2表示支付宝支付。
	private String address = null;
	private String mobile = null;
	private String name = null;
	/**
	 * Replaced from the extra in onCreate and sent as order_id to both pay_order and balance_pay.
	 */
	private String orderId = "";
	private PayOrderAdapter adapter;
	/**
	 * Replaced by the serialized extra in onCreate; initData and initCoudan call size() on it, so
	 * the extra must be present.
	 */
	private List<OrderGoodsInfo> orderGoodsInfoList = new ArrayList<>();
	/**
	 * True when the balance is part of the payment. With payType 0 it means balance only; with
	 * payType 1 or 2 the balance covers part and the SDK covers the rest.
	 */
	private boolean isYue;
	@BindView(R.id.tv_top_back_button)
	TextView tvTopBackButton;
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
	@BindView(R.id.mlv_goods)
	MeasureListView mlvGoods;
	@BindView(R.id.tv_list_bottom_text)
	TextView tvListBottomText;
	@BindView(R.id.iv_list_bottom_img)
	ImageView ivListBottomImg;
	@BindView(R.id.rl_list_bottom)
	RelativeLayout rlListBottom;
	@BindView(R.id.tv_goods_price)
	TextView tvGoodsPrice;
	@BindView(R.id.tv_goods_coupon)
	TextView tvGoodsCoupon;
	@BindView(R.id.tv_service_price)
	TextView tvServicePrice;
	@BindView(R.id.tv_service_status)
	TextView tvServiceStatus;
	@BindView(R.id.iv_yue)
	ImageView ivYue;
	@BindView(R.id.tv_yue_title)
	TextView tvYueTitle;
	@BindView(R.id.tv_yue_residue)
	TextView tvYueResidue;
	@BindView(R.id.iv_yue_select)
	ImageView ivYueSelect;
	@BindView(R.id.rl_yue_click)
	RelativeLayout rlYueClick;
	@BindView(R.id.iv_weixin)
	ImageView ivWeixin;
	@BindView(R.id.iv_weixin_select)
	ImageView ivWeixinSelect;
	@BindView(R.id.rl_weixin_click)
	RelativeLayout rlWeixinClick;
	@BindView(R.id.iv_alipay)
	ImageView ivAlipay;
	@BindView(R.id.iv_alipay_select)
	ImageView ivAlipaySelect;
	@BindView(R.id.rl_alipay_click)
	RelativeLayout rlAlipayClick;
	@BindView(R.id.tv_heji)
	TextView tvHeji;
	@BindView(R.id.tv_price_heji)
	TextView tvPriceHeji;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.rl_goNow)
	RelativeLayout rlGoNow;
	@BindView(R.id.tv_coupon_title)
	TextView tvCouponTitle;
	@BindView(R.id.tv_shop_name)
	TextView tvShopName;
	@BindView(R.id.tv_shop_address)
	TextView tvShopAddress;
	@BindView(R.id.iv_phone)
	ImageView ivPhone;
	@BindView(R.id.tv_shop_phone)
	TextView tvShopPhone;
	@BindView(R.id.rel_dianbu)
	RelativeLayout relDianbu;
	@BindView(R.id.rel_dianpu_name)
	RelativeLayout relDianpuName;
	@BindView(R.id.rel_dianpu_adress)
	RelativeLayout relDianpuAdress;
	@BindView(R.id.rel_dianpu_phone)
	RelativeLayout relDianpuPhone;
	private AlertView alertView;
	private String shopPhone;
	private String shopName;
	private String shopAddress;
	private String orderType;

	/**
	 * The order of steps matters. Views are bound before initView writes to them, Realm is opened
	 * before initData deletes cart rows, and the extras are read before initView and initData use
	 * them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_now);
		ButterKnife.bind(this);
		myApplication = (MyApplication) this.getApplication();

		// Created here because payOrder hands this API object to WxPay for WeChat payments.
		api = WXAPIFactory.createWXAPI(this, null);
		// 将该app注册到微信
		api.registerApp("YOUR_WX_APP_ID");
		realm = Realm.getDefaultInstance();
		// A missing amount extra defaults to "0", but a present, non-numeric string makes
		// parseDouble throw and stops onCreate.
		couponPrice = Double.parseDouble(this.getIntent().getExtras()
				.getString("couponPrice", "0"));
		yunPrice = Double.parseDouble(this.getIntent().getExtras()
				.getString("yunPrice", "0"));
		allPrice = Double.parseDouble(this.getIntent().getExtras()
				.getString("allPrice", "0"));
		hejiPrice = Double.parseDouble(this.getIntent().getExtras()
				.getString("hejiPrice", "0"));
		address = this.getIntent().getExtras().getString("address");
		mobile = this.getIntent().getExtras().getString("mobile");
		name = this.getIntent().getExtras().getString("name");
		orderId = this.getIntent().getExtras().getString("orderId");
		shopName = this.getIntent().getExtras().getString("shopName");
		shopAddress = this.getIntent().getExtras().getString("shopAddress");
		shopPhone = this.getIntent().getExtras().getString("shopPhone");
		orderGoodsInfoList = (List<OrderGoodsInfo>) this.getIntent().getExtras()
				.getSerializable("orderGoodsList");
		// An order type of "2" hides the shop section in initView and sets freight to zero in
		// initCoudan.
		orderType=this.getIntent().getExtras().getString("type");
		initView();
		initData();
	}

	/**
	 * Fills the address and shop views, then starts the balance request whose reply sets up the
	 * payment choices.
	 */
	private void initView() {
		tvTitle.setText("支付");
		tvTopBackButton.setText("");
		rlBackButton.setVisibility(View.VISIBLE);
		tvName.setText(name);
		tvPhone.setText(mobile);
		tvAddress.setText(address);
		// For type "2" all four shop rows are hidden, and the shop name, address and phone texts
		// are left unset.
		if ("2".equals(orderType)) {
            relDianbu.setVisibility(View.GONE);
            relDianpuAdress.setVisibility(View.GONE);
            relDianpuName.setVisibility(View.GONE);
            relDianpuPhone.setVisibility(View.GONE);
        } else {
            relDianbu.setVisibility(View.VISIBLE);
            relDianpuAdress.setVisibility(View.VISIBLE);
            relDianpuName.setVisibility(View.VISIBLE);
            relDianpuPhone.setVisibility(View.VISIBLE);
            tvShopName.setText(shopName);
            tvShopAddress.setText(shopAddress);
            tvShopPhone.setText(shopPhone);
        }
		getYue();
	}

	/**
	 * Calls initCoudan first so allPrice is final for the balance reply. It then fills the goods
	 * list and deletes the ordered items from the local cart.
	 */
	private void initData() {
		initCoudan(orderGoodsInfoList);
		// More than three items start collapsed to the first three with a toggle row. For example,
		// with 5 items the row reads that there are 5 items and tapping shows the other 2.
		if (orderGoodsInfoList.size() > 3) {
			rlListBottom.setVisibility(View.VISIBLE);
			tvListBottomText.setText("共" + orderGoodsInfoList.size()
					+ "件商品，点击展开其他" + (orderGoodsInfoList.size() - 3) + "件商品");
			adapter = new PayOrderAdapter(PayNowActivity.this,
					orderGoodsInfoList.subList(0, 3));
			mlvGoods.setAdapter(adapter);
			rlListBottom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The collapsed adapter holds exactly three items, so a count of 3 or less
					// means "expand". Any larger count means the full list is showing, so the tap
					// collapses it.
					if (adapter.getCount() <= 3) {
						adapter = new PayOrderAdapter(PayNowActivity.this,
								orderGoodsInfoList);
						mlvGoods.setAdapter(adapter);
						tvListBottomText.setText("收起商品列表");
						ivListBottomImg
								.setImageResource(R.drawable.ic_list_back);
					} else {
						adapter = new PayOrderAdapter(PayNowActivity.this,
								orderGoodsInfoList.subList(0, 3));
						mlvGoods.setAdapter(adapter);
						tvListBottomText.setText("共"
								+ orderGoodsInfoList.size() + "件商品，点击展开其他"
								+ (orderGoodsInfoList.size() - 3) + "件商品");
						ivListBottomImg.setImageResource(R.drawable.icon_select_unclick);
					}
				}
			});
		} else {
			rlListBottom.setVisibility(View.GONE);
			adapter = new PayOrderAdapter(PayNowActivity.this, orderGoodsInfoList);
			mlvGoods.setAdapter(adapter);
		}
		// For each ordered item, removes the first cart record matching this user, shop, goods id
		// and standard. Every pass commits its own transaction, and beginTransaction is skipped if
		// one is already open, because Realm rejects nested transactions.
		for (int i = 0; i < orderGoodsInfoList.size(); i++) {
			if (!realm.isInTransaction()) {
				realm.beginTransaction();
			}
			// getUserInfo() and getShopInfo() must both be non-null here, or the query throws.
			RealmResults<GoodsRealm> goodsRealms = realm
					.where(GoodsRealm.class)
					.equalTo("userId",
							myApplication.getUserInfo().getUserId())
					.equalTo("shopId",
							myApplication.getShopInfo().getShopId())
					.equalTo("goodsId", orderGoodsInfoList.get(i).getGoodsId())
					.equalTo("standardValue", orderGoodsInfoList.get(i).getGoodsStandard())
					.findAll();
			goodsRealms.deleteFirstFromRealm();
			realm.commitTransaction();
		}
		// Sends the "point" broadcast through ListenerManager only after all cart rows have been
		// removed.
		ListenerManager.getInstance().sendBroadCast("point");
	}

	/**
	 * Does nothing when no user is logged in. Otherwise it sends request 0, whose reply fills
	 * userYue and wires the payment-method rows.
	 */
	public void getYue() {
		UserInfo userInfo = myApplication.getUserInfo();
		if (userInfo != null) {
			request = NoHttp
					.createStringRequest(
							"http://203.0.113.10:8000/huishenghuo/account/get_account_info.do",
							RequestMethod.GET);
			// Network only, so a cached, outdated balance is never used to choose the payment
			// method.
			request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
			Map<String, String> paramMap = new HashMap<String, String>();
			if (request != null) {
				paramMap.put("user_id", myApplication.getUserInfo()
						.getUserId());
				DataUtil.requestDateContrl(paramMap, request);
				// The id 0 routes the reply to case 0 of httpListener.
				CallServer.getRequestInstance().add(this, 0, request,
						httpListener, true, false);
			}
		}
	}

	/**
	 * Request 1 asks the server for the payment details of orderId; case 1 then decides how to
	 * charge.
	 */
	public void payNow() {
		request = NoHttp.createStringRequest(
				"http://203.0.113.10:8000/huishenghuo/order/pay_order.do",
				RequestMethod.GET);
		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		Map<String, String> paramMap = new HashMap<String, String>();
		if (request != null) {
			paramMap.put("order_id", orderId);
			DataUtil.requestDateContrl(paramMap, request);
			CallServer.getRequestInstance().add(this, 1, request, httpListener,
					true, false);
		}
	}

	/**
	 * Request 2 pays the whole order from the balance and sends the login identifier along with
	 * the order id.
	 */
	private void payByYue() {
		request = NoHttp.createStringRequest(
				"http://203.0.113.10:8000/huishenghuo/order/balance_pay.do",
				RequestMethod.GET);
		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		Map<String, String> paramMap = new HashMap<String, String>();
		if (request != null) {
			paramMap.put("order_id", orderId);
			paramMap.put("login_identifier", myApplication
					.getUserInfo().getLoginIdentifier());
			DataUtil.requestDateContrl(paramMap, request);
			CallServer.getRequestInstance().add(this, 2, request, httpListener,
					true, false);
		}
	}

	/**
	 * Reports an SDK payment to the server as request 3, with type "1" from the WeChat path in
	 * onRestart and "2" from mHandler's Alipay path. It relies on orderSn and shijiMoney already
	 * set by the case 1 reply.
	 */
	private void payByOther(String type) {
		request = NoHttp.createStringRequest(
				"http://203.0.113.10:8000/huishenghuo/order/pay_order_success.do",
				RequestMethod.GET);
		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		Map<String, String> paramMap = new HashMap<String, String>();
		if (request != null) {
			paramMap.put("order_sn", orderSn);
			paramMap.put("pay_amount", shijiMoney);
			paramMap.put("pay_type", type);
			DataUtil.requestDateContrl(paramMap, request);
			CallServer.getRequestInstance().add(this, 3, request, httpListener,
					true, false);
		}
	}

    /**
     * One listener serves all four requests and switches on the request id. Only HTTP 200 replies
     * to non-HEAD requests are handled. A body that fails to parse leaves jsonResult null, and
     * every case checks for that and does nothing.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
		@Override
		public void onSucceed(int what,
                              Response<String> response) {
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
								if (jsonResult != null
										&& jsonResult.getString("error_code")
												.equals("00000")) {
									// Any failure in this block, including a missing key or a
									// non-numeric useMoney, is caught below and leaves the choices
									// unwired.
									AccountInfo accountInfo = GsonControl
											.getPerson(jsonResult
													.getString("accountInfo"),
													AccountInfo.class);
									if (accountInfo != null) {
										userYue = DataUtil.doubleChange(Double.valueOf(accountInfo.getUseMoney()));
										tvYueResidue.setText("(剩余"
												+ userYue + "元)");
										// The balance covers the total, so balance is preselected
										// and the three methods are mutually exclusive. For
										// example, a balance of 50 against allPrice 42.5 selects
										// balance with payType 0.
										if (userYue >= allPrice) {
											isYue = true;
											payType = 0;
											ivYueSelect
													.setImageResource(R.drawable.ic_pay_choose);
											ivWeixinSelect
													.setImageResource(R.drawable.ic_pay_nochoose);
											ivAlipaySelect
													.setImageResource(R.drawable.ic_pay_nochoose);
											// Row click listeners are only attached here. Until
											// the balance reply succeeds, tapping the payment rows
											// does nothing.
											rlYueClick
													.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View v) {
															if (isYue == false) {
																isYue = true;
																payType = 0;
																ivYueSelect
																		.setImageResource(R.drawable.ic_pay_choose);
																ivWeixinSelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
																ivAlipaySelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
															}
														}
													});
											rlWeixinClick
													.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(
																View v) {
															if (payType != 1) {
																isYue = false;
																payType = 1;
																ivYueSelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
																ivWeixinSelect
																		.setImageResource(R.drawable.ic_pay_choose);
																ivAlipaySelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
															}
														}
													});
											rlAlipayClick
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															if (payType != 2) {
																isYue = false;
																payType = 2;
																ivYueSelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
																ivWeixinSelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
																ivAlipaySelect
																		.setImageResource(R.drawable.ic_pay_choose);
															}
														}
													});
										} else {
											// The balance is short, so balance and WeChat both
											// start selected (payType 1). For example, a balance
											// of 20 against 42.5 charges 20 from the balance and
											// 22.5 through WeChat.
											isYue = true;
											payType = 1;
											ivYueSelect
													.setImageResource(R.drawable.ic_pay_choose);
											ivWeixinSelect
													.setImageResource(R.drawable.ic_pay_choose);
											ivAlipaySelect
													.setImageResource(R.drawable.ic_pay_nochoose);
											rlYueClick
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															// In this mode the balance row toggles on its own,
															// while WeChat and Alipay stay mutually exclusive.
															if (isYue == false) {
																isYue = true;
																ivYueSelect
																		.setImageResource(R.drawable.ic_pay_choose);
															} else {
																isYue = false;
																ivYueSelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
															}
														}
													});
											rlWeixinClick
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															if (payType != 1) {
																payType = 1;
																ivWeixinSelect
																		.setImageResource(R.drawable.ic_pay_choose);
																ivAlipaySelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
															}
														}
													});
											rlAlipayClick
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {
															if (payType != 2) {
																payType = 2;
																ivAlipaySelect
																		.setImageResource(R.drawable.ic_pay_choose);
																ivWeixinSelect
																		.setImageResource(R.drawable.ic_pay_nochoose);
															}
														}
													});
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case 1:
							try {
								if (jsonResult != null
										&& jsonResult.getString("error_code")
												.equals("00000")) {
									// These values are kept in fields because payByOther reads
									// orderSn and shijiMoney later, after the SDK returns.
									orderSn = jsonResult.getString("orderSn");
									payShowTitle = jsonResult
											.getString("payShowTitle");
									orderMoney = jsonResult
											.getString("orderMoney");
									payBackURLAli = jsonResult
											.getString("payBackURLAli");
									payBackURLWeixin = jsonResult
											.getString("payBackURLWeixin");
									orderTimeOut = jsonResult
											.getString("orderTimeOut");
									// An empty order number gets a "busy" notice, and no payment
									// starts.
									if (orderSn == null || "".equals(orderSn)) {
										sysNotice("系统繁忙，请重试~");
									} else {
										// Only a positive amount leads to any payment step; for 0
										// or less nothing more happens.
										if (Double.parseDouble(orderMoney) > 0) {
											if (isYue == true) {
												if (payType == 0) {
													// shijiMoney holds the amount paid outside the
													// balance, which is zero here.
													shijiMoney = "0";
													payByYue();
												} else {
													// BigDecimal built from strings avoids binary
													// rounding. For example, "42.50" minus "20.0" gives
													// "22.50", which goes to the SDK as 22.5.
													BigDecimal shiji = new BigDecimal(orderMoney)
															.subtract(new BigDecimal(String.valueOf(userYue)));
													shijiMoney = shiji.toPlainString();
													payOrder(
															payShowTitle,
															payBackURLAli,
															payBackURLWeixin,
															orderSn,
															shiji.doubleValue());
												}
											} else {
												// Without the balance, the whole orderMoney goes to
												// the SDK. shijiMoney goes through Double, so
												// "42.50" becomes "42.5".
												payOrder(
														payShowTitle,
														payBackURLAli,
														payBackURLWeixin,
														orderSn,
														Double.parseDouble(orderMoney));
												shijiMoney = String.valueOf(Double
														.parseDouble(orderMoney));
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case 2:
							try {
								if (jsonResult != null
										&& jsonResult.getString("error_code")
												.equals("00000")) {
									// A success reply to balance_pay closes the screen with
									// RESULT_OK, the same result back() sets.
									sysNotice("支付成功");
									setResult(RESULT_OK);
									finish();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case 3:
							try {
								if (jsonResult != null
										&& jsonResult.getString("error_code")
												.equals("00000")) {
									sysNotice("支付成功");
									setResult(RESULT_OK);
									finish();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
					}
				}
			}
		}

		// Every request, whatever its id, gets the same network-error notice on failure.
		@Override
		public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
			sysNotice("网络异常，请重试~");

		}
	};
	/**
	 * With an empty list nothing is updated, and allPrice keeps the value from the extra.
	 */
	public void initCoudan(List<OrderGoodsInfo> goodsRealms) {
		if (goodsRealms.size() > 0) {
			tvGoodsPrice.setText("¥ " + hejiPrice);
			if (couponPrice > 0) {
				tvCouponTitle.setTextColor(Color.parseColor("#FBA550"));
				tvGoodsCoupon.setText("-¥ " + couponPrice);
				tvGoodsCoupon.setTextColor(Color.parseColor("#FBA550"));
			} else {
				tvCouponTitle.setTextColor(getResources().getColor(
						R.color.text_detail));
				tvGoodsCoupon.setTextColor(getResources().getColor(
						R.color.word_color_black));
				tvGoodsCoupon.setText("¥ 0.00");
			}
			// Freight is zero for type "2" or when the post-coupon amount reaches the shop's
			// threshold; otherwise it is the shop's freight. For example, 60 with a coupon of 10
			// against a threshold of 49 gives 50 >= 49, so there is no freight.
			if ("2".equals(orderType)) {
				yunPrice = 0.0;
				tvServiceStatus.setText("免运费");
			} else if ((hejiPrice - couponPrice) >= Double.valueOf(myApplication
					.getShopInfo().getFullFreeFreight())) {
				yunPrice = 0.0;
				tvServiceStatus.setText("满" + myApplication.getShopInfo().getFullFreeFreight() +"元免运费");
			} else {
				yunPrice = Double.valueOf(myApplication.getShopInfo().getFreight());
				tvServiceStatus.setText("");
			}
			tvServicePrice.setText("¥ " + yunPrice);
			// For example, 60 - 10 + 0 = 50 is shown as the total.
			allPrice = hejiPrice - couponPrice + yunPrice;
			tvPriceHeji.setText(String.valueOf(allPrice));
		}
	}

	/**
	 * Returns RESULT_OK even when nothing was paid.
	 */
	@OnClick(R.id.rl_back_button)
	void back() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Routed through back() so the system back key sets the same result as the on-screen
		// button.
		back();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The WeChat outcome arrives through flags on MyApplication. The flags are cleared before
		// acting so that a later restart does not handle the same payment again.
		if (myApplication.isOnPay()) {
			myApplication.setOnPay(false);
			if (myApplication.isWeixinPay()) {
				myApplication.setWeixinPay(false);
				// For "0" the payment is reported with type "1"; "-1" and "-2" show notices, and
				// any other code does nothing.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (request != null) {
			request.cancel();
		}
		// Closes the Realm instance opened in onCreate.
		realm.close();
	}

	@OnClick(R.id.tv_confirm)
	public void onClick() {
		// payType 0 with isYue false means the balance reply has not yet chosen a method, so the
		// balance is requested again instead of paying.
		if (payType == 0 && !isYue) {
			getYue();
			sysNotice("正在获取支付方式，请稍后重试~");
			return;
		}
		payNow();
	}

	/**
	 * These fields are filled by the case 1 reply and read by payOrder's callers and payByOther.
	 */
	private String orderSn;
	private String payShowTitle;
	private String orderMoney;
	private String payBackURLAli;
	private String payBackURLWeixin;
	private String orderTimeOut;
	private String shijiMoney;

	/**
	 * mHandler acts only on messages whose what equals this value.
	 */
	private static final int SDK_PAY_FLAG = 1;

	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;

	/**
	 * payType 1 starts WeChat with the amount as a string, 2 starts Alipay and hands it mHandler
	 * for the result, and any other value does nothing. orderPrice records the amount passed.
	 */
	private void payOrder(String payShowTitle, String payBackURLAli,
			String payBackURLWeixin, String order_sn, double orderPrice) {
		this.orderPrice = orderPrice;
		if (payType == 1) {
			WxPay wxPay = new WxPay(api, this, order_sn,
					payShowTitle, String.valueOf(orderPrice),
					payBackURLWeixin);
			wxPay.startPay();
		} else if (payType == 2) {
			AliPayCommon aliPay = new AliPayCommon(PayNowActivity.this,
					mHandler);
			aliPay.pay(payShowTitle, payShowTitle, orderPrice, order_sn,payBackURLAli);
		}
	}

	private double orderPrice = 0;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * results handled here run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					payByOther("2");
				} else {
					// "8000" shows a "result being confirmed" notice. Any status other than "9000"
					// or "8000" is treated as unpaid, and the server is not told.
					if (TextUtils.equals(resultStatus, "8000")) {
						sysNotice("支付结果确认中");
					} else {
						sysNotice("未支付");
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	@OnClick(R.id.iv_phone)
	public void phone() {
		// The permission is checked against a fixed package name, so it reflects that package
		// rather than whatever package this code runs in.
		boolean phonePermission = (PackageManager.PERMISSION_GRANTED == getPackageManager()
				.checkPermission(Manifest.permission.CALL_PHONE,
						"com.nortevik.huishenghuo"));
		if (phonePermission) {
			// Not cancelable, so only its two buttons close the dialog; this activity receives the
			// tap in onItemClick.
			alertView = new AlertView("提示", "联系电话\n" + shopPhone, "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(false).setOnDismissListener(null);
			alertView.show();
		} else {
			sysNotice("没有拨打电话的权限");
		}
	}

    public void sysNotice(String message) {
        MyToast.getToast(this).systemNotice(message);
	}

	/**
	 * The cancel position only dismisses the dialog. The one other button places the call, after
	 * rechecking the permission, because it may have changed since the dialog opened.
	 */
	@Override
	public void onItemClick(Object o, int position) {
		if (AlertView.CANCELPOSITION == position) {
			alertView.dismiss();
		} else {
			// ACTION_CALL dials the shop number directly, without the dialer screen, so it needs
			// CALL_PHONE; without it the tap does nothing.
			Intent iiPhone = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + shopPhone));
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
				startActivity(iiPhone);
			}
		}
	}
}
