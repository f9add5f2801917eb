/*
 * Wires LevelActivity's view fields to the views in its layout and routes the back row's click to
 * the activity's onClick, then returns an unbinder that can clear them later. bind looks up each
 * id through the Finder, casts the view to the field's type and stores it on the target.
 * createUnbinder supplies the InnerUnbinder, and bind records the one clickable view on it. unbind
 * must follow bind and may run only once, because a second call finds the target already cleared
 * and throws.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class LevelActivity$$ViewBinder<T extends LevelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // The clickable view is kept on the unbinder so its listener can still be removed after the
    // target's field has been nulled.
    unbinder.rlBackButtonView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps on the back row collapse
    // into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_over_plan, "field 'tvOverPlan'");
    target.tvOverPlan = finder.castView(view, R.id.tv_over_plan, "field 'tvOverPlan'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_next_over_plan_number, "field 'tvNextOverPlanNumber'");
    target.tvNextOverPlanNumber = finder.castView(view, R.id.tv_next_over_plan_number, "field 'tvNextOverPlanNumber'");
    view = finder.findRequiredView(source, R.id.tv_next_all_plan_number, "field 'tvNextAllPlanNumber'");
    target.tvNextAllPlanNumber = finder.castView(view, R.id.tv_next_all_plan_number, "field 'tvNextAllPlanNumber'");
    view = finder.findRequiredView(source, R.id.progressBar_next, "field 'progressBarNext'");
    target.progressBarNext = finder.castView(view, R.id.progressBar_next, "field 'progressBarNext'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LevelActivity> implements Unbinder {
    private T target;

    View rlBackButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      // The click listener is removed before the field is cleared, so the detached view no longer
      // calls back into the activity.
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      target.tvOverPlan = null;
      target.progressBar = null;
      target.tvNextOverPlanNumber = null;
      target.tvNextAllPlanNumber = null;
      target.progressBarNext = null;
    }
  }
}
