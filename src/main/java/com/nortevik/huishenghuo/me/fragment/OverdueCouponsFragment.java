/*
 * Shows coupons in a pull-to-refresh list. The list view is bound from fragment_coupons, and then
 * an MVC helper is wired to OverdueCouponsDataSource and CouponsAdapter and refreshed. The
 * inflated view is kept and reused across onCreateView calls. onDestroy releases the helper and
 * the view and clears the shared instance, and getInstance hands out one cached fragment until
 * that instance is destroyed.
 */
package com.nortevik.huishenghuo.me.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.adapter.CouponsAdapter;
import com.nortevik.huishenghuo.me.bean.CouponInfo;
import com.nortevik.huishenghuo.me.datasource.OverdueCouponsDataSource;
import com.nortevik.huishenghuo.me.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.me.mvchelper.MVCPullrefshHelper;
import com.nortevik.huishenghuo.me.mvchelper.NoListDetailFactory;

import java.util.List;

/**
 * 过期优惠卷
 */
public class OverdueCouponsFragment extends Fragment {

    @BindView(R.id.pullToRefreshListView_comment)
    PullToRefreshListView pullToRefreshListViewComment;
    private static OverdueCouponsFragment instance = null;
    private MVCHelper<List<CouponInfo>> mvcHelper = null;
    private View view;

    private NoListDetailFactory couponsViewFactory;

    public OverdueCouponsFragment() {
    }

    public static OverdueCouponsFragment getInstance() {

        if (instance == null) {
            instance = new OverdueCouponsFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a later call the kept view may still sit in its old parent, so it is detached first;
        // otherwise adding it again would fail because a view cannot have two parents.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Binding and initView run only on this first inflation, so the helper is set up once
            // for each kept view.
            view = inflater.inflate(R.layout.fragment_coupons, null);
            ButterKnife.bind(this, view);
            initView();
            initData();
        }
        return view;
    }

    private void initView() {
        mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListViewComment);
        // The cast holds only if the helper's load view factory is a NoListDetailFactory; the
        // factory is kept so its empty type can be set.
        couponsViewFactory = (NoListDetailFactory) mvcHelper.getLoadViewFactory();
        couponsViewFactory.setShowEmptyType(1);
        mvcHelper.setDataSource(new OverdueCouponsDataSource(getContext(), "3"));
        mvcHelper.setAdapter(new CouponsAdapter(getContext(), "2"));
        mvcHelper.refresh();
    }

    private void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // This also runs after the refresh in initView on the first show, so the list loads again
        // every time the fragment resumes.
        mvcHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mvcHelper.destory();
        // Clearing the kept view makes the next onCreateView inflate, bind and set up the helper
        // afresh.
        view = null;
        if (instance == this) {
            instance = null;
        }
    }
}
