/*
 * Replaces the pull-to-refresh library's inner list with a SwipeListView, so one widget gives both
 * pull-to-refresh and rows that slide to reveal actions. getSwipeListView returns that list so
 * callers can set the swipe width.
 */
package com.nortevik.huishenghuo.cart.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortevik.huishenghuo.classify.common.widget.SwipeListView;

/**
 * 可下拉刷新的 SwipeListView。和 PullToRefreshListView 一样带一个表头行，所以行的 position 从 1 开始
 */
public class PullToRefreshSwipeListView extends PullToRefreshListView {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        SwipeListView listView = new SwipeListView(context, attrs);
        listView.setId(android.R.id.list);
        // The empty header is added as non-selectable, so it cannot be clicked. SwipeListView
        // ignores header positions when it picks a row to slide.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public SwipeListView getSwipeListView() {
        return (SwipeListView) getRefreshableView();
    }
}
