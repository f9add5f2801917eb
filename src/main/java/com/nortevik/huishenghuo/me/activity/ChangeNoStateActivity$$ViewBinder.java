/*
 * Connects ChangeNoStateActivity's views to its fields. bind looks up each required id and casts
 * the view into its field. Only the tev_ljsh text view is stored on the unbinder and gets a
 * debounced listener, which calls the activity's no-argument onClick. unbind removes that listener
 * and nulls all five fields, and a second call throws.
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

public class ChangeNoStateActivity$$ViewBinder<T extends com.nortevik.huishenghuo.me.activity.ChangeNoStateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first, so the one clickable view can be recorded on it during binding.
    ChangeNoStateActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tev_ljsh, "field 'tevLjsh' and method 'onClick'");
    target.tevLjsh = (TextView) finder.castView(view, R.id.tev_ljsh, "field 'tevLjsh'");
    unbinder.tevLjshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The back row gets no listener here, because the activity attaches its own in initData.
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = (ImageView) finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = (TextView) finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton'");
    target.rlBackButton = (RelativeLayout) finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.nortevik.huishenghuo.me.activity.ChangeNoStateActivity> implements Unbinder {
    private T target;

    View tevLjshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes a repeat call fail at once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is cleared through the stored view before the fields are set to null.
     */
    protected void unbind(T target) {
      tevLjshView.setOnClickListener(null);
      target.tevLjsh = null;
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      target.rlBackButton = null;
      target.tvTitle = null;
    }
  }
}
