/*
 * Wires RefundActivity's views for ButterKnife. bind looks up each view by resource id, casts it
 * to its field's type and stores it on the activity. It also gives the four picker rows and
 * confirm views a click listener that forwards to the activity's single onClick. Those four views
 * are also kept in InnerUnbinder, whose unbind detaches the listeners and nulls every bound field.
 * bind needs the activity's content view to exist already, and each binding can be unbound once.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.pickerscrollview.PickerScrollView;

/**
 * The type bound lets one binder serve RefundActivity and its subclasses; fields are assigned
 * directly, so the activity's bound fields must not be private.
 */
public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  /**
   * Returns the unbinder that owns the listener-carrying views; source is the object searched for
   * each id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field and
    // method in that error; castView likewise fails when the view is not a LinearLayout.
    view = finder.findRequiredView(source, R.id.lil_refund_shenqing, "field 'lilRefundShenqing' and method 'onClick'");
    target.lilRefundShenqing = (LinearLayout) finder.castView(view, R.id.lil_refund_shenqing, "field 'lilRefundShenqing'");
    // Kept on the unbinder so unbind can later remove the click listener set just below.
    unbinder.lilRefundShenqingView = view;
    // All four clickable views share target.onClick, which branches on the view id; the debouncing
    // wrapper filters rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener need no unbinder reference, because unbind only nulls their
    // fields.
    view = finder.findRequiredView(source, R.id.picker_rel, "field 'pickerRel'");
    target.pickerRel = (RelativeLayout) finder.castView(view, R.id.picker_rel, "field 'pickerRel'");
    view = finder.findRequiredView(source, R.id.pickerscrlllview, "field 'pickerscrlllview'");
    target.pickerscrlllview = (PickerScrollView) finder.castView(view, R.id.pickerscrlllview, "field 'pickerscrlllview'");
    view = finder.findRequiredView(source, R.id.picker_yes, "field 'pickerYes' and method 'onClick'");
    target.pickerYes = (TextView) finder.castView(view, R.id.picker_yes, "field 'pickerYes'");
    unbinder.pickerYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tev_refund_service, "field 'tevRefundService'");
    target.tevRefundService = (TextView) finder.castView(view, R.id.tev_refund_service, "field 'tevRefundService'");
    view = finder.findRequiredView(source, R.id.tev_refund_cause, "field 'tevRefundCause'");
    target.tevRefundCause = (TextView) finder.castView(view, R.id.tev_refund_cause, "field 'tevRefundCause'");
    view = finder.findRequiredView(source, R.id.lil_refund_yuanyin, "field 'lilRefundYuanyin' and method 'onClick'");
    target.lilRefundYuanyin = (LinearLayout) finder.castView(view, R.id.lil_refund_yuanyin, "field 'lilRefundYuanyin'");
    unbinder.lilRefundYuanyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = (ImageView) finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = (TextView) finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton'");
    target.rlBackButton = (RelativeLayout) finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imageGridview, "field 'imageGridview'");
    target.imageGridview = (GridView) finder.castView(view, R.id.imageGridview, "field 'imageGridview'");
    view = finder.findRequiredView(source, R.id.rel_picture, "field 'relPicture'");
    target.relPicture = (RelativeLayout) finder.castView(view, R.id.rel_picture, "field 'relPicture'");
    view = finder.findRequiredView(source, R.id.tev_tijiao, "field 'tevTijiao'");
    target.tevTijiao = (TextView) finder.castView(view, R.id.tev_tijiao, "field 'tevTijiao'");
    view = finder.findRequiredView(source, R.id.tev_refund_price, "field 'tevRefundPrice'");
    target.tevRefundPrice = (TextView) finder.castView(view, R.id.tev_refund_price, "field 'tevRefundPrice'");
    view = finder.findRequiredView(source, R.id.tev_refund_write_cause, "field 'tevRefundWriteCause'");
    // Bound as EditText so the activity can attach input filters and text watchers to the typed
    // reason.
    target.tevRefundWriteCause = (EditText) finder.castView(view, R.id.tev_refund_write_cause, "field 'tevRefundWriteCause'");
    view = finder.findRequiredView(source, R.id.pickerscrlllview1, "field 'pickerscrlllview1'");
    target.pickerscrlllview1 = (PickerScrollView) finder.castView(view, R.id.pickerscrlllview1, "field 'pickerscrlllview1'");
    view = finder.findRequiredView(source, R.id.picker_yes1, "field 'pickerYes1' and method 'onClick'");
    target.pickerYes1 = (TextView) finder.castView(view, R.id.picker_yes1, "field 'pickerYes1'");
    unbinder.pickerYes1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scrollTop1, "field 'rlScrollTop1'");
    target.rlScrollTop1 = (RelativeLayout) finder.castView(view, R.id.rl_scrollTop1, "field 'rlScrollTop1'");
    view = finder.findRequiredView(source, R.id.picker_rel1, "field 'pickerRel1'");
    target.pickerRel1 = (RelativeLayout) finder.castView(view, R.id.picker_rel1, "field 'pickerRel1'");
    view = finder.findRequiredView(source, R.id.lil_refund_price, "field 'lilRefundPrice'");
    target.lilRefundPrice = (LinearLayout) finder.castView(view, R.id.lil_refund_price, "field 'lilRefundPrice'");
    view = finder.findRequiredView(source, R.id.tev_refund_kuaidi_name, "field 'tevRefundKuaidiName'");
    // Courier name and number are EditText as well; the activity reads their text both for
    // enabling submit and for the request parameters.
    target.tevRefundKuaidiName = (EditText) finder.castView(view, R.id.tev_refund_kuaidi_name, "field 'tevRefundKuaidiName'");
    view = finder.findRequiredView(source, R.id.lil_refund_kuaidiname, "field 'lilRefundKuaidiname'");
    target.lilRefundKuaidiname = (LinearLayout) finder.castView(view, R.id.lil_refund_kuaidiname, "field 'lilRefundKuaidiname'");
    view = finder.findRequiredView(source, R.id.tev_refund_kuaidi_num, "field 'tevRefundKuaidiNum'");
    target.tevRefundKuaidiNum = (EditText) finder.castView(view, R.id.tev_refund_kuaidi_num, "field 'tevRefundKuaidiNum'");
    view = finder.findRequiredView(source, R.id.lil_refund_kuaidinum, "field 'lilRefundKuaidinum'");
    target.lilRefundKuaidinum = (LinearLayout) finder.castView(view, R.id.lil_refund_kuaidinum, "field 'lilRefundKuaidinum'");
    // Every lookup above must succeed before this return; a failed lookup aborts binding partway,
    // leaving the earlier fields already set.
    return unbinder;
  }

  /**
   * Factory hook, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the four views whose click listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    private T target;

    View lilRefundShenqingView;

    View pickerYesView;

    View lilRefundYuanyinView;

    View pickerYes1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, since the target reference is dropped after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each click listener before nulling its field; the stored View references are used for
     * that, so removing the listeners does not depend on the target's fields.
     */
    protected void unbind(T target) {
      lilRefundShenqingView.setOnClickListener(null);
      target.lilRefundShenqing = null;
      target.pickerRel = null;
      target.pickerscrlllview = null;
      pickerYesView.setOnClickListener(null);
      target.pickerYes = null;
      target.tevRefundService = null;
      target.tevRefundCause = null;
      lilRefundYuanyinView.setOnClickListener(null);
      target.lilRefundYuanyin = null;
      target.ivBackButton = null;
      target.tvTopBackButton = null;
      target.rlBackButton = null;
      target.tvTitle = null;
      target.imageGridview = null;
      target.relPicture = null;
      target.tevTijiao = null;
      target.tevRefundPrice = null;
      target.tevRefundWriteCause = null;
      target.pickerscrlllview1 = null;
      pickerYes1View.setOnClickListener(null);
      target.pickerYes1 = null;
      target.rlScrollTop1 = null;
      target.pickerRel1 = null;
      target.lilRefundPrice = null;
      target.tevRefundKuaidiName = null;
      target.lilRefundKuaidiname = null;
      target.tevRefundKuaidiNum = null;
      target.lilRefundKuaidinum = null;
    }
  }
}
