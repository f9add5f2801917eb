/*
 * Connects IntegralActivity's eight layout views to its fields and disconnects them later. The
 * bind method finds each required view by resource id and casts it into its field. Only the back
 * row gets a debouncing click listener, which calls the target's no-argument onClick. The
 * InnerUnbinder keeps that view so unbind can clear the listener before nulling the fields, and it
 * refuses a second unbind.
 */
package com.nortevik.huishenghuo.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the back row view can be stored on it when it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field description if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // This is the only view retained, because it is the only one with a listener to remove later.
    unbinder.rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // No view is forwarded, because the target's onClick takes no parameters and handles only
        // the back row.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The pull-to-refresh frame from the cube views library is bound like the others and later
    // given to the list helper.
    view = finder.findRequiredView(source, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
    target.rotateHeaderListViewFrame = finder.castView(view, R.id.rotate_header_list_view_frame, "field 'rotateHeaderListViewFrame'");
    view = finder.findRequiredView(source, R.id.sv_integral_no_list, "field 'svIntegralNoList'");
    target.svIntegralNoList = finder.castView(view, R.id.sv_integral_no_list, "field 'svIntegralNoList'");
    view = finder.findRequiredView(source, R.id.tv_integral_yue, "field 'tvIntegralYue'");
    target.tvIntegralYue = finder.castView(view, R.id.tv_integral_yue, "field 'tvIntegralYue'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this hook to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The unbinder holds the target and the back row view between bind and unbind.
   */
  protected static class InnerUnbinder<T extends IntegralActivity> implements Unbinder {
    private T target;

    View rlBackButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first call, so a repeated unbind throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed through the stored view, so nulling target.rlBackButton in the same
     * pass is harmless.
     */
    protected void unbind(T target) {
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      target.recyclerView = null;
      target.rotateHeaderListViewFrame = null;
      target.svIntegralNoList = null;
      target.tvIntegralYue = null;
    }
  }
}
