/*
 * Binds six views of a PhoneActivity to its fields and sends taps on the back area and on the
 * change-phone button to the activity's onClick(View). bind finds each view by id and casts it
 * into its field. For the two clickable views it also keeps the view on the unbinder, so unbind
 * can remove the listener later. The returned InnerUnbinder detaches both listeners, nulls every
 * field and can be used once.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class PhoneActivity$$ViewBinder<T extends PhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_button, "field 'ivBackButton'");
    target.ivBackButton = finder.castView(view, R.id.iv_back_button, "field 'ivBackButton'");
    // The description names both the field and the method, so a missing id reports that neither
    // the field nor the click handler could be bound.
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onClick'");
    target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");
    // Kept on the unbinder so unbind can remove the listener without going through the activity's
    // field.
    unbinder.rlBackButtonView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. doClick passes
    // the tapped view on, so onClick can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_changephone, "field 'btnChangephone' and method 'onClick'");
    target.btnChangephone = finder.castView(view, R.id.btn_changephone, "field 'btnChangephone'");
    unbinder.btnChangephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
    view = finder.findRequiredView(source, R.id.tv_phone_content, "field 'tvPhoneContent'");
    target.tvPhoneContent = finder.castView(view, R.id.tv_phone_content, "field 'tvPhoneContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PhoneActivity> implements Unbinder {
    private T target;

    View rlBackButtonView;

    View btnChangephoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call after a successful unbind throws, because target was set to null the first
      // time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBackButton = null;
      // Removing the listener stops a later tap from calling onClick on an activity whose view
      // fields are now null.
      rlBackButtonView.setOnClickListener(null);
      target.rlBackButton = null;
      target.tvTitle = null;
      btnChangephoneView.setOnClickListener(null);
      target.btnChangephone = null;
      target.tvTopBackButton = null;
      target.tvPhoneContent = null;
    }
  }
}
