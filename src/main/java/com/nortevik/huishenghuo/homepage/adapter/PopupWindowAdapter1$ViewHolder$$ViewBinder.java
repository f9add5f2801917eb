/*
 * Connects the view holder's tvProperties field to the label with id tv_properties in a recycled
 * item view. It returns an unbinder that later sets that field back to null. The unbinder keeps
 * its target only until its first unbind call.
 */
package com.nortevik.huishenghuo.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class PopupWindowAdapter1$ViewHolder$$ViewBinder<T extends PopupWindowAdapter1.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView throws if the view is missing, and puts the quoted field
    // description in that error message.
    view = finder.findRequiredView(source, R.id.tv_properties, "field 'tvProperties'");
    target.tvProperties = finder.castView(view, R.id.tv_properties, "field 'tvProperties'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PopupWindowAdapter1.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target means a second unbind call hits the IllegalStateException above
      // instead of nulling the field again.
      target = null;
    }

    protected void unbind(T target) {
      target.tvProperties = null;
    }
  }
}
