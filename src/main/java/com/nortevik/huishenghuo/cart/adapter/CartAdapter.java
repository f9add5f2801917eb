/*
 * Shows cart goods rows in a SwipeListView and turns taps on each row into count, selection and
 * swipe-menu events. notifyDataChanged loads GoodsRealm items into the backing list. getView binds
 * each item: name, spec, rounded image, a split price, the count, the tvKucunNo view when the
 * count is above the kucun count, and the selection icon. It also sets click and long-press-repeat
 * handlers that change the count in place and report it to the registered listeners. change,
 * changeFinish and quanChange rewrite selectState ("0" or "1") inside a Realm transaction and
 * redraw the list, and change also tells the CartActivity whether every row is now selected.
 */
package com.nortevik.huishenghuo.cart.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nortevik.huishenghuo.cart.activity.CartActivity;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.common.LongClickButton;
import com.nortevik.huishenghuo.classify.common.widget.SwipeListView;
import com.nortevik.huishenghuo.common.util.DataUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CartAdapter extends BaseAdapter implements IDataAdapter<List<GoodsRealm>> {

    /**
     * Backing rows for getCount, getItem and getView. getData returns this same list object, and
     * the selection methods edit its items in place.
     */
    private List<GoodsRealm> goodsRealms = new ArrayList<>();
    private List<Integer> position = new ArrayList<>();
    private double price = 0.0;
    /**
     * Both counters are recomputed from scratch on each change call; no other method updates them.
     */
    private int unselectedCount = 0;
    private int selectedCount = 0;
    private Context context;
    private LayoutInflater mInflater;
    private onEveryItemClickListener mEveryListener = null;
    private onRightItemClickListener mListener = null;
    private onAddItemClickListener addListener = null;
    private onReduceItemClickListener reduceListener = null;
    private SwipeListView listView;
    /**
     * Default Realm instance, opened in each constructor. change, changeFinish and quanChange
     * write selectState through it.
     */
    private Realm realm;

    private MyApplication myApp;
    /**
     * Only the three-argument constructor sets this, and change calls it, so an adapter built with
     * either other constructor cannot use change.
     */
    private CartActivity cartActivity;

    public CartAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        myApp = (MyApplication) context.getApplicationContext();
        realm = Realm.getDefaultInstance();
    }

    public CartAdapter(Context context, SwipeListView view) {
        this.context = context;
        this.listView = view;
        mInflater = LayoutInflater.from(context);
        myApp = (MyApplication) context.getApplicationContext();
        realm = Realm.getDefaultInstance();
    }

    public CartAdapter(Context context, SwipeListView view, CartActivity cartActivity) {
        this.context = context;
        this.listView = view;
        mInflater = LayoutInflater.from(context);
        myApp = (MyApplication) context.getApplicationContext();
        this.cartActivity = cartActivity;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public int getCount() {
        return goodsRealms.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsRealms.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the row position as its id, so ids follow positions and shift when rows are added
        // or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A row is inflated only when the list offers no recycled view; the ViewHolder kept as the
        // tag saves the id lookups on reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cart_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All handlers below are set again on every bind, replacing those from the row's previous
        // item, and each captures this position and goodsInfo.
        final GoodsRealm goodsInfo = goodsRealms.get(position);

        holder.tvTitle.setText(goodsInfo.getGoodsName());
        holder.tvIntro.setText(goodsInfo.getStandardValue());
        Glide.with(context).load(goodsInfo.getShowIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CenterCrop(context), new
                RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation
                .CornerType.ALL)).into(holder.ivGoods);

        // Splits the sell price at the decimal point. For example, "12.50" shows "¥ 12." large and
        // "50" small, which is all of the decimal digits. "12.00" shows "¥ 12" with no small
        // part, and "12" takes the no-dot branch.
        String[] price = goodsInfo.getStandardSellPrice().split("\\.");
        // A NumberFormatException from the fraction part is caught and logged here, and binding
        // carries on with the rest of the row.
        try {
            if (price.length > 1) {
                SpannableString ss;
                // Example: "12.05" splits into "12" and "05"; valueOf gives 5, which is above 0,
                // so the text reads "¥ 12." with "05" as the small part.
                if (Integer.valueOf(price[1]) > 0 && price[1].length() > 0) {
                    ss = new SpannableString("¥ " + price[0] + ".");
                } else {
                    ss = new SpannableString("¥ " + price[0]);
                }
                // The span covers index 0 only, the "¥" sign, and sets it to 12dp; the digits keep
                // the view's own text size.
                ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvPriceBig.setText(ss);
                if (Integer.valueOf(price[1]) > 0 && price[1].length() > 0) {
                    holder.tvPriceSmall.setText(price[1]);
                } else {
                    holder.tvPriceSmall.setText("");
                }
            } else {
                SpannableString ss = new SpannableString("¥ " + goodsInfo.getStandardSellPrice());
                ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvPriceBig.setText(ss);
                holder.tvPriceSmall.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared on every bind, so a recycled row shows nothing in this view.
        holder.tvPriceRight.setText("");

        // The listener gets the row's goodsId and standardId, so it can act on the item without
        // looking it up.
        holder.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightItemClick(v, position, goodsInfo.getGoodsId(), goodsInfo
                            .getStandardId());
                }
            }
        });
        // The right panel width and the list's reveal width are both 76dp converted to pixels, so
        // a swipe uncovers exactly this panel. Changing one of them means changing the other.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DataUtil.dip2px
                (context, 76), LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rlRight.setLayoutParams(params);

        // parent is cast to SwipeListView here and again below, so the adapter only works inside
        // that list type.
        SwipeListView listView = (SwipeListView) parent;
        listView.setRightViewWidth(DataUtil.dip2px(context, 76));

        holder.tvGoodsCount.setText(String.valueOf(goodsInfo.getGoodsCount()));

        // Example: kucun "10" and standardUnit "3" give 3.33, truncated to 3, so a count of 4
        // shows tvKucunNo and a count of 3 hides it.
        int kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo
                .getStandardUnit()));
        if (goodsInfo.getGoodsCount() > kucunCount) {
            holder.tvKucunNo.setVisibility(View.VISIBLE);
        } else {
            holder.tvKucunNo.setVisibility(View.GONE);
        }
        final ViewHolder itemHolder = holder;
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int kuCun = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
                // The count is read from the text view rather than from goodsInfo. Example with
                // kuCun 3: a shown 2 becomes 3, while a shown 3 gives 4, which is above 3 and
                // drops back to 3. The listener is still called with the unchanged count.
                int num = Integer.valueOf(itemHolder.tvGoodsCount.getText().toString()) + 1;
                if (num > kuCun) {
                    num = num - 1;
                }
                itemHolder.tvGoodsCount.setText(String.valueOf(num));
                goodsInfo.setGoodsCount(num);
                if (addListener != null) {
                    addListener.onAddItemClick(v, position, num, goodsInfo.getGoodsId(), goodsInfo
                            .getStandardId());
                }
            }
        });
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count drops by one but never below 1. tvKucunNo is only ever hidden here,
                // never shown. Example with kuCun 3: a shown 4 becomes 3 and the view is hidden.
                int count = Integer.valueOf(itemHolder.tvGoodsCount.getText().toString());
                int kuCun = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
                count--;
                if (count < 1) {
                    count = 1;
                }
                if (count <= kuCun) {
                    itemHolder.tvKucunNo.setVisibility(View.GONE);
                }
                itemHolder.tvGoodsCount.setText(String.valueOf(
                        count));
                goodsInfo.setGoodsCount(count);
                if (reduceListener != null) {
                    reduceListener.onReduceItemClick(v, position, count, goodsInfo.getGoodsId(),
                            goodsInfo.getStandardId());
                }
            }
        });

        // Applies the same capped step as a single add tap and runs repeatedly while the button is
        // held. repeatAction receives no view, so ivAdd itself is passed to the listener.
        holder.ivAdd.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                int kuCun = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
                int num = Integer.valueOf(itemHolder.tvGoodsCount.getText().toString()) + 1;
                if (num > kuCun) {
                    num--;
                }
                itemHolder.tvGoodsCount.setText(String.valueOf(num));
                goodsInfo.setGoodsCount(num);
                if (addListener != null) {
                    addListener.onAddItemClick(itemHolder.ivAdd, position, num, goodsInfo.getGoodsId(), goodsInfo
                            .getStandardId());
                }
            }
        });

        // Repeats the single reduce step. Once the count reaches 1, each further repeat reports 1
        // again.
        holder.ivReduce.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                int count = Integer.valueOf(itemHolder.tvGoodsCount.getText().toString());
                int kuCun = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
                count--;
                if (count < 1) {
                    count = 1;
                }
                if (count <= kuCun) {
                    itemHolder.tvKucunNo.setVisibility(View.GONE);
                }
                itemHolder.tvGoodsCount.setText(String.valueOf(
                        count));
                goodsInfo.setGoodsCount(count);
                if (reduceListener != null) {
                    reduceListener.onReduceItemClick(itemHolder.ivReduce, position, count,
                            goodsInfo.getGoodsId(),
                            goodsInfo.getStandardId());
                }
            }
        });

        holder.relItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEveryListener != null) {
                    mEveryListener.onEveryItemClick(position);
                }
            }
        });

        // "0" draws ic_check_new; any other value, including null, draws new_dui. change and the
        // counting loop use the same "0" test.
        if ("0".equals(goodsInfo.getSelectState())) {
            holder.imgImg.setImageResource(R.drawable.ic_check_new);
        } else {
            holder.imgImg.setImageResource(R.drawable.new_dui);
        }

        // Every bound row, new or recycled, is passed to hiddenRight before it is returned.
        SwipeListView swipeListView = (SwipeListView) parent;
        swipeListView.hiddenRight(convertView);
        return convertView;
    }

    /**
     * Sets one row's count and redraws the whole list; position must be within the current list.
     */
    public void setNum(int position, int num) {
        GoodsRealm goodsRealm = goodsRealms.get(position);
        goodsRealm.setGoodsCount(num);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataChanged(List<GoodsRealm> data, boolean isRefresh) {
        // A refresh replaces all rows; otherwise data is appended after the existing ones. Only a
        // refresh passes the full list to showListBottom, and that cast needs the adapter's
        // context to be a CartActivity.
        if (isRefresh) {
            goodsRealms.clear();
        }
        goodsRealms.addAll(data);
        if (isRefresh) {
            ((CartActivity) context).showListBottom(goodsRealms);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one row between "0" and "1". It then recounts: unselectedCount counts rows at "0"
     * and selectedCount counts the rest. The activity switches to changeImage1 only when every row
     * is non-"0".
     */
    public void change(int pop) {
        // A transaction is opened only if none is already open, but it is committed in every case,
        // so an already open transaction is committed here as well.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        if ("0".equals(goodsRealms.get(pop).getSelectState())) {
            goodsRealms.get(pop).setSelectState("1");
        } else {
            goodsRealms.get(pop).setSelectState("0");
        }
        unselectedCount = 0;
        selectedCount = 0;
        for (int i = 0; i < goodsRealms.size(); i++) {
            if ("0".equals(goodsRealms.get(i).getSelectState())) {
                unselectedCount++;
            } else {
                selectedCount++;
            }
        }
        // Example with three rows: if the toggle leaves "1", "1", "0", selectedCount is 2 of 3 and
        // changeImage runs; only 3 of 3 runs changeImage1.
        if (selectedCount == goodsRealms.size()) {
            cartActivity.changeImage1();
        } else {
            cartActivity.changeImage();
        }
        realm.commitTransaction();
        notifyDataSetChanged();
    }

    /**
     * Resets every row to "0" in one transaction. Unlike change, it leaves the activity's icons
     * and the two counters as they were.
     */
    public void changeFinish() {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        for (int i = 0; i < goodsRealms.size(); i++) {
            goodsRealms.get(i).setSelectState("0");
        }
        realm.commitTransaction();
        notifyDataSetChanged();
    }

    /**
     * Writes "1" to every row when selectAll is true and "0" otherwise, then redraws. The counters
     * keep the values from the last change call.
     */
    public void quanChange(boolean selectAll) {
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        if (selectAll) {
            for (int i = 0; i < goodsRealms.size(); i++) {
                goodsRealms.get(i).setSelectState("1");
            }
        } else {
            for (int i = 0; i < goodsRealms.size(); i++) {
                goodsRealms.get(i).setSelectState("0");
            }
        }
        realm.commitTransaction();
        notifyDataSetChanged();
    }

    @Override
    public List<GoodsRealm> getData() {
        // Returns the backing list itself, so any edit a caller makes appears on the next redraw.
        return goodsRealms;
    }

    /**
     * 设置item点击事件监听实例
     */
    public void setOnEveryItemClickListener(onEveryItemClickListener l) {
        // Replaces any earlier listener. With null, relItem taps do nothing, because getView
        // checks for null before calling.
        mEveryListener = l;

    }

    public void setOnRightItemClickListener(onRightItemClickListener l) {
        mListener = l;
    }

    public void setOnAddItemClickListener(onAddItemClickListener l) {
        // The same listener receives both single add taps and the long-press repeats.
        addListener = l;
    }

    public void setOnReduceItemClickListener(onReduceItemClickListener l) {
        reduceListener = l;
    }


    static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.tv_kucunNo)
        TextView tvKucunNo;
        @BindView(R.id.tv_price_big)
        TextView tvPriceBig;
        @BindView(R.id.tv_price_small)
        TextView tvPriceSmall;
        @BindView(R.id.tv_price_right)
        TextView tvPriceRight;
        @BindView(R.id.iv_add)
        LongClickButton ivAdd;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;
        @BindView(R.id.iv_reduce)
        LongClickButton ivReduce;
        @BindView(R.id.rl_goods_count)
        RelativeLayout rlGoodsCount;
        @BindView(R.id.rl_left)
        RelativeLayout rlLeft;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.img_img)
        ImageView imgImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 菜单单项点击接口
     */
    public interface onEveryItemClickListener {
        /**
         * Receives the position of the row whose relItem was tapped.
         */
        void onEveryItemClick(int position);
    }

    /**
     * 菜单单项中右侧项目的点击接口
     */
    public interface onRightItemClickListener {
        /**
         * Called from a tap on the row's right panel, with that row's goodsId and standardId.
         */
        void onRightItemClick(View v, int position, String goodsId, String standardId);
    }

    /**
     * 菜单里添加按钮
     */
    public interface onAddItemClickListener {
        /**
         * num is the count after the add step; it equals the previous count when the kucun cap
         * holds it back.
         */
        void onAddItemClick(View v, int position, int num, String goodsId, String standardId);
    }

    /**
     * 菜单里减少按钮的点击接口
     */
    public interface onReduceItemClickListener {
        /**
         * num is the count after the reduce step and is never below 1.
         */
        void onReduceItemClick(View v, int position, int num, String goodsId, String standardId);
    }

}
