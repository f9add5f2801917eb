/*
 * Shows one product's detail screen: a swipeable image gallery with page dots, name, price, stock,
 * freight text, buyer count and an HTML description, plus buttons to add or buy, open the cart,
 * share and go back. onCreate binds views, reads the goods ID from the launching Intent, opens the
 * default Realm and fills the cart badge. Every onResume refetches the detail over HTTP and
 * recounts the badge. The response listener parses the JSON into GoodsInfo, switches between the
 * content layout and the fallback header, and hands the object to initData, which fills the texts
 * and builds the gallery through initViewPager and initDownPoint. The Realm opened in onCreate is
 * closed in onDestroy.
 */
package com.nortevik.huishenghuo.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.activity.CartActivity;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.bean.GoodsStandardInfo;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.bean.GoodsImageInfo;
import com.nortevik.huishenghuo.homepage.common.HackyViewPager;
import com.nortevik.huishenghuo.homepage.widget.PopupWindowBottm;
import com.nortevik.huishenghuo.me.common.ShareUtil;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.activity.RegisterActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsActivity extends Activity {
	/**
	 * Opened in onCreate and closed in onDestroy; both cart-badge queries read GoodsRealm rows
	 * through it.
	 */
	private Realm realm;

	/**
	 * 商品id。
	 */
	private String goodsid;
	private ShareUtil shareUtil;
	/**
	 * 商品详情接口。
	 */
	private Request<String> goodsDetailRequest;
	@BindView(R.id.vip_goods)
	HackyViewPager vipGoodsViewPager;
	@BindView(R.id.wb_goods)
	WebView wbGoods;

	@BindView(R.id.tv_goods_detail_title)
	TextView tvGoodsDetailTitle;
	@BindView(R.id.tv_goods_detail_jieshao)
	TextView tvGoodsDetailJieshao;
	@BindView(R.id.tv_goods_detail_jiaqian_yuan)
	TextView tvGoodsDetailJiaqianYuan;
	@BindView(R.id.tv_goods_detail_jiaqian_jiao)
	TextView tvGoodsDetailJiaqianJiao;
	@BindView(R.id.tv_goods_detail_kuncun_num)
	TextView tvGoodsDetailKuncunNum;
	private PopupWindowBottm popupWindowBottm;
	/**
	 * Page views for the gallery, rebuilt on each initViewPager call and read by ViewPagerAdapter
	 * for its count and its items.
	 */
	private ArrayList<View> allListView;

	private int currentIndex;
	/**
	 * One dot per gallery page, indexed like the pager's pages; onPageSelected turns the selected
	 * dot red and the rest white.
	 */
	private ImageView[] points;
	private LinearLayout pointLinearLayout;
	@BindView(R.id.rel_goods_down)
	RelativeLayout relGoodsDown;
	private MyApplication myApplication;
	/**
	 * Product handed to the add/buy popup. It is set from the response and then replaced in
	 * initData by goodsInfobean, so after initData both fields refer to the same object.
	 */
	private GoodsInfo goodsInfo;
	@BindView(R.id.tv_goods_down_add)
	TextView tvGoodsDownAdd;
	@BindView(R.id.tv_goods_down_num)
	TextView tvGoodsDownNum;
	@BindView(R.id.slv_goods)
	ScrollView slvGoods;
	private List<GoodsImageInfo> urlList = new ArrayList<>();
	private int position = 0;

	@BindView(R.id.rel_goods_down_red)
	RelativeLayout relGoodsDownRed;
	private String TAG;

	/**
	 * Full-size image URLs passed to Photo2Activity, kept in the same order as urlList so the
	 * pager index selects the matching picture.
	 */
	private ArrayList<String> picList = new ArrayList<>();
	private String selectPosition;
	@BindView(R.id.rel_tiaozhuan_gouwucheng)
	RelativeLayout relTiaozhuanGouwucheng;
	@BindView(R.id.rel_top_serch)
	RelativeLayout relTopSerch;//无网络 展示的头部
	@BindView(R.id.rel_no_sings)//无网络 展示的体
	RelativeLayout relNoSings;
	@BindView(R.id.lil_shang)//展示拥有网络的头部和提
	LinearLayout lilShang;
	@BindView(R.id.tv_guige_price)
	TextView tvGuigePrice;
	@BindView(R.id.tv_yunfei)
	TextView tvYunfei;
	@BindView(R.id.tv_goods_guige)
	TextView tvGoodsGuige;
	private String sgoodsid;
	/**
	 * Separate parse of the same goodsInfo JSON, used for sharing; it stays null until a
	 * successful response, so the share button does nothing before then.
	 */
	private GoodsInfo goodsInfobean;
	private String userId="";

	@BindView(R.id.iv_fanhui)
	ImageView ivFanhui;
	@BindView(R.id.iv_fenxiang)
	ImageView ivFenxiang;
	private String sagoodsid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods);
		// Binding must come before initPoint, which writes to the bound badge views.
		ButterKnife.bind(this);
		goodsid = getIntent().getStringExtra("goods_id");
		TAG= getIntent().getStringExtra("TAG");
		selectPosition =getIntent().getStringExtra("position");
		// initPoint queries this Realm, so the Realm must be opened before initPoint runs.
		realm= Realm.getDefaultInstance();
		myApplication= (MyApplication) getApplication();
		initPoint();
	}

	/**
	 * 加载商品详情。
	 * @param goodsInfo1
	 */
	private void initData(GoodsInfo goodsInfo1){
		// Both lists are cleared because onResume refetches and calls this method again on every
		// return to the screen; without clearing, images would be appended twice.
		urlList.clear();
		picList.clear();
		goodsInfo=goodsInfo1;
		tvGoodsDetailTitle.setText(goodsInfo1.getGoodsName());
		// Assumes at least one standard entry; an empty standard list throws
		// IndexOutOfBoundsException, which the caller's catch turns into the fallback header view.
		tvGoodsDetailJieshao.setText(goodsInfo1.getGoodsStandardInfoList().get(0).getStandardValue());
		// Sale style "2" shows free freight, the first standard's stock as is, and its standard
		// value in tvGuigePrice; other styles derive the stock and freight text below.
		if ("2".equals(goodsInfo.getSaleStyle())) {
			tvYunfei.setText("免运费");
			tvGoodsDetailKuncunNum.setText("库存" + goodsInfo.getGoodsStandardInfoList().get(0).getKucun()+"件");
			tvGuigePrice.setText(goodsInfo.getGoodsStandardInfoList().get(0).getStandardValue());
		}else {
			//库存件数（库存/规格数量）
			double kucunCount= (Double.valueOf(goodsInfo1.getKucun())) / (Double.valueOf(goodsInfo1.getGoodsStandardInfoList().get(0).getStandardCount()));
			//下取整
			double flooredKucunCount= Math.floor(kucunCount);
			// Stock is the total kucun divided by the first standard's count, floored, with only
			// the text before the decimal point shown. For example, kucun 25 and count 4 give
			// 6.25, which floors to 6.0 and prints as "6.0"; the split keeps "6", so the label
			// reads 库存6件. A count of 0 divides to Infinity, and the label shows that word.
			String[] number=String.valueOf(flooredKucunCount).split("\\.");
			tvGoodsDetailKuncunNum.setText("库存"+number[0]+"件");
			// A threshold of "0" shows plain free freight; any other value is put into the text,
			// so "50" becomes 满50元免运费.
			if ("0".equals(goodsInfo1.getFullFreeFreight())) {
				tvYunfei.setText("免运费");
			} else {
				tvYunfei.setText("满" + goodsInfo1.getFullFreeFreight() + "元免运费");
			}
		}

		goodsInfo1.getStandardSellPrice().toString();
		tvGoodsDetailJiaqianYuan.setText("¥ "+goodsInfo1.getSellPrice());
		// For styles other than "2", tvGuigePrice is overwritten here with a price line. Guests
		// and users whose type is not "2" see the member price, while users of type "2" see the
		// original price struck through. For style "2", the standard value set above stays.
		if (!"2".equals(goodsInfo1.getSaleStyle())) {//两种销售方式的价格位置相反
			if (myApplication.getUserInfo() == null) {
				tvGuigePrice.setText("会员价 ¥" + goodsInfo1.getMemberPrice());
			}else {
				if ("2".equals(myApplication.getUserInfo().getUserType())) {
					SpannableString spannableString = new SpannableString("原价 ¥" + goodsInfo1.getOriginalPrice());
					StrikethroughSpan span = new StrikethroughSpan();
					// The span runs from index 0 to the string's length, so both the label and the
					// amount are struck through.
					spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					tvGuigePrice.setText(spannableString);
				}else {
					tvGuigePrice.setText("会员价 ¥" + goodsInfo1.getMemberPrice());
				}
			}
		}
		//已下单人数
		tvGoodsGuige.setText(goodsInfo1.getOrderCount()+"人购买");
		//商品简介
		wbGoods.getSettings().setDefaultTextEncodingName("UTF-8");
		// The intro is loaded as HTML text in UTF-8 rather than fetched by URL.
		wbGoods.loadDataWithBaseURL(null, goodsInfo1.getIntro(), "text/html", "UTF-8", null);
		// A text zoom of 95 renders the intro at 95 percent of the default text size.
		wbGoods.getSettings().setTextZoom(95);
		Log.i("000000",""+goodsInfo1.getGoodsImageInfoList().get(0).getImageUrl());
		// Each image adds its entry to urlList and a full-size URL to picList, made by removing
		// "little/" and "_little", so a path like a/little/b_little.jpg becomes a/b.jpg.
		for (int i = 0; i <goodsInfo1.getGoodsImageInfoList().size() ; i++) {
			urlList.add(goodsInfo1.getGoodsImageInfoList().get(i));
			picList.add(goodsInfo1.getGoodsImageInfoList().get(i).getImageUrl().replace("little/","").replace("_little",""));
		}
		Log.i("000000",""+urlList);
		initViewPager(urlList);
	}
	/**
	 * 初始化下方角标。
	 */
	private void initPoint() {
		// Without a logged-in user the badge stays hidden.
		if (myApplication.getUserInfo()==null){
			relGoodsDownRed.setVisibility(View.GONE);
			tvGoodsDownNum.setVisibility(View.GONE);
		}else {
			// Rows are filtered by both the user and the current shop, so the badge counts only
			// that shop's cart. The number shown is the sum of goodsCount across rows, so rows
			// with counts 2 and 3 show 5.
			RealmResults<GoodsRealm> realmResults = realm.where(GoodsRealm.class).equalTo
					("userId", myApplication.getUserInfo().getUserId()).equalTo("shopId", myApplication.getShopInfo().getShopId()).findAll();
			if (realmResults.size()==0){
				relGoodsDownRed.setVisibility(View.GONE);
				tvGoodsDownNum.setVisibility(View.GONE);
			}else {
				relGoodsDownRed.setVisibility(View.VISIBLE);
				tvGoodsDownNum.setVisibility(View.VISIBLE);
				int sum=0;
				for (int i = 0; i < realmResults.size(); i++) {
					sum=sum+realmResults.get(i).getGoodsCount();
				}
				tvGoodsDownNum.setText(String.valueOf(sum));
			}
		}

	}
	/**
	 * 初始化阅读商品详情图片vp。
	 *
	 * @param datalist
	 *            图片列表。
	 */
	private void initViewPager(List<GoodsImageInfo> datalist) {
		// Dropping the old list lets a refetch rebuild the pages from scratch; the adapter set
		// below reads whichever list is current.
		if (allListView != null) {
			allListView.clear();
			allListView = null;
		}
		allListView = new ArrayList<>();

		for (int i = 0; i < datalist.size(); i++) {
			Log.i("05858505",""+urlList.get(i).getImageUrl());
			View view = LayoutInflater.from(this).inflate(
					R.layout.pic_item, null);
			final ImageView imageView = (ImageView) view
					.findViewById(R.id.pic_item);
			// Glide loads the full-size variant of each URL, stripped the same way as picList, and
			// shows the default image if loading fails.
			Glide.with(this).load(datalist.get(i).getImageUrl().replace("little/","").replace("_little","")).error(R.mipmap.ic_default_image_180x140).into(imageView);

			allListView.add(view);
			// A tap opens Photo2Activity with the current page index and the whole picList, so the
			// viewer starts on the image being looked at.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(GoodsActivity.this,Photo2Activity.class);
					intent.putExtra("ID",vipGoodsViewPager.getCurrentItem());
					intent.putStringArrayListExtra("url",picList);
					startActivity(intent);
				}
			});
		}
		// Dots are built here, before the page listener is attached, so points matches the new
		// page count before any selection is handled.
		initDownPoint(allListView);

		ViewPagerAdapter adapter = new ViewPagerAdapter();
		vipGoodsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int selectPosition) {
				// The selected index is stored in the position field; the loop below resets every
				// dot to white before marking this one red, so exactly one dot is red.
				position=selectPosition;
				// 改变要当前点的位置
				for (int i = 0; i < points.length; i++) {
					points[i].setBackgroundResource(R.drawable.bg_point_white);
				}
				points[selectPosition]
						.setBackgroundResource(R.drawable.bg_point_oval_red);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		vipGoodsViewPager.setAdapter(adapter);
		// During a drag the outer ScrollView is disabled so it does not take the gesture from the
		// pager, and it is re-enabled on release or cancel.
		vipGoodsViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_MOVE:
						slvGoods.setEnabled(false);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						slvGoods.setEnabled(true);
						break;
				}
				// 返回false，让ViewPager继续处理触摸事件
				return false;
			}
		});
	}
	/**
	 * 初始化详情图片下边的小圆点。
	 *
	 * @param allListView
	 *            图片集合。
	 */
	private void initDownPoint(List<View> allListView) {
		// Old dots are removed so that a rebuild after a refetch does not stack new dots after the
		// previous ones.
		pointLinearLayout = (LinearLayout) findViewById(R.id.ll);
		pointLinearLayout.setVisibility(View.VISIBLE);
		pointLinearLayout.removeAllViews();
		points = new ImageView[allListView.size()];
		// 判断显示隐藏point
		if (allListView.size() == 1) {
			// A single image gets no dots at all, since there is nothing to page to.
			return;
		}
		for (int i = 0; i < allListView.size(); i++) {
			// Each dot is 20 by 20 with 7 on each side and 10 above and below; these LayoutParams
			// values are raw pixels, not dp.
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams
					(20, 20);
			params_linear.setMargins(7, 10, 7, 10);
			ImageView imgView = new ImageView(this);
			imgView.setLayoutParams(params_linear);
			points[i] = imgView;
			if (i == 0) {// 默认选中第一张图片
				points[i].setBackgroundResource(R.drawable.bg_point_oval_red);
			} else {
				points[i].setBackgroundResource(R.drawable.bg_point_white);
			}
			pointLinearLayout.addView(points[i]);
		}
	}
	/**
	 * Reached through the debounced listeners installed by the view binder; the switch on the view
	 * ID picks the action.
	 */
	@OnClick({R.id.iv_fanhui,R.id.tv_goods_down_add,R.id.rel_tiaozhuan_gouwucheng,R.id.iv_fenxiang})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_goods_down_add:
				// Both add/buy and cart send users who are not logged in to RegisterActivity
				// instead.
				if (myApplication.getUserInfo()==null){
					Intent intent=new Intent(GoodsActivity.this, RegisterActivity.class);
					startActivity(intent);
				}else {
					// The popup opens only when some network is connected; it is given goodsInfo
					// along with the badge count and badge container views.
					if (isNetworkAvailable(GoodsActivity.this)) {
						popupWindowBottm = new PopupWindowBottm(GoodsActivity.this,
								itemsOnClick, goodsInfo, tvGoodsDownNum, relGoodsDownRed);
						//设置layout在下方
						popupWindowBottm.showAtLocation((View) findViewById(R.id.rel_goods_down), Gravity.BOTTOM, 0, 0);
						// On dismiss, the window opacity is set back to full and the add button is
						// made clickable again.
						popupWindowBottm.setOnDismissListener(new PopupWindow.OnDismissListener(){
							@Override
							public void onDismiss() {
								WindowManager.LayoutParams lp = getWindow().getAttributes();
								lp.alpha = 1f;
								getWindow().setAttributes(lp);
								tvGoodsDownAdd.setClickable(true);
							}
						});
					}else {
						MyToast.show(GoodsActivity.this, "请检查网络");
					}
				}
				break;
			case R.id.rel_tiaozhuan_gouwucheng:
				if (myApplication.getUserInfo()==null){
					Intent intent=new Intent(GoodsActivity.this, RegisterActivity.class);
					startActivity(intent);
				}else {
					Intent intent = new Intent(GoodsActivity.this, CartActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.iv_fanhui:
				finish();
				break;
			case R.id.iv_fenxiang://分享
				shareUtil=new ShareUtil(GoodsActivity.this);
				// Sharing does nothing until a detail response has set goodsInfobean.
				if (goodsInfobean!=null){
					ShareContent shareInfo = new ShareContent();
					shareInfo.mTitle =goodsInfobean.getGoodsName();
					shareInfo.mMedia = new UMImage(GoodsActivity.this,goodsInfobean.getShowIcon());
					if (goodsInfobean.getNote()!=null&&!"".equals(goodsInfobean.getNote())){
						// Notes longer than 20 characters are cut to their first 20; a null or
						// empty note falls back to the text 分享.
						if (goodsInfobean.getNote().length()>20){
							shareInfo.mText =goodsInfobean.getNote().substring(0,20);
						}else {
							shareInfo.mText =goodsInfobean.getNote();
						}
					}else {
						shareInfo.mText ="分享";
					}
					String url="http://wx.shop.example:8000/web/goodsDetail.html?";
					Map<String, String> paramMap = new HashMap<>();
					paramMap.put("goods_id",goodsInfobean.getGoodsId());
					// The current time in milliseconds goes both inside the encrypted parameters
					// and in clear text in the link.
					String timePoint = String.valueOf(new Date().getTime());
					paramMap.put("time_point",timePoint);

					// The goods ID and time are serialized to JSON by JsonControl, then passed
					// through DataUtil.aesencrypt and appended to the share link as paramData.
					String paramData = JsonControl.mapToJson(paramMap);
					paramData =DataUtil.aesencrypt(paramData);

					shareInfo.mTargetUrl=url+"timePoint="+timePoint+"&paramData="+paramData;
					shareUtil.setParam(shareInfo);
					// The share chooser is anchored to the root view with ID activity_goods.
					shareUtil.showChoose(R.id.activity_goods);
				}

				break;
			default:
				break;
		}
	}
	/**
	 * Listener given to PopupWindowBottm; any click it reports closes the popup.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			popupWindowBottm.dismiss();
		}

	};
	/**
	 * vp适配器。
	 */
	private class ViewPagerAdapter extends PagerAdapter {

		// 销毁position位置的界面
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		// 获得当前界面数
		@Override
		public int getCount() {
			// Reads the field at call time, so the count follows the list built by the latest
			// initViewPager.
			return allListView.size();
		}

		// 初始化position位置的界面
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = allListView.get(position);
			// Pages are the prebuilt views themselves: each is added on instantiate and removed on
			// destroy, and isViewFromObject compares identity because the view is returned as its
			// own key.
			container.addView(view);
			return view;
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}
	}
	//商品详情

	public void getGoodsDetail(){
		// Guests send an empty user_id rather than leaving the parameter out.
		if (myApplication.getUserInfo()==null){
			userId="";
		}else {
			userId=myApplication.getUserInfo().getUserId();
		}
		goodsDetailRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/goods/get_good_info.do", RequestMethod.GET);
		// The cache is bypassed, so each resume fetches fresh detail.
		goodsDetailRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		Map<String, String> paramMap = new HashMap<>();
		if (goodsDetailRequest != null) {
			paramMap.put("user_id",userId);
			paramMap.put("goods_id",goodsid);
			// After DataUtil.requestDateContrl attaches the parameters, the request is queued with
			// what 0, the case onSucceed uses for the detail response.
			DataUtil.requestDateContrl(paramMap,goodsDetailRequest);
			// 放入队列排序等待.
			CallServer.getRequestInstance().add(GoodsActivity.this, 0, goodsDetailRequest, httpListener, true, false);
		}
	}
	private HttpListener<String> httpListener = new HttpListener<String>() {

		@Override
		public void onSucceed(int what, Response<String> response) {
			// Non-200 responses and HEAD requests return without touching the views, leaving the
			// previous screen state.
			if (response.getHeaders().getResponseCode() != 200 || RequestMethod.HEAD == response.getRequestMethod()) {
				return;
			}
			JSONObject jsonResult = null;
			// A body that is not JSON leaves jsonResult null, which the check below sends to the
			// fallback branch.
			try {
				jsonResult = new JSONObject(response.get());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			switch (what) {
				case 0://商品详情
					try {
						// Only error_code "00000" is treated as success. Any other code, a null
						// parse or a missing goodsId shows the fallback: content hidden,
						// relTopSerch shown, and back and share visible.
						if (jsonResult!=null && jsonResult.getString("error_code").equals("00000")) {
							GoodsInfo goodsInfo = GsonControl.getPerson(jsonResult.getString("goodsInfo"), GoodsInfo
									.class);
							Log.i("8888", "" + GsonControl.getPerson(jsonResult.getString("goodsInfo"), GoodsInfo
									.class).getGoodsImageInfoList());
							if (goodsInfo != null) {
								if (goodsInfo.getGoodsId() != null) {
									GoodsActivity.this.goodsInfo = goodsInfo;
									// Sale style "2" relabels the button 立即购买 and hides the cart
									// link; any other style labels it 加入购物车 and shows the cart
									// link.
									if ("2".equals(GoodsActivity.this.goodsInfo.getSaleStyle())) {
										tvGoodsDownAdd.setText("立即购买");
										relTiaozhuanGouwucheng.setVisibility(View.GONE);
									}else {
										tvGoodsDownAdd.setText("加入购物车");
										relTiaozhuanGouwucheng.setVisibility(View.VISIBLE);
									}
									// The JSON is parsed again into a separate object for sharing;
									// initData then makes goodsInfo point to this object too.
									goodsInfobean=GsonControl.getPerson(jsonResult.getString("goodsInfo"),GoodsInfo.class);
									initData(goodsInfobean);
									lilShang.setVisibility(View.VISIBLE);
									relTopSerch.setVisibility(View.GONE);
									relNoSings.setVisibility(View.GONE);
									ivFanhui.setVisibility(View.VISIBLE);
									ivFenxiang.setVisibility(View.VISIBLE);
								} else {
									lilShang.setVisibility(View.GONE);
									relTopSerch.setVisibility(View.VISIBLE);
									relNoSings.setVisibility(View.GONE);
									ivFanhui.setVisibility(View.VISIBLE);
									ivFenxiang.setVisibility(View.VISIBLE);
								}
							} else {
								lilShang.setVisibility(View.GONE);
								relTopSerch.setVisibility(View.VISIBLE);
								relNoSings.setVisibility(View.GONE);
								ivFanhui.setVisibility(View.VISIBLE);
								ivFenxiang.setVisibility(View.VISIBLE);
							}
						}else {
							lilShang.setVisibility(View.GONE);
							relTopSerch.setVisibility(View.VISIBLE);
							relNoSings.setVisibility(View.GONE);
							ivFanhui.setVisibility(View.VISIBLE);
							ivFenxiang.setVisibility(View.VISIBLE);
						}
					}  catch (Exception e) {
						e.printStackTrace();
						lilShang.setVisibility(View.GONE);
						relTopSerch.setVisibility(View.VISIBLE);
						relNoSings.setVisibility(View.GONE);
						ivFanhui.setVisibility(View.VISIBLE);
						ivFenxiang.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
			}
		}
		/**
		 * 失败回调。
		 */
		@Override
		public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
			// A network failure shows the same fallback layout as a bad response; every outcome in
			// this listener hides relNoSings.
			lilShang.setVisibility(View.GONE);
			relTopSerch.setVisibility(View.VISIBLE);
			relNoSings.setVisibility(View.GONE);
			ivFanhui.setVisibility(View.VISIBLE);
			ivFenxiang.setVisibility(View.VISIBLE);
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the share SDK so share flows that returned through another
		// activity can finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the Realm opened in onCreate, after which neither badge query can run.
		if (realm != null) {
			realm.close();
		}
	}
	public  boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a ConnectivityManager the device is treated as offline.
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				// Returns true as soon as any network reports CONNECTED; a null or empty array
				// counts as offline.
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The detail is refetched on every resume, so returning from the cart or from login
		// redraws the screen.
		getGoodsDetail();
		if (myApplication.getUserInfo()==null){
			relGoodsDownRed.setVisibility(View.GONE);
			tvGoodsDownNum.setVisibility(View.GONE);
		}else {
			// Unlike initPoint, which sums goodsCount, this counts matching rows, so rows with
			// counts 2 and 3 show 2; the badge is hidden when there are no rows.
			RealmResults<GoodsRealm> realmResults = realm.where(GoodsRealm.class).equalTo("userId", myApplication
					.getUserInfo().getUserId()).equalTo("shopId", myApplication.getShopInfo().getShopId()).findAll();
			int sum = 0;
			for (int i = 0; i < realmResults.size(); i++) {
				sum = sum + 1;
			}
			tvGoodsDownNum.setText(String.valueOf(sum));
			if (sum == 0) {
				relGoodsDownRed.setVisibility(View.GONE);
				tvGoodsDownNum.setVisibility(View.GONE);
			} else {
				relGoodsDownRed.setVisibility(View.VISIBLE);
				tvGoodsDownNum.setVisibility(View.VISIBLE);
			}
		}
	}
}
