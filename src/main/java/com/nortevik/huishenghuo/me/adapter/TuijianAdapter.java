/*
 * Backs a list of TuijianInfo rows. notifyDataChanged replaces or extends the shared tuijianList
 * and asks the list to redraw. getView then binds one entry into a recycled item_tuijian row: the
 * name, a circular avatar, a grade label with its background, and one of two bottom lines
 * depending on whether the row is last.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shizhefei.mvc.IDataAdapter;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.bean.TuijianInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class TuijianAdapter extends BaseAdapter implements IDataAdapter<List<TuijianInfo>> {
    /**
     * This is the only store of rows. getData returns this same list, so changes made through it
     * do not trigger notifyDataSetChanged.
     */
    private List<TuijianInfo> tuijianList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;

    public TuijianAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tuijianList.size();
    }

    @Override
    public Object getItem(int position) {
        return tuijianList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tuijian, null);
            holder = new ViewHolder(convertView);
            // 将ViewHolder存储在View中（即将控件的引用添加到View中）
            convertView.setTag(holder);
        } else {
            // 重新获取ViewHolder
            holder = (ViewHolder) convertView.getTag();
        }

        final TuijianInfo tuijianInfo = tuijianList.get(position);

        // Grades "1" and "2" get their own label and background, and every other value, null
        // included, falls to the last branch. Each branch sets both text and background because a
        // recycled row still carries the previous row's settings.
        if ("1".equals(tuijianInfo.getUserGrade())) {
            holder.tvLevel.setText("慧粉");
            holder.tvLevel.setBackgroundResource(R.drawable.bg_level_huiyuan);
        } else if ("2".equals(tuijianInfo.getUserGrade())) {
            holder.tvLevel.setText("VIP");
            holder.tvLevel.setBackgroundResource(R.drawable.bg_level_vip);
        } else {
            holder.tvLevel.setText("分享家");
            holder.tvLevel.setBackgroundResource(R.drawable.bg_level_fenxiang);
        }

        holder.tvName.setText(tuijianInfo.getUserName());
        // Only an exact empty string selects the bundled default image. Any other value, null
        // included, is passed to Glide as the source, and both paths center-crop and then crop to
        // a circle.
        if (!"".equals(tuijianInfo.getUserImage())) {
            Glide.with(context).load(tuijianInfo.getUserImage()).diskCacheStrategy(DiskCacheStrategy.ALL).
                    centerCrop().bitmapTransform(new CropCircleTransformation(context)).into(holder.ivHeaderImg);
        } else {
            Glide.with(context).load(R.mipmap.ic_default_image_200).diskCacheStrategy(DiskCacheStrategy.ALL).
                    centerCrop().bitmapTransform(new CropCircleTransformation(context)).into(holder.ivHeaderImg);
        }

        // With three rows, only position 2 shows vButtomAllLine. Visibility is set both ways every
        // time so that a recycled row that used to be last loses it.
        if (position == tuijianList.size() - 1) {
            holder.vButtomAllLine.setVisibility(View.VISIBLE);
            holder.vButtomLine.setVisibility(View.GONE);
        } else {
            holder.vButtomAllLine.setVisibility(View.GONE);
            holder.vButtomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_header_img)
        ImageView ivHeaderImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.rl_all)
        RelativeLayout rlAll;
        @BindView(R.id.v_buttom_line)
        View vButtomLine;
        @BindView(R.id.v_buttom_all_line)
        View vButtomAllLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void notifyDataChanged(List<TuijianInfo> data, boolean isRefresh) {
        // When isRefresh is true, data replaces the current rows; when false, data is appended
        // after them. data must not be null, because ArrayList.addAll throws on null.
        if (isRefresh) {
            tuijianList.clear();
        }
        tuijianList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<TuijianInfo> getData() {
        return tuijianList;
    }
}
