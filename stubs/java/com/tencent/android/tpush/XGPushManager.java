/* Stand-in for Tencent XG push (not in any registry): no push server. registerPush hands out a device token at once
   and, in place of the app's own XG receiver (missing from the tree), broadcasts it inside the app (LocalBroadcastManager):
   action "com.nortevik.huishenghuo.common.receiver", extras type "1" and data = token. A message pushed to this
   token (deliver, called for the server stand-in by the phone stand-in) is broadcast the same way with type "2". */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

public class XGPushManager {

    private static String token;
    private static Context context;

    public static void registerPush(Context context) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        XGPushManager.context = context.getApplicationContext();
        Intent intent = new Intent("com.nortevik.huishenghuo.common.receiver");
        intent.putExtra("type", "1");
        intent.putExtra("data", token);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** A message pushed to a device token: handed to the app on its main thread when the token is this phone's. */
    public static void deliver(final String to, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context == null || !to.equals(token)) {
                    return;
                }
                Intent intent = new Intent("com.nortevik.huishenghuo.common.receiver");
                intent.putExtra("type", "2");
                intent.putExtra("data", text);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public static void clearLocalNotifications(Context context) {
    }
}
