/*
 * Connects HomePagerFragment1 to its inflated layout. bind looks up each required view by id,
 * casts it to the field's declared type and stores it on the target. It also gives the four
 * category images a click listener that forwards to target.onClick. It returns an InnerUnbinder
 * holding those four views; calling its unbind, at most once, removes the click listeners and
 * nulls every field that bind set.
 */
package com.nortevik.huishenghuo.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class HomePagerFragment1$$ViewBinder<T extends HomePagerFragment1> implements ViewBinder<T> {

  /**
   * The description string passed with each id goes into the error ButterKnife raises when a view
   * is missing or has the wrong type. A layout without any one of these ids therefore fails here
   * instead of leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // lilTanchuang is declared as a plain View, so no cast is needed; it is the anchor the store
    // popup is shown from.
    view = finder.findRequiredView(source, R.id.lil_tanchuang, "field 'lilTanchuang'");
    target.lilTanchuang = view;
    view = finder.findRequiredView(source, R.id.iv_homepage_saoma, "field 'ivHomepageSaoma'");
    target.ivHomepageSaoma = finder.castView(view, R.id.iv_homepage_saoma, "field 'ivHomepageSaoma'");
    view = finder.findRequiredView(source, R.id.tv_homepage_store_name, "field 'tvHomepageStoreName'");
    target.tvHomepageStoreName = finder.castView(view, R.id.tv_homepage_store_name, "field 'tvHomepageStoreName'");
    view = finder.findRequiredView(source, R.id.lil_homepage_select_store, "field 'lilHomepageSelectStore'");
    target.lilHomepageSelectStore = finder.castView(view, R.id.lil_homepage_select_store, "field 'lilHomepageSelectStore'");
    view = finder.findRequiredView(source, R.id.iv_homepage_search, "field 'ivHomepageSearch'");
    target.ivHomepageSearch = finder.castView(view, R.id.iv_homepage_search, "field 'ivHomepageSearch'");
    view = finder.findRequiredView(source, R.id.rel_homepage_top, "field 'relHomepageTop'");
    target.relHomepageTop = finder.castView(view, R.id.rel_homepage_top, "field 'relHomepageTop'");
    view = finder.findRequiredView(source, R.id.top_news_lay_square, "field 'topNewsLaySquare'");
    target.topNewsLaySquare = finder.castView(view, R.id.top_news_lay_square, "field 'topNewsLaySquare'");
    view = finder.findRequiredView(source, R.id.img_yi, "field 'imgYi' and method 'onClick'");
    target.imgYi = finder.castView(view, R.id.img_yi, "field 'imgYi'");
    // The clickable view is also kept on the unbinder, so unbind can detach its listener without
    // going through the target's field.
    unbinder.viewYi = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap opens only one screen. All four images share the
    // fragment's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_shi, "field 'imgShi' and method 'onClick'");
    target.imgShi = finder.castView(view, R.id.img_shi, "field 'imgShi'");
    unbinder.viewShi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zhu, "field 'imgZhu' and method 'onClick'");
    target.imgZhu = finder.castView(view, R.id.img_zhu, "field 'imgZhu'");
    unbinder.viewZhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_xing, "field 'imgXing' and method 'onClick'");
    target.imgXing = finder.castView(view, R.id.img_xing, "field 'imgXing'");
    unbinder.viewXing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tev_shop_name, "field 'tevShopName'");
    target.tevShopName = finder.castView(view, R.id.tev_shop_name, "field 'tevShopName'");
    view = finder.findRequiredView(source, R.id.tev_shop_phone, "field 'tevShopPhone'");
    target.tevShopPhone = finder.castView(view, R.id.tev_shop_phone, "field 'tevShopPhone'");
    view = finder.findRequiredView(source, R.id.tev_shop_adress, "field 'tevShopAdress'");
    target.tevShopAdress = finder.castView(view, R.id.tev_shop_adress, "field 'tevShopAdress'");
    view = finder.findRequiredView(source, R.id.iv_homepage_down, "field 'ivHomepageDown'");
    target.ivHomepageDown = finder.castView(view, R.id.iv_homepage_down, "field 'ivHomepageDown'");
    view = finder.findRequiredView(source, R.id.img_banquan, "field 'imgBanquan'");
    target.imgBanquan = finder.castView(view, R.id.img_banquan, "field 'imgBanquan'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can override it and return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the four listener-bearing views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends HomePagerFragment1> implements Unbinder {
    private T target;

    View viewYi;

    View viewShi;

    View viewZhu;

    View viewXing;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as already cleared, so a second call throws instead of
     * touching the views again. The method is final, so subclasses extend the protected unbind(T)
     * instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each of the four click listeners is detached before its field is dropped, so those views no
     * longer hold a listener that references the fragment.
     */
    protected void unbind(T target) {
      target.lilTanchuang = null;
      target.ivHomepageSaoma = null;
      target.tvHomepageStoreName = null;
      target.lilHomepageSelectStore = null;
      target.ivHomepageSearch = null;
      target.relHomepageTop = null;
      target.topNewsLaySquare = null;
      viewYi.setOnClickListener(null);
      target.imgYi = null;
      viewShi.setOnClickListener(null);
      target.imgShi = null;
      viewZhu.setOnClickListener(null);
      target.imgZhu = null;
      viewXing.setOnClickListener(null);
      target.imgXing = null;
      target.tevShopName = null;
      target.tevShopPhone = null;
      target.tevShopAdress = null;
      target.ivHomepageDown = null;
      target.imgBanquan = null;
    }
  }
}
