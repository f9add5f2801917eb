/* Stand-in for the Alipay SDK's PayTask (not in any registry). No Alipay here, so no payment is made: pay() answers
   nextResult, "user cancelled" unless a test sets it. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static String nextResult = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return nextResult;
    }
}
