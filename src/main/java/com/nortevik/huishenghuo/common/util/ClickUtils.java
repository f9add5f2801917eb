/*
 * One static timestamp is shared by every caller, so a tap on any control blocks taps on all
 * others for 500 ms.
 */
package com.nortevik.huishenghuo.common.util;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        // Only accepted clicks reset the time. Taps at 0, 300 and 600 ms return false, true and
        // false.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
