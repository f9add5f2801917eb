/*
 * Order row adapter for the awaiting-shipment tab: all buttons are hidden, so rows are
 * display-only and clicks never reach the empty handler.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;

/**
 * 待发货订单：只显示，无按钮
 */
public class SendGoodsAdapter extends OrderListAdapter {

    public SendGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean showButton(int button, String orderStatus) {
        return false;
    }

    @Override
    protected void onButtonClick(int button, int position) {
    }
}
