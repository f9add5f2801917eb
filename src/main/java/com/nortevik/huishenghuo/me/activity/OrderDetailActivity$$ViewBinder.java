/*
 * Binds the views of OrderDetailActivity's layout to its fields and clears them again. bind looks
 * up each id through the ButterKnife Finder, casts the view to the field's declared type and
 * stores it on the target. It then returns an InnerUnbinder that holds the target. Calling unbind
 * on that object sets the same fields back to null and drops the target, so the binding is undone
 * once, after bind.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.homepage.common.OrderListView;

/**
 * Generic over T so a subclass of OrderDetailActivity can be bound with the same field
 * assignments; every field written here has to stay non-private on the activity, because this
 * class assigns it directly from the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  /**
   * source is what the Finder searches for each id. findRequiredView throws if an id is absent, so
   * a layout that drops any of these ids fails here, at bind time, and not later as a null field;
   * the description string names the field in that error.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through the overridable createUnbinder, so a
    // subclass can return its own InnerUnbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup; each found view is stored on the target
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    // castView converts the found View to the field's declared type, ImageView here; if layout and
    // field disagree, ButterKnife reports an error naming the field instead of a bare
    // ClassCastException.
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_name, "field 'tvOrderRetailName'");
    target.tvOrderRetailName = finder.castView(view, R.id.tv_order_retail_name, "field 'tvOrderRetailName'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_phone, "field 'tvOrderRetailPhone'");
    target.tvOrderRetailPhone = finder.castView(view, R.id.tv_order_retail_phone, "field 'tvOrderRetailPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_goods_retail_showlist, "field 'tvOrderGoodsRetailShowlist'");
    target.tvOrderGoodsRetailShowlist = finder.castView(view, R.id.tv_order_goods_retail_showlist, "field 'tvOrderGoodsRetailShowlist'");
    view = finder.findRequiredView(source, R.id.rel_order_retail_show_list, "field 'relOrderRetailShowList'");
    target.relOrderRetailShowList = finder.castView(view, R.id.rel_order_retail_show_list, "field 'relOrderRetailShowList'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_order_price, "field 'tvOrderRetailOrderPrice'");
    target.tvOrderRetailOrderPrice = finder.castView(view, R.id.tv_order_retail_order_price, "field 'tvOrderRetailOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_jian_price, "field 'tvOrderRetailJianPrice'");
    target.tvOrderRetailJianPrice = finder.castView(view, R.id.tv_order_retail_jian_price, "field 'tvOrderRetailJianPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_goods_detail_totol, "field 'tvOrderGoodsDetailTotol'");
    target.tvOrderGoodsDetailTotol = finder.castView(view, R.id.tv_order_goods_detail_totol, "field 'tvOrderGoodsDetailTotol'");
    view = finder.findRequiredView(source, R.id.tv_order_goods_detail_price_num, "field 'tvOrderGoodsDetailPriceNum'");
    target.tvOrderGoodsDetailPriceNum = finder.castView(view, R.id.tv_order_goods_detail_price_num, "field 'tvOrderGoodsDetailPriceNum'");
    view = finder.findRequiredView(source, R.id.tev_order_detail_adress, "field 'tevOrderDetailAdress'");
    target.tevOrderDetailAdress = finder.castView(view, R.id.tev_order_detail_adress, "field 'tevOrderDetailAdress'");
    view = finder.findRequiredView(source, R.id.tev_order_detail_yunfei, "field 'tevOrderDetailYunfei'");
    target.tevOrderDetailYunfei = finder.castView(view, R.id.tev_order_detail_yunfei, "field 'tevOrderDetailYunfei'");
    view = finder.findRequiredView(source, R.id.tev_yue, "field 'tevYue'");
    target.tevYue = finder.castView(view, R.id.tev_yue, "field 'tevYue'");
    view = finder.findRequiredView(source, R.id.rel_order_goods_retail_yuezhifu, "field 'relOrderGoodsRetailYuezhifu'");
    target.relOrderGoodsRetailYuezhifu = finder.castView(view, R.id.rel_order_goods_retail_yuezhifu, "field 'relOrderGoodsRetailYuezhifu'");
    view = finder.findRequiredView(source, R.id.rel_order_goods_retail_weixin_zhifu, "field 'relOrderGoodsRetailWeixinZhifu'");
    target.relOrderGoodsRetailWeixinZhifu = finder.castView(view, R.id.rel_order_goods_retail_weixin_zhifu, "field 'relOrderGoodsRetailWeixinZhifu'");
    view = finder.findRequiredView(source, R.id.rel_order_goods_retail_zhifubao_zhifu, "field 'relOrderGoodsRetailZhifubaoZhifu'");
    target.relOrderGoodsRetailZhifubaoZhifu = finder.castView(view, R.id.rel_order_goods_retail_zhifubao_zhifu, "field 'relOrderGoodsRetailZhifubaoZhifu'");
    view = finder.findRequiredView(source, R.id.rel_order_goods_zhifu, "field 'relOrderGoodsZhifu'");
    target.relOrderGoodsZhifu = finder.castView(view, R.id.rel_order_goods_zhifu, "field 'relOrderGoodsZhifu'");
    view = finder.findRequiredView(source, R.id.tv_order_goods_detail_down_add, "field 'tvOrderGoodsDetailDownAdd'");
    target.tvOrderGoodsDetailDownAdd = finder.castView(view, R.id.tv_order_goods_detail_down_add, "field 'tvOrderGoodsDetailDownAdd'");
    view = finder.findRequiredView(source, R.id.rel_order_down, "field 'relOrderDown'");
    target.relOrderDown = finder.castView(view, R.id.rel_order_down, "field 'relOrderDown'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_order_select, "field 'tvOrderRetailOrderSelect'");
    // The three select ids are cast to ImageView because the activity declares those fields as
    // ImageView, whatever their names suggest; the layout element and the field type have to be
    // changed together.
    target.tvOrderRetailOrderSelect = finder.castView(view, R.id.tv_order_retail_order_select, "field 'tvOrderRetailOrderSelect'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_order_select1, "field 'tvOrderRetailOrderSelect1'");
    target.tvOrderRetailOrderSelect1 = finder.castView(view, R.id.tv_order_retail_order_select1, "field 'tvOrderRetailOrderSelect1'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_order_select2, "field 'tvOrderRetailOrderSelect2'");
    target.tvOrderRetailOrderSelect2 = finder.castView(view, R.id.tv_order_retail_order_select2, "field 'tvOrderRetailOrderSelect2'");
    view = finder.findRequiredView(source, R.id.tev_yuan, "field 'tevYuan'");
    target.tevYuan = finder.castView(view, R.id.tev_yuan, "field 'tevYuan'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.imv_down_select, "field 'imvDownSelect'");
    target.imvDownSelect = finder.castView(view, R.id.imv_down_select, "field 'imvDownSelect'");
    view = finder.findRequiredView(source, R.id.img_phone, "field 'imgPhone'");
    target.imgPhone = finder.castView(view, R.id.img_phone, "field 'imgPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_order_shop_name, "field 'tvOrderRetailOrderShopName'");
    target.tvOrderRetailOrderShopName = finder.castView(view, R.id.tv_order_retail_order_shop_name, "field 'tvOrderRetailOrderShopName'");
    view = finder.findRequiredView(source, R.id.tv_order_retail_shop_adress, "field 'tvOrderRetailShopAdress'");
    target.tvOrderRetailShopAdress = finder.castView(view, R.id.tv_order_retail_shop_adress, "field 'tvOrderRetailShopAdress'");
    view = finder.findRequiredView(source, R.id.tev_order_detail_shop_phone, "field 'tevOrderDetailShopPhone'");
    target.tevOrderDetailShopPhone = finder.castView(view, R.id.tev_order_detail_shop_phone, "field 'tevOrderDetailShopPhone'");
    view = finder.findRequiredView(source, R.id.tev_order_date, "field 'tevOrderDate'");
    target.tevOrderDate = finder.castView(view, R.id.tev_order_date, "field 'tevOrderDate'");
    view = finder.findRequiredView(source, R.id.text_youhuijuan, "field 'textYouhuijuan'");
    target.textYouhuijuan = finder.castView(view, R.id.text_youhuijuan, "field 'textYouhuijuan'");
    view = finder.findRequiredView(source, R.id.rel_no_sings, "field 'relNoSings'");
    target.relNoSings = finder.castView(view, R.id.rel_no_sings, "field 'relNoSings'");
    view = finder.findRequiredView(source, R.id.rel_top_serch, "field 'relTopSerch'");
    target.relTopSerch = finder.castView(view, R.id.rel_top_serch, "field 'relTopSerch'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    // The activity switches this ScrollView's visibility against relNoSings and relTopSerch
    // depending on whether the detail request succeeds.
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tev_dainpu, "field 'tevDainpu'");
    target.tevDainpu = finder.castView(view, R.id.tev_dainpu, "field 'tevDainpu'");
    view = finder.findRequiredView(source, R.id.rel_order_goods_retail_shopname, "field 'relOrderGoodsRetailShopname'");
    target.relOrderGoodsRetailShopname = finder.castView(view, R.id.rel_order_goods_retail_shopname, "field 'relOrderGoodsRetailShopname'");
    view = finder.findRequiredView(source, R.id.rel_order_goods_retail_shopadress, "field 'relOrderGoodsRetailShopadress'");
    target.relOrderGoodsRetailShopadress = finder.castView(view, R.id.rel_order_goods_retail_shopadress, "field 'relOrderGoodsRetailShopadress'");
    view = finder.findRequiredView(source, R.id.rel_order_detail_shopname, "field 'relOrderDetailShopname'");
    target.relOrderDetailShopname = finder.castView(view, R.id.rel_order_detail_shopname, "field 'relOrderDetailShopname'");
    view = finder.findRequiredView(source, R.id.rel_phone, "field 'relPhone'");
    target.relPhone = finder.castView(view, R.id.rel_phone, "field 'relPhone'");
    // The two divider fields are declared as plain View, so no cast is needed and the found view
    // is assigned as it is.
    view = finder.findRequiredView(source, R.id.order_goods_retail_shopline2, "field 'orderGoodsRetailShopline2'");
    target.orderGoodsRetailShopline2 = view;
    view = finder.findRequiredView(source, R.id.order_goods_retail_shopline3, "field 'orderGoodsRetailShopline3'");
    target.orderGoodsRetailShopline3 = view;
    view = finder.findRequiredView(source, R.id.list_view_chongzhika, "field 'listViewChongzhika'");
    // listViewChongzhika has the project's OrderListView type; its adapter is set later by the
    // activity, only for some order types and statuses.
    target.listViewChongzhika = finder.castView(view, R.id.list_view_chongzhika, "field 'listViewChongzhika'");
    // All fields have been assigned by this point; the caller keeps this object if it wants to
    // clear the bindings later.
    return unbinder;
  }

  /**
   * Hook for subclasses; the default just wraps the target in a plain InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static, so it keeps no reference to the binder that created it, only to the bound target.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Not final, because unbind sets it to null, which both frees the activity and marks the
     * bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check and the nulling of target can't be skipped; subclasses change
     * unbind(T) instead.
     */
    @Override public final void unbind() {
      // A second call finds target null and throws, so each unbinder clears its bindings exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped only after the fields are cleared, so the overridable unbind(T) still receives a
      // live target.
      target = null;
    }

    /**
     * Sets every field that bind assigned back to null, in the same order, so the activity no
     * longer holds its views; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      target.rlBackButton = null;
      target.tvTitle = null;
      target.tvOrderRetailName = null;
      target.tvOrderRetailPhone = null;
      target.tvOrderGoodsRetailShowlist = null;
      target.relOrderRetailShowList = null;
      target.tvOrderRetailOrderPrice = null;
      target.tvOrderRetailJianPrice = null;
      target.tvOrderGoodsDetailTotol = null;
      target.tvOrderGoodsDetailPriceNum = null;
      target.tevOrderDetailAdress = null;
      target.tevOrderDetailYunfei = null;
      target.tevYue = null;
      target.relOrderGoodsRetailYuezhifu = null;
      target.relOrderGoodsRetailWeixinZhifu = null;
      target.relOrderGoodsRetailZhifubaoZhifu = null;
      target.relOrderGoodsZhifu = null;
      target.tvOrderGoodsDetailDownAdd = null;
      target.relOrderDown = null;
      target.tvPoint = null;
      target.tvOrderRetailOrderSelect = null;
      target.tvOrderRetailOrderSelect1 = null;
      target.tvOrderRetailOrderSelect2 = null;
      target.tevYuan = null;
      target.tvYue = null;
      target.imvDownSelect = null;
      target.imgPhone = null;
      target.tvOrderRetailOrderShopName = null;
      target.tvOrderRetailShopAdress = null;
      target.tevOrderDetailShopPhone = null;
      target.tevOrderDate = null;
      target.textYouhuijuan = null;
      target.relNoSings = null;
      target.relTopSerch = null;
      target.scrollView = null;
      target.tevDainpu = null;
      target.relOrderGoodsRetailShopname = null;
      target.relOrderGoodsRetailShopadress = null;
      target.relOrderDetailShopname = null;
      target.relPhone = null;
      target.orderGoodsRetailShopline2 = null;
      target.orderGoodsRetailShopline3 = null;
      target.listViewChongzhika = null;
    }
  }
}
