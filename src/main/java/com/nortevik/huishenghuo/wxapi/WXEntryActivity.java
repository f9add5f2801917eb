/*
 * Declares an activity whose behaviour is entirely inherited from the Umeng WeChat callback
 * activity.
 */
package com.nortevik.huishenghuo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
