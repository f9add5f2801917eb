/*
 * Looks up each view the home fragment needs in the given source by resource id, casts it to the
 * field's type and stores it on the fragment. It then sends clicks on the store selector and
 * search icon to the fragment's onClick. The returned InnerUnbinder keeps those two views so that
 * unbind can detach their listeners and null every bound field, and it allows this only once.
 */
package com.nortevik.huishenghuo.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomePagerFragmentNew$$ViewBinder<T extends HomePagerFragmentNew> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, final T target, Object source)
    {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as that view is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every view listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
        target.rotateHeaderListViewFrame = finder.castView(view, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
        view = finder.findRequiredView(source, R.id.lil_tanchuang, "field 'lilTanchuang'");
        // No cast is needed because the target field is declared as a plain View.
        target.lilTanchuang = view;
        view = finder.findRequiredView(source, R.id.iv_homepage_saoma, "field 'ivHomepageSaoma'");
        target.ivHomepageSaoma = finder.castView(view, R.id.iv_homepage_saoma, "field 'ivHomepageSaoma'");
        view = finder.findRequiredView(source, R.id.tv_homepage_store_name, "field 'tvHomepageStoreName'");
        target.tvHomepageStoreName = finder.castView(view, R.id.tv_homepage_store_name, "field 'tvHomepageStoreName'");
        view = finder.findRequiredView(source, R.id.iv_homepage_down, "field 'ivHomepageDown'");
        target.ivHomepageDown = finder.castView(view, R.id.iv_homepage_down, "field 'ivHomepageDown'");
        // The description names both the field and the method, because a missing view would break
        // the field binding and the click wiring alike.
        view = finder.findRequiredView(source, R.id.lil_homepage_select_store, "field 'lilHomepageSelectStore' and method 'onClick'");
        target.lilHomepageSelectStore = finder.castView(view, R.id.lil_homepage_select_store, "field 'lilHomepageSelectStore'");
        // Kept on the unbinder so that unbind can reach this view to remove its listener while it
        // nulls the target fields.
        unbinder.lilHomepageSelectStoreView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive within the same frame, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_homepage_search, "field 'ivHomepageSearch' and method 'onClick'");
        target.ivHomepageSearch = finder.castView(view, R.id.iv_homepage_search, "field 'ivHomepageSearch'");
        unbinder.ivHomepageSearchView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_homepage_top, "field 'relHomepageTop'");
        target.relHomepageTop = finder.castView(view, R.id.rel_homepage_top, "field 'relHomepageTop'");

        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can return its own InnerUnbinder subtype with extra
     * cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends HomePagerFragmentNew> implements Unbinder
    {
        private T target;
        View lilHomepageSelectStoreView;
        View ivHomepageSearchView;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // target doubles as the bound flag: a second unbind call finds null and throws instead
            // of touching the fields again.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target)
        {
            target.recyclerView = null;
            target.rotateHeaderListViewFrame = null;
            target.lilTanchuang = null;
            target.ivHomepageSaoma = null;
            target.tvHomepageStoreName = null;
            target.ivHomepageDown = null;
            // Listeners are removed through the saved view references, so these views stop calling
            // into the fragment after unbinding.
            lilHomepageSelectStoreView.setOnClickListener(null);
            target.lilHomepageSelectStore = null;
            ivHomepageSearchView.setOnClickListener(null);
            target.ivHomepageSearch = null;
            target.relHomepageTop = null;
        }
    }
}
