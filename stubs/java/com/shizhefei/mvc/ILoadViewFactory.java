/* Stand-in for MVCHelper-Library 1.x's ILoadViewFactory (not served by any registry). */
package com.shizhefei.mvc;

import android.view.View;

public interface ILoadViewFactory {
    ILoadMoreView madeLoadMoreView();

    ILoadView madeLoadView();

    /** The list foot: loading more, failed, no more. */
    interface ILoadMoreView {
        void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception e);
    }

    /** The whole-view states shown in place of the list: loading, failed, empty. */
    interface ILoadView {
        void init(View switchView, View.OnClickListener onClickRefreshListener);

        void showLoading();

        void showFail(Exception e);

        void showEmpty();

        void tipFail(Exception e);

        void restore();
    }

    interface FootViewAdder {
        View addFootView(View view);

        View getContentView();
    }
}
