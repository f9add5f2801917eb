/*
 * Lists one good's specs as selectable text items in a grid for a purchase popup. A click updates
 * the popup views passed to the constructor: price, stock, buy count and the confirm button.
 * selectPosition holds the chosen spec and starts at 0. kucunCount holds the stock for that spec,
 * and the caller reads both through getPosition and getKucunCount.
 */
package com.nortevik.huishenghuo.classify.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsStandardInfo;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

public class PopupWindowAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private int selectPosition = 0;
    private GoodsInfo goodsInfo;
    /**
     * Views owned by the popup; this adapter only writes to them when a spec is picked.
     */
    private TextView tvPriceBig, tvBuyCount, tvPrice, tvPriceSmall, tvKucun, tvConfirm;
    private int kucunCount = 0;

    public PopupWindowAdapter(Context context, GoodsInfo goodsInfo, TextView tvPriceBig, TextView tvBuyCount, TextView tvPrice, TextView tvPriceSmall, TextView tvKucun, TextView tvConfirm) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.goodsInfo = goodsInfo;
        this.tvPriceBig = tvPriceBig;
        this.tvBuyCount = tvBuyCount;
        this.tvPrice = tvPrice;
        this.tvPriceSmall = tvPriceSmall;
        this.tvKucun = tvKucun;
        this.tvConfirm = tvConfirm;

        //记录原始库存数量
        if ("1".equals(goodsInfo.getSaleStyle())) {
            // Sale style "1" counts stock as the good's total stock divided by the spec's standard
            // count, truncated; for example "10" over "3" gives 3. Otherwise the first spec's own
            // stock is used. The spec list must not be empty and these strings must parse as
            // numbers, or the constructor throws.
            kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getGoodsStandardInfoList().get(0).getStandardCount()));
        } else {
            kucunCount = Integer.valueOf(goodsInfo.getGoodsStandardInfoList().get(0).getKucun());
        }
    }

    public int getKucunCount() {
        return kucunCount;
    }

    public int getPosition() {
        return selectPosition;
    }

    @Override
    public int getCount() {
        // One grid item per spec, so the spec list must not be null.
        return goodsInfo.getGoodsStandardInfoList().size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInfo.getGoodsStandardInfoList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_properties, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsStandardInfo goodsStandardInfo = goodsInfo.getGoodsStandardInfoList().get(position);

        // The chosen spec is shown selected; by default this is the first spec, matching selectPosition 0.
        if (position == selectPosition) {
            holder.tvProperties.setSelected(true);
            holder.tvProperties.setTextColor(context.getResources().getColor(R.color.top_bg));
        } else {
            holder.tvProperties.setSelected(false);
            holder.tvProperties.setTextColor(context.getResources().getColor(R.color.text_title));
        }
        holder.tvProperties.setText(goodsStandardInfo.getStandardValue());

        // A click on the item that is already selected changes nothing.
        holder.tvProperties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    selectPosition = position;
                    ((TextView) v).setTextColor(context.getResources().getColor(R.color.top_bg));
                    // Treats child i of the grid as item i, clearing every item except the clicked
                    // one; parent must be a MyGridView, or the cast throws.
                    for (int i = 0; i < ((MyGridView) parent).getCount(); i++) {
                        View view = parent.getChildAt(i);
                        TextView tvProperties = (TextView) view.findViewById(R.id.tv_properties);
                        if (i != position) {
                            tvProperties.setSelected(false);
                            tvProperties.setTextColor(context.getResources().getColor(R.color.text_title));
                        }
                    }

                    // A new spec starts with nothing chosen: the total shows ¥0.0, the buy count
                    // shows 0 and confirm is disabled until the caller enables it again.
                    tvPrice.setText("¥0.0");
                    if ("1".equals(goodsInfo.getSaleStyle())) {
                        // Stock is worked out again for the clicked spec, using the same rule as
                        // the constructor.
                        kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getGoodsStandardInfoList().get(position).getStandardCount()));
                        tvKucun.setText("库存" + kucunCount + "件");
                    } else {
                        kucunCount = Integer.valueOf(goodsInfo.getGoodsStandardInfoList().get(position).getKucun());
                        tvKucun.setText("库存" + (kucunCount) + "件");
                    }
                    tvBuyCount.setText("0");
                    tvConfirm.setEnabled(false);
                    try {
                        // Splits the price at the dot: "12.50" shows "¥ 12." with "50" in the
                        // small view, and "12" shows "¥ 12" with ".0". The span sets only the yen
                        // sign, characters 0 to 1, to 12dp.
                        String[] priceParts = goodsInfo.getGoodsStandardInfoList().get(position).getSellPrice().split("\\.");
                        if (priceParts.length > 1) {
                            SpannableString spannableString = new SpannableString("¥ " + priceParts[0] + ".");
                            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPriceBig.setText(spannableString);
                            tvPriceSmall.setText(priceParts[1]);
                        } else {
                            SpannableString spannableString = new SpannableString("¥ " + goodsInfo.getGoodsStandardInfoList().get(position).getSellPrice());
                            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPriceBig.setText(spannableString);
                            tvPriceSmall.setText(".0");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_properties)
        TextView tvProperties;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
