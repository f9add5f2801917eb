/* Stand-in for MVCHelper-Library 1.x's MVCPullrefshHelper (not served by any registry): MVCHelper over a handmark
 * PullToRefresh list; a pull starts refresh(). */
package com.shizhefei.mvc;

import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MVCPullrefshHelper<DATA> extends MVCHelper<DATA> {

    public MVCPullrefshHelper(PullToRefreshAdapterViewBase<? extends AbsListView> pullToRefreshAdapterViewBase) {
        super(new RefreshView(pullToRefreshAdapterViewBase));
    }

    public MVCPullrefshHelper(PullToRefreshAdapterViewBase<? extends AbsListView> pullToRefreshAdapterViewBase,
                              ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        super(new RefreshView(pullToRefreshAdapterViewBase), loadView, loadMoreView);
    }

    /** The pull list as an IRefreshView: the list inside is the content, the pull view itself is switched. */
    public static class RefreshView implements IRefreshView {
        private final PullToRefreshBase<?> pullToRefreshView;

        public RefreshView(PullToRefreshBase<?> pullToRefreshView) {
            this.pullToRefreshView = pullToRefreshView;
        }

        @Override
        public View getContentView() {
            return pullToRefreshView.getRefreshableView();
        }

        @Override
        public View getSwitchView() {
            return pullToRefreshView;
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
            listen(pullToRefreshView, onRefreshListener);
        }

        private static <V extends View> void listen(PullToRefreshBase<V> view, final OnRefreshListener onRefreshListener) {
            view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<V>() {
                @Override
                public void onRefresh(PullToRefreshBase<V> refreshView) {
                    onRefreshListener.onRefresh();
                }
            });
        }

        @Override
        public void showRefreshComplete() {
            pullToRefreshView.onRefreshComplete();
        }
    }
}
