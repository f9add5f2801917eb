/*
 * Lets the signed-in user edit their nickname. onCreate sets the layout, binds the views and
 * caches the application object, then fills the edit box from its stored UserInfo or closes when
 * there is none. onClick handles all taps: the back row asks before closing, the delete row
 * empties the box, and save sends the trimmed name with the user id as a GET request. httpListener
 * reads the reply, and on error code "00000" it copies nickName into the shared UserInfo and
 * closes. onDestroy cancels the last request.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.common.dialog.MyAlertDialog;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameActivity extends Activity {

    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    @BindView(R.id.et_write_name)
    EditText etWriteName;
    // 应用程序入口
    private MyApplication myApplication;
    // 待保存的昵称
    private String nickName;

    /**
     * Holds the last request built by changeNickName, so onDestroy can cancel it.
     */
    private Request<String> request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);

        // This must follow setContentView, because binding looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        myApplication = (MyApplication) getApplication();

        // initView reads myApplication, so the assignment above has to come first.
        initView();
        initData();



    }

    private void initView() {
        // The header is reused: the back icon is hidden, the back row shows a cancel label, and
        // the right button becomes save.
        ivBackButton.setVisibility(View.GONE);
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("取消");
        tvTopBackButton.setTextColor(getResources().getColor(R.color.text_detail));
        tvButtonRight.setVisibility(View.VISIBLE);
        tvButtonRight.setText("保存");
        tvTitle.setText("名字");

        UserInfo userInfo = myApplication.getUserInfo();

        // With no stored user there is nothing to edit, so the screen closes and the box is left
        // empty.
        if (userInfo == null){
            finish();
        }else{
            etWriteName.setText(userInfo.getNickName());
        }

    }

    private void initData() {

    }

    @OnClick({R.id.rl_back_button, R.id.rl_delete, R.id.tv_button_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                // The keyboard is hidden before the confirm dialog opens over the screen.
                hideKeyboard();
                MyAlertDialog dialog = new MyAlertDialog(ChangeNameActivity.this).builder("0.85")
                        .setMsg("你要放弃本次修改用户名吗？")
                        .setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                // The negative handler does nothing itself; only this positive choice finishes the
                // activity and drops the edit.
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChangeNameActivity.this.finish();
                    }
                });

                dialog.setCancelable(true);
                dialog.show();
                break;
            case R.id.rl_delete:
                // The text is cleared only when the box is not already empty.
                if (!"".equals(etWriteName.getText().toString())) {
                    etWriteName.setText("");
                }
                break;
            case R.id.tv_button_right:
                hideKeyboard();
                // The trimmed text decides: "  Ann " is saved as "Ann", while "   " trims to ""
                // and shows the prompt instead.
                if (!"".equals(etWriteName.getText().toString().trim())) {
                    // The name is kept in a field because the response handler reads it later to
                    // update the local UserInfo.
                    nickName = etWriteName.getText().toString().trim();
                    changeNickName(myApplication.getUserInfo().getUserId(), nickName);
                } else {
                    sysNotice("请输入昵称");
                }
                break;
        }
    }

    /**
     * 修改昵称
     *
     * @param user_id
     * @param nick_name
     */
    private void changeNickName(String user_id, String nick_name) {

        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/update_nick_name.do",
                RequestMethod.GET);
        Map<String, String> paramMap = new HashMap<>();
        if (request != null) {
            paramMap.put("user_id", user_id);
            paramMap.put("nick_name", nick_name);
            // Both parameters are passed with the request to DataUtil.requestDateContrl. The
            // request is then queued with what = 0, which is the case the listener's switch
            // handles.
            DataUtil.requestDateContrl(paramMap, request);
            // 添加到请求队列
            CallServer.getRequestInstance().add(this, 0, request, httpListener, false, false);
        }
    }

    /**
     * Callbacks on this listener read nickName and myApplication from the enclosing activity.
     */
    HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // 响应成功且不是 HEAD 请求的响应
            if (response.getHeaders().getResponseCode() == 200 && RequestMethod.HEAD != response.getRequestMethod()) {
                // A body that is not valid JSON leaves result null, and below that counts as a
                // failed save.
                JSONObject result;
                try {
                    result = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = null;
                }

                // what is the 0 given in changeNickName; any other id falls through unhandled.
                switch (what) {
                    case 0: {
                        try {
                            // A save succeeds only when error_code equals "00000"; the cached
                            // UserInfo then gets the same name before the screen closes.
                            if (result != null && "00000".equals(result.optString("error_code"))){
                                myApplication.getUserInfo().setNickName(nickName);
                                finish();
                            }else {
                                // The server's "error" text is shown; the fallback 保存失败 is used
                                // when the body did not parse or has no such field.
                                sysNotice(result != null ? result.optString("error", "保存失败") : "保存失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace(); // 服务器返回的数据格式错了
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }
    };

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // getCurrentFocus is null when no view holds focus, and a focused view may have no window
        // token; in either case the keyboard is left alone.
        if (this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 提示框
    public void sysNotice(String msg){
        // Sends the message to the shared MyToast notice for this activity.
        MyToast.getToast(ChangeNameActivity.this).systemNotice(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当Activity销毁的时候，取消请求。
        if (request != null) {
            // Cancelling stops the listener from handling a reply for a destroyed screen.
            request.cancel();
        }
    }

}
