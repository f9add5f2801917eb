/*
 * Feeds a list of an order's goods items to a ListView. Each row shows the item's picture, name,
 * unit price split at the decimal point, count and spec, plus one after-sales button whose label,
 * look and click target depend on the order status and on the item's refund or exchange status.
 * Most clicks open a refund or exchange screen through the owning OrderDetailActivity with
 * startActivityForResult, passing the row position as a String extra. The activity hands results
 * back to updateOrderGoodsInfo, which edits that list entry and calls notifyDataSetChanged so
 * getView redraws the row. The list, order id, order status, order type and order time are given
 * at construction and shared by all rows.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.homepage.bean.OrderGoodsInfo;
import com.nortevik.huishenghuo.me.activity.ChangeFinishActivity;
import com.nortevik.huishenghuo.me.activity.ChangeNoStateActivity;
import com.nortevik.huishenghuo.me.activity.ChangeStateActivity;
import com.nortevik.huishenghuo.me.activity.ChangeingActivity;
import com.nortevik.huishenghuo.me.activity.OrderDetailActivity;
import com.nortevik.huishenghuo.me.activity.RefundActivity;
import com.nortevik.huishenghuo.me.activity.RefundFinishActivity;
import com.nortevik.huishenghuo.me.activity.RefundNoStateActivity;
import com.nortevik.huishenghuo.me.activity.RefundStateActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows are built in getView and recycled through ViewHolder tags. Row state lives only in the list
 * entries, so redrawing a row always reflects the entry's current refund or exchange status.
 */
public class OrderDetailAdapter extends BaseAdapter {
    /**
     * Overwritten by every getView call with the entry being drawn. The click handlers do not use
     * it; they re-read the list by their captured position when clicked.
     */
    private OrderGoodsInfo orderGoodsInfo;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * getCount, getItem and the click handlers all read this list. updateOrderGoodsInfo writes to
     * its entries.
     */
    private List<OrderGoodsInfo> OrderGoodslist;
    /**
     * Only the exchange-in-progress click handlers send this, as the order_id extra.
     */
    private String order_id;
    /**
     * One status for the whole order, applied to every row in getView's outer switch.
     */
    String orderStatus;
    private OrderDetailActivity orderDetailActivity;
    /**
     * Shared by all rows and handlers. Each click that parses a time stores the result here before
     * the day count or remaining time is computed from it.
     */
    Date date;
    /**
     * Parsed on each click of a not-applied button, not when the row is drawn.
     */
    String time;
    /**
     * Compared only to "2"; that value hides the button on every row.
     */
    private String orderType;
    private DecimalFormat df;

    /**
     * The adapter keeps the caller's list itself, not a copy; updateOrderGoodsInfo changes entries in
     * it in place. orderStatus must be a decimal string unless orderType is "2", because getView
     * parses it with Integer.valueOf. time is the order time in "yyyy-MM-dd HH:mm:ss" form and
     * drives the 15-day checks.
     */
    public OrderDetailAdapter(Context context, OrderDetailActivity orderDetailActivity, List<OrderGoodsInfo> list, String order_id, String orderStatus, String time,String orderType) {

        this.context = context;
        // Created once here and reused for every new row that getView inflates.
        mInflater = LayoutInflater.from(context);
        this.OrderGoodslist = list;
        this.order_id = order_id;
        this.orderStatus = orderStatus;
        this.orderDetailActivity = orderDetailActivity;
        this.time=time;
        this.orderType=orderType;
        df = new DecimalFormat("######0.00");

    }

    @Override
    public int getCount() {
        // One row per list entry. An empty list gives an empty ListView, and getView is never
        // called.
        return OrderGoodslist.size();
    }

    @Override
    public Object getItem(int position) {
        return OrderGoodslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if entries are inserted or
        // removed.
        return position;
    }


    /**
     * Rows are recycled; the button's listener, colour and background are reset before the
     * branches below set what they need.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets a new holder stored as its tag. A recycled view reuses the holder
        // stored when it was first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.item_order_retail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both the field and the click handlers read the entry for this position.
        orderGoodsInfo = (OrderGoodsInfo) getItem(position);
        // Glide drops any earlier load into the same recycled ImageView, so a reused row does not
        // end up with another item's picture.
        Glide.with(context).load(orderGoodsInfo.getShowIcon()).into(holder.imvOrderItem);
        holder.tevOrderDetailName.setText(orderGoodsInfo.getGoodsName());
        // The price text is split on a literal dot. "12.50" gives "12." and "50", and "8" gives
        // one part, so "8." is followed by the "00" fallback.
        String price = orderGoodsInfo.getSinglePrice().toString();
        String[] priceParts = price.split("\\.");
        if (priceParts != null && priceParts.length >= 1) {
            String yuan = priceParts[0];
            holder.tevOrderDetailPriceYuan.setText(yuan + ".");
        }
        if (priceParts != null && priceParts.length >= 2) {
            String jiao = priceParts[1];
            holder.tevOrderDetailPriceJiao.setText(jiao);
        } else {
            holder.tevOrderDetailPriceJiao.setText("00");
        }
        holder.tvOrderRetailOrderNum.setText(orderGoodsInfo.getGoodsCount());
        // The spec text is prefixed with a fixed label and a space.
        holder.tevOrderDetailGuige.setText("规格 " + orderGoodsInfo.getGoodsStandard());
        holder.tuikuan.setOnClickListener(null);
        holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
        holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);

        // Because this check comes first, orderStatus is never parsed when orderType is "2".
        if ("2".equals(orderType)) {
            holder.tuikuan.setVisibility(View.GONE);
        } else {
            // Integer.valueOf throws NumberFormatException for a non-numeric status, which aborts
            // drawing the row.
            switch (Integer.valueOf(orderStatus)) {

                // Statuses 1, 2, 5, 6 and 7 hide the button. Only 3 and 4 show after-sales
                // actions.
                case 1://已取消
                    holder.tuikuan.setVisibility(View.GONE);
                    break;
                case 2://待支付
                    holder.tuikuan.setVisibility(View.GONE);
                    break;
                case 3://待发货
                    // An entry whose refund apply service is "3" is shown by its exchange status.
                    // Any other value, null included, is shown by its refund status.
                    if ("3".equals(OrderGoodslist.get(position).getRefundApplyService())) {
                        Log.i("02.32.23.0", OrderGoodslist.get(position).getExchangeStatus());
                        // The exchange status must be a decimal string here, like orderStatus.
                        // Codes 1–5 run from not applied through applied, in progress and rejected
                        // to finished.
                        switch (Integer.valueOf(OrderGoodslist.get(position).getExchangeStatus())) {
                            case 1://未申请
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("退款");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Current time and the order time are read on click, so
                                        // the 15-day limit is judged at the moment of the tap.
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            if (time != null) {
                                                date = sfd.parse(time);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        //是否超过15天
                                        if ((sysTime - (Long.valueOf(date.getTime()))) / (24 * 3600 * 1000) > 15) {
                                            // Opened without a request code, so no result comes
                                            // back and the row is not updated.
                                            Intent intent = new Intent(context, ChangeNoStateActivity.class);
                                            orderDetailActivity.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, RefundActivity.class);
                                            // The RefundActivity form is the same one the refund
                                            // branch uses, so an exchange row and a refund row get
                                            // the same application screen.
                                            intent.putExtra("totalPrice", OrderGoodslist.get(position).getTotalPrice());
                                            intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                            // Position travels as a String, and updateOrderGoodsInfo
                                            // parses it back with Integer.valueOf. It must still
                                            // index the same entry of the list when the result
                                            // arrives.
                                            intent.putExtra("position", String.valueOf(position));
                                            Log.i("position", position + "");
                                            // Request code 1312 means a new application. Its
                                            // result is routed to updateOrderGoodsInfo with the same
                                            // code.
                                            orderDetailActivity.startActivityForResult(intent, 1312);
                                        }
                                    }
                                });
                                break;
                            case 2://已申请
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("换货申请中");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.login_denglu));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_text);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The applied-state screen receives the remaining time and
                                        // the item id, and reports back under 1313.
                                        Intent intent = new Intent(context, ChangeStateActivity.class);
                                        //时间
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            // The remaining time is measured from the item's
                                            // refund time, not from the order time used by the
                                            // not-applied branch.
                                            date = sfd.parse(OrderGoodslist.get(position).getRefundTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Remaining milliseconds are the refund time plus
                                        // 172,800,000 (two days) minus now. An application made
                                        // one day ago gives about 86,400,000. The value turns
                                        // negative once two days have passed, and it travels as a
                                        // String.
                                        intent.putExtra("refundtime", String.valueOf((Long.valueOf(date.getTime())) + 2 * 24 * 3600 * 1000 - sysTime));
                                        intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                        intent.putExtra("position", String.valueOf(position));
                                        // updateOrderGoodsInfo handles 1313 like 1312. isChange
                                        // picks whether the refund or the exchange status is
                                        // written.
                                        orderDetailActivity.startActivityForResult(intent, 1313);
                                    }
                                });
                                break;
                            case 3://换货中
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("换货中");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.login_denglu));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_text);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, ChangeingActivity.class);
                                        // Unlike the other screens, this one also gets the whole
                                        // order's id.
                                        intent.putExtra("order_id", order_id);
                                        intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                        intent.putExtra("position", String.valueOf(position));
                                        // A 1315 result always updates the exchange status in
                                        // updateOrderGoodsInfo, whatever isChange holds.
                                        orderDetailActivity.startActivityForResult(intent, 1315);
                                    }
                                });
                                break;
                            // The rejected case sets no listener, colour or background, so the
                            // button keeps the gray look and null listener from the reset above
                            // and does nothing when tapped.
                            case 4://已拒绝
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("换货申请被拒绝");
                                break;
                            case 5://已完成
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("换货完成");
                                // Set again to the same look as the reset, so the finished state
                                // matches the not-applied one visually.
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, ChangeFinishActivity.class);
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            date = sfd.parse(OrderGoodslist.get(position).getRefundTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // The exchange success time is sent under the
                                        // refundSuccessTime key, the same key the refund-finished
                                        // screen receives.
                                        intent.putExtra("refundSuccessTime", OrderGoodslist.get(position).getExchangeSuccessTime());
                                        intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                        intent.putExtra("position", String.valueOf(position));
                                        // updateOrderGoodsInfo does not handle 1314, so returning from
                                        // a finished screen leaves the row unchanged.
                                        orderDetailActivity.startActivityForResult(intent, 1314);
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Needs a numeric refund status. Codes 1–4 map to not applied, in
                        // progress, rejected and finished. Any other code leaves the button's
                        // visibility as the recycled row had it.
                        switch (Integer.valueOf(OrderGoodslist.get(position).getRefundStatus())) {
                            case 1://未申请
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("退款");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);
                                // The refund path mirrors the exchange path. Over 15 days it opens
                                // RefundNoStateActivity instead of ChangeNoStateActivity.
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            if (time != null) {
                                                date = sfd.parse(time);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Same whole-day rule as the exchange branch: more than 15
                                        // full days since the order time blocks the application.
                                        if ((sysTime - (Long.valueOf(date.getTime()))) / (24 * 3600 * 1000) > 15) {
                                            Intent intent = new Intent(context, RefundNoStateActivity.class);
                                            orderDetailActivity.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, RefundActivity.class);
                                            intent.putExtra("totalPrice", OrderGoodslist.get(position).getTotalPrice());
                                            intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                            intent.putExtra("position", String.valueOf(position));
                                            Log.i("position", position + "");
                                            // The result, like the exchange form's, arrives under
                                            // 1312. The isChange value it carries decides which
                                            // status updateOrderGoodsInfo writes.
                                            orderDetailActivity.startActivityForResult(intent, 1312);
                                        }
                                    }
                                });
                                break;
                            case 2://退款中
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("退款中");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.login_denglu));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_text);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, RefundStateActivity.class);
                                        //时间
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            date = sfd.parse(OrderGoodslist.get(position).getRefundTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Same two-day remaining-time formula as the exchange
                                        // applied state, based on the item's refund time.
                                        intent.putExtra("refundtime", String.valueOf((Long.valueOf(date.getTime())) + 2 * 24 * 3600 * 1000 - sysTime));
                                        intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                        intent.putExtra("position", String.valueOf(position));
                                        orderDetailActivity.startActivityForResult(intent, 1313);
                                    }
                                });
                                break;
                            case 3://退款申请被拒绝
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                // No listener is set, so the reset's null listener leaves this
                                // label inert.
                                holder.tuikuan.setText("退款申请被拒绝");
                                break;
                            case 4://退款已完成
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("退款完成");
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The refund-finished screen gets the success time and
                                        // refunded money, but no item id.
                                        Intent intent = new Intent(context, RefundFinishActivity.class);
                                        intent.putExtra("refundSuccessTime", OrderGoodslist.get(position).getRefundSuccessTime());
                                        intent.putExtra("refundMoney", OrderGoodslist.get(position).getRefundMoney());
                                        intent.putExtra("position", String.valueOf(position));
                                        // A 1314 result is not handled by updateOrderGoodsInfo, so
                                        // closing this screen changes no row.
                                        orderDetailActivity.startActivityForResult(intent, 1314);

                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // The awaiting-receipt status uses the same branching, listeners and request codes
                // as status 3. Only the not-applied label differs.
                case 4://待收货
                    // As in status 3, a refund apply service of "3" routes the row to the exchange
                    // status.
                    if ("3".equals(OrderGoodslist.get(position).getRefundApplyService())) {
                        switch (Integer.valueOf(OrderGoodslist.get(position).getExchangeStatus())) {
                            case 1://未申请
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("申请售后");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            if (time != null) {
                                                date = sfd.parse(time);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Whole-day count from the order time. More than 15 full
                                        // days opens the exchange no-state screen instead of the
                                        // form.
                                        if ((sysTime - (Long.valueOf(date.getTime()))) / (24 * 3600 * 1000) > 15) {
                                            Intent intent = new Intent(context, ChangeNoStateActivity.class);
                                            orderDetailActivity.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, RefundActivity.class);
                                            intent.putExtra("totalPrice", OrderGoodslist.get(position).getTotalPrice());
                                            intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                            intent.putExtra("position", String.valueOf(position));
                                            Log.i("position", position + "");
                                            // The application form is the same refund form for
                                            // both exchange and refund entries, reporting back
                                            // under 1312.
                                            orderDetailActivity.startActivityForResult(intent, 1312);
                                        }
                                    }
                                });
                                break;
                            case 2://已申请
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("换货申请中");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.login_denglu));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_text);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, ChangeStateActivity.class);
                                        //时间
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            date = sfd.parse(OrderGoodslist.get(position).getRefundTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Remaining time in milliseconds until two days after the
                                        // refund time, sent as a String.
                                        intent.putExtra("refundtime", String.valueOf((Long.valueOf(date.getTime())) + 2 * 24 * 3600 * 1000 - sysTime));
                                        intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                        intent.putExtra("position", String.valueOf(position));
                                        orderDetailActivity.startActivityForResult(intent, 1313);
                                    }
                                });
                                break;
                            case 3://换货中
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("换货中");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.login_denglu));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_text);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, ChangeingActivity.class);
                                        intent.putExtra("order_id", order_id);
                                        intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                        intent.putExtra("position", String.valueOf(position));
                                        // Any result under 1315 writes the exchange status.
                                        orderDetailActivity.startActivityForResult(intent, 1315);
                                    }
                                });
                                break;
                            case 4://已拒绝
                                // Text only: the listener stays null and the colour and background
                                // stay as reset.
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("换货申请被拒绝");
                                break;
                            case 5://已完成
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("换货完成");
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, ChangeFinishActivity.class);
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            date = sfd.parse(OrderGoodslist.get(position).getRefundTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        intent.putExtra("refundSuccessTime", OrderGoodslist.get(position).getExchangeSuccessTime());
                                        intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                        intent.putExtra("position", String.valueOf(position));
                                        // 1314 is ignored by updateOrderGoodsInfo, so the row is
                                        // not redrawn on return.
                                        orderDetailActivity.startActivityForResult(intent, 1314);
                                    }
                                });
                                break;
                            default:
                                break;
                        }

                    } else {
                        // Refund status must be numeric here too. The codes are the same 1–4 as in
                        // status 3.
                        switch (Integer.valueOf(OrderGoodslist.get(position).getRefundStatus())) {
                            case 1://未申请
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("申请售后");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        long sysTime = System.currentTimeMillis();
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            if (time != null) {
                                                date = sfd.parse(time);
                                            }

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Over 15 full days since the order time opens the refund
                                        // no-state screen; otherwise the refund form opens.
                                        if ((sysTime - (Long.valueOf(date.getTime()))) / (24 * 3600 * 1000) > 15) {
                                            Intent intent = new Intent(context, RefundNoStateActivity.class);
                                            orderDetailActivity.startActivity(intent);

                                        } else {
                                            Intent intent = new Intent(context, RefundActivity.class);
                                            intent.putExtra("totalPrice", OrderGoodslist.get(position).getTotalPrice());
                                            intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());

                                            Log.i("0.22.0", "" + OrderGoodslist.get(position).getOrderGoodsId());
                                            intent.putExtra("position", String.valueOf(position));

                                            orderDetailActivity.startActivityForResult(intent, 1312);
                                        }
                                    }
                                });
                                break;
                            case 2://退款中
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("退款中");
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.login_denglu));
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_text);
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, RefundStateActivity.class);
                                        //时间
                                        long sysTime = System.currentTimeMillis();
                                        Log.i("0000121210", "" + OrderGoodslist.get(position).getRefundTime());
                                        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            date = sfd.parse(OrderGoodslist.get(position).getRefundTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i("012012", String.valueOf((Long.valueOf(date.getTime())) + 2 * 24 * 3600 * 1000 - sysTime));
                                        // The same value that was just logged is recomputed here,
                                        // so the logged and sent numbers can differ by the
                                        // milliseconds between the two calls.
                                        intent.putExtra("refundtime", String.valueOf((Long.valueOf(date.getTime())) + 2 * 24 * 3600 * 1000 - sysTime));
                                        intent.putExtra("order_goods_id", OrderGoodslist.get(position).getOrderGoodsId());
                                        intent.putExtra("position", String.valueOf(position));
                                        orderDetailActivity.startActivityForResult(intent, 1313);

                                    }
                                });
                                break;
                            case 3://退款申请被拒绝
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("退款申请被拒绝");
                                break;
                            case 4://退款已完成
                                holder.tuikuan.setVisibility(View.VISIBLE);
                                holder.tuikuan.setText("退款完成");
                                holder.tuikuan.setBackgroundResource(R.drawable.circle_goods_notext);
                                holder.tuikuan.setTextColor(context.getResources().getColor(R.color.word_color_gray));
                                holder.tuikuan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, RefundFinishActivity.class);
                                        intent.putExtra("refundSuccessTime", OrderGoodslist.get(position).getRefundSuccessTime());
                                        intent.putExtra("refundMoney", OrderGoodslist.get(position).getRefundMoney());
                                        intent.putExtra("position", String.valueOf(position));
                                        // Results under 1314 are dropped by updateOrderGoodsInfo.
                                        orderDetailActivity.startActivityForResult(intent, 1314);
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case 5://待自提
                    // Awaiting pickup, awaiting review and after-sales orders show no button for
                    // any item.
                    holder.tuikuan.setVisibility(View.GONE);
                    break;
                case 6://待评价
                    holder.tuikuan.setVisibility(View.GONE);
                    break;
                case 7://退款售后
                    holder.tuikuan.setVisibility(View.GONE);
                    break;
                // An unknown order status leaves the button's visibility as the recycled view had it.
                default:
                    break;
            }
        }

        return convertView;
    }

    /**
     * One holder per inflated row, kept as the row view's tag so recycled rows skip the view
     * lookups.
     */
    static class ViewHolder {

        @BindView(R.id.imv_order_item)
        ImageView imvOrderItem;
        @BindView(R.id.tev_order_detail_name)
        TextView tevOrderDetailName;
        @BindView(R.id.tev_order_detail_guige)
        TextView tevOrderDetailGuige;
        @BindView(R.id.tev_order_detail_price_yuan)
        TextView tevOrderDetailPriceYuan;
        @BindView(R.id.tev_order_detail_price_jiao)
        TextView tevOrderDetailPriceJiao;
        @BindView(R.id.tev_order_detail_price_tag)
        TextView tevOrderDetailPriceTag;
        @BindView(R.id.tev_order_jiage_price)
        TextView tevOrderJiagePrice;
        @BindView(R.id.tv_order_retail_order_num)
        TextView tvOrderRetailOrderNum;
        @BindView(R.id.tev_order_detail_tuikuan)
        TextView tuikuan;

        /**
         * Binding happens once per inflated view. The generated binder fills every annotated field
         * and fails if an id is missing from the row layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }




    /**
     * Writes an activity result back into the list entry at position, parsed from the String the
     * click handler sent. Both fields are set before notifyDataSetChanged, so getView sees the new
     * apply service and status together. For example, code 1312 with isChange "0", position "1",
     * status "2" and service "1" sets entry 1's refund status to 2; since the service is not "3",
     * the row redraws in the refund in-progress state.
     */
    public void updateOrderGoodsInfo(final String refundStatusid, final String position, int code, String isChange, String refundApplyService) {
        switch (code) {
            case 1312:
                // isChange "0" writes the refund status. Any other value, null included, writes
                // the exchange status.
                if ("0".equals(isChange)) {
                    // A position outside the list throws IndexOutOfBoundsException. A non-numeric
                    // one throws NumberFormatException.
                    OrderGoodslist.get((Integer.valueOf(position))).setRefundApplyService(refundApplyService);
                    OrderGoodslist.get((Integer.valueOf(position))).setRefundStatus(refundStatusid);
                    // Redraws all visible rows, so the changed entry's button is rebuilt from its
                    // new status.
                    notifyDataSetChanged();
                } else {
                    OrderGoodslist.get((Integer.valueOf(position))).setRefundApplyService(refundApplyService);
                    OrderGoodslist.get((Integer.valueOf(position))).setExchangeStatus(refundStatusid);
                    notifyDataSetChanged();
                }
                break;
            // Same handling as 1312: the code only tells which screen returned.
            case 1313:
                if ("0".equals(isChange)) {
                    OrderGoodslist.get((Integer.valueOf(position))).setRefundApplyService(refundApplyService);
                    OrderGoodslist.get((Integer.valueOf(position))).setRefundStatus(refundStatusid);
                    notifyDataSetChanged();
                } else {
                    OrderGoodslist.get((Integer.valueOf(position))).setRefundApplyService(refundApplyService);
                    OrderGoodslist.get((Integer.valueOf(position))).setExchangeStatus(refundStatusid);
                    notifyDataSetChanged();
                }
                break;
            case 1315:

                OrderGoodslist.get((Integer.valueOf(position))).setRefundApplyService(refundApplyService);
                OrderGoodslist.get((Integer.valueOf(position))).setExchangeStatus(refundStatusid);
                notifyDataSetChanged();


                break;
            // Any other code leaves the list unchanged and triggers no redraw.
            default:
                break;
        }
    }

}
