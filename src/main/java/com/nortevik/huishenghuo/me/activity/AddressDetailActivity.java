/*
 * Edits one shipping address and saves it to the server. The "address" extra decides the mode:
 * without it a blank record marked new is made, and with fromType "0" the form is filled from the
 * record. Saving checks the name, the mobile number and the joined address in that order, then
 * sends a GET request whose success code closes the screen. The request is cancelled if the screen
 * is destroyed first.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.bean.AddressInfo;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增（fromType "1"）或编辑（fromType "0"）收货地址。地区和街道门牌在 UnitAddressActivity 里填，
 * 两者拼成 address；保存后返回地址管理页，由它在 onResume 里重新加载。
 */
public class AddressDetailActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_AREA = 1;
    private MyApplication myApplication;
    private AddressInfo addressInfo;
    private EditText edtName;
    private EditText edtMobile;
    private TextView tvArea;
    private ImageView ivDefault;
    /**
     * Both start empty, so joining them never gives "null" on a fresh form.
     */
    private String area = "";
    private String street = "";
    /**
     * Toggled only locally; it is sent on save as "1" or "0".
     */
    private boolean isDefault;
    private Request<String> request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        myApplication = (MyApplication) getApplication();
        addressInfo = (AddressInfo) getIntent().getSerializableExtra("address");
        // No extra means a new address: a fresh record marked "1" that has no address id yet.
        if (addressInfo == null) {
            addressInfo = new AddressInfo();
            addressInfo.setFromType("1");
        }
        edtName = (EditText) findViewById(R.id.edt_address_name);
        edtMobile = (EditText) findViewById(R.id.edt_address_mobile);
        tvArea = (TextView) findViewById(R.id.tv_address_area);
        ivDefault = (ImageView) findViewById(R.id.iv_address_default);
        findViewById(R.id.rl_back_button).setOnClickListener(this);
        findViewById(R.id.tv_button_right).setOnClickListener(this);
        findViewById(R.id.rl_address_area).setOnClickListener(this);
        findViewById(R.id.rl_address_default).setOnClickListener(this);
        // Any fromType other than "0", null included, is treated as a new address.
        if ("0".equals(addressInfo.getFromType())) {
            ((TextView) findViewById(R.id.tv_title)).setText("编辑地址");
            edtName.setText(addressInfo.getName());
            edtMobile.setText(addressInfo.getMobile());
            // The record holds only the joined address, so when editing it all loads into street
            // and area stays empty.
            street = addressInfo.getAddress() == null ? "" : addressInfo.getAddress();
            isDefault = "1".equals(addressInfo.getDefaultFlg());
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("新增地址");
        }
        showAddress();
    }

    private void showAddress() {
        // Area and street are joined with no separator: area "Chaoyang" and street "No. 5" show as
        // "ChaoyangNo. 5".
        tvArea.setText(area + street);
        ivDefault.setImageResource(isDefault ? R.drawable.icon_select_click : R.drawable.icon_select_unclick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            case R.id.rl_address_area:
                Intent intent = new Intent(this, UnitAddressActivity.class);
                // The picker gets an empty city and the current area and street to prefill.
                intent.putExtra("city", "");
                intent.putExtra("area", area);
                intent.putExtra("address", street);
                startActivityForResult(intent, REQUEST_AREA);
                break;
            case R.id.rl_address_default:
                isDefault = !isDefault;
                showAddress();
                break;
            case R.id.tv_button_right:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the current values.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK && data != null) {
            area = data.getStringExtra("area");
            street = data.getStringExtra("address");
            showAddress();
        }
    }

    private void save() {
        String name = edtName.getText().toString().trim();
        String mobile = edtMobile.getText().toString().trim();
        // Joined exactly as on screen, so the text sent matches what the user sees.
        String address = area + street;
        if ("".equals(name)) {
            MyToast.show(this, "请输入收货人");
            return;
        }
        // The mobile check comes before the address check, so at most one message shows per tap.
        if (!DataUtil.isMobileNO(mobile)) {
            MyToast.show(this, "请输入正确的手机号码");
            return;
        }
        // Trimming catches an address made only of spaces.
        if ("".equals(address.trim())) {
            MyToast.show(this, "请填写收货地址");
            return;
        }
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/save_user_address_info.do",
                RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", myApplication.getUserInfo().getUserId());
        // A new record has no id, so an empty string is sent in its place.
        paramMap.put("address_id", addressInfo.getAddressId() == null ? "" : addressInfo.getAddressId());
        paramMap.put("name", name);
        paramMap.put("mobile", mobile);
        paramMap.put("address", address);
        // The default flag goes out as "1" or "0", the same values that are read from defaultFlg
        // when editing.
        paramMap.put("default_flg", isDefault ? "1" : "0");
        // The parameters are attached to the request through DataUtil before it is queued.
        DataUtil.requestDateContrl(paramMap, request);
        // Results come back to httpListener under what 0.
        CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            // Non-200 replies and HEAD requests are dropped with no message shown.
            if (response.getHeaders().getResponseCode() != 200 || RequestMethod.HEAD == response.getRequestMethod()) {
                return;
            }
            JSONObject jsonResult = new JSONObject(response.get());
            // Only "00000" counts as success; any other code shows the server's error text and
            // leaves the form open for another try.
            if ("00000".equals(jsonResult.getString("error_code"))) {
                MyToast.show(AddressDetailActivity.this, "保存成功");
                finish();
            } else {
                MyToast.show(AddressDetailActivity.this, jsonResult.getString("error"));
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            MyToast.show(AddressDetailActivity.this, "网络异常，请重试");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished save so its listener does not run after the screen is gone.
        if (request != null) {
            request.cancel();
        }
    }
}
