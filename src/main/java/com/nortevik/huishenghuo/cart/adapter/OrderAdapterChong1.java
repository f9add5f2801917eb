/*
 * Fills order rows for GoodsInfo items from the classify bean package. The spec text and price
 * come from one entry of each item's standard info list. That entry is picked by pop, the same
 * index for every row, so pop must be valid for every item's list; those get(pop) calls run
 * outside the try, and any failure there propagates. getView recycles rows through the tagged
 * ViewHolder. The quantity comes from num or from the item's own count, depending on the item's
 * sale style.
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
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderAdapterChong1 extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<GoodsInfo> goodsInfos;
    private String num;
    /**
     * Index into each item's standard info list, shared by all rows.
     */
    private int pop;

    public OrderAdapterChong1(Context context, List<GoodsInfo> goodsInfos, String num, int pop) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.goodsInfos = goodsInfos;
        this.num = num;
        this.pop = pop;
    }

    @Override
    public int getCount() {
        return goodsInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderAdapterChong1.ViewHolder holder;
        // A new row is inflated and its holder stored as the tag; recycled rows read the holder
        // back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_goods, null);
            holder = new OrderAdapterChong1.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderAdapterChong1.ViewHolder) convertView.getTag();
        }
        GoodsInfo goodsInfo = goodsInfos.get(position);
        // A null item leaves a recycled row showing its previous content.
        if (goodsInfo != null) {
            Glide.with(context).load(goodsInfo.getShowIcon()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0,
                    RoundedCornersTransformation.CornerType.ALL)).into(holder.ivGoods);
            holder.tvIntro.setText(goodsInfo.getGoodsStandardInfoList().get(pop).getStandardValue());
            // Price "8.5" becomes ["8", "5"] and shows "¥ 8." with "5"; "8" has no dot and takes
            // the else branch.
            String[] price = goodsInfo.getGoodsStandardInfoList().get(pop).getSellPrice().split("\\.");
            try {
                if (price.length > 1) {
                    SpannableString ss = new SpannableString("¥ " + price[0] + ".");
                    // Only the ¥ at index 0 is sized to 12 dp.
                    ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvPriceBig.setText(ss);
                    holder.tvPriceSmall.setText(price[1]);
                } else {
                    SpannableString ss = new SpannableString("¥ " + goodsInfo.getGoodsStandardInfoList().get(pop).getSellPrice());
                    ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvPriceBig.setText(ss);
                    // A whole price gets ".0" in the small view, so "8" reads as "¥ 8" followed by
                    // ".0".
                    holder.tvPriceSmall.setText(".0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tvPriceRight.setText("");
            holder.tvTitle.setText(goodsInfo.getGoodsName());
            // Sale style "2" shows the adapter-wide num; any other value, including null, shows
            // the item's own goods count.
            if("2".equals(goodsInfo.getSaleStyle())){
                holder.tvBuyCount.setText("x" + num);
            }else{
                holder.tvBuyCount.setText("x" + goodsInfo.getGoodsCount());
            }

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
