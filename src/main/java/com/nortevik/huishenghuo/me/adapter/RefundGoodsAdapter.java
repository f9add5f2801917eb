/*
 * Order row adapter for the refund/after-sale tab: only rows still in status "3" show the confirm
 * button, and its click is passed to the listener.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;

/**
 * 退款/售后订单：仍在待收货的可确认收货
 */
public class RefundGoodsAdapter extends OrderListAdapter {
    private ListItemClickListener listener;

    public interface ListItemClickListener {
        void onListItemClick(int position);

        void onSureItemClick(int position);

        void onPayItemClick(int position);
    }

    public RefundGoodsAdapter(Context context) {
        super(context);
    }

    public void setListItemClickListener(ListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean showButton(int button, String orderStatus) {
        return button == SURE && "3".equals(orderStatus);
    }

    @Override
    protected void onButtonClick(int button, int position) {
        // Every click is treated as confirm, which matches showButton never making cancel or pay
        // visible; a null listener drops the click.
        if (listener != null) {
            listener.onSureItemClick(position);
        }
    }
}
