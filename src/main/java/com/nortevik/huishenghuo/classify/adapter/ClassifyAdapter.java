/*
 * Shows goods in a list and keeps a small cart of chosen counts for the life of this adapter. Data
 * arrives through notifyDataChanged. getView fills each row, restores that good's count from the
 * cart, and wires the plus and minus buttons. Those buttons change the row text, replace the
 * good's cart entry and pass the new count to optional listeners. Goods with several specs show a
 * spec button instead, which opens the chooser in ClassifyActivity. Every button opens
 * RegisterActivity when no user is logged in.
 */
package com.nortevik.huishenghuo.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.shizhefei.mvc.IDataAdapter;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.activity.ClassifyActivity;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.SelectGood;
import com.nortevik.huishenghuo.register.activity.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ClassifyAdapter extends BaseAdapter implements IDataAdapter<List<GoodsInfo>> {

    private Context context;
    private LayoutInflater mInflater;
    private List<GoodsInfo> goodsInfoList = new ArrayList<>();
    private MyApplication myApplication;
    /**
     * Cart of SelectGood entries, each holding a good id and its count as a string; rows read it
     * in getView to show saved counts.
     */
    private List<SelectGood> list = new ArrayList<>();

    public ClassifyAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The application context must be a MyApplication, or this cast throws; it is used to
        // check for a logged-in user.
        myApplication = (MyApplication) context.getApplicationContext();
        list.clear();
    }

    @Override
    public int getCount() {
        return goodsInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_classify_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsInfo goodsInfo = goodsInfoList.get(position);

        // Recycled rows still show the previous good's count and minus button, so both are reset
        // before the cart is checked.
        holder.ivReduce.setVisibility(View.GONE);
        holder.tvGoodsCount.setText("");
        // Scans the cart for this row's good id; for example, an entry with id "7" and num "3"
        // makes the row for good 7 show "3" with the minus button visible.
        for (int i = 0; i < list.size(); i++) {
            if (goodsInfoList.get(position).getGoodsId().equals(list.get(i).getGoodId())) {
                holder.tvGoodsCount.setText(list.get(i).getNum());
                holder.ivReduce.setVisibility(View.VISIBLE);
            }
        }
        if (goodsInfo != null) {
            holder.tvTitle.setText(goodsInfo.getGoodsName());
            holder.tvIntro.setText(goodsInfo.getNote());
            // Disk-caches both the source and the transformed image, then center-crops it and
            // rounds all corners with radius 10 and margin 0.
            Glide.with(context)
                    .load(goodsInfo.getShowIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.ivGoods);

            holder.tvPriceBig.setText("¥" + goodsInfo.getSellPrice());
            holder.tvPriceRight.setText("");
            // Listeners are set again on each bind so a recycled row acts on the current position
            // and holder rather than the one it showed before.
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no logged-in user the click only opens registration, and neither the
                    // count nor the cart changes.
                    if (myApplication.getUserInfo() == null) {
                        Intent intent = new Intent(context, RegisterActivity.class);
                        context.startActivity(intent);
                    } else {
                        int count = 0;
                        holder.ivReduce.setVisibility(View.VISIBLE);
                        // Empty text means the good is not in the cart yet, so the first click
                        // gives 1; otherwise the shown number goes up by one, for example "2"
                        // becomes 3.
                        if ("".equals(holder.tvGoodsCount.getText().toString())) {
                            holder.tvGoodsCount.setText("1");
                            count = 1;
                        } else {
                            count = Integer.valueOf(holder.tvGoodsCount.getText().toString());
                            count = count + 1;
                            holder.tvGoodsCount.setText(String.valueOf(count));
                        }

                        // Drops this good's old cart entry before the new count is added.
                        for (int i = 0; i < list.size(); i++) {
                            if (goodsInfoList.get(position).getGoodsId().equals(list.get(i).getGoodId())) {
                                list.remove(i);
                            }
                        }
                        SelectGood selectGood = new SelectGood();
                        selectGood.setGoodId(goodsInfoList.get(position).getGoodsId());
                        selectGood.setNum(String.valueOf(count));
                        list.add(selectGood);
                        // The listener gets the clicked view, the row position and the count after
                        // the click.
                        if (addListener != null) {
                            addListener.onAddItemClick(v, position, count);
                        }
                    }
                }
            });

            holder.ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myApplication.getUserInfo() == null) {
                        Intent intent = new Intent(context, RegisterActivity.class);
                        context.startActivity(intent);
                    } else {
                        // The shown text is taken as the current count. At 1 the text is cleared,
                        // the minus button hides and the count becomes 0; otherwise it goes down
                        // by one, for example 3 becomes 2.
                        int count = Integer.valueOf(holder.tvGoodsCount.getText().toString());
                        if (count == 1) {
                            holder.tvGoodsCount.setText("");
                            v.setVisibility(View.GONE);
                            count -= 1;
                        } else {
                            count -= 1;
                            holder.tvGoodsCount.setText(String.valueOf(count));
                        }

                        for (int i = 0; i < list.size(); i++) {
                            if (goodsInfoList.get(position).getGoodsId().equals(list.get(i).getGoodId())) {
                                list.remove(i);
                            }
                        }
                        // Only a positive count is put back, so reaching 0 takes the good out of
                        // the cart, while the listener below still gets 0.
                        if (count > 0) {
                            SelectGood selectGood = new SelectGood();
                            selectGood.setNum(String.valueOf(count));
                            selectGood.setGoodId(goodsInfoList.get(position).getGoodsId());
                            list.add(selectGood);
                        }

                        if (reduceListener != null) {
                            reduceListener.onReduceItemClick(v, position, count);
                        }
                    }
                }
            });

            // More than one spec shows tvGuige, which opens the spec chooser, and hides the plus
            // and minus controls. One spec shows the controls; a null or empty spec list hides both.
            if (goodsInfo.getGoodsStandardInfoList() != null && goodsInfo.getGoodsStandardInfoList().size() > 0) {
                if (goodsInfo.getGoodsStandardInfoList().size() > 1) {
                    holder.tvGuige.setVisibility(View.VISIBLE);
                    holder.rlGoodsCount.setVisibility(View.GONE);
                } else {
                    holder.tvGuige.setVisibility(View.GONE);
                    holder.rlGoodsCount.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvGuige.setVisibility(View.GONE);
                holder.rlGoodsCount.setVisibility(View.GONE);
            }
            // Opens the spec chooser for this good; the inflater's context must be a
            // ClassifyActivity, or the cast throws.
            holder.tvGuige.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myApplication.getUserInfo() == null) {
                        Intent intent = new Intent(context, RegisterActivity.class);
                        context.startActivity(intent);
                    } else {
                        ((ClassifyActivity) mInflater.getContext()).showBottom(goodsInfo);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * A refresh replaces the loaded goods and any other call appends the new page; data must not
     * be null. The cart is not cleared, so counts stay attached to their good ids.
     */
    @Override
    public void notifyDataChanged(List<GoodsInfo> data, boolean isRefresh) {
        if (isRefresh) {
            goodsInfoList.clear();
        }
        goodsInfoList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<GoodsInfo> getData() {
        // Returns the adapter's own backing list, so changes made by callers show up on the next
        // redraw.
        return goodsInfoList;
    }

    /**
     * Fields are filled by ButterKnife.bind when the holder is built, once for each inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.tv_price_big)
        TextView tvPriceBig;
        @BindView(R.id.tv_price_small)
        TextView tvPriceSmall;
        @BindView(R.id.tv_price_right)
        TextView tvPriceRight;
        @BindView(R.id.tv_guige)
        TextView tvGuige;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.iv_reduce)
        ImageView ivReduce;
        @BindView(R.id.rl_goods_count)
        RelativeLayout rlGoodsCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stays null until set, and then plus clicks only update the row and the cart.
     */
    private onAddItemClickListener addListener = null;

    // 定义一个回调接口，点击后的响应事件，监听接口
    public interface onAddItemClickListener {
        void onAddItemClick(View v, int position, int count);
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnAddItemClickListener(onAddItemClickListener listener) {
        this.addListener = listener;
    }

    /**
     * Stays null until set, and then minus clicks only update the row and the cart.
     */
    private onReduceItemClickListener reduceListener = null;

    // 定义一个回调接口，点击后的响应事件，监听接口
    public interface onReduceItemClickListener {
        void onReduceItemClick(View v, int position, int count);
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnReduceItemClickListener(onReduceItemClickListener listener) {
        this.reduceListener = listener;
    }
}
