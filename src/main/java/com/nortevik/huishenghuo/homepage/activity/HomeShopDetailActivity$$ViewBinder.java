/*
 * Looks up each view of HomeShopDetailActivity by resource id in the given source, casts it and
 * stores it in the matching activity field, and attaches three click handlers. bind must run after
 * the activity's layout is set, because every lookup is required and fails when an id is missing.
 * The returned unbinder keeps the three clickable views so it can later detach their listeners and
 * null every field, and it can be used only once.
 */
package com.nortevik.huishenghuo.homepage.activity;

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

public class HomeShopDetailActivity$$ViewBinder<T extends HomeShopDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    view = finder.findRequiredView(source, R.id.left_menu, "field 'leftMenu'");
    target.leftMenu = finder.castView(view, R.id.left_menu, "field 'leftMenu'");
    view = finder.findRequiredView(source, R.id.right_menu, "field 'rightMenu'");
    target.rightMenu = finder.castView(view, R.id.right_menu, "field 'rightMenu'");
    view = finder.findRequiredView(source, R.id.top_menu_ly, "field 'topMenuLy'");
    target.topMenuLy = finder.castView(view, R.id.top_menu_ly, "field 'topMenuLy'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight'");
    target.tvButtonRight = finder.castView(view, R.id.tv_button_right, "field 'tvButtonRight'");
    // The description names both the field and the click method because this one view serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.iv_right_button, "field 'ivRightButton' and method 'onClick'");
    target.ivRightButton = finder.castView(view, R.id.iv_right_button, "field 'ivRightButton'");
    unbinder.ivRightButtonView = view;
    // Clicks go through a debouncing listener, which drops rapid repeat clicks. This view calls
    // the no-argument onClick, which opens search, not the onClick(View) used by the two selector
    // rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    // No cast is needed here because the field is declared as a plain View.
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView_classify, "field 'pullToRefreshListViewClassify'");
    target.pullToRefreshListViewClassify = finder.castView(view, R.id.pullToRefreshListView_classify, "field 'pullToRefreshListViewClassify'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.rl_select_type, "field 'rlSelectType' and method 'onClick'");
    target.rlSelectType = finder.castView(view, R.id.rl_select_type, "field 'rlSelectType'");
    unbinder.rlSelectTypeView = view;
    // Both selector rows go to onClick(View), which tells them apart by view id.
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
    view = finder.findRequiredView(source, R.id.rl_select_sort, "field 'rlSelectSort' and method 'onClick'");
    target.rlSelectSort = finder.castView(view, R.id.rl_select_sort, "field 'rlSelectSort'");
    unbinder.rlSelectSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return an unbinder of its own type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the views whose listeners it must remove later.
   */
  protected static class InnerUnbinder<T extends HomeShopDetailActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can clear this view's click listener after the activity field has been
     * nulled.
     */
    View ivRightButtonView;

    View rlSelectTypeView;

    View rlSelectSortView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so unbind runs at most once for each
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulled only after the fields are reset, so the check above catches any repeat call.
      target = null;
    }

    protected void unbind(T target) {
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      target.rlBackButton = null;
      target.leftMenu = null;
      target.rightMenu = null;
      target.topMenuLy = null;
      target.tvTitle = null;
      target.tvButtonRight = null;
      // Removing the listener drops the anonymous listener's reference to the activity, which
      // would otherwise stay reachable from the view.
      ivRightButtonView.setOnClickListener(null);
      target.ivRightButton = null;
      target.tvPoint = null;
      target.lineBottom = null;
      target.pullToRefreshListViewClassify = null;
      target.tvType = null;
      target.ivType = null;
      rlSelectTypeView.setOnClickListener(null);
      target.rlSelectType = null;
      target.tvSort = null;
      target.ivSort = null;
      rlSelectSortView.setOnClickListener(null);
      target.rlSelectSort = null;
      target.container = null;
    }
  }
}
