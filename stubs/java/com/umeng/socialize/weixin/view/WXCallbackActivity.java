/* Stand-in for Umeng social share 6.x (not in any registry): the WeChat callback screen; with no WeChat there is nothing to handle. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
