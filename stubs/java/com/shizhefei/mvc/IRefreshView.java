/* Stand-in for MVCHelper-Library 1.x's IRefreshView (not served by any registry): what a helper needs of a pull view. */
package com.shizhefei.mvc;

import android.view.View;

public interface IRefreshView {
    /** The ListView or RecyclerView that shows the data. */
    View getContentView();

    /** The view that the loading, empty and failed views replace. */
    View getSwitchView();

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    void showRefreshComplete();

    interface OnRefreshListener {
        void onRefresh();
    }
}
