/* Stand-in for MVCHelper-Library 1.x's MVCUltraHelper (not served by any registry): MVCHelper over the real
 * ultra-ptr PtrFrameLayout, whose content child is the list; a pull starts refresh(). */
package com.shizhefei.mvc;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MVCUltraHelper<DATA> extends MVCHelper<DATA> {

    public MVCUltraHelper(PtrFrameLayout ptrFrameLayout) {
        super(new RefreshView(ptrFrameLayout));
    }

    public MVCUltraHelper(PtrFrameLayout ptrFrameLayout, ILoadViewFactory.ILoadView loadView, ILoadViewFactory.ILoadMoreView loadMoreView) {
        super(new RefreshView(ptrFrameLayout), loadView, loadMoreView);
    }

    /** The ptr frame as an IRefreshView: its content child is the content, the frame itself is switched. */
    public static class RefreshView implements IRefreshView {
        private final PtrFrameLayout ptrFrameLayout;

        public RefreshView(PtrFrameLayout ptrFrameLayout) {
            this.ptrFrameLayout = ptrFrameLayout;
        }

        @Override
        public View getContentView() {
            return ptrFrameLayout.getContentView();
        }

        @Override
        public View getSwitchView() {
            return ptrFrameLayout;
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onRefreshListener.onRefresh();
                }
            });
        }

        @Override
        public void showRefreshComplete() {
            ptrFrameLayout.refreshComplete();
        }
    }
}
