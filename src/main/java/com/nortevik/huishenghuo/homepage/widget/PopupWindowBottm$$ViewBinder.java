/*
 * Binds each annotated view field of a PopupWindowBottm to its view in a given source, then clears
 * those fields when asked. bind looks up each id through the Finder as a required view, casts it
 * to the field's declared type and stores it on the target. It then returns an InnerUnbinder that
 * holds the target. Calling unbind on that object sets the same fields to null. A second call
 * throws, because the first call drops the target reference.
 */
package com.nortevik.huishenghuo.homepage.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

/**
 * The type parameter lets a subclass of PopupWindowBottm reuse this binder. Fields are assigned
 * directly, so the target's bound fields must stay visible from this package.
 */
public class PopupWindowBottm$$ViewBinder<T extends PopupWindowBottm> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only captures the target, so it can be created before any field is filled and
    // returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from source, findRequiredView fails and reports the quoted field
    // description. Binding stops at that point, and fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.tv_price_big1, "field 'tvPriceBig1'");
    // castView converts the found view to the field's declared type, here TextView, and uses the
    // same description in its error if the view is some other class.
    target.tvPriceBig1 = finder.castView(view, R.id.tv_price_big1, "field 'tvPriceBig1'");
    view = finder.findRequiredView(source, R.id.tv_price_small1, "field 'tvPriceSmall1'");
    target.tvPriceSmall1 = finder.castView(view, R.id.tv_price_small1, "field 'tvPriceSmall1'");
    view = finder.findRequiredView(source, R.id.tv_price_right1, "field 'tvPriceRight1'");
    target.tvPriceRight1 = finder.castView(view, R.id.tv_price_right1, "field 'tvPriceRight1'");
    view = finder.findRequiredView(source, R.id.tv_kucun1, "field 'tvKucun1'");
    target.tvKucun1 = finder.castView(view, R.id.tv_kucun1, "field 'tvKucun1'");
    view = finder.findRequiredView(source, R.id.rl_top_text1, "field 'rlTopText1'");
    target.rlTopText1 = finder.castView(view, R.id.rl_top_text1, "field 'rlTopText1'");
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    // vLine1 is declared as a plain View, so the found view is stored without a cast.
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_properties1, "field 'tvProperties1'");
    target.tvProperties1 = finder.castView(view, R.id.tv_properties1, "field 'tvProperties1'");
    view = finder.findRequiredView(source, R.id.lv_properties1, "field 'lvProperties1'");
    // The view at lv_properties1 in the layout must be a MyGridView, or the cast fails.
    target.lvProperties1 = finder.castView(view, R.id.lv_properties1, "field 'lvProperties1'");
    view = finder.findRequiredView(source, R.id.tv_count_title1, "field 'tvCountTitle1'");
    target.tvCountTitle1 = finder.castView(view, R.id.tv_count_title1, "field 'tvCountTitle1'");
    view = finder.findRequiredView(source, R.id.btn_reduce1, "field 'btnReduce1'");
    // btnReduce1 and btnAdd1 are declared as LongClickButton, so the layout must use that class
    // for both ids.
    target.btnReduce1 = finder.castView(view, R.id.btn_reduce1, "field 'btnReduce1'");
    view = finder.findRequiredView(source, R.id.tv_buy_count1, "field 'tvBuyCount1'");
    target.tvBuyCount1 = finder.castView(view, R.id.tv_buy_count1, "field 'tvBuyCount1'");
    view = finder.findRequiredView(source, R.id.btn_add1, "field 'btnAdd1'");
    target.btnAdd1 = finder.castView(view, R.id.btn_add1, "field 'btnAdd1'");
    view = finder.findRequiredView(source, R.id.iv_shopCar1, "field 'ivShopCar1'");
    target.ivShopCar1 = finder.castView(view, R.id.iv_shopCar1, "field 'ivShopCar1'");
    view = finder.findRequiredView(source, R.id.red_num, "field 'redNum'");
    target.redNum = finder.castView(view, R.id.red_num, "field 'redNum'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
    target.tvPrice1 = finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
    view = finder.findRequiredView(source, R.id.tv_confirm1, "field 'tvConfirm1'");
    target.tvConfirm1 = finder.castView(view, R.id.tv_confirm1, "field 'tvConfirm1'");
    view = finder.findRequiredView(source, R.id.ll_bottom1, "field 'llBottom1'");
    target.llBottom1 = finder.castView(view, R.id.ll_bottom1, "field 'llBottom1'");
    view = finder.findRequiredView(source, R.id.iv_goods_down, "field 'ivGoodsDown'");
    target.ivGoodsDown = finder.castView(view, R.id.iv_goods_down, "field 'ivGoodsDown'");
    view = finder.findRequiredView(source, R.id.iv_top1, "field 'ivTop1'");
    target.ivTop1 = finder.castView(view, R.id.iv_top1, "field 'ivTop1'");
    view = finder.findRequiredView(source, R.id.rl_window1, "field 'rlWindow1'");
    target.rlWindow1 = finder.castView(view, R.id.rl_window1, "field 'rlWindow1'");
    view = finder.findRequiredView(source, R.id.pop_window1, "field 'popWindow1'");
    target.popWindow1 = finder.castView(view, R.id.pop_window1, "field 'popWindow1'");
    view = finder.findRequiredView(source, R.id.tv_goods_down_num, "field 'tvGoodsDownNum'");
    target.tvGoodsDownNum = finder.castView(view, R.id.tv_goods_down_num, "field 'tvGoodsDownNum'");
    view = finder.findRequiredView(source, R.id.rel_goods_down_red, "field 'relGoodsDownRed'");
    target.relGoodsDownRed = finder.castView(view, R.id.rel_goods_down_red, "field 'relGoodsDownRed'");
    view = finder.findRequiredView(source, R.id.rel_pup_down_yuantu, "field 'relPupDownYuantu'");
    target.relPupDownYuantu = finder.castView(view, R.id.rel_pup_down_yuantu, "field 'relPupDownYuantu'");
    // The caller holds the only reference to this unbinder. Without it, these fields cannot be
    // cleared through this binder.
    return unbinder;
  }

  /**
   * A subclass can override this hook to return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Because this class is static, it keeps no reference to the binder object, only to the target
   * until unbind runs.
   */
  protected static class InnerUnbinder<T extends PopupWindowBottm> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the target be collected, and it makes the check above catch
      // any later call.
      target = null;
    }

    /**
     * A subclass can override this step. It nulls only the bound view fields. Fields the target
     * sets for itself, such as context, goodsInfo or realm, are left as they are.
     */
    protected void unbind(T target) {
      target.tvPriceBig1 = null;
      target.tvPriceSmall1 = null;
      target.tvPriceRight1 = null;
      target.tvKucun1 = null;
      target.rlTopText1 = null;
      target.vLine1 = null;
      target.tvProperties1 = null;
      target.lvProperties1 = null;
      target.tvCountTitle1 = null;
      target.btnReduce1 = null;
      target.tvBuyCount1 = null;
      target.btnAdd1 = null;
      target.ivShopCar1 = null;
      target.redNum = null;
      target.tvPrice1 = null;
      target.tvConfirm1 = null;
      target.llBottom1 = null;
      target.ivGoodsDown = null;
      target.ivTop1 = null;
      target.rlWindow1 = null;
      target.popWindow1 = null;
      target.tvGoodsDownNum = null;
      target.relGoodsDownRed = null;
      target.relPupDownYuantu = null;
    }
  }
}
