/*
 * A screen where the logged-in user writes feedback text and submits it. onCreate binds the views,
 * caches the application object and lets initView set the title, show the back row and the "保存"
 * button, and filter emoji from the text box. Tapping save with blank text shows a notice.
 * Otherwise it hides the keyboard and feedback() queues a GET request carrying user_id and content
 * under what 0. httpListener parses the JSON reply, and onDestroy cancels a request that is still
 * pending.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.EmojiFilter;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends Activity {

	@BindView(R.id.iv_back_button)
	ImageView ivBackButton;
	@BindView(R.id.tv_top_back_button)
	TextView tvTopBackButton;
	@BindView(R.id.rl_back_button)
	RelativeLayout rlBackButton;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_button_right)
	TextView tvButtonRight;
	@BindView(R.id.edt_feedback)
	EditText edtFeedback;
	private Request<String> request;
	private MyApplication myApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Binding has to follow setContentView, because the views are looked up in the inflated
		// layout, and initView relies on the bound fields.
		ButterKnife.bind(this);
		myApplication = (MyApplication) getApplication();
		initView();
	}

	private void initView() {
		tvTitle.setText("意见反馈");
		tvTopBackButton.setText("");
		rlBackButton.setVisibility(View.VISIBLE);
		tvButtonRight.setVisibility(View.VISIBLE);
		tvButtonRight.setText("保存");
		// setFilters replaces any filters declared in the layout, so EmojiFilter becomes the only
		// input filter on this box.
		edtFeedback.setFilters(new InputFilter[] {new EmojiFilter()});

	}

	@OnClick({ R.id.rl_back_button, R.id.tv_button_right })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back_button:// 返回
			hideKeyboard();
			finish();
			break;
		case R.id.tv_button_right:// 保存
			// Because the text is trimmed first, input of only spaces counts as empty, but the
			// text sent later is the untrimmed original.
			if("".equals(edtFeedback.getText().toString().trim())){
				sysNotice("请输入想要反馈的内容");
			}else{
				hideKeyboard();
				feedback();
			}	
			break;
		}
	}
	/**
	 * 意见反馈
	 */
	private void feedback() {
		UserInfo userInfo = myApplication.getUserInfo();
		// With no user on the application object, nothing is sent and no notice is shown.
		if(userInfo != null){
			request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/system/yi_jian_fan_kui.do", RequestMethod.GET);
			// The network is always asked and any cached reply is ignored.
			request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
			
			Map<String, String> paramsMap = new HashMap<String, String>();
			if (request != null) {
				paramsMap.put("user_id", userInfo.getUserId());
				paramsMap.put("content", edtFeedback.getText().toString());
				
				// The parameter map and the request are handed together to
				// DataUtil.requestDateContrl; this method adds nothing to the request directly.
				DataUtil.requestDateContrl(paramsMap, request);

				// 添加到请求队列
				CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
			}
		}
	}
	
	// 回调对象，接受请求结果
	private HttpListener<String> httpListener = new HttpListener<String>() {
		@Override
		public void onSucceed(int what, Response<String> response) {
			// Replies with any other status code are dropped without a notice.
			if (response.getHeaders().getResponseCode() == 200) {// 判断响应码是否是200

				if (RequestMethod.HEAD == (response.getRequestMethod()))// 不处理Head方法的结果
					return;
				JSONObject object = null;
				try {
					// A body that is not valid JSON shows the retry notice and stops before the
					// what switch.
					object = new JSONObject(response.get());
				} catch (JSONException e) {
					e.printStackTrace();
					sysNotice("提交失败，请稍后重试");
					return;
				}

				// The 0 here matches the what passed when the request was queued in feedback().
				switch (what) {
				case 0: {
					try {
						// For example, {"error_code":"00000"} shows the thank-you notice and
						// closes the screen, while {"error_code":"1","error":"x"} shows x; a
						// missing key throws and is only printed below.
						if (object != null && object.getString("error_code").equals("00000")) {// 请求成功
							sysNotice("感谢您提交的意见反馈，我们会尽快处理");
							finish();
						}else{
							sysNotice(object.getString("error"));
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				default : 
					break;
				}
			}
		}

		@Override
		public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This is null if save was never accepted, so only a submitted request is cancelled.
		if (request != null) {
			request.cancel();
		}
	}
	/**
	 * The keyboard is hidden only when a view has focus and a window token; HIDE_NOT_ALWAYS leaves
	 * a keyboard that was opened with SHOW_FORCED.
	 */
	private void hideKeyboard() {
		// 隐藏软键盘
		if(getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
			InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 提示信息
	 */
	public void sysNotice(String str) {
		// Each message is shown through MyToast's system notice, created for this activity.
		MyToast.getToast(FeedBackActivity.this).systemNotice(str);
	}
}
