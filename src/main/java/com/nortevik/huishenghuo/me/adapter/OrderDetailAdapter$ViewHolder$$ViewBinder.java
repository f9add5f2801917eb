/*
 * Binds the nine view fields of an OrderDetailAdapter row holder to views in the inflated row, and
 * clears them again. bind looks up each id through the Finder, casts the view to the field's type
 * and stores it on the holder. It then returns an InnerUnbinder that keeps the holder until unbind
 * nulls the same nine fields. A field added to bind must also be cleared in unbind, or the holder
 * keeps that view after unbinding.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;

public class OrderDetailAdapter$ViewHolder$$ViewBinder<T extends OrderDetailAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup. If a lookup fails part way, fields bound
        // earlier stay set and no unbinder reaches the caller.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source rather than returning null. The
        // quoted text names the field in that failure's message.
        view = finder.findRequiredView(source, R.id.imv_order_item, "field 'imvOrderItem'");
        // castView turns the plain View into the field's declared type, here an ImageView.
        target.imvOrderItem = finder.castView(view, R.id.imv_order_item, "field 'imvOrderItem'");
        view = finder.findRequiredView(source, R.id.tev_order_detail_name, "field 'tevOrderDetailName'");
        target.tevOrderDetailName = finder.castView(view, R.id.tev_order_detail_name, "field 'tevOrderDetailName'");
        view = finder.findRequiredView(source, R.id.tev_order_detail_guige, "field 'tevOrderDetailGuige'");
        target.tevOrderDetailGuige = finder.castView(view, R.id.tev_order_detail_guige, "field 'tevOrderDetailGuige'");
        view = finder.findRequiredView(source, R.id.tev_order_detail_price_tag, "field 'tevOrderDetailPriceTag'");
        target.tevOrderDetailPriceTag = finder.castView(view, R.id.tev_order_detail_price_tag, "field 'tevOrderDetailPriceTag'");
        view = finder.findRequiredView(source, R.id.tev_order_detail_price_yuan, "field 'tevOrderDetailPriceYuan'");
        target.tevOrderDetailPriceYuan = finder.castView(view, R.id.tev_order_detail_price_yuan, "field 'tevOrderDetailPriceYuan'");
        view = finder.findRequiredView(source, R.id.tev_order_detail_price_jiao, "field 'tevOrderDetailPriceJiao'");
        target.tevOrderDetailPriceJiao = finder.castView(view, R.id.tev_order_detail_price_jiao, "field 'tevOrderDetailPriceJiao'");
        view = finder.findRequiredView(source, R.id.tev_order_jiage_price, "field 'tevOrderJiagePrice'");
        target.tevOrderJiagePrice = finder.castView(view, R.id.tev_order_jiage_price, "field 'tevOrderJiagePrice'");
        view = finder.findRequiredView(source, R.id.tv_order_retail_order_num, "field 'tvOrderRetailOrderNum'");
        target.tvOrderRetailOrderNum = finder.castView(view, R.id.tv_order_retail_order_num, "field 'tvOrderRetailOrderNum'");
        view = finder.findRequiredView(source, R.id.tev_order_detail_tuikuan, "field 'tuikuan'");
        target.tuikuan = finder.castView(view, R.id.tev_order_detail_tuikuan, "field 'tuikuan'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own unbinder, for example one that also clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the bound holder between bind and unbind, so the unbinder can reach the fields later.
     */
    protected static class InnerUnbinder<T extends OrderDetailAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the check-then-clear order cannot be overridden. target is nulled after
         * clearing, which makes a second call throw instead of clearing twice.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Sets every field bound in bind back to null, so the holder no longer refers to the row's
         * views.
         */
        protected void unbind(T target) {
            target.imvOrderItem = null;
            target.tevOrderDetailName = null;
            target.tevOrderDetailGuige = null;
            target.tevOrderDetailPriceTag = null;
            target.tevOrderDetailPriceYuan = null;
            target.tevOrderDetailPriceJiao = null;
            target.tevOrderJiagePrice = null;
            target.tvOrderRetailOrderNum = null;
            target.tuikuan = null;
        }
    }
}
