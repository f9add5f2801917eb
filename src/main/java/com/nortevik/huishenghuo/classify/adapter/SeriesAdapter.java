/*
 * Binds each ClassifySeries to a cell, using its image as a drawable resource id and its name as
 * text. It reads the given list directly, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.nortevik.huishenghuo.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.bean.ClassifySeries;

import java.util.List;

/**
 * 分类格子：图片 imageId 和名称 seriesName
 */
public class SeriesAdapter extends BaseAdapter {
    private List<ClassifySeries> list;
    private LayoutInflater inflater;

    public SeriesAdapter(Context context, List<ClassifySeries> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        // Rows are reused. The layout must contain an ImageView iv_series and a TextView
        // tv_series.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_series, parent, false);
        }
        // Both views are looked up on every bind, with no holder cache, and both are overwritten
        // so a recycled cell shows no stale data.
        ClassifySeries series = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_series)).setImageResource(series.getImageId());
        ((TextView) convertView.findViewById(R.id.tv_series)).setText(series.getSeriesName());
        return convertView;
    }
}
