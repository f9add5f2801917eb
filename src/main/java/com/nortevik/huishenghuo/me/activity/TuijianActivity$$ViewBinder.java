/*
 * Connects the recommended-people screen's views to fields of its target. bind finds each required
 * view by id and casts it into the matching field. The back button also gets a debouncing listener
 * that calls the target's no-argument onClick. InnerUnbinder records that back-button view so that
 * unbind can remove its listener and null all five fields; it runs only once, and a repeat call
 * throws because target is then null.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortevik.huishenghuo.R;

public class TuijianActivity$$ViewBinder<T extends TuijianActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // Held so that unbind can detach the listener from this same view.
    unbinder.rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's handler takes no argument.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView_tuijian, "field 'pullToRefreshListViewTuijian'");
    target.pullToRefreshListViewTuijian = finder.castView(view, R.id.pullToRefreshListView_tuijian, "field 'pullToRefreshListViewTuijian'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TuijianActivity> implements Unbinder {
    private T target;

    View rlBackButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared afterwards, a second unbind fails here instead of touching
      // released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBackButton = null;
      target.tvTopBackButton = null;

      // Removing the listener stops later clicks on this view from reaching the target's onClick.
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;

      target.tvTitle = null;
      target.pullToRefreshListViewTuijian = null;
    }
  }
}
