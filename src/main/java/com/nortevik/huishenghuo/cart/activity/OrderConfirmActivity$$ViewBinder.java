/*
 * Connects OrderConfirmActivity's view fields and click handlers to its layout, and disconnects
 * them again. bind looks up each view by id through the Finder, casts it to the field's type and
 * stores it on the activity. Five views also get a click listener that calls back() for the back
 * button, goAddress() for either address row, goCoupon() for the coupon row or confirm() for the
 * confirm text. Those five views are also kept in the returned InnerUnbinder. Calling unbind()
 * removes the listeners and nulls every field, and it may be called only once.
 */
package com.nortevik.huishenghuo.cart.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.common.widget.MeasureListView;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded in
        // it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the field and method and is used only in that error message.
        view = finder.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'back'");
        target.rlBackButton = finder.castView(view, R.id.rl_back_button, "field 'rlBackButton'");

        unbinder.backView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // Both rl_address_detail and rl_address_click end up calling goAddress(), so either
        // address row opens the address picker.
        view = finder.findRequiredView(source, R.id.rl_address_detail, "field 'rlAddressDetail' and method 'goAddress'");
        target.rlAddressDetail = finder.castView(view, R.id.rl_address_detail, "field 'rlAddressDetail'");

        unbinder.addressDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_click, "field 'tvClick'");
        target.tvClick = finder.castView(view, R.id.tv_click, "field 'tvClick'");
        view = finder.findRequiredView(source, R.id.rl_address_click, "field 'rlAddressClick' and method 'goAddress'");
        target.rlAddressClick = finder.castView(view, R.id.rl_address_click, "field 'rlAddressClick'");

        unbinder.addressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAddress();
            }
        });
        // The coupon row is bound both as a field and as the trigger for goCoupon().
        view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'goCoupon'");
        target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");

        unbinder.couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCoupon();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
        target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_coupon, "field 'tvGoodsCoupon'");
        target.tvGoodsCoupon = finder.castView(view, R.id.tv_goods_coupon, "field 'tvGoodsCoupon'");
        view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
        target.tvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
        view = finder.findRequiredView(source, R.id.tv_service_status, "field 'tvServiceStatus'");
        target.tvServiceStatus = finder.castView(view, R.id.tv_service_status, "field 'tvServiceStatus'");
        view = finder.findRequiredView(source, R.id.tv_heji, "field 'tvHeji'");
        target.tvHeji = finder.castView(view, R.id.tv_heji, "field 'tvHeji'");
        view = finder.findRequiredView(source, R.id.tv_price_heji, "field 'tvPriceHeji'");
        target.tvPriceHeji = finder.castView(view, R.id.tv_price_heji, "field 'tvPriceHeji'");
        // The confirm text is clickable through this listener; the activity itself guards the call
        // by checking that an address is present.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirm'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");

        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_goNow, "field 'rlGoNow'");
        target.rlGoNow = finder.castView(view, R.id.rl_goNow, "field 'rlGoNow'");
        view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
        target.mlvGoods = finder.castView(view, R.id.mlv_goods, "field 'mlvGoods'");
        view = finder.findRequiredView(source, R.id.tv_top_back_button, "field 'tvTopBackButton'");
        target.tvTopBackButton = finder.castView(view, R.id.tv_top_back_button, "field 'tvTopBackButton'");
        view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'tvCouponTitle'");
        target.tvCouponTitle = finder.castView(view, R.id.tv_coupon_title, "field 'tvCouponTitle'");
        view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
        target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
        // The unbinder returned here is what the caller must keep and use to release these
        // bindings later.
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass can return its own InnerUnbinder that clears
     * extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the activity until unbind() and the five views that had listeners installed, so those
     * listeners can be removed after the matching fields are nulled.
     */
    protected static class InnerUnbinder<T extends OrderConfirmActivity> implements Unbinder {
        private T target;

        View backView;
        View addressDetailView;
        View addressClickView;
        View couponView;
        View confirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means bindings were already cleared, so a second unbind() throws
            // instead of touching the released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared before target is dropped; swapping these two steps would pass
            // null into unbind(T).
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Each listener is removed through the stored view rather than the activity field,
            // because the field is set to null on the next line.
            backView.setOnClickListener(null);
            target.rlBackButton = null;

            target.tvTitle = null;
            target.tvName = null;
            target.tvPhone = null;
            target.tvAddress = null;
            addressDetailView.setOnClickListener(null);
            target.rlAddressDetail = null;

            target.tvClick = null;
            addressClickView.setOnClickListener(null);
            target.rlAddressClick = null;

            couponView.setOnClickListener(null);
            target.rlCoupon = null;

            target.tvGoodsPrice = null;
            target.tvGoodsCoupon = null;
            target.tvServicePrice = null;
            target.tvServiceStatus = null;
            target.tvHeji = null;
            target.tvPriceHeji = null;
            confirmView.setOnClickListener(null);
            target.tvConfirm = null;
            target.rlGoNow = null;
            target.mlvGoods = null;
            target.tvTopBackButton = null;
            target.tvCouponTitle = null;
            target.tvCoupon = null;
        }
    }
}
