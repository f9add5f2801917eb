/*
 * Static helpers that resolve a drawable or color resource id through ContextCompat, which uses
 * the right platform call for the device's API level, and apply it to a view.
 */
package com.nortevik.huishenghuo.common.other;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 底部菜单图标和文字颜色切换
 */
public class DataBinding {

    public static void loadImageUrl(ImageView imageView, int drawableRes, Context context) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    public static void loadTxtColor(TextView textView, int colorRes, Context context) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
