/*
 * Lists coupons against one order total. Each coupon is drawn in muted colours on a white top when
 * the total is below its use amount, and in green and price colours otherwise. The rule line shows
 * the use amount, and it is hidden for send type "4". price is fixed at construction, so a changed
 * total needs a new adapter.
 */
package com.nortevik.huishenghuo.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.bean.CouponInfo;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<CouponInfo> couponList = new ArrayList<>();
    /**
     * This is the order total that each coupon's use amount is compared with, and it does not
     * change after construction.
     */
    private double price;

    public CouponAdapter(Context context, double price, List<CouponInfo> couponList) {
        this.context = context;
        this.price = price;
        mInflater = LayoutInflater.from(context);
        this.couponList = couponList;
    }

    @Override
    public int getCount() {
        // couponList is the caller's list kept without copying, so its size is read live on each
        // call.
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupons_unuse, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponInfo couponInfo = couponList.get(position);
        try {
            // With price 80, a use amount of "100" is greyed out, while "80" or less shows as
            // usable. A use amount that is empty or fails to parse is shown usable, as a tap on
            // it in CouponActivity accepts it.
            if (price < parseUseAmount(couponInfo.getUseAmount())) {
                // Both branches set every text colour and the top background, so a recycled row
                // never keeps the look of the coupon it showed before.
                holder.vTopGreen.setBackgroundResource(R.color.white);
                holder.tvMoneyBiaozhi.setTextColor(context.getResources().getColor(R.color.balance_ae_text));
                holder.tvNoneyContent.setTextColor(context.getResources().getColor(R.color.balance_ae_text));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.balance_ae_text));
                holder.tvGuizhe.setTextColor(context.getResources().getColor(R.color.balance_ae_text));
                holder.tvData.setTextColor(context.getResources().getColor(R.color.balance_ae_text));
            } else {
                holder.vTopGreen.setBackgroundResource(R.drawable.bg_coupons_green);
                holder.tvMoneyBiaozhi.setTextColor(context.getResources().getColor(R.color.good_price_new));
                holder.tvNoneyContent.setTextColor(context.getResources().getColor(R.color.good_price_new));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.address_gray));
                holder.tvGuizhe.setTextColor(context.getResources().getColor(R.color.address_gray));
                holder.tvData.setTextColor(context.getResources().getColor(R.color.address_gray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Send type "4" hides the rule line but still fills its text, and any other type,
        // including null, shows it. Visibility is set in both branches because rows are reused.
        if ("4".equals(couponInfo.getSendType())) {
            holder.tvGuizhe.setVisibility(View.GONE);
            holder.tvGuizhe.setText("满" + couponInfo.getUseAmount() + "元可使用");
        } else {
            holder.tvGuizhe.setVisibility(View.VISIBLE);
            holder.tvGuizhe.setText("满" + couponInfo.getUseAmount() + "元可使用");
        }
        holder.tvNoneyContent.setText(couponInfo.getCouponPrice());
        holder.tvType.setText(couponInfo.getCouponName());
        // The end time is appended exactly as returned, with no formatting.
        holder.tvData.setText("有效期至" + couponInfo.getValidityEndTime());
        return convertView;
    }

    /**
     * String.valueOf turns null into the text "null", which fails to parse like any other bad
     * input and so yields 0. " 80 " parses to 80, because Double.valueOf trims surrounding
     * whitespace.
     */
    private static double parseUseAmount(Object useAmount) {
        try {
            return Double.valueOf(String.valueOf(useAmount));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    class ViewHolder {
        @BindView(R.id.v_top_green)
        View vTopGreen;
        @BindView(R.id.tv_money_biaozhi)
        TextView tvMoneyBiaozhi;
        @BindView(R.id.tv_noney_content)
        TextView tvNoneyContent;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_guizhe)
        TextView tvGuizhe;
        @BindView(R.id.tv_data)
        TextView tvData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
