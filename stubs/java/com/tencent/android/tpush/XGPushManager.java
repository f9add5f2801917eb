/* Stand-in for Tencent XG push (not in any registry): no push server. registerPush hands out a device token at once
   and, in place of the app's own XG receiver (missing from the tree), broadcasts it as that receiver did:
   action "com.nortevik.huishenghuo.common.receiver", extras type "1" and data = token. */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {

    private static String token;

    public static void registerPush(Context context) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        Intent intent = new Intent("com.nortevik.huishenghuo.common.receiver");
        intent.putExtra("type", "1");
        intent.putExtra("data", token);
        context.sendBroadcast(intent);
    }

    public static void clearLocalNotifications(Context context) {
    }
}
