/*
 * Shows the goods of an order as read-only rows: a rounded, cropped thumbnail, the name, the spec
 * value, a price split into whole and fractional parts, and a quantity shown as "x" followed by
 * the count. The adapter has no listeners and no methods that change its data. It reads the list
 * passed in directly, so a change to that list shows once the caller notifies the adapter.
 */
package com.nortevik.huishenghuo.cart.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * This is the caller's list, kept without copying, and getCount and getView index it directly.
     */
    private List<GoodsRealm> goodsRealm;

    public OrderAdapter(Context context, List<GoodsRealm> goodsRealm) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.goodsRealm = goodsRealm;
    }

    @Override
    public int getCount() {
        return goodsRealm.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsRealm.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only freshly inflated rows create a holder, and recycled rows read it back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsRealm goodsInfo = goodsRealm.get(position);
        // A null entry is skipped, which leaves a recycled row as it was.
        if (null != goodsInfo) {
            // The image is cropped to fill the view and its corners are rounded with radius 10 and
            // margin 0. No override size is set, so Glide sizes the image to the target view.
            Glide.with(context).load(goodsInfo.getShowIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.ivGoods);
            holder.tvIntro.setText(goodsInfo.getStandardValue());
            // "8.90" gives "¥ 8." in the big view, with the ¥ at 12dp, and "90" in the small one.
            // "8" gives "¥ 8" and an empty small view. Only the formatting is inside the try.
            final String[] price = goodsInfo.getStandardSellPrice().split("\\.");
            try {
                if (price.length > 1) {
                    SpannableString spannableString = new SpannableString("\u00A5 " + price[0] + ".");
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvPriceBig.setText(spannableString);
                    holder.tvPriceSmall.setText(price[1]);
                } else {
                    SpannableString spannableString = new SpannableString("\u00A5 " + goodsInfo.getStandardSellPrice());
                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvPriceBig.setText(spannableString);
                    holder.tvPriceSmall.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is cleared on every bind, so a recycled row shows no stale text here.
            holder.tvPriceRight.setText("");

            holder.tvTitle.setText(goodsInfo.getGoodsName());
            // A count of 3 shows as "x3".
            holder.tvBuyCount.setText("x" + goodsInfo.getGoodsCount());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price_big)
        TextView tvPriceBig;
        @BindView(R.id.tv_price_small)
        TextView tvPriceSmall;
        @BindView(R.id.tv_price_right)
        TextView tvPriceRight;
        @BindView(R.id.tv_buy_count)
        TextView tvBuyCount;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.v_line)
        View vLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
