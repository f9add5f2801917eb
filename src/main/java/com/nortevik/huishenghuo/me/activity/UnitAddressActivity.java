/*
 * Edits a work address. initData fills a city label and two editable fields, area and detail
 * address, from the city, area and address extras of the launching intent. Save hides the keyboard
 * and checks that area, then detail address, are non-empty, showing a notice for the first one
 * that is missing. When both are filled it returns them as area and address extras with RESULT_OK
 * and finishes. Back finishes without setting a result, and city is shown but never returned.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.widget.MyToast;

/**
 * 单位地址类
 */

public class UnitAddressActivity extends Activity {

     @BindView(R.id.rl_back_button)
    RelativeLayout backLayout;

    @BindView(R.id.tv_top_back_button)
    TextView backTextView;

    @BindView(R.id.tv_title)
    TextView titleTextView;

    @BindView(R.id.tv_button_right)
    TextView saveTextView;

    @BindView(R.id.edt_place_city)
    TextView cityTextView;  //城市


    @BindView(R.id.edt_place_area)
    EditText areaEdt;

    @BindView(R.id.edt_place_adddetail)
    EditText addressEdt;

    /**
     * initData replaces these defaults with getStringExtra, which yields null for any extra the
     * intent lacks.
     */
    private String city = "";
    private String area = "";
    private String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_insert);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        titleTextView.setText("单位地址");
        saveTextView.setText("保存");
        backTextView.setText("");

        saveTextView.setVisibility(View.VISIBLE);
        backLayout.setVisibility(View.VISIBLE);

    }

    private void initData(){
        // A missing extra gives null here, and setText with null leaves the view empty.
        city = getIntent().getStringExtra("city");
        area = getIntent().getStringExtra("area");
        address = getIntent().getStringExtra("address");
        cityTextView.setText(city);
        addressEdt.setText(address);
        areaEdt.setText(area);
    }

    @OnClick(R.id.rl_back_button)
    void ClickBack(){
        hideKeyboard();
        finish();
    }

    @OnClick(R.id.tv_button_right)
    void ClickSave(){
        hideKeyboard();
        // Only an exactly empty string fails the check; for example, an area of two spaces is
        // accepted.
        if("".equals(areaEdt.getText().toString())){
            sysNotice("请输入县市");
        }else if("".equals(addressEdt.getText().toString())){
            sysNotice("请输入详细地址");
        }else{
            Intent intent = new Intent();
            // Both values are read from the fields at save time, so the caller gets the edited
            // text; city is not included in the result.
            intent.putExtra("area", areaEdt.getText().toString());
            intent.putExtra("address", addressEdt.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 软键盘的隐藏
     */
    private void hideKeyboard(){
        // Does nothing when no view has focus or the focused view has no window token.
        if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*
	 * 此处为提示方法
     */
    public void sysNotice(String content) {
        // Both validation messages in ClickSave are shown through this method, using MyToast with
        // this activity.
        MyToast.getToast(UnitAddressActivity.this).systemNotice(content);
    }
}
