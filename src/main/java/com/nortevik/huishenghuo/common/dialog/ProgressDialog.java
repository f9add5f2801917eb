/*
 * A horizontal progress-bar dialog with no title bar that stays open when the user taps outside
 * it.
 */
package com.nortevik.huishenghuo.common.dialog;

import android.content.Context;
import android.view.Window;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);//风格设置为水平进度条
    }
}
