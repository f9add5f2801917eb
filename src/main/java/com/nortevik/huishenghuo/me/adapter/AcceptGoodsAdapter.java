/*
 * Order list for goods awaiting receipt: of OrderListAdapter's buttons only SURE is shown,
 * whatever the order status, and any button click goes to onSureItemClick.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;

/**
 * 待收货订单：确认收货
 */
public class AcceptGoodsAdapter extends OrderListAdapter {
    /**
     * Optional; clicks are dropped while it is null.
     */
    private ListItemClickListener listener;

    public interface ListItemClickListener {
        void onListItemClick(int position);

        void onSureItemClick(int position);

        void onPayItemClick(int position);
    }

    public AcceptGoodsAdapter(Context context) {
        super(context);
    }

    public void setListItemClickListener(ListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean showButton(int button, String orderStatus) {
        return button == SURE;
    }

    /**
     * Only onSureItemClick is called from this class; the list and pay callbacks are not.
     */
    @Override
    protected void onButtonClick(int button, int position) {
        if (listener != null) {
            listener.onSureItemClick(position);
        }
    }
}
