/*
 * Renders address rows for a swipeable list and reports the two revealed buttons to a listener.
 * Each row shows the name, mobile and address, a default tag when defaultFlg is "1" and a check
 * mark when isChoose is "1". Both buttons close the row's swipe before calling the listener with
 * that row's address. The data source delivers the whole loaded list through notifyDataChanged,
 * which copies it and refreshes.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.common.widget.SwipeListView;
import com.nortevik.huishenghuo.me.bean.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表（SwipeListView 的行）。左滑露出两个按钮：管理模式（pageType "1"）为“设为默认”，
 * 选择模式为“编辑”；另一个是“删除”。数据源每次送来已加载的全部地址，所以整体替换。
 */
public class AddressListAdapter extends BaseAdapter implements IDataAdapter<List<AddressInfo>> {
    private Context context;
    private String pageType;
    private List<AddressInfo> addressList = new ArrayList<>();
    private onRightItemClickListener mListener;

    public interface onRightItemClickListener {
        void onRightEditorItemClick(View v, AddressInfo addressInfo);

        void onRightDeleteItemClick(View v, AddressInfo addressInfo);
    }

    public AddressListAdapter(Context context, String pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
        }
        // Final copies let the click listeners capture this row and its address; rebinding a
        // recycled row replaces both listeners.
        final View row = convertView;
        final AddressInfo addressInfo = addressList.get(position);
        ((TextView) row.findViewById(R.id.tv_address_name)).setText(addressInfo.getName());
        ((TextView) row.findViewById(R.id.tv_address_mobile)).setText(addressInfo.getMobile());
        ((TextView) row.findViewById(R.id.tv_address_detail)).setText(addressInfo.getAddress());
        row.findViewById(R.id.tv_address_default).setVisibility("1".equals(addressInfo.getDefaultFlg()) ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the check mark's space whether shown or not, while the default tag is
        // removed from the layout with GONE.
        row.findViewById(R.id.iv_address_choose).setVisibility("1".equals(addressInfo.getIsChoose()) ? View.VISIBLE : View.INVISIBLE);
        TextView editor = (TextView) row.findViewById(R.id.tv_address_editor);
        // Any pageType other than "1", null included, gives the edit label; the same listener
        // method is called for either label.
        editor.setText("1".equals(pageType) ? "设为默认" : "编辑");
        editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row closes before the listener runs, so the listener sees it already closed.
                hiddenRight(parent, row);
                if (mListener != null) {
                    mListener.onRightEditorItemClick(v, addressInfo);
                }
            }
        });
        row.findViewById(R.id.tv_address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenRight(parent, row);
                if (mListener != null) {
                    mListener.onRightDeleteItemClick(v, addressInfo);
                }
            }
        });
        // Each bound row starts closed, so a recycled view does not show another row's open
        // buttons.
        hiddenRight(parent, row);
        return row;
    }

    private void hiddenRight(ViewGroup parent, View row) {
        // Outside a SwipeListView nothing is closed.
        if (parent instanceof SwipeListView) {
            ((SwipeListView) parent).hiddenRight(row);
        }
    }

    @Override
    public void notifyDataChanged(List<AddressInfo> data, boolean isRefresh) {
        // Copied, so later changes to the source list do not reach the adapter until the next
        // call; isRefresh is not used because the whole list is replaced either way.
        addressList = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public List<AddressInfo> getData() {
        // Returns the adapter's own copy, not the list that was passed in.
        return addressList;
    }
}
