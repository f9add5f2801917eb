/*
 * Wraps a pull-to-refresh list in the library's RefreshView adapter, then relies on MVCHelper for
 * its own load view factory.
 */
package com.nortevik.huishenghuo.common.mvchelper;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * 下拉刷新列表的帮助类
 */
public class MVCPullrefshHelper<DATA> extends MVCHelper<DATA> {

    public MVCPullrefshHelper(PullToRefreshAdapterViewBase<? extends AbsListView> pullToRefreshAdapterViewBase) {
        super(new com.shizhefei.mvc.MVCPullrefshHelper.RefreshView(pullToRefreshAdapterViewBase));
    }
}
