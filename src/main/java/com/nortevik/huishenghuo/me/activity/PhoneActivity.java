/*
 * Shows the signed-in user's current mobile number, read from the MyApplication instance, and
 * offers a button that opens ChangePhoneActivity. Taps on the back area and on that button both
 * arrive at onClick, which tells them apart by view id. The number text is written in initView and
 * again on every resume.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;

/**
 *
 * 修改手机
 */

public class PhoneActivity extends Activity {
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_changephone)
    TextView btnChangephone;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.tv_phone_content)
    TextView tvPhoneContent;
    private MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        ButterKnife.bind(this);
        // The cast requires the app's application class to be MyApplication, otherwise it throws
        // ClassCastException here.
        myApplication = (MyApplication) getApplication();
        initView();
    }

    private void initView() {
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("");
        tvTitle.setText("手机号");
        tvPhoneContent.setText("你当前的手机号为"+myApplication.getUserInfo().getMobile());

    }

    /**
     * Both ids route to this one method, so each new clickable id needs its own case or it falls
     * to default and does nothing.
     */
    @OnClick({R.id.rl_back_button, R.id.btn_changephone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_button:
                PhoneActivity.this.finish();
                break;
            case R.id.btn_changephone:
                Intent intent = new Intent(this,ChangePhoneActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the text is written twice on first show. On
        // return from ChangePhoneActivity it picks up whatever getUserInfo now reports.
        tvPhoneContent.setText("你当前的手机号为"+myApplication.getUserInfo().getMobile());
    }
}
