/*
 * Connects ErweimaActivity's eight view fields to views by resource id and forwards taps on the
 * back container to the activity's no-argument onClick. The clickable view is kept on the
 * InnerUnbinder so unbind can remove its listener, then every field is nulled. A second unbind
 * throws because the target is already cleared.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class ErweimaActivity$$ViewBinder<T extends ErweimaActivity> implements ViewBinder<T> {
  /**
   * target is final so the anonymous click listener can capture it.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    // The description covers both the field and the click method bound to this same view.
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // Kept so unbind can detach the listener from this view even after the target's field is
    // cleared.
    unbinder.view2131558616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onClick takes no parameters, so the tapped view is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
    target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
    view = finder.findRequiredView(source, R.id.iv_header_img, "field 'ivHeaderImg'");
    target.ivHeaderImg = finder.castView(view, R.id.iv_header_img, "field 'ivHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_bianma, "field 'tvBianma'");
    target.tvBianma = finder.castView(view, R.id.tv_bianma, "field 'tvBianma'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ErweimaActivity> implements Unbinder {
    View view2131558616;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against double unbinding; after the first call target is null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      // Removing the listener drops the listener's captured reference to the activity.
      view2131558616.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      target.ivErweima = null;
      target.ivHeaderImg = null;
      target.tvName = null;
      target.tvBianma = null;
    }
  }
}
