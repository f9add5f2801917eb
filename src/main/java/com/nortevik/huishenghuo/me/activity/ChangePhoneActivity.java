/*
 * Lets a signed-in user replace their mobile number in two steps: request a verification code for
 * a new number, then confirm it. Tapping the code button validates the number, starts a 60-second
 * TimeCount that locks the button, and sends request 0; the shared httpListener stores the
 * returned checkCode in mobileCode. The confirm button checks the typed phone and code against
 * mobileNumber and mobileCode on the device, and only then sends request 1, whose success writes
 * the number into the application's user info and closes the screen. Two text handlers enable or
 * disable the buttons while typing, and onDestroy cancels the pending request and timer.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.other.MyCountDownTimer;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends Activity {

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_change_confirm)
    TextView tvChangeConfirm;

    /**
     * Supplies the user id and login identifier for the update request, and receives the new
     * number after it succeeds.
     */
    private MyApplication myApplication;

    /**
     * Holds only the most recent request; each send overwrites it, so onDestroy cancels just the
     * latest one.
     */
    private Request<String> request;

    /**
     * Null until the first code request; the onSucceed case 0 branch is only reached after
     * sendCheckCode has created it.
     */
    private TimeCount timeCount;

    /**
     * mobileCode is set only by a successful code response; mobileNumber is recorded when the code
     * is requested, so confirm fails if the phone field is edited afterwards.
     */
    private String mobileCode = "";
    private String mobileNumber = "";

    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);

        // Must follow setContentView so the bound ids can be found in the inflated layout.
        ButterKnife.bind(this);

        myApplication = (MyApplication) getApplication();

        initView();
    }

    private void initView() {
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("");
        tvTitle.setText("更改手机号");
    }

    @OnClick({R.id.rl_back_button, R.id.tv_code, R.id.tv_change_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_code:
                hideKeyboard();
                // The empty check comes first, so a blank field and a malformed number each get
                // their own notice.
                if (DataUtil.isEmpty(edtPhone.getText().toString())) {
                    sysNotice("请输入手机号码");
                } else {
                    if (!DataUtil.isMobileNO(edtPhone.getText().toString())) {
                        sysNotice("请输入正确的手机号码");
                    } else {
                        sendCheckCode(edtPhone.getText().toString());
                    }
                }
                break;
            case R.id.tv_change_confirm:

                // Checks run in order: phone filled, code filled, phone matches the number the
                // code was sent to, code matches the one the server returned. The keyboard is
                // hidden only once both fields are filled.
                if ("".equals(edtPhone.getText().toString()) || edtPhone.getText().toString() == null) {
                    sysNotice("手机号不能为空");
                } else {
                    if ("".equals(edtCode.getText().toString()) || edtCode.getText().toString() == null) {
                        sysNotice("验证码不能为空");
                    } else {
                        hideKeyboard();
                        // Example: a code is requested for number A and the field is then changed
                        // to B; mobileNumber is still A, so the mismatch notice shows and nothing
                        // is sent.
                        if (!mobileNumber.equals(edtPhone.getText().toString())) {
                            sysNotice("手机号码有误");
                        } else {
                            if (!mobileCode.equals(edtCode.getText().toString())) {
                                sysNotice("验证码有误");
                            } else {

                                updatemobile(edtPhone.getText().toString());

                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The button is locked and the timer started before the request goes out; the failure paths in
     * httpListener reset them.
     */
    private void sendCheckCode(String mobile) {
        tvCode.setBackgroundResource(R.drawable.btn_code_disable);
        tvCode.setText("60s后重发");
        // 60000 ms in total with 1000 ms ticks; onTick shows millisUntilFinished / 1000, so 59000
        // ms left reads as 59.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();

        mobileNumber = edtPhone.getText().toString();

        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/register/send_checkcode.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> paramMap = new HashMap<>();

        if (null != request) {

            paramMap.put("mobile", mobile);

            DataUtil.requestDateContrl(paramMap, request);

            // what = 0 tags this reply so that httpListener handles it as the code response.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);

        }

    }

    /**
     * Sends the current user's id and login identifier with the new number; what = 1 tags the
     * reply for httpListener.
     */
    private void updatemobile(String mobile) {
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/update_user_mobile.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> paramMap = new HashMap<>();
        if (null != request) {

            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            paramMap.put("mobile", mobile);
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());

            DataUtil.requestDateContrl(paramMap, request);

            CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);

        }

    }

    /**
     * The button is enabled only for a number that passes isMobileNO while the label reads 验证,
     * which onFinish restores and onTick replaces, so typing cannot unlock it during a countdown.
     */
    @OnTextChanged(value = R.id.edt_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void textChanged() {
        if (DataUtil.isMobileNO(edtPhone.getText().toString()) && "验证".equals(tvCode.getText().toString())) {
            tvCode.setBackgroundResource(R.drawable.sel_btn_code_normal);
            tvCode.setClickable(true);
        } else {
            tvCode.setBackgroundResource(R.drawable.btn_code_disable);
            tvCode.setClickable(false);
        }
    }

    /**
     * Confirm is enabled only while the phone field still equals the number the code was requested
     * for, the code is exactly 4 characters long and the number passes isMobileNO; for example
     * "123" leaves it disabled and "1234" enables it.
     */
    @OnTextChanged(value = R.id.edt_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        if (mobileNumber.equals(edtPhone.getText().toString()) && edtCode.getText().toString().length()==4 && DataUtil.isMobileNO(edtPhone.getText().toString())) {
            tvChangeConfirm.setBackgroundResource(R.drawable.sel_btn_confirm_normal);
            tvChangeConfirm.setClickable(true);
        }else {
            tvChangeConfirm.setBackgroundResource(R.drawable.btn_confirm_disable);
            tvChangeConfirm.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a late reply or timer tick from updating the views of a finished
        // activity.
        if (null != request) {
            request.cancel();
        }
        if (null != timeCount) {
            timeCount.cancel();
        }
    }

    /**
     * 请求返回监听
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only HTTP 200 is handled; any other status code produces no notice.
            if (response.getHeaders().getResponseCode() == 200) {
                //成功
                if (RequestMethod.HEAD != response.getRequestMethod()) {//过滤HEAD请求

                    JSONObject jsonResult = null;
                    try {
                        // A parse failure leaves jsonResult null, and both cases below check for
                        // that before reading fields.
                        jsonResult = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    switch (what) {
                        case 0:
                            try {
                                // Any error_code other than "00000" shows the server's error text
                                // and ends the countdown early.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    mobileCode = jsonResult.getString("checkCode");

                                    sysNotice("验证码已发送，请注意查收");
                                } else {
                                    sysNotice(jsonResult != null ? jsonResult.getString("error") : null);
                                    // onFinish is called directly to restore the label and
                                    // clickability, then cancel stops further ticks from locking
                                    // the button again.
                                    timeCount.onFinish();
                                    timeCount.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                timeCount.onFinish();
                                timeCount.cancel();
                            }
                            break;
                        case 1:
                            try {

                                if (null != jsonResult && jsonResult.getString("error_code").equals("00000")) {

                                    // Stores mobileNumber, the number the code was sent to, which
                                    // the confirm checks required to equal the field.
                                    myApplication.getUserInfo().setMobile(mobileNumber);

                                    hideKeyboard();
                                    finish();
                                } else {

                                    sysNotice(jsonResult.getString("error"));
                                }
                            } catch (Exception e) {
                                // A missing error_code or error field lands here and shows the
                                // generic failure notice.
                                e.printStackTrace();
                                sysNotice("更改失败，请稍后重试");
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            //失败
            sysNotice("网络请求失败，请稍后重试");
            // Only the code request started a timer, so only what = 0 needs it reset.
            if (what == 0 && null != timeCount) {
                timeCount.onFinish();
                timeCount.cancel();
            }
        }
    };

    /**
     * An inner class, so its callbacks can update tvCode directly; onTick keeps the button locked
     * and onFinish unlocks it.
     */
    class TimeCount extends MyCountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setText("验证");
            tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setBackgroundResource(R.drawable.btn_code_disable);
            tvCode.setClickable(false);
            tvCode.setText(millisUntilFinished / 1000 + "s后重发");
        }

    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // If no view has focus, or it has no window token, nothing is hidden.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 系统消息
     *
     * @param message 消息
     */
    public void sysNotice(String message) {

        // Every user-facing message in this activity goes through MyToast.
        MyToast.getToast(this).systemNotice(message);

    }
}
