/*
 * Connects the address-editing screen's views to fields of its target. bind finds each required
 * view by id and casts it into its field. Through debouncing listeners it wires the back layout to
 * ClickBack and the right-hand header button to ClickSave. InnerUnbinder keeps those two clickable
 * views so that unbind can remove their listeners before nulling all seven fields. Unbinding can
 * run once; a second call throws because target has been cleared.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class UnitAddressActivity$$ViewBinder<T extends UnitAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One view backs both the backLayout field and the ClickBack handler, so it is looked up once
    // and used for both.
    view = finder.findRequiredView(source, R.id.rl_back_button, "field 'backLayout' and method 'ClickBack'");
    target.backLayout = finder.castView(view, R.id.rl_back_button, "field 'backLayout'");
    unbinder.backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'backTextView'");
    target.backTextView = finder.castView(view, R.id.tv_top_back_button, "field 'backTextView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.tv_title, "field 'titleTextView'");
    // In the same way, the right header button is both the saveTextView field and the trigger for
    // ClickSave.
    view = finder.findRequiredView(source, R.id.tv_button_right, "field 'saveTextView' and method 'ClickSave'");
    target.saveTextView = finder.castView(view, R.id.tv_button_right, "field 'saveTextView'");
    unbinder.saveTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickSave();
      }
    });
    // The city id is cast to a TextView, matching cityTextView, while the area and detail ids
    // below become EditText fields.
    view = finder.findRequiredView(source, R.id.edt_place_city, "field 'cityTextView'");
    target.cityTextView = finder.castView(view, R.id.edt_place_city, "field 'cityTextView'");
    view = finder.findRequiredView(source, R.id.edt_place_area, "field 'areaEdt'");
    target.areaEdt = finder.castView(view, R.id.edt_place_area, "field 'areaEdt'");
    view = finder.findRequiredView(source, R.id.edt_place_adddetail, "field 'addressEdt'");
    target.addressEdt = finder.castView(view, R.id.edt_place_adddetail, "field 'addressEdt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UnitAddressActivity> implements Unbinder {
    private T target;

    View backLayoutView;
    View saveTextViewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, this guard makes any second unbind throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is detached from its recorded view, so clicks after unbinding no longer call
      // ClickBack or ClickSave.
      backLayoutView.setOnClickListener(null);
      target.backLayout = null;
      target.backTextView = null;
      target.titleTextView = null;
      saveTextViewView.setOnClickListener(null);
      target.saveTextView = null;
      target.cityTextView = null;
      target.areaEdt = null;
      target.addressEdt = null;
    }
  }
}
