/*
 * Wires ClassifyActivity's view fields to the views with matching ids and routes clicks on five of
 * them to the activity's single onClick(View). bind looks up each id in source, casts the view to
 * the field's type and stores it on target. For the clickable views it also keeps the view in the
 * returned InnerUnbinder and attaches a debounced listener. Calling unbind on that object later
 * removes those listeners and nulls every field, and it may be called only once.
 */
package com.nortevik.huishenghuo.classify.activity;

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

/**
 * Generic over T, so a subclass of ClassifyActivity binds through the same code and gets an
 * unbinder typed to it.
 */
public class ClassifyActivity$$ViewBinder<T extends com.nortevik.huishenghuo.classify.activity.ClassifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every id here must exist in the activity's content view. castView fails the same way if the
    // view is not of the field's type.
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    unbinder.rlBackButtonView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a fast double tap reaches onClick once. All five listeners forward to the same method,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are stored only on the target, not on the unbinder, since
    // there is no listener to remove later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'ivRightButton' and method 'onClick'");
    target.ivRightButton = finder.castView(view, R.id.iv_right_button, "field 'ivRightButton'");
    unbinder.ivRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.rl_select_type, "field 'rlSelect' and method 'onClick'");
    target.rlSelect = finder.castView(view, R.id.rl_select_type, "field 'rlSelect'");
    unbinder.rlSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_sort, "field 'rlSort' and method 'onClick'");
    target.rlSort = finder.castView(view, R.id.rl_select_sort, "field 'rlSort'");
    unbinder.rlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shaixuan, "field 'rlShaixuan' and method 'onClick'");
    target.rlShaixuan = finder.castView(view, R.id.rl_shaixuan, "field 'rlShaixuan'");
    unbinder.rlShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'ivSort'");
    target.ivSort = finder.castView(view, R.id.iv_sort, "field 'ivSort'");
    view = finder.findRequiredView(source, R.id.tv_shaixuan, "field 'tvShaixuan'");
    target.tvShaixuan = finder.castView(view, R.id.tv_shaixuan, "field 'tvShaixuan'");
    view = finder.findRequiredView(source, R.id.iv_shaixuan, "field 'ivShaixuan'");
    target.ivShaixuan = finder.castView(view, R.id.iv_shaixuan, "field 'ivShaixuan'");
    view = finder.findRequiredView(source, R.id.pullToRefreshListView_classify, "field 'pullToRefreshListViewClassify'");
    target.pullToRefreshListViewClassify = finder.castView(view, R.id.pullToRefreshListView_classify, "field 'pullToRefreshListViewClassify'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    // The caller keeps this object; the target's fields stay set until its unbind is called.
    return unbinder;
  }
  /**
   * Overridable factory, so a subclass can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five clicked views needed to undo bind. target becomes null after the
   * first unbind, which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends com.nortevik.huishenghuo.classify.activity.ClassifyActivity> implements Unbinder {
    private T target;

    /**
     * Kept apart from the target's fields because unbind clears the listeners through these
     * references.
     */
    View rlBackButtonView;

    View ivRightButtonView;

    View rlSelectView;

    View rlSortView;

    View rlShaixuanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call fails here instead of touching views whose fields are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the work, so an exception thrown inside unbind(target) leaves the
      // object still counted as bound.
      this.target = null;
    }

    /**
     * Removes each click listener before nulling the matching field, so those views no longer
     * reach the activity through their listeners.
     */
    protected void unbind(T target) {
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      ivRightButtonView.setOnClickListener(null);
      target.ivRightButton = null;
      target.tvType = null;
      target.ivType = null;
      rlSelectView.setOnClickListener(null);
      target.rlSelect = null;
      rlSortView.setOnClickListener(null);
      target.rlSort = null;
      rlShaixuanView.setOnClickListener(null);
      target.rlShaixuan = null;
      target.tvSort = null;
      target.ivSort = null;
      target.tvShaixuan = null;
      target.ivShaixuan = null;
      target.pullToRefreshListViewClassify = null;
      target.container = null;
      target.tvPoint = null;
    }
  }
}
