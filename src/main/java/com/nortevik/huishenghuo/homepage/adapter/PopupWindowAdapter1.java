/*
 * Shows a product's standard options as a grid of selectable text labels and tracks which one is
 * picked. The constructor works out the stock of the first option. Clicking an unselected label
 * moves selectPosition, recomputes kucunCount and rewrites the caller's price, stock, quantity and
 * confirm views. Callers read the current choice back through getPosition and getKucunCount. When
 * type is "1", stock is the goods-level kucun divided by the option's standardCount; for any other
 * type it is the option's own kucun. The grid must be a MyGridView, because the click handler
 * casts the parent to it.
 */
package com.nortevik.huishenghuo.homepage.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsStandardInfo;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

public class PopupWindowAdapter1 extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Index of the chosen option. It starts at 0, so the first row is highlighted on the first
     * bind.
     */
    private int selectPosition = 0;
    private GoodsInfo goodsInfo;
    /**
     * Stock of the chosen option. Example for type "1": kucun "100" and standardCount "3" give
     * 100.0 / 3 = 33.33, and the int cast truncates that to 33.
     */
    private int kucunCount = 0;

    private String type;
    private TextView tvPriceBig,tvBuyCount,tvPrice,tvPriceSmall,tvKucun;
    private TextView tvConfirm;
    private RelativeLayout relativeLayoutred;
    private TextView textViewNum;

    public int getKucunCount(){
        return kucunCount;
    }

    public PopupWindowAdapter1(Context context, GoodsInfo goodsInfo, TextView tvPriceBig, TextView tvBuyCount,
                               TextView tvPrice, TextView tvPriceSmall, TextView tvKucun, TextView tvConfirm,
                               RelativeLayout relativeLayoutred, TextView textViewNum, String type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.goodsInfo = goodsInfo;
        this.tvPriceBig = tvPriceBig;
        this.tvBuyCount = tvBuyCount;
        this.tvPrice = tvPrice;
        this.tvPriceSmall = tvPriceSmall;
        this.tvKucun = tvKucun;
        this.tvConfirm = tvConfirm;
        this.relativeLayoutred = relativeLayoutred;
        this.textViewNum=textViewNum;
        this.type = type;
        // Index 0 is read, so the standard list must be non-null and non-empty. Both valueOf calls
        // throw NumberFormatException on text that is not a number. A standardCount of "0" gives
        // Infinity, which casts to Integer.MAX_VALUE.
        if ("1".equals(type))
        {
            kucunCount = (int)(Double.valueOf(goodsInfo.getKucun())/ Double.valueOf(goodsInfo.getGoodsStandardInfoList().get(0).getStandardCount()));
        }
        else
        {
            // Integer.valueOf accepts only whole-number text, so a stock string such as "5.0"
            // throws here.
            kucunCount =  Integer.valueOf(goodsInfo.getGoodsStandardInfoList().get(0).getKucun());
        }

    }

    public int getPosition()
    {
        return selectPosition;
    }

    @Override
    public int getCount() {
        // Each standard option is one grid cell, and the row position is the list index. getItem
        // and getItemId rely on that same mapping.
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
        final ViewHolder holder;
        // The holder is stored in the view's tag so that a recycled row skips the Butter Knife
        // lookup.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_properties, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsStandardInfo goodsStandardInfo = goodsInfo.getGoodsStandardInfoList().get(position);
        // The row at selectPosition is marked selected on bind, and other rows are cleared, so the
        // highlight matches selectPosition and kucunCount.
        if (position == selectPosition) {
            holder.tvProperties.setSelected(true);
            holder.tvProperties.setTextColor(context.getResources().getColor(R.color.top_bg));
        } else {
            holder.tvProperties.setSelected(false);
            holder.tvProperties.setTextColor(context.getResources().getColor(R.color.text_title));
        }
        holder.tvProperties.setText(goodsStandardInfo.getStandardValue());
        // A new listener is set on every bind so that it captures this row's current position.
        holder.tvProperties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the label that is already selected does nothing, so the quantity and
                // price are not reset.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    selectPosition = position;
                    ((TextView) v).setTextColor(context.getResources().getColor(R.color.top_bg));
                    // Each other row's label is cleared by child index. This treats the child
                    // index j as the adapter position.
                    for (int j = 0; j < ((MyGridView) parent).getCount(); j++) {
                        View view = parent.getChildAt(j);
                        TextView tvPropertiesCheck = (TextView) view.findViewById(R.id.tv_properties);
                        if (j != position) {
                            tvPropertiesCheck.setSelected(false);
                            tvPropertiesCheck.setTextColor(context.getResources().getColor(R.color.text_title));
                        }
                    }
                    // A new option resets the quantity and total to zero, so a count picked for
                    // the previous option does not carry over.
                    relativeLayoutred.setVisibility(View.GONE);
                    textViewNum.setText("0");
                    tvPrice.setText("\u00A50.0");
                    // The stock is recomputed with the same rule as in the constructor, but for
                    // the clicked option.
                    if ("1".equals(type)) {
                        kucunCount = (int) (Double.valueOf(goodsInfo.getKucun())  /
                                Double.valueOf (goodsInfo.getGoodsStandardInfoList().get(position).getStandardCount()));
                        tvKucun.setText("库存" + kucunCount+"件");
                    } else {
                        tvKucun.setText("库存" + goodsInfo.getGoodsStandardInfoList().get(position).getKucun()+"件");
                            kucunCount =  Integer.valueOf(goodsInfo.getGoodsStandardInfoList().get(position).getKucun());
                    }
                    tvBuyCount.setText("0");
                    tvConfirm.setEnabled(false);

                    try {
                        // The split uses "\\." because a bare "." is a regex that matches any
                        // character. For example, "12.50" shows "¥ 12." with only the ¥ at 12dp
                        // and "50" in the small view. "12" shows "¥ 12." and "0".
                        String[] split = goodsInfo.getGoodsStandardInfoList().get(position).getSellPrice().split("\\.");
                        if (split.length > 1) {
                            SpannableString spannableString = new SpannableString("\u00A5 " + split[0] + ".");
                            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPriceBig.setText(spannableString);
                            tvPriceSmall.setText(split[1]);
                        } else {
                            SpannableString spannableString = new SpannableString("\u00A5 " + goodsInfo.getGoodsStandardInfoList()
                                    .get(position).getSellPrice() + ".");
                            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPriceBig.setText(spannableString);
                            tvPriceSmall.setText("0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the option label of one grid cell so a recycled view can be bound again without
     * another lookup.
     */
    static class ViewHolder {
        @BindView(R.id.tv_properties)
        TextView tvProperties;

        ViewHolder(View view) {
            butterknife.ButterKnife.bind(this, view);
        }
    }
}
