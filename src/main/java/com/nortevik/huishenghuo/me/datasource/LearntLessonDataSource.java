/*
 * Loads the user's courses page by page, filtered by a course status and a class id. Every refresh
 * or loadMore builds one GET request in loadHomeGroup. The paging and filter values plus a
 * timestamp go into a map, which is turned into JSON, passed through DataUtil.aesencrypt and sent
 * as paramData beside the same timestamp as timePoint. The listener unwraps userCourseModel, sends
 * its push list, and records the page and its size, which drive loadMore and hasMore.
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
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.util.JsonControl;
import com.nortevik.huishenghuo.me.bean.UserCourseModel;
import com.nortevik.huishenghuo.me.bean.UserCoursePush;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.nohttp.MyRequestHandle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我开通的课程DataSource
 */
public class LearntLessonDataSource implements IAsyncDataSource<List<UserCoursePush>> {
    /**
     * Replaced on each load; the returned handle wraps the newest request.
     */
    private Request<String> request;

    private int mPage = 0; //当前是第几页
    private final int pageItemCount = 10;  //每页请求的个数
    private int getCount = 0; //当前请求的个数
    /**
     * Both filters default to "0", but the constructor overwrites them with the caller's values.
     */
    private String learnType = "0";
    private String classID = "0";

    private Context mContext;

    public LearntLessonDataSource(Context context,String learnType,String classID) {
        mContext = context;
        this.learnType = learnType;
        this.classID = classID;
    }

    /**
     * Changes the class filter for the next request without resetting mPage or getCount, so a
     * loadMore right after a change asks for the next page number under the new class.
     */
    public void setClassID(String classID){
        this.classID = classID;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<UserCoursePush>> responseSender) throws Exception {
        // A refresh starts at page 1, which maps to index 0.
        return loadHomeGroup(responseSender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<UserCoursePush>> responseSender) throws Exception {
        return loadHomeGroup(responseSender, mPage + 1);
    }

    @Override
    public boolean hasMore() {
        // Example: a page of 10 courses keeps loading enabled; a page of 7 turns it off.
        return getCount >= pageItemCount;
    }

    private RequestHandle loadHomeGroup(final ResponseSender<List<UserCoursePush>> responseSender, final int page) throws Exception {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/course/get_class_course_list.do", RequestMethod.GET);
        // ONLY_REQUEST_NETWORK means no cached copy is used when the request fails.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        //请求数据封装加密处理
        Map<String, String> map = new HashMap<>();
        // One millisecond timestamp is used both inside the encoded map and as the plain timePoint
        // parameter, so the two values match.
        String currDate = String.valueOf(new Date().getTime());
        map.put("time_point", currDate); //当前时间戳
        // The application context must be a MyApplication, or the cast throws ClassCastException.
        map.put("userID", ((MyApplication)mContext.getApplicationContext()).getUserInfo().getUserId());
        map.put("courseStatus", learnType);//课程状态
        map.put("classID", classID);
        // Example: page 2 sends index 10 with count 10.
        map.put("index", String.valueOf((page - 1) * pageItemCount));
        map.put("count", String.valueOf(pageItemCount));
        // The parameters reach the server only inside paramData; DataUtil.requestDateContrl is not
        // used for this request.
        String paramData = JsonControl.mapToJson(map);
        paramData = DataUtil.aesencrypt(paramData);

        if (request != null) {
            request.add("timePoint", currDate);
            request.add("paramData", paramData);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    int responseCode = response.getHeaders().getResponseCode();
                    if (responseCode == 200) { //成功回调
                        if (RequestMethod.HEAD == response.getRequestMethod()) return;
                    } else { //失败回调
                        responseSender.sendError(new Exception()); //抛出异常
                        return;
                    }
                    switch (what) {
                        case 0: //课程列表
                            JSONObject jObj = null;
                            try {
                                jObj = new JSONObject(response.get());
                                // Any error_code other than "00000" sends a bare Exception and
                                // leaves mPage and getCount untouched.
                                if (jObj.getString("error_code").equals("00000")) {
                                    UserCourseModel userCourseModel = GsonControl.getPerson(jObj.getString("userCourseModel"),
                                            UserCourseModel.class);

                                    // Copying into a new ArrayList hands the sender a list
                                    // separate from the model's own list object.
                                    List<UserCoursePush> classInfoList = new ArrayList<>(); //课程基本信息
                                    classInfoList.addAll(userCourseModel.getUserCoursePushList());
                                    mPage = page;
                                    // getCount is the raw size of this page, read by hasMore.
                                    getCount = classInfoList.size();
                                    responseSender.sendData(classInfoList);
                                } else {
                                    responseSender.sendError(new Exception());
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing key is forwarded to the sender as
                                // the JSONException itself.
                                e.printStackTrace();
                                responseSender.sendError(e);
                            }
                            break;
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    // NoHttp's transport exception is passed on unchanged.
                    responseSender.sendError(exception);
                }
            }, true, false);
        }
        return new MyRequestHandle(request);
    }

}
