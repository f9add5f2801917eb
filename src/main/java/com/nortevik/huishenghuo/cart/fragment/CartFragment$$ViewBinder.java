/*
 * Connects CartFragment's nine annotated view fields to the views of an inflated layout and later
 * clears them. bind looks up each id in the source through the Finder, casts the view to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds the target
 * until unbind sets the same nine fields back to null.
 */
package com.nortevik.huishenghuo.cart.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.common.PullToRefreshSwipeListView;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can hold the target; createUnbinder is the
    // hook a subclass overrides to return an unbinder that clears further fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a renamed id breaks binding at once rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView takes its result type from the field it is assigned to, here TextView; a view of
    // another type at this id fails the cast.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_swipe_cart, "field 'pullToRefreshSwipeCart'");
    target.pullToRefreshSwipeCart = finder.castView(view, R.id.pull_to_refresh_swipe_cart, "field 'pullToRefreshSwipeCart'");
    view = finder.findRequiredView(source, R.id.tv_heji, "field 'tvHeji'");
    target.tvHeji = finder.castView(view, R.id.tv_heji, "field 'tvHeji'");
    view = finder.findRequiredView(source, R.id.tv_price_heji, "field 'tvPriceHeji'");
    target.tvPriceHeji = finder.castView(view, R.id.tv_price_heji, "field 'tvPriceHeji'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.rl_goNow, "field 'rlGoNow'");
    target.rlGoNow = finder.castView(view, R.id.rl_goNow, "field 'rlGoNow'");
    view = finder.findRequiredView(source, R.id.rel_quan, "field 'relQuan'");
    target.relQuan = finder.castView(view, R.id.rel_quan, "field 'relQuan'");
    view = finder.findRequiredView(source, R.id.img_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_price_heji_yunfei, "field 'tvPriceHejiYunfei'");
    target.tvPriceHejiYunfei = finder.castView(view, R.id.tv_price_heji_yunfei, "field 'tvPriceHejiYunfei'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CartFragment> implements Unbinder {
      /**
       * Set to null by the first unbind, so it also marks that the bindings are gone.
       */
      private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected with an exception rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields that bind assigns; a field added to bind but not here stays
     * referenced after unbind.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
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
