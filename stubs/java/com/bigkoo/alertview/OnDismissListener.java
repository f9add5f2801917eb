/* Stand-in for Android-AlertView's OnDismissListener (not served by any registry). */
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
