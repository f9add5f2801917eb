/*
 * Binds the list view with id pullToRefreshListView_comment into the fragment's
 * pullToRefreshListViewComment field, and returns an unbinder that clears that field again. bind
 * looks the view up as a required view and casts it to the field's type. The returned
 * InnerUnbinder holds the target until unbind is called once.
 */
package com.nortevik.huishenghuo.me.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortevik.huishenghuo.R;

public class OverdueCouponsFragment$$ViewBinder<T extends OverdueCouponsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView_comment, "field 'pullToRefreshListViewComment'");
    target.pullToRefreshListViewComment = finder.castView(view, R.id.pullToRefreshListView_comment, "field 'pullToRefreshListViewComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OverdueCouponsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first call already dropped the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is protected so a subclass can clear more fields; here only the one bound list view is
     * set back to null.
     */
    protected void unbind(T target) {
      target.pullToRefreshListViewComment = null;
    }
  }
}
