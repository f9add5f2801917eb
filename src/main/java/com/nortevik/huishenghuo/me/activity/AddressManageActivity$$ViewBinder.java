/*
 * Binds the address-management screen's views to its fields and connects its two clickable views
 * to the screen's onClick, returning an unbinder that later undoes both. bind looks up each view
 * by id as a required view, casts it to the field's type and stores it on the target. The back
 * area and the right-hand button also keep their views in the unbinder, so it can detach their
 * listeners. A second unbind call is rejected, because the first call clears the target reference.
 */
package com.nortevik.huishenghuo.me.activity;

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

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that the click-bearing views found below can be recorded on
    // it as they are bound.
    AddressManageActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This is a required lookup, so a missing id is reported as an error naming this field instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_swipe_address, "field 'pullToRefreshSwipeAddress'");
    target.pullToRefreshSwipeAddress = (PullToRefreshSwipeListView) finder.castView(view, R.id.pull_to_refresh_swipe_address, "field 'pullToRefreshSwipeAddress'");
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = (ImageView) finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = (TextView) finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = (RelativeLayout) finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // The raw view is kept so that unbind can clear its listener after the target field has been
    // nulled.
    unbinder.rlBackButtonView = view;
    // Both click bindings go to the same target.onClick, which tells them apart by view id, and
    // the debouncing listener suppresses taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight' and method 'onClick'");
    target.tvButtonRight = (TextView) finder.castView(view, R.id.tv_button_right, "field 'tvButtonRight'");
    unbinder.tvButtonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbinding, plus the views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends AddressManageActivity> implements Unbinder {
    private T target;

    View rlBackButtonView;

    View tvButtonRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches both click listeners; it relies on bind having stored
     * both listener views.
     */
    protected void unbind(T target) {
      target.pullToRefreshSwipeAddress = null;
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      tvButtonRightView.setOnClickListener(null);
      target.tvButtonRight = null;
    }
  }
}
