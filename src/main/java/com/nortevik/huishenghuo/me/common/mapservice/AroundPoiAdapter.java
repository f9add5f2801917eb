/*
 * Binds a list of map points of interest to ListView rows, and reuses each inflated row through a
 * ViewHolder stored as the row's tag. Styling depends only on position. Row 0 gets a green name
 * and address, a visible first_one_line view and the "yes" marker drawable. Every other row gets
 * grey text and the "no" marker. setNewList swaps the backing list and redraws, while the
 * addCommentItem methods write into the current list without notifying.
 */
package com.nortevik.huishenghuo.me.common.mapservice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.nortevik.huishenghuo.R;

import java.util.List;

public class AroundPoiAdapter extends BaseAdapter {
    private int selected;
    private LayoutInflater mInflater;
    /**
     * Held by reference and not copied, so addCommentItem also changes the list the caller passed
     * in.
     */
    private List<PoiInfo> mkPoiInfoList;
    private Context mContext;
    private String locNameNow;

    public AroundPoiAdapter(Context context, List<PoiInfo> infoList, String locName) {
        selected = -1;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mkPoiInfoList = infoList;
        this.locNameNow = locName;
    }

    public int getCount() {
        return this.mkPoiInfoList.size();
    }

    public Object getItem(int item) {
        return this.mkPoiInfoList.get(item);
    }

    public long getItemId(int id) {
        return id;
    }

    /**
     * Appends without calling notifyDataSetChanged, so the ListView shows the item only after a
     * later notify, such as from setNewList.
     */
    public void addCommentItem(PoiInfo entity) {
        this.mkPoiInfoList.add(entity);
    }

    /**
     * Inserts at index p and shifts later items down; a p below 0 or above the size throws
     * IndexOutOfBoundsException.
     */
    public void addCommentItem(int p, PoiInfo entity) {
        this.mkPoiInfoList.add(p, entity);
    }

    /**
     * Replaces the list reference and then notifies, so the ListView rereads getCount and rebinds
     * every visible row from the new list.
     */
    public void setNewList(List<PoiInfo> poiInfoList, int position) {
        this.mkPoiInfoList = poiInfoList;
        this.selected = position;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row arrives with its holder already attached as its tag, so findViewById runs
        // only once per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mapview_location_poi_lv_item, null);
            holder = new ViewHolder();
            holder.ivMLISelected = (ImageView) convertView.findViewById(R.id.ivMLISelected);
            holder.tvMLIPoiName = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
            holder.tvMLIPoiAddress = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
            holder.rlMLPIItem = (LinearLayout) convertView.findViewById(R.id.rlMLPIItem);
            holder.firstOneLine = convertView.findViewById(R.id.first_one_line);
            holder.dingweiBiaozhi = (ImageView) convertView.findViewById(R.id.dingweiBiaozhi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo poiInfo = mkPoiInfoList.get(position);
        // Both branches set every styled property because a recycled row may last have shown
        // another position. Setting values in only one branch would leave a row with stale green
        // text or the wrong marker.
        if (position == 0) {
            holder.firstOneLine.setVisibility(View.VISIBLE);
            holder.tvMLIPoiName.setTextColor(Color.parseColor("#639f19"));
            holder.tvMLIPoiAddress.setTextColor(Color.parseColor("#639f19"));
            holder.dingweiBiaozhi.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lecai_dingwei_yes));
        } else {
            holder.firstOneLine.setVisibility(View.GONE);
            holder.tvMLIPoiName.setTextColor(Color.parseColor("#424242"));
            holder.tvMLIPoiAddress.setTextColor(Color.parseColor("#ABABAB"));
            holder.dingweiBiaozhi.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lecai_dingwei_no));
        }
        holder.tvMLIPoiName.setText(poiInfo.name);
        holder.tvMLIPoiAddress.setText(poiInfo.address);
        return convertView;
    }

    static class ViewHolder {
        ImageView dingweiBiaozhi;
        View firstOneLine;
        ImageView ivMLISelected;
        LinearLayout rlMLPIItem;
        TextView tvMLIPoiAddress;
        TextView tvMLIPoiName;
    }
}
