/*
 * Supplies list rows for the goods of an order being paid, one row per OrderGoodsInfo. Each row
 * shows the image, name, a split unit price and that item's own count. getView recycles rows
 * through the ViewHolder stored as the tag and fills them from the item at the position. Unlike
 * the other order adapters, nothing here sets spec text, so the layout's intro view is left as
 * inflated.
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
import com.nortevik.huishenghuo.homepage.bean.OrderGoodsInfo;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PayOrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<OrderGoodsInfo> orderGoodsInfoList;

    public PayOrderAdapter(Context context, List<OrderGoodsInfo> orderGoodsInfoList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.orderGoodsInfoList = orderGoodsInfoList;
    }

    @Override
    public int getCount() {
        return orderGoodsInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderGoodsInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayOrderAdapter.ViewHolder holder;
        if (convertView == null) {
            // Same row layout as the other order adapters; it is inflated with no parent, so the
            // root's XML layout params are not applied against the list.
            convertView = mInflater.inflate(R.layout.item_order_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry returns the row unchanged, keeping any content a recycled row already had.
        OrderGoodsInfo goodsInfo = orderGoodsInfoList.get(position);
        if (goodsInfo != null) {
            // CenterCrop runs inside bitmapTransform ahead of the rounded corners of radius 10 on
            // all four corners.
            Glide.with(context).load(goodsInfo.getShowIcon()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0,
                    RoundedCornersTransformation.CornerType.ALL)).into(holder.ivGoods);
            // Splits the unit price on a literal dot: "3.99" shows "¥ 3." big and "99" small; "3"
            // goes to the else branch, with the whole value big and the small view emptied.
            String[] price = goodsInfo.getSinglePrice().split("\\.");
            try {
                if (price.length > 1) {
                    SpannableString ss = new SpannableString("¥ " + price[0] + ".");
                    // Shrinks just the leading ¥ to 12 dp.
                    ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvPriceBig.setText(ss);
                    holder.tvPriceSmall.setText(price[1]);
                }else {
                    SpannableString ss = new SpannableString("¥ " + goodsInfo.getSinglePrice());
                    ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvPriceBig.setText(ss);
                    holder.tvPriceSmall.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tvPriceRight.setText("");
            holder.tvTitle.setText(goodsInfo.getGoodsName());
            // The quantity comes from each item, not from an adapter-wide value.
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
        @BindView(R.id.v_line)
        View vLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
