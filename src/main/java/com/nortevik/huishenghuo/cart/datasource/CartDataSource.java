/*
 * Supplies cart pages to the MVC list framework by reconciling the cart entries stored in Realm
 * with current goods data from the server. refresh starts at page 1 and loadMore asks for the page
 * after mPage; both go through loadHomeGroup. It reads the current user's entries for the current
 * shop, requests their standards, and on the response updates stock, freight, price and status
 * inside a transaction. It then pages the entries still at status "0" and hands detached copies to
 * the sender. The Realm instance opened for each load is kept in a field so the asynchronous
 * callback can use it, and each callback path closes it.
 */
package com.nortevik.huishenghuo.cart.datasource;

import android.content.Context;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车用的
 *
 */
public class CartDataSource implements IAsyncDataSource<List<GoodsRealm>> {
	private Context mContext;
	private MyApplication myApplication;
	/**
	 * Page of the last delivered result; only success and the 10002 case update it, so a failed
	 * loadMore asks again for the same next page.
	 */
	private int mPage = 0;
    /**
     * Page size: both the slice width in loadHomeGroup and the threshold hasMore compares against.
     */
    private final int pageItemCount = 100;
    /**
     * Opened at the start of each load and closed in the callback, because the RealmResults
     * queried before the request is sent are read and written when the response arrives.
     */
    private Realm realm;
    private Request<String> request;
    private String flag;
	/**
	 * Set after each load. hasMore reports another page when it is at least 100. Here it holds the
	 * size of the page just sent.
	 */
	private int getCount = 0;
	private List<GoodsRealm> sendList = new ArrayList<GoodsRealm>();
	/**
	 * True until the first successful response; on that one every stored entry's selectState is
	 * reset to "0", while later loads keep "1".
	 */
	private boolean isFirstLoad = true;

	public CartDataSource(Context context) {
		super();
		mContext=context;
		// The application object supplies the shop and user every load filters by, so the context
		// must belong to a MyApplication or this cast throws.
		myApplication = ((MyApplication) mContext.getApplicationContext());
	}
	@Override 
	public RequestHandle refresh(ResponseSender<List<GoodsRealm>> sender) throws Exception {
		return loadHomeGroup(sender, 1);
	}

	@Override
	public RequestHandle loadMore(ResponseSender<List<GoodsRealm>> sender) throws Exception {
		return loadHomeGroup(sender, mPage + 1);
	}
	
	public void setFlag(String str){
		flag=str;
	}

	@Override
	public boolean hasMore() {
		// Example: a page of exactly 100 reports more even if nothing follows; the next loadMore
		// then gets an empty slice and getCount drops to 0.
		return getCount >= pageItemCount;
	}

	private RequestHandle loadHomeGroup(final ResponseSender<List<GoodsRealm>> sender, final int page) throws Exception {
		realm = Realm.getDefaultInstance();
		String goodsIds="";
		String shopId="";
		String standardIds="";
		if (myApplication.getShopInfo()!=null) {
			shopId=myApplication.getShopInfo().getShopId();
		}
		// Captured as final so the anonymous listener can filter the second query by the same shop
		// the first one used.
		final String cartShopId = shopId;
		final  RealmResults<GoodsRealm> result = realm.where(GoodsRealm.class)
				.equalTo("userId", myApplication.getUserInfo().getUserId()).equalTo("shopId", shopId).findAll();
		if (result.size()>0) {
			for (int i = 0; i < result.size(); i++) {
				goodsIds= goodsIds+result.get(i).getGoodsId()+";";
				// Builds a semicolon-terminated list, e.g. entries with standards a and b give
				// "a;b;"; with no entries it stays empty.
				standardIds=standardIds+result.get(i).getStandardId()+";";
			}
		}
		request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/goods/get_goods_info_list2.do",RequestMethod.GET);
		// Always goes to the network so prices and stock come from the server, not a cached reply.
		request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
		Map<String, String> paramMap = new HashMap<String,String>();


		if (request != null) {
			paramMap.put("shop_id", shopId);
			paramMap.put("goods_standard_ids", standardIds);
			DataUtil.requestDateContrl(paramMap, request);
			CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {

				@Override
				public void onSucceed(int what, Response<String> response) {
					// Only HTTP 200 proceeds; a HEAD request or a what other than 0 leaves the
					// sender uncalled, though this request is a GET queued with what 0.
					if (response.getHeaders().getResponseCode() == 200) {// 请求成功
						if (RequestMethod.HEAD ==response.getRequestMethod()) {// 请求方法为HEAD时相应为null。

						} else if (what==0){

					        	try {
					        		JSONObject jsonResult = new JSONObject(response.get());
					        		if (jsonResult.getString("error_code").equals("00000")) {
					        			String goodsInfoListJson = jsonResult
												.getString("goodsInfoList");

										List<GoodsInfo> goodsInfoList = JsonControl
												.getObjectsFromJson(goodsInfoListJson,GoodsInfo.class);
										// All changes to the managed entries below happen in one
										// write transaction, committed after the loop.
										realm.beginTransaction();
										for (int i = 0; i < result.size(); i++) {
											if (isFirstLoad) {
												result.get(i).setSelectState("0");
											}else{
												// Normalises selectState: "1" is kept, and any other
												// value, null included, becomes "0".
												if ("1".equals(result.get(i).getSelectState())) {
													result.get(i).setSelectState("1");
												}else{
													result.get(i).setSelectState("0");
												}
											}

											for (int j = 0; j < goodsInfoList.size(); j++) {
												// Matches by goods id; each matching server goods
												// overwrites status and stock, and the freight
												// fields only when the server sent them.
												if (result.get(i).getGoodsId().equals(goodsInfoList.get(j).getGoodsId())) {
													
														
														result.get(i).setGoodsStatus(goodsInfoList.get(j).getGoodsStatus());
														result.get(i).setKucun(goodsInfoList.get(j).getKucun());
														if (goodsInfoList.get(j).getFullFreeFreight()!=null) {
															result.get(i).setFullFreeFreight(goodsInfoList.get(j).getFullFreeFreight());
														}
														if (goodsInfoList.get(j).getFreight()!=null) {
															result.get(i).setFreight(goodsInfoList.get(j).getFreight());
														}

														if (goodsInfoList.get(j).getGoodsStandardInfoList()!=null) {
															boolean standardFound = false;
															for (int k = 0; k < goodsInfoList.get(j).getGoodsStandardInfoList().size(); k++) {
																
																if (result.get(i).getStandardId().equals(goodsInfoList.get(j).getGoodsStandardInfoList().get(k).getGoodsStandardId())) {
																	result.get(i).setStandardSellPrice(goodsInfoList.get(j).getGoodsStandardInfoList().get(k).getSellPrice());
																	standardFound = true;
																}
															}
															// When the server lists standards but none equals
															// the entry's standardId, the entry is marked status
															// "1", which keeps it out of the status "0" query
															// below; a null standard list leaves the server's
															// status.
															if (!standardFound) {
																result.get(i).setGoodsStatus("1");
															}
														}
													

												}
											}
										}
										isFirstLoad=false;
										realm.commitTransaction();
                                        final  RealmResults<GoodsRealm> goodsRealms = realm.where(GoodsRealm.class)
                                                .equalTo("userId", myApplication.getUserInfo().getUserId())
                                                .equalTo("shopId",cartShopId)
                                                .equalTo("goodsStatus","0").findAll();
                                        List<GoodsRealm>  goodsRealmList;
                                        // Page slice of the filtered entries: with 250 entries,
                                        // page 2 takes indices 100 to 200 and page 3 takes 200 to
                                        // 250, giving 50, so hasMore turns false.
                                        if (goodsRealms.size() >= page*pageItemCount) {
                                            goodsRealmList = goodsRealms.subList((page - 1) * pageItemCount, page*pageItemCount);
                                        } else {
                                            goodsRealmList = goodsRealms.subList((page - 1) * pageItemCount,goodsRealms.size());
                                        }
                                        sendList = new ArrayList<GoodsRealm>();
                                        for (int i = 0; i < goodsRealmList.size(); i++) {
                                            // Unmanaged copies are built because managed objects
                                            // cannot be read once realm.close() runs below; the
                                            // copies always go out with selectState "0".
                                            GoodsRealm goodsRealm = new GoodsRealm();
                                            GoodsRealm goodsInfo = goodsRealmList.get(i);
                                            goodsRealm.setGoodsName(goodsInfo.getGoodsName());
                                            goodsRealm.setShopId(goodsInfo.getShopId());
                                            goodsRealm.setGoodsCode(goodsInfo.getGoodsCode());
                                            goodsRealm.setGoodsType(goodsInfo.getGoodsType());
                                            goodsRealm.setOtherType(goodsInfo.getOtherType());
                                            goodsRealm.setShowIcon(goodsInfo.getShowIcon());
                                            goodsRealm.setKucun(goodsInfo.getKucun());
                                            goodsRealm.setNote(goodsInfo.getNote());
                                            goodsRealm.setIntro(goodsInfo.getIntro());
                                            goodsRealm.setStandardValue(goodsInfo.getStandardValue());
                                            goodsRealm.setStandardSellPrice(goodsInfo.getStandardSellPrice());
                                            goodsRealm.setUnixTime(goodsInfo.getUnixTime());
                                            goodsRealm.setUserId(goodsInfo.getUserId());
                                            goodsRealm.setGoodsCount(goodsInfo.getGoodsCount());
                                            goodsRealm.setGoodsId(goodsInfo.getGoodsId());
                                            goodsRealm.setStandardUnit(goodsInfo.getStandardUnit());
                                            goodsRealm.setStandardId(goodsInfo.getStandardId());
                                            goodsRealm.setGoodsStatus(goodsInfo.getGoodsStatus());
                                            goodsRealm.setFreight(goodsInfo.getFreight());
                                            goodsRealm.setFullFreeFreight(goodsInfo.getFullFreeFreight());
                                            goodsRealm.setSelectState("0");

                                            sendList.add(goodsRealm);
                                        }

										// Closed before sending; the sender receives only the
										// detached copies.
										realm.close();
										mPage=page;
										getCount=sendList.size();
										sender.sendData(sendList);

					        		}else if (jsonResult.getString("error_code").equals("10002")) {
										realm.close();
										mPage=page;
										getCount=0;
										sender.sendData(new ArrayList<GoodsRealm>());
									}else{
										realm.close();
										// Any other error code reports a plain exception without
										// the server's message, and mPage stays unchanged.
										sender.sendError(new Exception());
									}
								} catch (JSONException e) {
									realm.close();
									e.printStackTrace();
									sender.sendError(e);
								}
							
						}
					} else {// 请求失败
						realm.close();
						sender.sendError(new Exception());
					}
				}

				@Override
				public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
					// Network failures close the realm and report a new exception; the original
					// exception and response code are not passed on.
					realm.close();
					sender.sendError(new Exception());
				}
			}, true, false);
		}

		// Returned at once, before the response arrives, as the handle for this load.
		return new MyRequestHandle(request);
	}

}
