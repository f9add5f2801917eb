/*
 * Connects the popup's seventeen view fields to views in an inflated layout, and later clears
 * them. bind() looks up each required id in source, casts the view to the field's declared type
 * and assigns it. It then returns an unbinder that holds the target. Calling that unbinder's
 * unbind() nulls every field and drops the target, so a second call throws.
 */
package com.nortevik.huishenghuo.classify.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.common.LongClickButton;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

public class PopupWindowBottom$$ViewBinder<T extends PopupWindowBottom> implements ViewBinder<T> {
  /**
   * Uses ButterKnife's required lookups, so a missing id or a view of the wrong type raises an
   * error that carries the quoted field description instead of leaving the field null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and only keeps the target reference; the fields
    // themselves are written directly on target below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each pair of lines finds the view by id and then casts
    // and assigns it to the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_big, "field 'tvPriceBig'");
    target.tvPriceBig = finder.castView(view, R.id.tv_price_big, "field 'tvPriceBig'");
    view = finder.findRequiredView(source, R.id.tv_price_small, "field 'tvPriceSmall'");
    target.tvPriceSmall = finder.castView(view, R.id.tv_price_small, "field 'tvPriceSmall'");
    view = finder.findRequiredView(source, R.id.tv_price_right, "field 'tvPriceRight'");
    target.tvPriceRight = finder.castView(view, R.id.tv_price_right, "field 'tvPriceRight'");
    view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tvKucun'");
    target.tvKucun = finder.castView(view, R.id.tv_kucun, "field 'tvKucun'");
    view = finder.findRequiredView(source, R.id.tv_count_title, "field 'tvCountTitle'");
    target.tvCountTitle = finder.castView(view, R.id.tv_count_title, "field 'tvCountTitle'");
    view = finder.findRequiredView(source, R.id.btn_reduce, "field 'btnReduce'");
    target.btnReduce = finder.castView(view, R.id.btn_reduce, "field 'btnReduce'");
    view = finder.findRequiredView(source, R.id.tv_buy_count, "field 'tvBuyCount'");
    target.tvBuyCount = finder.castView(view, R.id.tv_buy_count, "field 'tvBuyCount'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.rl_window, "field 'rlWindow'");
    target.rlWindow = finder.castView(view, R.id.rl_window, "field 'rlWindow'");
    view = finder.findRequiredView(source, R.id.pop_window, "field 'popWindow'");
    target.popWindow = finder.castView(view, R.id.pop_window, "field 'popWindow'");
    view = finder.findRequiredView(source, R.id.tv_properties, "field 'tvProperties'");
    target.tvProperties = finder.castView(view, R.id.tv_properties, "field 'tvProperties'");
    view = finder.findRequiredView(source, R.id.lv_properties, "field 'lvProperties'");
    target.lvProperties = finder.castView(view, R.id.lv_properties, "field 'lvProperties'");
    view = finder.findRequiredView(source, R.id.iv_shopCar, "field 'ivShopCar'");
    target.ivShopCar = finder.castView(view, R.id.iv_shopCar, "field 'ivShopCar'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to supply its own unbinder that also clears any extra
   * fields it binds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until the first unbind, so the bound views can be released with the
   * popup's layout.
   */
  protected static class InnerUnbinder<T extends PopupWindowBottom> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot guard cannot be bypassed; subclasses extend the protected unbind(T)
     * overload instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference is what makes a second unbind() hit the "already cleared"
      // exception.
      target = null;
    }

    /**
     * Nulls the same seventeen fields that bind() assigned, in the same order.
     */
    protected void unbind(T target) {
      target.tvPriceBig = null;
      target.tvPriceSmall = null;
      target.tvPriceRight = null;
      target.tvKucun = null;
      target.tvCountTitle = null;
      target.btnReduce = null;
      target.tvBuyCount = null;
      target.btnAdd = null;
      target.tvPrice = null;
      target.tvConfirm = null;
      target.ivTop = null;
      target.rlWindow = null;
      target.popWindow = null;
      target.tvProperties = null;
      target.lvProperties = null;
      target.ivShopCar = null;
      target.llBottom = null;
    }
  }
}
