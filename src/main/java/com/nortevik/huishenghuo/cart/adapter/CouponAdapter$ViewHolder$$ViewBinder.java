/*
 * Binds the six views of a coupon row by id into the holder and returns an unbinder that later
 * sets those same six fields back to null. A second unbind call throws.
 */
package com.nortevik.huishenghuo.cart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // vTopGreen is declared as a plain View, so it is stored without the castView type check that
    // the text views get. A missing id still fails here, naming the quoted field.
    view = finder.findRequiredView(source, R.id.v_top_green, "field 'vTopGreen'");
    target.vTopGreen = view;
    view = finder.findRequiredView(source, R.id.tv_money_biaozhi, "field 'tvMoneyBiaozhi'");
    target.tvMoneyBiaozhi = finder.castView(view, R.id.tv_money_biaozhi, "field 'tvMoneyBiaozhi'");
    view = finder.findRequiredView(source, R.id.tv_noney_content, "field 'tvNoneyContent'");
    target.tvNoneyContent = finder.castView(view, R.id.tv_noney_content, "field 'tvNoneyContent'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_guizhe, "field 'tvGuizhe'");
    target.tvGuizhe = finder.castView(view, R.id.tv_guizhe, "field 'tvGuizhe'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CouponAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the fields are cleared, target is null, and that is how a repeated unbind is detected
      // and rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vTopGreen = null;
      target.tvMoneyBiaozhi = null;
      target.tvNoneyContent = null;
      target.tvType = null;
      target.tvGuizhe = null;
      target.tvData = null;
    }
  }
}
