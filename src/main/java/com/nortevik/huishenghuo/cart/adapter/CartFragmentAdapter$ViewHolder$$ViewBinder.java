/*
 * Binds each view field of the cart row holder to the view with the matching id inside the given
 * source, and returns an Unbinder that later sets those same fields back to null. bind looks up
 * each id through the Finder, then casts the view to the field's declared type. createUnbinder
 * supplies the object that remembers the target between the two steps. The intended use is one
 * bind followed by one unbind; a second unbind throws.
 */
package com.nortevik.huishenghuo.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.common.LongClickButton;

/**
 * The type parameter accepts any subclass of the holder, so a subclass reuses these bindings
 * unchanged.
 */
public class CartFragmentAdapter$ViewHolder$$ViewBinder<T extends CartFragmentAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder gets the target before any field is set, but it is returned only after
        // every lookup below has succeeded.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the
        // description string names the field in that failure.
        view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
        // castView converts the found View to the type of the field being assigned; a view of a
        // different type at this id fails the cast.
        target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
        target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
        view = finder.findRequiredView(source, R.id.tv_kucunNo, "field 'tvKucunNo'");
        target.tvKucunNo = finder.castView(view, R.id.tv_kucunNo, "field 'tvKucunNo'");
        view = finder.findRequiredView(source, R.id.tv_price_big, "field 'tvPriceBig'");
        target.tvPriceBig = finder.castView(view, R.id.tv_price_big, "field 'tvPriceBig'");
        view = finder.findRequiredView(source, R.id.tv_price_small, "field 'tvPriceSmall'");
        target.tvPriceSmall = finder.castView(view, R.id.tv_price_small, "field 'tvPriceSmall'");
        view = finder.findRequiredView(source, R.id.tv_price_right, "field 'tvPriceRight'");
        target.tvPriceRight = finder.castView(view, R.id.tv_price_right, "field 'tvPriceRight'");
        // ivAdd and ivReduce are declared as LongClickButton in the holder, so the layout must put
        // that widget at these ids for the cast to pass.
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
        target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
        view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce'");
        target.ivReduce = finder.castView(view, R.id.iv_reduce, "field 'ivReduce'");
        view = finder.findRequiredView(source, R.id.rl_goods_count, "field 'rlGoodsCount'");
        target.rlGoodsCount = finder.castView(view, R.id.rl_goods_count, "field 'rlGoodsCount'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        view = finder.findRequiredView(source, R.id.rel_item, "field 'relItem'");
        target.relItem = finder.castView(view, R.id.rel_item, "field 'relItem'");
        view = finder.findRequiredView(source, R.id.img_img, "field 'imgImg'");
        target.imgImg = finder.castView(view, R.id.img_img, "field 'imgImg'");
        return unbinder;
    }

    /**
     * This method is protected, so a subclass can return its own InnerUnbinder that also clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * The target reference is its only state, kept from bind until unbind.
     */
    protected static class InnerUnbinder<T extends CartFragmentAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of
            // clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference arms the double-call check above and stops the unbinder from
            // holding the holder.
            target = null;
        }

        /**
         * This clears the same seventeen fields that bind sets; a field added to bind needs a
         * matching null here.
         */
        protected void unbind(T target) {
            target.ivGoods = null;
            target.tvTitle = null;
            target.tvIntro = null;
            target.tvKucunNo = null;
            target.tvPriceBig = null;
            target.tvPriceSmall = null;
            target.tvPriceRight = null;
            target.ivAdd = null;
            target.tvGoodsCount = null;
            target.ivReduce = null;
            target.rlGoodsCount = null;
            target.rlLeft = null;
            target.ivDelete = null;
            target.tvDelete = null;
            target.rlRight = null;
            target.relItem = null;
            target.imgImg = null;
        }
    }
}
