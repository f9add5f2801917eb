/*
 * Feeds a grid of picture cells: each cell loads its URL through Glide, and while fewer than three
 * URLs are held, one extra trailing cell shows an add icon. The constructor keeps the caller's
 * list itself, so changes to it appear after notifyDataSetChanged.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortevik.huishenghuo.R;

import java.util.ArrayList;

/**
 * 退款凭证图片格子：已上传图片的缩略图，不满 3 张时最后多一个“添加”格（position == urls.size()）
 */
public class PictureChooseAdapter extends BaseAdapter {
    private static final int MAX_COUNT = 3;
    private Context context;
    private ArrayList<String> urls;

    public PictureChooseAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // With 2 URLs the count is 3, two pictures plus the add cell; with 3 or more, no add cell
        // is counted.
        return urls.size() < MAX_COUNT ? urls.size() + 1 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell at position urls.size() has no item, so it returns null.
        return position < urls.size() ? urls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture_choose, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_picture_choose);
        if (position == urls.size()) {
            // Clearing the pending Glide load stops a recycled view's earlier picture from landing
            // on top of the add icon.
            Glide.clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(urls.get(position)).error(R.mipmap.ic_default_image_180x140).into(imageView);
        }
        return convertView;
    }
}
