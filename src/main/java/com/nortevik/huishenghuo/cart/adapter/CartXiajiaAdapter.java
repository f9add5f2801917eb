/*
 * Feeds a SwipeListView with one row per GoodsRealm, showing the name, the spec value, a rounded
 * thumbnail and a price split into a large whole part and a small fraction. Each row has a
 * right-hand panel that a swipe reveals, and tapping it reports the row's position, goods id and
 * standard id to the registered listener. change removes an entry from the list the caller passed
 * in and then redraws. Rows are recycled through a ViewHolder that is stored as the view's tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.common.widget.SwipeListView;
import com.nortevik.huishenghuo.common.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CartXiajiaAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * After construction this holds the caller's own list rather than a copy, so a removal made by
     * change also shows in the caller's list.
     */
    private List<GoodsRealm> goodsRealms = new ArrayList<>();
    private List<Integer> position = new ArrayList<>();
    /**
     * This stays null until setOnRightItemClickListener is called, and taps on the right panel are
     * ignored while it is null.
     */
    private onRightItemClickListener mListener = null;

    public CartXiajiaAdapter(Context context, List<GoodsRealm> goodsRealms) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.goodsRealms = goodsRealms;
    }

    @Override
    public int getCount() {
        return goodsRealms.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsRealms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row inflates the layout and stores its holder as the tag, and a recycled row
        // reads that tag back, so every row handed back here carries a holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cart_goods_xiajia, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsRealm goodsInfo = goodsRealms.get(position);
        // A null entry leaves a recycled row with the text, image and listener it had before.
        if (null != goodsInfo) {
            holder.tvTitle.setText(goodsInfo.getGoodsName());
            holder.tvIntro.setText(goodsInfo.getStandardValue());
            // The image is cropped to fill, its corners are rounded with radius 10 and margin 0,
            // it is decoded at 500 by 500 pixels, and both the source and the result are kept in
            // the disk cache.
            Glide.with(context).load(goodsInfo.getShowIcon()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .override(500, 500)
                    .into(holder.ivGoods);
            // "12.50" splits into ["12", "50"]: the big view shows "¥ 12." with the ¥ at 12dp and
            // the small view shows "50". "12" alone shows "¥ 12" and clears the small view. The
            // split sits before the try, so only the formatting below is guarded.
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
            holder.tvPriceRight.setText("");

            //添加监听事件
            holder.rlRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onRightItemClick(v, position, goodsInfo.getGoodsId(), goodsInfo.getStandardId());
                    }
                }
            });

            //重新设置右边宽度
            holder.rlRight.setLayoutParams(new LinearLayout.LayoutParams(DataUtil.dip2px(context, 76), ViewGroup.LayoutParams.MATCH_PARENT));
            ((SwipeListView) parent).setRightViewWidth(DataUtil.dip2px(context, 76));
        }
        return convertView;
    }

    public void setOnRightItemClickListener(onRightItemClickListener listener) {

        mListener = listener;
    }

    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position, String goodsId, String standardId);
    }

    /**
     * Removes the entry at index pop from the shared list, throws for an index outside it, and
     * then tells the list view to redraw.
     */
    public void change(int pop) {
        goodsRealms.remove(pop);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_properties)
        TextView tvProperties;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.tv_price_big)
        TextView tvPriceBig;

        @BindView(R.id.tv_price_small)
        TextView tvPriceSmall;
        @BindView(R.id.tv_price_right)
        TextView tvPriceRight;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
