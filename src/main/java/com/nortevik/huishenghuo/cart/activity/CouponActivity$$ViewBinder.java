/*
 * Binds the views of a CouponActivity from a source object and returns an unbinder that undoes the
 * binding. The back button and the right title button are each wired to the activity's single
 * onClick through a DebouncingOnClickListener. The unbinder keeps those two views so it can remove
 * their listeners later. It can be used once: after unbind it drops the target, and a second call
 * throws.
 */
package com.nortevik.huishenghuo.cart.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.common.widget.MeasureListView;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    unbinder.backButtonView = view;
    // Both buttons forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight' and method 'onClick'");
    target.tvButtonRight = finder.castView(view, R.id.tv_button_right, "field 'tvButtonRight'");
    // Only the raw view is kept here, because unbind nulls the target fields but still has to
    // clear this view's listener.
    unbinder.rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mlv_coupon, "field 'mlvCoupon'");
    target.mlvCoupon = finder.castView(view, R.id.mlv_coupon, "field 'mlvCoupon'");
    view = finder.findRequiredView(source, R.id.rl_show_empty, "field 'rlShowEmpty'");
    target.rlShowEmpty = finder.castView(view, R.id.rl_show_empty, "field 'rlShowEmpty'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CouponActivity> implements Unbinder {
    private T target;

    View backButtonView;

    View rightButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check turns a repeated unbind into
      // an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached before each field is nulled, in the same order the views were bound.
     */
    protected void unbind(T target) {
      backButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      rightButtonView.setOnClickListener(null);
      target.tvButtonRight = null;
      target.mlvCoupon = null;
      target.rlShowEmpty = null;
    }
  }
}
