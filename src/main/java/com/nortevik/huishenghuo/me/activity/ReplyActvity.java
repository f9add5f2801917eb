/*
 * Sends a text reply to the notice whose id arrives as the extra "noticeID". The send button trims
 * the input, refuses empty text, and sends the user id, notice id, content and login identifier in
 * one GET request. The success code shows a confirmation and closes the screen, while any other
 * code shows the server's error text. The request is cancelled if the screen is destroyed before
 * the reply arrives.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复评论通知：extra noticeID，输入内容后发送
 */
public class ReplyActvity extends Activity {

    private MyApplication myApplication;
    private String noticeId;
    private EditText edtReply;
    private Request<String> request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        myApplication = (MyApplication) getApplication();
        noticeId = getIntent().getStringExtra("noticeID");
        edtReply = (EditText) findViewById(R.id.edt_reply);
        findViewById(R.id.rl_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_button_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String content = edtReply.getText().toString().trim();
        // Input made only of spaces trims to empty and is refused here.
        if ("".equals(content)) {
            MyToast.show(this, "请输入回复内容");
            return;
        }
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/comment/reply_comment.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", myApplication.getUserInfo().getUserId());
        paramMap.put("notice_id", noticeId);
        paramMap.put("content", content);
        paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
        DataUtil.requestDateContrl(paramMap, request);
        // Each tap sends a fresh request and replaces the stored one, so only the latest is
        // cancelled in onDestroy.
        CallServer.getRequestInstance().add(this, 0, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) throws JSONException {
                // Any non-200 reply is dropped with no message shown.
                if (response.getHeaders().getResponseCode() != 200) {
                    return;
                }
                // A body that is not JSON throws JSONException out of onSucceed, which its
                // signature allows.
                JSONObject jsonResult = new JSONObject(response.get());
                // Only "00000" counts as success.
                if ("00000".equals(jsonResult.getString("error_code"))) {
                    MyToast.show(ReplyActvity.this, "回复成功");
                    finish();
                } else {
                    MyToast.show(ReplyActvity.this, jsonResult.getString("error"));
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                MyToast.show(ReplyActvity.this, "网络异常，请重试");
            }
        }, true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if nothing was ever sent.
        if (request != null) {
            request.cancel();
        }
    }
}
