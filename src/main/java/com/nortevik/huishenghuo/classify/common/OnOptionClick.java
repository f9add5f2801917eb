/*
 * Callback pair for a dropdown: option picked by position; popup closed.
 */
package com.nortevik.huishenghuo.classify.common;

/**
 * 点击下拉选项后回调
 */
public interface OnOptionClick {
    void onPopupMenuClick(int position);

    void onPopupDismiss(boolean isComplete, boolean isReset);
}
