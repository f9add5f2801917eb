/*
 * Fetches the user's saved addresses in pages of 10 and sets each entry's isChoose flag to "1" or
 * "0" before delivering them. When a nonzero chooseId is given, the entry whose address id equals
 * it is marked. Otherwise, entries whose defaultFlg is "1" are marked. Pages build up in
 * addressinfos, and the whole accumulated list is sent each time; refresh empties it first. mPage
 * and getCount advance only when a non-null list is parsed.
 */
package com.nortevik.huishenghuo.me.datasource;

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
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.bean.AddressInfo;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListDataSource implements IAsyncDataSource<List<AddressInfo>> {
    private Request<String> request;
    private MyApplication myApplication;
    private int mPage = 0;
    private final int pageItemCount = 10;
    private int getCount = 0;
    private Context context;
    /**
     * One instance kept across loads and handed to sendData every time, so the receiver always
     * gets every page loaded since the last refresh.
     */
    List<AddressInfo> addressinfos = new ArrayList<>();
    /**
     * 0 means no address was preselected, and then the server's default flag decides which entries
     * are marked.
     */
    private int chooseId = 0;

    public AddressListDataSource(Context context, int chooseId){
        this.context = context;
        this.chooseId = chooseId;
        myApplication = (MyApplication) context.getApplicationContext();
    }

    @Override
    public RequestHandle refresh( final ResponseSender<List<AddressInfo>> sender) throws Exception {
        // Cleared before the request is sent, so the list stays empty while page 1 loads, and
        // stays empty if that load fails.
        addressinfos.clear();
        return loadAddressGroup(sender, 1);
    }

    @Override
    public RequestHandle loadMore( final ResponseSender<List<AddressInfo>> sender) throws Exception {
        return loadAddressGroup(sender, mPage + 1);
    }

    private RequestHandle loadAddressGroup(final ResponseSender<List<AddressInfo>> sender, final int page){
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_address_list.do", RequestMethod.GET);

        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            // Zero-based row offset: page 2 gives index 10 with count 10.
            paramMap.put("index", String.valueOf((page - 1) * pageItemCount));
            paramMap.put("count", String.valueOf(pageItemCount));

            DataUtil.requestDateContrl(paramMap, request);

            CallServer.getRequestInstance().add(context, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) throws JSONException {
                        JSONObject jsonResult = null;
                        if (response.getHeaders().getResponseCode() == 200) {
                            if (RequestMethod.HEAD == response.getRequestMethod())// 判断请求方法为get/post和非文件下载。
                                return;
                            try {

                                // Unparseable text is reported with its JSONException, and
                                // processing stops before paging state changes.
                                jsonResult = new JSONObject(response.get());

                            } catch (JSONException e) {
                                e.printStackTrace();
                                sender.sendError(e);
                                return;
                            }

                            if (what == 0) {
                                // A missing "userAddressInfos" key throws a JSONException here. It
                                // is not caught in this method; onSucceed declares it instead.
                                List<AddressInfo> addressinfoInfoList = JsonControl.getObjectsFromJson(jsonResult.getString("userAddressInfos"), AddressInfo.class);
                                // A null list is reported as an Exception with no message, and
                                // mPage and addressinfos stay as they were.
                                if (addressinfoInfoList == null){
                                    sender.sendError(new Exception());
                                }else {
                                    mPage = page;
                                    if(addressinfoInfoList != null){
                                        getCount = addressinfoInfoList.size();
                                    }
                                    // Example: with chooseId 42, only the entry whose addressId
                                    // parses to 42 gets "1". Integer.valueOf throws
                                    // NumberFormatException on an id that is not numeric.
                                    if(chooseId != 0){
                                        for(int i = 0; i < addressinfoInfoList.size(); i++){
                                            if(chooseId == Integer.valueOf(addressinfoInfoList.get(i).getAddressId())){
                                                addressinfoInfoList.get(i).setIsChoose("1");
                                            }else {
                                                addressinfoInfoList.get(i).setIsChoose("0");
                                            }
                                        }
                                    }else {
                                        // Each entry with defaultFlg "1" is marked, so more than
                                        // one can be marked if the server flags several.
                                        for(int i = 0; i < addressinfoInfoList.size(); i++){
                                            if("1".equals(addressinfoInfoList.get(i).getDefaultFlg())){
                                                addressinfoInfoList.get(i).setIsChoose("1");
                                            }else {
                                                addressinfoInfoList.get(i).setIsChoose("0");
                                            }
                                        }
                                    }
                                    // Appends the new page before sending: after pages 1 and 2
                                    // with 10 rows each, sendData receives 20 entries.
                                    addressinfos.addAll(addressinfoInfoList);
                                    sender.sendData(addressinfos);
                                }

                            }

                        } else {
                            sender.sendError(new Exception());
                        }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    sender.sendError(exception);
                }
            }, true, false);
        }

        return new MyRequestHandle(request);
    }

    @Override
    public boolean hasMore() {
        // Uses the size of the last page only, not the accumulated total; a 10-row page means
        // another request may follow.
        return getCount >= pageItemCount;
    }


    /**
     * Shows the given text through MyToast's systemNotice on this source's context.
     */
    public void sysNotice(String data) {
        MyToast.getToast(context).systemNotice(data);

    }
}
