/*
 * Binds CartActivity's views to its fields. bind looks up each required view by resource id
 * through the Finder and casts it into the matching field of the target. It also attaches a
 * debounced click on the back button that calls target.back(). It returns an InnerUnbinder that
 * keeps the back-button view, so unbind can detach that listener and null every bound field.
 * Unbinding works once; a second call throws.
 */
package com.nortevik.huishenghuo.cart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.common.PullToRefreshSwipeListView;

public class CartActivity$$ViewBinder<T extends CartActivity> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the back-button view can be stored on it
        // right after it is found.
        CartActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView throws when the id is absent from the source. The description names
        // both the field and the click method, so the error message points at everything that
        // needed this view.
        View view = (View)finder.findRequiredView(source, R.id.rl_back_button, "field \'rlBackButton\' and method \'back\'");
        target.rlBackButton = (RelativeLayout)finder.castView(view, R.id.rl_back_button, "field \'rlBackButton\'");
        // Only this view gets a click listener, so it is the only view the unbinder must remember
        // to detach later.
        unbinder.backButtonView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap cannot call
        // back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.back();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
        view = (View)finder.findRequiredView(source, R.id.rl_top_bar, "field \'rlTopBar\'");
        target.rlTopBar = (RelativeLayout)finder.castView(view, R.id.rl_top_bar, "field \'rlTopBar\'");
        view = (View)finder.findRequiredView(source, R.id.pull_to_refresh_swipe_cart, "field \'pullToRefreshSwipeCart\'");
        target.pullToRefreshSwipeCart = (PullToRefreshSwipeListView)finder.castView(view, R.id.pull_to_refresh_swipe_cart, "field \'pullToRefreshSwipeCart\'");
        view = (View)finder.findRequiredView(source, R.id.tv_heji, "field \'tvHeji\'");
        target.tvHeji = (TextView)finder.castView(view, R.id.tv_heji, "field \'tvHeji\'");
        view = (View)finder.findRequiredView(source, R.id.tv_price_heji, "field \'tvPriceHeji\'");
        target.tvPriceHeji = (TextView)finder.castView(view, R.id.tv_price_heji, "field \'tvPriceHeji\'");
        view = (View)finder.findRequiredView(source, R.id.tv_confirm, "field \'tvConfirm\'");
        target.tvConfirm = (TextView)finder.castView(view, R.id.tv_confirm, "field \'tvConfirm\'");
        view = (View)finder.findRequiredView(source, R.id.rl_goNow, "field \'rlGoNow\'");
        target.rlGoNow = (RelativeLayout)finder.castView(view, R.id.rl_goNow, "field \'rlGoNow\'");
        view = (View)finder.findRequiredView(source, R.id.rel_quan, "field \'relQuan\'");
        target.relQuan = (RelativeLayout)finder.castView(view, R.id.rel_quan, "field \'relQuan\'");
        view = (View)finder.findRequiredView(source, R.id.img_img, "field \'imageView\'");
        target.imageView = (ImageView)finder.castView(view, R.id.img_img, "field \'imageView\'");
        view = (View)finder.findRequiredView(source, R.id.tv_price_heji_yunfei, "field \'tvPriceHejiYunfei\'");
        target.tvPriceHejiYunfei = (TextView)finder.castView(view, R.id.tv_price_heji_yunfei, "field \'tvPriceHejiYunfei\'");
        return unbinder;
    }

    /**
     * Protected factory so a subclass of this binder can return its own InnerUnbinder subtype.
     */
    protected CartActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new CartActivity$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * A non-null target means the bindings are live. unbind() sets it to null to mark them
     * cleared.
     */
    protected static class InnerUnbinder<T extends CartActivity> implements Unbinder {
        private T target;
        View backButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the once-only check always runs. A second call throws IllegalStateException
         * instead of touching the target again.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Overridable step that detaches the back-button listener and clears all eleven fields
         * that bind assigned.
         */
        protected void unbind(T target) {
            this.backButtonView.setOnClickListener((View.OnClickListener)null);
            target.rlBackButton = null;
            target.tvTitle = null;
            target.rlTopBar = null;
            target.pullToRefreshSwipeCart = null;
            target.tvHeji = null;
            target.tvPriceHeji = null;
            target.tvConfirm = null;
            target.rlGoNow = null;
            target.relQuan = null;
            target.imageView = null;
            target.tvPriceHejiYunfei = null;
        }
    }
}
