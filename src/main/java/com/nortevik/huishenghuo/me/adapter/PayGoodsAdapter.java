/*
 * Order row adapter for the awaiting-payment tab: cancel and pay buttons appear on every row
 * whatever its status, and clicks go to the listener.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;

/**
 * 待付款订单：取消订单、去支付
 */
public class PayGoodsAdapter extends OrderListAdapter {
    private ListItemClickListener listener;

    public interface ListItemClickListener {
        void onListItemClick(int position);

        void onPayItemClick(int position);
    }

    public PayGoodsAdapter(Context context) {
        super(context);
    }

    public void setListItemClickListener(ListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean showButton(int button, String orderStatus) {
        // The status is not consulted; confirm stays hidden on every row.
        return button != SURE;
    }

    @Override
    protected void onButtonClick(int button, int position) {
        if (listener == null) {
            return;
        }
        // Any code other than CANCEL goes to onPayItemClick; a null listener drops the click.
        if (button == CANCEL) {
            listener.onListItemClick(position);
        } else {
            listener.onPayItemClick(position);
        }
    }
}
