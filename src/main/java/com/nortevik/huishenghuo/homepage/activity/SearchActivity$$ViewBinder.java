/*
 * Connects a SearchActivity to its layout. bind looks up four required views by id, casts each one
 * to the type of its field and stores it on the target, then makes taps on the delete icon call
 * the target's onClick. The returned InnerUnbinder keeps the icon view so that unbind can detach
 * that listener and null every bound field, which drops the activity's references to its views.
 */
package com.nortevik.huishenghuo.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.homepage.search.SearchView;

public class SearchActivity$$ViewBinder<T extends com.nortevik.huishenghuo.homepage.activity.SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes this description when the id is not found
    // in source, so binding stops at the first of these four views that the layout lacks.
    view = finder.findRequiredView(source, R.id.listview_delete, "field 'listviewDelete'");
    target.listviewDelete = (ListView) finder.castView(view, R.id.listview_delete, "field 'listviewDelete'");
    view = finder.findRequiredView(source, R.id.main_search_layout, "field 'mainSearchLayout'");
    target.mainSearchLayout = (SearchView) finder.castView(view, R.id.main_search_layout, "field 'mainSearchLayout'");
    view = finder.findRequiredView(source, R.id.rel_goods_search_history, "field 'relGoodsSearchHistory'");
    target.relGoodsSearchHistory = (RelativeLayout) finder.castView(view, R.id.rel_goods_search_history, "field 'relGoodsSearchHistory'");
    view = finder.findRequiredView(source, R.id.imv_delete1, "field 'imvDelete1' and method 'onClick'");
    target.imvDelete1 = (ImageView) finder.castView(view, R.id.imv_delete1, "field 'imvDelete1'");
    // The unbinder keeps its own reference to the icon so it can remove the listener without
    // reading the view back from the target.
    unbinder.imvDelete1View = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * This protected hook lets a subclass binder return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.nortevik.huishenghuo.homepage.activity.SearchActivity> implements Unbinder {
    private T target;

    View imvDelete1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag. After the first unbind it is null, so a second call
      // throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listviewDelete = null;
      target.mainSearchLayout = null;
      target.relGoodsSearchHistory = null;
      imvDelete1View.setOnClickListener(null);
      target.imvDelete1 = null;
    }
  }
}
