/* Stand-in for Android-AlertView's OnItemClickListener (not served by any registry). */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: AlertView.CANCELPOSITION (-1) for the cancel button, otherwise 0.. over destructive then other buttons. */
    void onItemClick(Object o, int position);
}
