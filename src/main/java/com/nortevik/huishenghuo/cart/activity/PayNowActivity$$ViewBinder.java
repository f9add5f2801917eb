/*
 * Binds every view field of PayNowActivity to the view found under its layout id, and attaches
 * click handlers for the back button, the confirm button and the phone icon. bind looks up each
 * required view through the Finder and casts it into the target's field. It records the three
 * clickable views in an InnerUnbinder so their listeners can be detached later. Calling unbind on
 * that object reverses the work: it detaches those listeners and nulls every bound field. It may
 * be called only once per bind.
 */
package com.nortevik.huishenghuo.cart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.common.widget.MeasureListView;

/**
 * The type parameter lets a subclass of PayNowActivity reuse these bindings; this class fulfils
 * ButterKnife's ViewBinder contract for the activity.
 */
public class PayNowActivity$$ViewBinder<T extends PayNowActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws if its id is absent from source, so a layout missing any of
   * these ids fails here rather than later with a null field. The quoted description only names
   * the field or method in that error message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found. createUnbinder is the hook a subclass binder can override to supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single scratch variable is reused for every lookup, so each value is consumed right after
    // it is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'back'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // The view is kept in the unbinder because the listener set just below must be cleared on
    // unbind. Only views that carry a click method are stored this way.
    unbinder.rlBackButtonView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the current one has been
    // posted through, so a rapid double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // target is final so the anonymous listener can capture it; the listener keeps the
        // activity reachable until unbind clears it.
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address_detail, "field 'rlAddressDetail'");
    target.rlAddressDetail = finder.castView(view, R.id.rl_address_detail, "field 'rlAddressDetail'");
    view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
    target.mlvGoods = finder.castView(view, R.id.mlv_goods, "field 'mlvGoods'");
    view = finder.findRequiredView(source, R.id.tv_list_bottom_text, "field 'tvListBottomText'");
    target.tvListBottomText = finder.castView(view, R.id.tv_list_bottom_text, "field 'tvListBottomText'");
    view = finder.findRequiredView(source, R.id.iv_list_bottom_img, "field 'ivListBottomImg'");
    target.ivListBottomImg = finder.castView(view, R.id.iv_list_bottom_img, "field 'ivListBottomImg'");
    view = finder.findRequiredView(source, R.id.rl_list_bottom, "field 'rlListBottom'");
    target.rlListBottom = finder.castView(view, R.id.rl_list_bottom, "field 'rlListBottom'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_coupon, "field 'tvGoodsCoupon'");
    target.tvGoodsCoupon = finder.castView(view, R.id.tv_goods_coupon, "field 'tvGoodsCoupon'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
    view = finder.findRequiredView(source, R.id.tv_service_status, "field 'tvServiceStatus'");
    target.tvServiceStatus = finder.castView(view, R.id.tv_service_status, "field 'tvServiceStatus'");
    view = finder.findRequiredView(source, R.id.iv_yue, "field 'ivYue'");
    target.ivYue = finder.castView(view, R.id.iv_yue, "field 'ivYue'");
    view = finder.findRequiredView(source, R.id.tv_yue_title, "field 'tvYueTitle'");
    target.tvYueTitle = finder.castView(view, R.id.tv_yue_title, "field 'tvYueTitle'");
    view = finder.findRequiredView(source, R.id.tv_yue_residue, "field 'tvYueResidue'");
    target.tvYueResidue = finder.castView(view, R.id.tv_yue_residue, "field 'tvYueResidue'");
    view = finder.findRequiredView(source, R.id.iv_yue_select, "field 'ivYueSelect'");
    target.ivYueSelect = finder.castView(view, R.id.iv_yue_select, "field 'ivYueSelect'");
    view = finder.findRequiredView(source, R.id.rl_yue_click, "field 'rlYueClick'");
    target.rlYueClick = finder.castView(view, R.id.rl_yue_click, "field 'rlYueClick'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.iv_weixin_select, "field 'ivWeixinSelect'");
    target.ivWeixinSelect = finder.castView(view, R.id.iv_weixin_select, "field 'ivWeixinSelect'");
    view = finder.findRequiredView(source, R.id.rl_weixin_click, "field 'rlWeixinClick'");
    target.rlWeixinClick = finder.castView(view, R.id.rl_weixin_click, "field 'rlWeixinClick'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'");
    target.ivAlipay = finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
    view = finder.findRequiredView(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'");
    target.ivAlipaySelect = finder.castView(view, R.id.iv_alipay_select, "field 'ivAlipaySelect'");
    view = finder.findRequiredView(source, R.id.rl_alipay_click, "field 'rlAlipayClick'");
    target.rlAlipayClick = finder.castView(view, R.id.rl_alipay_click, "field 'rlAlipayClick'");
    view = finder.findRequiredView(source, R.id.tv_heji, "field 'tvHeji'");
    target.tvHeji = finder.castView(view, R.id.tv_heji, "field 'tvHeji'");
    view = finder.findRequiredView(source, R.id.tv_price_heji, "field 'tvPriceHeji'");
    target.tvPriceHeji = finder.castView(view, R.id.tv_price_heji, "field 'tvPriceHeji'");
    // The description names both the field and the click method, because this one view serves as a
    // field and as a click source.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // This view is stored for the same reason as the back button: its listener is detached in
    // unbind.
    unbinder.tvConfirmView = view;
    // Debouncing here keeps a fast double tap on confirm from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_goNow, "field 'rlGoNow'");
    target.rlGoNow = finder.castView(view, R.id.rl_goNow, "field 'rlGoNow'");
    view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    target.tvCouponTitle = finder.castView(view, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    // The phone icon is both a field and the trigger for phone(), so it is looked up once and used
    // for both.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'phone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    // Stored so unbind can detach the dialog-opening listener.
    unbinder.ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.phone();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone'");
    target.tvShopPhone = finder.castView(view, R.id.tv_shop_phone, "field 'tvShopPhone'");
    view = finder.findRequiredView(source, R.id.rel_dianbu, "field 'relDianbu'");
    target.relDianbu = finder.castView(view, R.id.rel_dianbu, "field 'relDianbu'");
    view = finder.findRequiredView(source, R.id.rel_dianpu_name, "field 'relDianpuName'");
    target.relDianpuName = finder.castView(view, R.id.rel_dianpu_name, "field 'relDianpuName'");
    view = finder.findRequiredView(source, R.id.rel_dianpu_adress, "field 'relDianpuAdress'");
    target.relDianpuAdress = finder.castView(view, R.id.rel_dianpu_adress, "field 'relDianpuAdress'");
    view = finder.findRequiredView(source, R.id.rel_dianpu_phone, "field 'relDianpuPhone'");
    target.relDianpuPhone = finder.castView(view, R.id.rel_dianpu_phone, "field 'relDianpuPhone'");
    // The caller keeps this unbinder; its unbind() is the only way, within this binder, to clear
    // the fields and listeners.
    return unbinder;
  }

  /**
   * Subclass binders may override this to return an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what bind needs to undo: the target and the three views that received click listeners.
   */
  protected static class InnerUnbinder<T extends PayNowActivity> implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind() sets it to null after clearing them.
     */
    private T target;

    /**
     * Kept apart from the target's field so the listener can be detached even though the field
     * itself is nulled.
     */
    View rlBackButtonView;

    View tvConfirmView;

    View ivPhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so every subclass goes through the guard. A second call finds target null and
     * throws instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) succeeds, so a failure part-way leaves the guard unset.
      target = null;
    }

    /**
     * Steps follow the same order as bind. Each listener is removed through the stored View
     * reference, just before the matching target field is nulled.
     */
    protected void unbind(final T target) {
      target.tvTopBackButton = null;
      // The listener is removed first; otherwise it would still hold the activity through its
      // captured target.
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvAddress = null;
      target.rlAddressDetail = null;
      target.mlvGoods = null;
      target.tvListBottomText = null;
      target.ivListBottomImg = null;
      target.rlListBottom = null;
      target.tvGoodsPrice = null;
      target.tvGoodsCoupon = null;
      target.tvServicePrice = null;
      target.tvServiceStatus = null;
      target.ivYue = null;
      target.tvYueTitle = null;
      target.tvYueResidue = null;
      target.ivYueSelect = null;
      target.rlYueClick = null;
      target.ivWeixin = null;
      target.ivWeixinSelect = null;
      target.rlWeixinClick = null;
      target.ivAlipay = null;
      target.ivAlipaySelect = null;
      target.rlAlipayClick = null;
      target.tvHeji = null;
      target.tvPriceHeji = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.rlGoNow = null;
      target.tvCouponTitle = null;
      target.tvShopName = null;
      target.tvShopAddress = null;
      ivPhoneView.setOnClickListener(null);
      target.ivPhone = null;
      target.tvShopPhone = null;
      target.relDianbu = null;
      target.relDianpuName = null;
      target.relDianpuAdress = null;
      target.relDianpuPhone = null;
    }
  }
}
