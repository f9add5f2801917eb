/*
 * A spinner-style wait dialog with no title bar that ignores taps outside it and shows the
 * wait_dialog_title resource string as its message.
 */
package com.nortevik.huishenghuo.common.dialog;

import android.content.Context;
import android.view.Window;

import com.nortevik.huishenghuo.R;

public class WaitDialog extends android.app.ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        setMessage(context.getText(R.string.wait_dialog_title));
    }

}
