/*
 * Fills the six view fields of a TuijianAdapter.ViewHolder from a row view and returns an Unbinder
 * that later sets those same fields back to null. bind looks up each id in source through the
 * Finder and casts the view when the field is a typed widget. InnerUnbinder holds the target until
 * its first unbind call.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class TuijianAdapter$ViewHolder$$ViewBinder<T extends TuijianAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it only reaches the caller if all six lookups
    // succeed. A missing or mistyped view throws from the Finder, and the quoted field text
    // appears in the message.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_header_img, "field 'ivHeaderImg'");
    target.ivHeaderImg = finder.<ImageView>castView(view, R.id.iv_header_img, "field 'ivHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.<TextView>castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = finder.<RelativeLayout>castView(view, R.id.rl_all, "field 'rlAll'");
    // vButtomLine and vButtomAllLine are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.v_buttom_line, "field 'vButtomLine'");
    target.vButtomLine = view;
    view = finder.findRequiredView(source, R.id.v_buttom_all_line, "field 'vButtomAllLine'");
    target.vButtomAllLine = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TuijianAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivHeaderImg = null;
      target.tvName = null;
      target.tvLevel = null;
      target.rlAll = null;
      target.vButtomLine = null;
      target.vButtomAllLine = null;
    }
  }
}
