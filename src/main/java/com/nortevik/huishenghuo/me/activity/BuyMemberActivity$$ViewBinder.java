/*
 * Wires BuyMemberActivity's views for the buy-member screen. bind looks up four display views into
 * the activity's fields and attaches debounced click listeners on five controls, and every
 * listener forwards to the activity's single onClick. The returned InnerUnbinder later reverses
 * both steps. The unbinder keeps its own references to the five clickable views because the
 * activity has no fields for them, so unbind can still detach their listeners.
 */
package com.nortevik.huishenghuo.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class BuyMemberActivity$$ViewBinder<T extends BuyMemberActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be stored in it as soon as it
        // is found; createUnbinder is the overridable hook that supplies the unbinder type.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is absent from source, so each of these ids must exist
        // in the bound layout; castView then converts the view to the field's declared type,
        // ImageView or TextView.
        view = finder.findRequiredView(source, R.id.tv_member_price, "field 'tvMemberPrice'");
        target.tvMemberPrice = finder.castView(view, R.id.tv_member_price, "field 'tvMemberPrice'");
        view = finder.findRequiredView(source, R.id.tv_member_welfare, "field 'tvMemberWelfare'");
        target.tvMemberWelfare = finder.castView(view, R.id.tv_member_welfare, "field 'tvMemberWelfare'");
        view = finder.findRequiredView(source, R.id.iv_select_wx, "field 'ivSelectWx'");
        target.ivSelectWx = finder.castView(view, R.id.iv_select_wx, "field 'ivSelectWx'");
        view = finder.findRequiredView(source, R.id.iv_select_zfb, "field 'ivSelectZfb'");
        target.ivSelectZfb = finder.castView(view, R.id.iv_select_zfb, "field 'ivSelectZfb'");
        // Each clickable view is kept in the unbinder so unbind can clear its listener; the five
        // listeners are identical and onClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.iv_buy_back, "method 'onClick'");
        unbinder.view2131558542 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, so rapid repeat taps reach onClick fewer times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_buy_share, "method 'onClick'");
        unbinder.view2131558543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_select_wx, "method 'onClick'");
        unbinder.view2131558547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_select_zfb, "method 'onClick'");
        unbinder.view2131558549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        unbinder.view2131558551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends BuyMemberActivity> implements Unbinder {
        private T target;
        View view2131558542;
        View view2131558543;
        View view2131558547;
        View view2131558549;
        View view2131558551;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind sets target to null, so a second call throws here instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the four view fields on the activity and removes the five listeners, each of
         * which references target.
         */
        protected void unbind(T target) {
            target.tvMemberPrice = null;
            target.tvMemberWelfare = null;
            target.ivSelectWx = null;
            target.ivSelectZfb = null;
            view2131558542.setOnClickListener(null);
            view2131558543.setOnClickListener(null);
            view2131558547.setOnClickListener(null);
            view2131558549.setOnClickListener(null);
            view2131558551.setOnClickListener(null);
        }
    }
}
