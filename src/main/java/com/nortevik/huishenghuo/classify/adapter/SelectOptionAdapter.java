/*
 * Feeds a list of strings into rows that are each a single TextView, and highlights the row whose
 * index matches selectedPosition. The highlight index is set only in the constructor, so changing
 * it means building a new adapter.
 */
package com.nortevik.huishenghuo.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevik.huishenghuo.R;

import java.util.List;

/**
 * 下拉选项列表，选中的一行用主题色
 */
public class SelectOptionAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    private int selectedPosition;

    public SelectOptionAdapter(Context context, List<String> data, int selectedPosition) {
        this.context = context;
        this.data = data;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The item layout's root must itself be a TextView, because the recycled row is cast
            // to one directly.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_option, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(data.get(position));
        // Selected state and color are set on every call, because a recycled row may still carry
        // the previous row's highlight.
        textView.setSelected(position == selectedPosition);
        textView.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.top_bg : R.color.text_title));
        return convertView;
    }
}
