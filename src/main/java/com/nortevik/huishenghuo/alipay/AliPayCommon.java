/*
 * One instance can serve several payments, since it keeps only the context and handler given to
 * its constructor. Each pay call starts its own thread and posts its own message to that handler.
 */
package com.nortevik.huishenghuo.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Locale;

/**
 * 支付宝支付：拼订单信息，在子线程调用 PayTask，结果原文以 what=1 发回 handler（用 PayResult 解析）。
 */
public class AliPayCommon {

    private static final int SDK_PAY_FLAG = 1;

    private Context context;
    private Handler handler;

    public AliPayCommon(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * context must be an Activity because it is cast for PayTask. Locale.US fixes the price to two
     * decimals with a dot separator, so 12.5 becomes "12.50". Caller values are placed between the
     * quotes as given.
     */
    public void pay(String subject, String body, double price, String orderSn, String notifyUrl) {
        final String orderInfo = "out_trade_no=\"" + orderSn + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + String.format(Locale.US, "%.2f", price) + "\"&notify_url=\"" + notifyUrl
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        // PayTask.pay blocks until the user finishes, so it must run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask((Activity) context).pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The handler receives the raw text on its own thread.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
