/*
 * Connects the top-up screen's views to the fields and click handler of its target. bind looks up
 * each required view in the source by id and casts it into the matching field. For the back button
 * and the two menu tabs it also installs a debouncing listener that forwards the clicked view to
 * onClick. The returned InnerUnbinder keeps those three clickable views so that unbind can detach
 * their listeners and null every bound field. Unbinding works once only: a second call finds
 * target already null and throws.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class TopUpActivity$$ViewBinder<T extends TopUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // Kept on the unbinder so that unbind can remove the listener from the exact view it was set
    // on.
    unbinder.rlBackButtonView = view;
    // All three listeners route to the same target.onClick and pass the clicked view, which
    // onClick switches on by id to choose back, left tab or right tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_menu, "field 'leftMenu' and method 'onClick'");
    target.leftMenu = finder.castView(view, R.id.left_menu, "field 'leftMenu'");
    unbinder.leftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onClick'");
    target.rightMenu = finder.castView(view, R.id.right_menu, "field 'rightMenu'");
    unbinder.rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_menu_ly, "field 'topMenuLy'");
    target.topMenuLy = finder.castView(view, R.id.top_menu_ly, "field 'topMenuLy'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fg_main_top_up, "field 'fgMainTopUp'");
    target.fgMainTopUp = finder.castView(view, R.id.fg_main_top_up, "field 'fgMainTopUp'");
    return unbinder;
  }

  /**
   * A subclass can override this factory to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopUpActivity> implements Unbinder {
    private T target;

    View rlBackButtonView;
    View leftMenuView;
    View rightMenuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, unbinding is one-shot, and a repeat call throws
      // instead of touching released fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBackButton = null;
      target.tvTopBackButton = null;

      // Removing the listener means later clicks on this view no longer reach target.onClick.
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;

      leftMenuView.setOnClickListener(null);
      target.leftMenu = null;

      rightMenuView.setOnClickListener(null);
      target.rightMenu = null;

      target.topMenuLy = null;
      target.tvTitle = null;
      target.fgMainTopUp = null;
    }
  }
}
