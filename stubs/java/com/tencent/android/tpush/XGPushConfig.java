/* Stand-in for Tencent XG push (not in any registry): configuration. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }
}
