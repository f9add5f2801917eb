/*
 * Creates one MyLoadViewFactory per helper and gives its load and load-more views to the library
 * helper. It keeps the factory, so getLoadViewFactory returns the one whose views are in use.
 */
package com.nortevik.huishenghuo.common.mvchelper;

import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.IRefreshView;
import com.nortevik.huishenghuo.common.factory.MyLoadViewFactory;

/**
 * 列表帮助类：每个实例使用自己的 MyLoadViewFactory
 */
public class MVCHelper<DATA> extends com.shizhefei.mvc.MVCHelper<DATA> {
    private final MyLoadViewFactory loadViewFactory;

    public MVCHelper(IRefreshView refreshView) {
        this(refreshView, new MyLoadViewFactory());
    }

    /**
     * The call to super must come first in a constructor. Passing the factory in lets it be used
     * in that call and stored afterwards.
     */
    private MVCHelper(IRefreshView refreshView, MyLoadViewFactory factory) {
        super(refreshView, factory.madeLoadView(), factory.madeLoadMoreView());
        loadViewFactory = factory;
    }

    public ILoadViewFactory getLoadViewFactory() {
        return loadViewFactory;
    }
}
