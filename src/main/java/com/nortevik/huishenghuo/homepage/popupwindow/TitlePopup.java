/*
 * Shows a list of titled items in a focusable popup below an anchor view. Items added through
 * addAction go into one list shared with the inner adapter, which renders each title in a text
 * row, and every add or clear refreshes the list. A tap passes the item and its index to the
 * registered listener, if any, then closes the popup. Items can be added before or after the popup
 * is shown.
 */
package com.nortevik.huishenghuo.homepage.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevik.huishenghuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏下拉的商店列表，点一项回调 OnItemOnClickListener 并关闭
 */
public class TitlePopup extends PopupWindow {

    private Context mContext;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;
    private BaseAdapter adapter;

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public TitlePopup(Context context, int width, int height) {
        // The content view is inflated with a null parent because a popup has none. The last
        // argument makes the popup focusable, so it takes touch and key events while open.
        super(LayoutInflater.from(context).inflate(R.layout.title_popup, null), width, height, true);
        mContext = context;
        // A background, even a transparent one, is what lets outside touches and back presses
        // dismiss the popup together with setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        ListView listView = (ListView) getContentView().findViewById(R.id.title_list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mActionItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mActionItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // The row layout's root must be a TextView, because the view is cast straight
                    // to TextView to set the title.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_title_popup, parent, false);
                }
                ((TextView) convertView).setText(mActionItems.get(position).mTitle);
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
                // The popup closes on every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void addAction(ActionItem action) {
        // Null items are skipped, and no refresh happens.
        if (action != null) {
            mActionItems.add(action);
            adapter.notifyDataSetChanged();
        }
    }

    public void cleanAction() {
        mActionItems.clear();
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        // Drops down from the anchor's bottom-left corner at the size given to the constructor.
        showAsDropDown(anchor);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mItemOnClickListener = onItemOnClickListener;
    }
}
