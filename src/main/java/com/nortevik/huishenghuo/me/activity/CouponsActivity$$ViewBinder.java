/*
 * Wires CouponsActivity's nine view fields to views by resource id. It also routes taps on the
 * back container and on the right-hand title button to the activity's onClick(View). bind records
 * those two clickable views on the InnerUnbinder, so that unbind can detach their listeners before
 * nulling every field. Each unbinder works once: a second unbind throws.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class CouponsActivity$$ViewBinder<T extends CouponsActivity> implements ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners capture it and forward the tapped view
   * to target.onClick.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.easy_sliding_tabs, "field 'easySlidingTabs'");
    target.easySlidingTabs = finder.castView(view, R.id.easy_sliding_tabs, "field 'easySlidingTabs'");
    view = finder.findRequiredView(source, R.id.tv_comment_point, "field 'tvCommentPoint'");
    target.tvCommentPoint = finder.castView(view, R.id.tv_comment_point, "field 'tvCommentPoint'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.easy_vp, "field 'easyVp'");
    target.easyVp = finder.castView(view, R.id.easy_vp, "field 'easyVp'");
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // Stored on the unbinder so unbind can reach this view to remove its listener, independent of
    // the target's field.
    unbinder.view2131558616 = view;
    // DebouncingOnClickListener passes one click and ignores further clicks until it re-enables
    // itself on the next main-thread message, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Both clickable views share one handler; onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight' and method 'onClick'");
    target.tvButtonRight = finder.castView(view, R.id.tv_button_right, "field 'tvButtonRight'");
    unbinder.view2131559021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CouponsActivity> implements Unbinder {
    View view2131558616;

    View view2131559021;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed so the views no longer hold the target through the anonymous listeners
     * once the fields are cleared.
     */
    protected void unbind(T target) {
      target.easySlidingTabs = null;
      target.tvCommentPoint = null;
      target.rlTop = null;
      target.easyVp = null;
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      view2131558616.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      view2131559021.setOnClickListener(null);
      target.tvButtonRight = null;
    }
  }
}
