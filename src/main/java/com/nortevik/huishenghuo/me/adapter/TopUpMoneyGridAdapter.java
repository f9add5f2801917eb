/*
 * Draws each top-up amount in the given list as one grid cell. A cell's look depends only on its
 * item's isChoose, so a change of choice shows once the list items are updated and
 * notifyDataSetChanged is called.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.bean.TopUpMoney;

import java.util.List;

/**
 * 充值金额格子，isChoose 为 "1" 的高亮
 */
public class TopUpMoneyGridAdapter extends BaseAdapter {
    private Context context;
    private List<TopUpMoney> list;

    public TopUpMoneyGridAdapter(Context context, List<TopUpMoney> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_top_up_money_grid, parent, false);
        }
        // The item layout's root view must be a TextView, or this cast throws ClassCastException.
        TextView textView = (TextView) convertView;
        TopUpMoney topUpMoney = list.get(position);
        // Example: money "50" with isChoose "1" shows "50元", selected, on the highlight color with
        // white text; any other isChoose, null included, gets the gray background and title text
        // color.
        boolean chosen = "1".equals(topUpMoney.getIsChoose());
        textView.setText(topUpMoney.getMoney() + "元");
        textView.setSelected(chosen);
        textView.setBackgroundResource(chosen ? R.color.balance_top_choose : R.color.credits_space_gray);
        textView.setTextColor(context.getResources().getColor(chosen ? R.color.white : R.color.text_title));
        return convertView;
    }
}
