/*
 * Adapter for a grid of filter labels, where the user picks several labels or the single catch-all
 * label, and the picks are kept as a list of positions. getView draws each label from data and
 * marks it selected when its position is in shanxuanPosition. It also attaches a click listener
 * that edits both the on-screen TextViews of the parent grid and that list. Callers read the
 * result back through getPosition after the clicks.
 */
package com.nortevik.huishenghuo.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectShaixuanAdapter extends BaseAdapter {

    private List<String> data = new ArrayList<>();
    /**
     * Selected positions, where position 0 stands for the catch-all choice. The constructor stores
     * the caller's list itself, but clicks may replace it with a new list, so callers must re-read
     * it through getPosition rather than keep their own reference.
     */
    private List<Integer> shanxuanPosition = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

    public SelectShaixuanAdapter(Context context, List<String> data, List<Integer> shanxuanPosition) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.data = data;
        this.shanxuanPosition = shanxuanPosition;
    }

    public List<Integer> getPosition() {
        return shanxuanPosition;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag; a fresh row is inflated without a
        // parent and then tagged.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shaixuan_type, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvShaixuan.setText(data.get(position));
        // contains boxes position and compares by value, so a list holding 2 marks row 2 as
        // selected.
        if (shanxuanPosition.contains(position)) {
            holder.tvShaixuan.setSelected(true);
            holder.tvShaixuan.setTextColor(context.getResources().getColor(R.color.top_bg));
        } else {
            holder.tvShaixuan.setSelected(false);
            holder.tvShaixuan.setTextColor(context.getResources().getColor(R.color.text_title));
        }
        holder.tvShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the label "不限" clears every other visible label and resets the list to
                // just [0], whatever this label's position is.
                if ("不限".equals(((TextView) view).getText().toString())) {
                    // parent is cast to MyGridView, so this adapter must be attached to that grid
                    // type.
                    for (int i = 0; i < ((MyGridView) parent).getCount(); i++) {
                        if (i != position) {
                            TextView textView = (TextView) parent.getChildAt(i)
                                    .findViewById(R.id.tv_shaixuan);
                            textView.setSelected(false);
                            textView.setTextColor(context.getResources().getColor(R.color.text_title));
                        }
                    }
                    view.setSelected(true);
                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.top_bg));
                    shanxuanPosition = new ArrayList<>();
                    shanxuanPosition.add(0);
                } else {

                    if (view.isSelected()) {
                        view.setSelected(false);
                        ((TextView) view).setTextColor(context.getResources().getColor(R.color.text_title));
                        // Drops the entries equal to this position: get(i) unboxes for the ==
                        // comparison, and remove(i) removes by index.
                        for (int i = 0; i < shanxuanPosition.size(); i++) {
                            if (shanxuanPosition.get(i) == position) {
                                shanxuanPosition.remove(i);
                            }
                        }
                        // Counts the labels still selected on screen; if none is left, row 0 is
                        // selected and the list becomes [0]. Example: with list [2], tapping 2
                        // deselects it, count is 0, so the list ends as [0].
                        int count = 0;
                        for (int i = 0; i < ((MyGridView) parent).getCount(); i++) {
                            TextView textView = (TextView) parent.getChildAt(i)
                                    .findViewById(R.id.tv_shaixuan);
                            if (textView.isSelected()) {
                                count++;
                            }
                        }
                        if (count == 0) {
                            TextView textView = (TextView) parent.getChildAt(0)
                                    .findViewById(R.id.tv_shaixuan);
                            textView.setSelected(true);
                            textView.setTextColor(context.getResources().getColor(R.color.top_bg));
                            shanxuanPosition = new ArrayList<>();
                            shanxuanPosition.add(0);

                        }
                    } else {
                        // Picking a specific label deselects row 0 and drops 0 from the list
                        // before adding this position. Example: with list [0], tapping 3 gives
                        // [3], and then tapping 5 gives [3, 5].
                        TextView textView = (TextView) parent.getChildAt(0)
                                .findViewById(R.id.tv_shaixuan);
                        textView.setSelected(false);
                        textView.setTextColor(context.getResources().getColor(R.color.text_title));
                        view.setSelected(true);
                        ((TextView) view).setTextColor(context.getResources().getColor(R.color.top_bg));
                        for (int i = 0; i < shanxuanPosition.size(); i++) {
                            if (shanxuanPosition.get(i) == 0) {
                                shanxuanPosition.remove(i);
                            }
                        }
                        shanxuanPosition.add(position);
                    }

                }
            }
        });
        return convertView;
    }

    /**
     * Holds the single label view of a row; ButterKnife fills tvShaixuan through the generated
     * binder, and the unbinder it returns is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.tv_shaixuan)
        TextView tvShaixuan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
