/*
 * Binds the register screen's views and click handlers to a RegisterActivity, and later undoes
 * that binding. bind looks up each required view by id in source through the Finder, casts it, and
 * stores it in the target's package-visible field. It gives six clickable views a
 * DebouncingOnClickListener that forwards to target.onClick, and records those same views in an
 * InnerUnbinder. That unbinder's unbind later removes the listeners and nulls every field. bind
 * must run before unbind, and unbind works once per binding.
 */
package com.nortevik.huishenghuo.register.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

/**
 * Generic over T so that subclasses of RegisterActivity are bound by the same code.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    RegisterActivity$$ViewBinder.InnerUnbinder<T> unbinder =
        createUnbinder(target);
    // One local is reused for every lookup; each clickable view is handed to the unbinder before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is not in source; the description string names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.edt_register_phone, "field 'edtRegisterPhone'");
    target.edtRegisterPhone = finder.<EditText>castView(view, R.id.edt_register_phone, "field 'edtRegisterPhone'");
    view = finder.findRequiredView(source, R.id.tv_register_phone, "field 'tvRegisterPhone' and method 'onClick'");
    target.tvRegisterPhone = finder.<TextView>castView(view, R.id.tv_register_phone, "field 'tvRegisterPhone'");
    // Kept so that unbind can remove this listener without looking the view up again.
    unbinder.phoneView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_register_sryzm, "field 'edtRegisterSryzm'");
    target.edtRegisterSryzm = finder.<EditText>castView(view, R.id.edt_register_sryzm, "field 'edtRegisterSryzm'");
    view = finder.findRequiredView(source, R.id.edt_register_srtjm, "field 'edtRegisterSrtjm'");
    target.edtRegisterSrtjm = finder.<EditText>castView(view, R.id.edt_register_srtjm, "field 'edtRegisterSrtjm'");
    view = finder.findRequiredView(source, R.id.iv_register_recommended_right, "field 'ivRegisterRecommendedRight' and method 'onClick'");
    target.ivRegisterRecommendedRight = finder.<ImageView>castView(view, R.id.iv_register_recommended_right, "field 'ivRegisterRecommendedRight'");
    unbinder.recommendedRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_zhuce, "field 'tvRegisterZhuCe' and method 'onClick'");
    target.tvRegisterZhuCe = finder.<TextView>castView(view, R.id.tv_register_zhuce, "field 'tvRegisterZhuCe'");
    unbinder.zhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_deal, "field 'tvRegisterDeal' and method 'onClick'");
    target.tvRegisterDeal = finder.<TextView>castView(view, R.id.tv_register_deal, "field 'tvRegisterDeal'");
    unbinder.dealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_denglu, "field 'tvRegisterDenglu' and method 'onClick'");
    target.tvRegisterDenglu = finder.<TextView>castView(view, R.id.tv_register_denglu, "field 'tvRegisterDenglu'");
    unbinder.dengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_register_recommended, "field 'relRegisterRecommended'");
    target.relRegisterRecommended = finder.<RelativeLayout>castView(view, R.id.rel_register_recommended, "field 'relRegisterRecommended'");
    view = finder.findRequiredView(source, R.id.view_login_line, "field 'viewLoginLine'");
    // Kept as a plain View, so it needs no cast.
    target.viewLoginLine = view;
    view = finder.findRequiredView(source, R.id.tev_zhuce_denglu, "field 'tevZhuceDenglu'");
    target.tevZhuceDenglu = finder.<TextView>castView(view, R.id.tev_zhuce_denglu, "field 'tevZhuceDenglu'");
    // tv_back is bound to both onClick(View) and onClick(), so the single listener below calls
    // both, in that order.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack', method 'onClick', and method 'onClick'");
    target.tvBack = finder.<TextView>castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        // Runs after onClick(View), which for tv_back has already called finish.
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the six views that got listeners; target becomes null after the first
   * unbind, which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View phoneView;

    View recommendedRightView;

    View zhuceView;

    View dealView;

    View dengluView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of writing to a target it has already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener next to nulling its field, so a view that outlives the activity keeps
     * no reference to it through a click handler.
     */
    protected void unbind(T target) {
      target.edtRegisterPhone = null;
      phoneView.setOnClickListener(null);
      target.tvRegisterPhone = null;
      target.edtRegisterSryzm = null;
      target.edtRegisterSrtjm = null;
      recommendedRightView.setOnClickListener(null);
      target.ivRegisterRecommendedRight = null;
      zhuceView.setOnClickListener(null);
      target.tvRegisterZhuCe = null;
      dealView.setOnClickListener(null);
      target.tvRegisterDeal = null;
      dengluView.setOnClickListener(null);
      target.tvRegisterDenglu = null;
      target.relRegisterRecommended = null;
      target.viewLoginLine = null;
      target.tevZhuceDenglu = null;
      backView.setOnClickListener(null);
      target.tvBack = null;
    }
  }
}
