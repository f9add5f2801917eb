/*
 * Looks up the six title-bar, tab-strip and pager views of an OrderGoodsActivity and stores them
 * in its fields, then returns an unbinder that clears those fields again. bind asks the Finder for
 * each view by resource id and casts it to the field's type. The text passed with each call names
 * the field, so an error says which field failed. createUnbinder is the point where a subclass
 * could supply its own InnerUnbinder.
 */
package com.nortevik.huishenghuo.me.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.camnter.easyslidingtabs.widget.EasySlidingTabs;
import com.nortevik.huishenghuo.R;

public class OrderGoodsActivity$$ViewBinder<T extends OrderGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, so all six ids must exist in the
    // inflated layout before bind runs, and a failure leaves the fields after it unset.
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.easy_sliding_tabs1, "field 'easySlidingTabs1'");
    target.easySlidingTabs1 = finder.castView(view, R.id.easy_sliding_tabs1, "field 'easySlidingTabs1'");
    view = finder.findRequiredView(source, R.id.easy_vp1, "field 'easyVp1'");
    target.easyVp1 = finder.castView(view, R.id.easy_vp1, "field 'easyVp1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderGoodsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One binding may be unbound only once; a second call sees the nulled target and throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared, because bind attached no listeners that would need detaching.
     */
    protected void unbind(T target) {
      target.ivBackButton = null;
      target.rlBackButton = null;
      target.tvTopBackButton = null;
      target.tvTitle = null;
      target.easySlidingTabs1 = null;
      target.easyVp1 = null;
    }
  }
}
