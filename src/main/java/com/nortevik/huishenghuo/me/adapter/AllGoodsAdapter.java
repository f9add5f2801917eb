/*
 * Specializes the shared order row for the all-orders tab: button visibility follows each order's
 * status, clicks go to an outside listener, and a caller can patch one row's status when the
 * detail page returns.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;

/**
 * 全部订单：待付款可取消、去支付，待收货可确认收货
 */
public class AllGoodsAdapter extends OrderListAdapter {
    private ListItemClickListener listener;

    public interface ListItemClickListener {
        void onListItemClick(int position);

        void onSureItemClick(int position);

        void onPayItemClick(int position);
    }

    public AllGoodsAdapter(Context context) {
        super(context);
    }

    public void setListItemClickListener(ListItemClickListener listener) {
        this.listener = listener;
    }

    /** 详情页返回后更新第 position 行的订单状态 */
    public void updateOrderStatus(String orderStatus, String position) {
        // position arrives as text, so a non-numeric string makes Integer.valueOf throw
        // NumberFormatException; a null status or an index outside the list leaves the data
        // untouched.
        int index = Integer.valueOf(position);
        if (orderStatus != null && index >= 0 && index < getData().size()) {
            getData().get(index).setOrderStatus(orderStatus);
        }
    }

    @Override
    protected boolean showButton(int button, String orderStatus) {
        // Example: status "1" shows cancel and pay but hides confirm; status "3" shows only
        // confirm; any other status shows no button.
        return button == SURE ? "3".equals(orderStatus) : "1".equals(orderStatus);
    }

    @Override
    protected void onButtonClick(int button, int position) {
        if (listener == null) {
            return;
        }
        if (button == CANCEL) {
            listener.onListItemClick(position);
        } else if (button == SURE) {
            listener.onSureItemClick(position);
        } else {
            listener.onPayItemClick(position);
        }
    }
}
