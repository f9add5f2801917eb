/*
 * Holds one quick action's title; each constructor sets mTitle, from the given text or, through a
 * context, from a string resource id.
 */
package com.nortevik.huishenghuo.homepage.popupwindow;

import android.content.Context;

/**
 * 快速操作单元
 *
 */
public class ActionItem {
	
	public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title) {
        mTitle = title;
    }

    public ActionItem(CharSequence title) {
        mTitle = title;
    }

    public ActionItem(Context context, int titleId) {
        mTitle = context.getResources().getText(titleId);
    }
}
