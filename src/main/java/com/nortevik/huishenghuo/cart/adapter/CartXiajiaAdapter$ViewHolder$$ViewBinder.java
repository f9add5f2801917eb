/*
 * Looks up by id each view that the cart goods row needs, stores it in the holder's fields, and
 * returns an unbinder that later clears those same fields. bind must run before any field is read.
 * unbind may run only once, and a second call throws. The ten lookups and the ten clears cover the
 * same fields in the same order.
 */
package com.nortevik.huishenghuo.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class CartXiajiaAdapter$ViewHolder$$ViewBinder<T extends CartXiajiaAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view is
   * not of the field's type. The quoted field name is what appears in either failure message. The
   * unbinder is created first, so it already holds the target before any field is set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_properties, "field 'tvProperties'");
    target.tvProperties = finder.castView(view, R.id.tv_properties, "field 'tvProperties'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_price_big, "field 'tvPriceBig'");
    target.tvPriceBig = finder.castView(view, R.id.tv_price_big, "field 'tvPriceBig'");
    view = finder.findRequiredView(source, R.id.tv_price_small, "field 'tvPriceSmall'");
    target.tvPriceSmall = finder.castView(view, R.id.tv_price_small, "field 'tvPriceSmall'");
    view = finder.findRequiredView(source, R.id.tv_price_right, "field 'tvPriceRight'");
    target.tvPriceRight = finder.castView(view, R.id.tv_price_right, "field 'tvPriceRight'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    return unbinder;
  }

  /**
   * This method is protected and not final, so a subclass may override it to return an
   * InnerUnbinder subclass that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartXiajiaAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbind has already run, so a repeated call fails here instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvProperties = null;
      target.ivGoods = null;
      target.tvTitle = null;
      target.tvIntro = null;
      target.tvPriceBig = null;
      target.tvPriceSmall = null;
      target.tvPriceRight = null;
      target.ivDelete = null;
      target.tvDelete = null;
      target.rlRight = null;
    }
  }
}
