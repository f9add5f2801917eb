/*
 * Draws one order per row and owns the order list for an order tab; subclasses only decide which
 * of the three action buttons a status shows and where a click goes. Each button click records its
 * row in actedPosition before the subclass is called, so a later shanchu() can drop that row once
 * the action succeeds. Pages of orders arrive through notifyDataChanged, which also forgets any
 * recorded row.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shizhefei.mvc.IDataAdapter;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.homepage.bean.OrderGoodsInfo;
import com.nortevik.huishenghuo.homepage.bean.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 各订单标签页适配器的共同部分：行 item_order_list，订单状态
 * 1 待付款、2 待发货、3 待收货、4 已完成、5 已取消，其他为退款/售后。
 * 子类决定显示哪些按钮（取消订单 / 确认收货 / 去支付）以及点击后回调谁。
 */
public abstract class OrderListAdapter extends BaseAdapter implements IDataAdapter<List<OrderInfo>> {
    /**
     * These codes double as indexes into BUTTONS, so their order must match the ids listed there.
     */
    protected static final int CANCEL = 0;
    protected static final int SURE = 1;
    protected static final int PAY = 2;
    private static final int[] BUTTONS = {R.id.tv_order_cancel, R.id.tv_order_sure, R.id.tv_order_pay};

    private Context context;
    private List<OrderInfo> orderList = new ArrayList<>();
    /** 最近一次点了按钮的行，shanchu() 删它 */
    private int actedPosition = -1;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    /** 该状态的订单显示的按钮 */
    protected abstract boolean showButton(int button, String orderStatus);

    protected abstract void onButtonClick(int button, int position);

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Runs for every visible row and every reuse of a recycled view, so each text, image and
     * button listener is set again here; leaving one out would show the previous order's value on
     * a reused row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        }
        OrderInfo orderInfo = orderList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_order_shop)).setText(orderInfo.getOrderShopName());
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setText(statusText(orderInfo.getOrderStatus()));
        ((TextView) convertView.findViewById(R.id.tv_order_date)).setText(orderInfo.getOrderDate());
        ((TextView) convertView.findViewById(R.id.tv_order_price)).setText("合计：¥" + orderInfo.getOrderPrice());
        List<OrderGoodsInfo> goodsList = orderInfo.getOrderGoodsList();
        TextView goodsName = (TextView) convertView.findViewById(R.id.tv_order_goods_name);
        TextView goodsCount = (TextView) convertView.findViewById(R.id.tv_order_goods_count);
        ImageView goodsImage = (ImageView) convertView.findViewById(R.id.iv_order_goods);
        // Example: two goods with counts "2" and "3" show "<first name> 等2种商品" and "x5"; one good
        // shows just its name. Each count is parsed with Integer.valueOf, so a null or non-numeric
        // count throws.
        if (goodsList != null && goodsList.size() > 0) {
            OrderGoodsInfo first = goodsList.get(0);
            goodsName.setText(goodsList.size() > 1 ? first.getGoodsName() + " 等" + goodsList.size() + "种商品" : first.getGoodsName());
            int count = 0;
            for (OrderGoodsInfo goods : goodsList) {
                count += Integer.valueOf(goods.getGoodsCount());
            }
            goodsCount.setText("x" + count);
            Glide.with(context).load(first.getShowIcon()).error(R.mipmap.ic_default_image_180x140).into(goodsImage);
        } else {
            goodsName.setText("");
            goodsCount.setText("");
            Glide.clear(goodsImage);
            goodsImage.setImageResource(R.mipmap.ic_default_image_180x140);
        }
        // Each listener captures this row's position and button code and is replaced on every
        // bind, so a recycled view never reports an old position.
        for (int i = 0; i < BUTTONS.length; i++) {
            final int button = i;
            View view = convertView.findViewById(BUTTONS[i]);
            view.setVisibility(showButton(button, orderInfo.getOrderStatus()) ? View.VISIBLE : View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actedPosition = position;
                    onButtonClick(button, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Any value outside "1" to "5", null included, falls through to the refund/after-sale text.
     */
    private static String statusText(String orderStatus) {
        if ("1".equals(orderStatus)) {
            return "待付款";
        } else if ("2".equals(orderStatus)) {
            return "待发货";
        } else if ("3".equals(orderStatus)) {
            return "待收货";
        } else if ("4".equals(orderStatus)) {
            return "已完成";
        } else if ("5".equals(orderStatus)) {
            return "已取消";
        }
        return "退款/售后";
    }

    /** 删掉最近一次点了按钮的行 */
    public void shanchu() {
        // An unset (-1) or out-of-range mark does nothing; after a removal the mark resets to -1,
        // so a second call removes nothing more.
        if (actedPosition >= 0 && actedPosition < orderList.size()) {
            orderList.remove(actedPosition);
            actedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /** 删掉第 position 行（详情页返回的行号） */
    public void shanchu(String position) {
        // A non-numeric position throws NumberFormatException before anything is removed; a number
        // out of range is ignored by the check in shanchu().
        actedPosition = Integer.valueOf(position);
        shanchu();
    }

    @Override
    public void notifyDataChanged(List<OrderInfo> data, boolean isRefresh) {
        if (isRefresh) {
            orderList.clear();
        }
        orderList.addAll(data);
        // New rows can shift indexes, so a remembered clicked position is discarded.
        actedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public List<OrderInfo> getData() {
        return orderList;
    }
}
