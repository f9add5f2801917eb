/*
 * Binds the holder's tvShaixuan field to the R.id.tv_shaixuan view inside the given source, and
 * returns an unbinder that sets that field back to null. bind looks the view up as required, casts
 * it and stores it in the field, and the unbinder can clear it only once.
 */
package com.nortevik.huishenghuo.classify.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class SelectShaixuanAdapter$ViewHolder$$ViewBinder<T extends SelectShaixuanAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_shaixuan, "field 'tvShaixuan'");
    target.tvShaixuan = finder.castView(view, R.id.tv_shaixuan, "field 'tvShaixuan'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectShaixuanAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target was set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvShaixuan = null;
    }
  }
}
