/*
 * Wires the views of GoodsActivity's layout into its fields, routes four of them to its onClick
 * handler, and undoes that wiring on request. bind looks up each required view by ID in source,
 * casts it to the field's type and stores it on target. For the back, add, cart and share views it
 * also installs a debounced click listener and keeps the view in the returned InnerUnbinder.
 * Calling unbind on that object nulls every bound field and removes those four listeners, and it
 * may run only once per bind.
 */
package com.nortevik.huishenghuo.homepage.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.homepage.common.HackyViewPager;

public class GoodsActivity$$ViewBinder<T extends GoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vip_goods, "field 'vipGoodsViewPager'");
    target.vipGoodsViewPager = finder.castView(view, R.id.vip_goods, "field 'vipGoodsViewPager'");
    view = finder.findRequiredView(source, R.id.wb_goods, "field 'wbGoods'");
    target.wbGoods = finder.castView(view, R.id.wb_goods, "field 'wbGoods'");
    view = finder.findRequiredView(source, R.id.slv_goods, "field 'slvGoods'");
    target.slvGoods = finder.castView(view, R.id.slv_goods, "field 'slvGoods'");
    view = finder.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui' and method 'onClick'");
    target.ivFanhui = finder.castView(view, R.id.iv_fanhui, "field 'ivFanhui'");
    // The raw view is kept on the unbinder because unbind nulls target.ivFanhui before that field
    // could be used to detach the listener; the same pattern repeats for the other three clickable
    // views.
    unbinder.ivFanhuiView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before it re-enables
    // itself, so a quick double tap does not call onClick twice; doClick passes the tapped view so
    // onClick can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_down_add, "field 'tvGoodsDownAdd' and method 'onClick'");
    target.tvGoodsDownAdd = finder.castView(view, R.id.tv_goods_down_add, "field 'tvGoodsDownAdd'");
    unbinder.tvGoodsDownAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_down_num, "field 'tvGoodsDownNum'");
    target.tvGoodsDownNum = finder.castView(view, R.id.tv_goods_down_num, "field 'tvGoodsDownNum'");
    view = finder.findRequiredView(source, R.id.rel_goods_down, "field 'relGoodsDown'");
    target.relGoodsDown = finder.castView(view, R.id.rel_goods_down, "field 'relGoodsDown'");
    view = finder.findRequiredView(source, R.id.rel_goods_down_red, "field 'relGoodsDownRed'");
    target.relGoodsDownRed = finder.castView(view, R.id.rel_goods_down_red, "field 'relGoodsDownRed'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail_title, "field 'tvGoodsDetailTitle'");
    target.tvGoodsDetailTitle = finder.castView(view, R.id.tv_goods_detail_title, "field 'tvGoodsDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail_jieshao, "field 'tvGoodsDetailJieshao'");
    target.tvGoodsDetailJieshao = finder.castView(view, R.id.tv_goods_detail_jieshao, "field 'tvGoodsDetailJieshao'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail_jiaqian_yuan, "field 'tvGoodsDetailJiaqianYuan'");
    target.tvGoodsDetailJiaqianYuan = finder.castView(view, R.id.tv_goods_detail_jiaqian_yuan, "field 'tvGoodsDetailJiaqianYuan'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail_jiaqian_jiao, "field 'tvGoodsDetailJiaqianJiao'");
    target.tvGoodsDetailJiaqianJiao = finder.castView(view, R.id.tv_goods_detail_jiaqian_jiao, "field 'tvGoodsDetailJiaqianJiao'");
    view = finder.findRequiredView(source, R.id.tv_goods_detail_kuncun_num, "field 'tvGoodsDetailKuncunNum'");
    target.tvGoodsDetailKuncunNum = finder.castView(view, R.id.tv_goods_detail_kuncun_num, "field 'tvGoodsDetailKuncunNum'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvYunfei'");
    target.tvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'tvYunfei'");
    view = finder.findRequiredView(source, R.id.tv_guige_price, "field 'tvGuigePrice'");
    target.tvGuigePrice = finder.castView(view, R.id.tv_guige_price, "field 'tvGuigePrice'");
    view = finder.findRequiredView(source, R.id.rel_tiaozhuan_gouwucheng, "field 'relTiaozhuanGouwucheng' and method 'onClick'");
    target.relTiaozhuanGouwucheng = finder.castView(view, R.id.rel_tiaozhuan_gouwucheng, "field 'relTiaozhuanGouwucheng'");
    unbinder.relTiaozhuanGouwuchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_top_serch, "field 'relTopSerch'");
    target.relTopSerch = finder.castView(view, R.id.rel_top_serch, "field 'relTopSerch'");
    view = finder.findRequiredView(source, R.id.rel_no_sings, "field 'relNoSings'");
    target.relNoSings = finder.castView(view, R.id.rel_no_sings, "field 'relNoSings'");
    view = finder.findRequiredView(source, R.id.lil_shang, "field 'lilShang'");
    target.lilShang = finder.castView(view, R.id.lil_shang, "field 'lilShang'");
    view = finder.findRequiredView(source, R.id.tv_goods_guige, "field 'tvGoodsGuige'");
    target.tvGoodsGuige = finder.castView(view, R.id.tv_goods_guige, "field 'tvGoodsGuige'");
    view = finder.findRequiredView(source, R.id.iv_fenxiang, "field 'ivFenxiang' and method 'onClick'");
    target.ivFenxiang = finder.castView(view, R.id.iv_fenxiang, "field 'ivFenxiang'");
    unbinder.ivFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this Unbinder; calling unbind on it reverses every field assignment and
    // listener made above.
    return unbinder;
  }

  /**
   * Protected hook so a binder for a subclass of GoodsActivity can return its own InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four views that carry click listeners, which is all the state needed
   * to reverse bind.
   */
  protected static class InnerUnbinder<T extends GoodsActivity> implements Unbinder {
    /**
     * Set to null by unbind so that a second call can be detected.
     */
    private T target;

    View ivFanhuiView;

    View tvGoodsDownAddView;

    View relTiaozhuanGouwuchengView;

    View ivFenxiangView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails fast instead of touching
      // the views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views rather than through the target fields, because
     * each target field is nulled right after; the listener-then-field order matters for that
     * reason. The method is protected and takes the target, so a subclass unbinder can override it
     * to clear more fields.
     */
    protected void unbind(T target) {
      target.vipGoodsViewPager = null;
      target.wbGoods = null;
      target.slvGoods = null;
      ivFanhuiView.setOnClickListener(null);
      target.ivFanhui = null;
      tvGoodsDownAddView.setOnClickListener(null);
      target.tvGoodsDownAdd = null;
      target.tvGoodsDownNum = null;
      target.relGoodsDown = null;
      target.relGoodsDownRed = null;
      target.tvGoodsDetailTitle = null;
      target.tvGoodsDetailJieshao = null;
      target.tvGoodsDetailJiaqianYuan = null;
      target.tvGoodsDetailJiaqianJiao = null;
      target.tvGoodsDetailKuncunNum = null;
      target.tvYunfei = null;
      target.tvGuigePrice = null;
      relTiaozhuanGouwuchengView.setOnClickListener(null);
      target.relTiaozhuanGouwucheng = null;
      target.relTopSerch = null;
      target.relNoSings = null;
      target.lilShang = null;
      target.tvGoodsGuige = null;
      ivFenxiangView.setOnClickListener(null);
      target.ivFenxiang = null;
    }
  }
}
