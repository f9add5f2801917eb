/*
 * Connects ChangeNameActivity's views to its fields once the layout is set. bind looks up each
 * required id, casts the view into the matching field, and gives the right text button, the back
 * row and the delete row a debounced listener. That listener sends each tap to the activity's
 * single onClick(View). Those three clickable views are also stored on the InnerUnbinder that bind
 * returns. A later unbind uses them to remove the listeners and then nulls every field, and it may
 * run only once.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class ChangeNameActivity$$ViewBinder<T extends com.nortevik.huishenghuo.me.activity.ChangeNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so each clickable view can be recorded on it as soon
    // as it is found.
    ChangeNameActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and this description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_button_right, "field 'tvButtonRight' and method 'onClick'");
    target.tvButtonRight = (TextView) finder.castView(view, R.id.tv_button_right, "field 'tvButtonRight'");
    // The unbinder keeps its own reference, so unbind clears the listener on this exact view and
    // does not depend on the activity's field.
    unbinder.tvButtonRightView = view;
    // DebouncingOnClickListener drops a second click fired straight after the first, so a fast
    // double tap runs onClick once; the activity then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, back icon and back label are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = (ImageView) finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = (TextView) finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = (RelativeLayout) finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    unbinder.rlBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onClick'");
    target.rlDelete = (RelativeLayout) finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
    unbinder.rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit box is bound last; the activity reads and clears its text.
    view = finder.findRequiredView(source, R.id.et_write_name, "field 'etWriteName'");
    target.etWriteName = (EditText) finder.castView(view, R.id.et_write_name, "field 'etWriteName'");
    return unbinder;
  }

  /**
   * This factory is protected so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends com.nortevik.huishenghuo.me.activity.ChangeNameActivity> implements Unbinder {
    private T target;

    View tvButtonRightView;

    View rlBackButtonView;

    View rlDeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the view saved at bind time, just before the matching field
     * is set to null.
     */
    protected void unbind(T target) {
      tvButtonRightView.setOnClickListener(null);
      target.tvButtonRight = null;
      target.tvTitle = null;
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      rlDeleteView.setOnClickListener(null);
      target.rlDelete = null;
      target.etWriteName = null;
    }
  }
}
