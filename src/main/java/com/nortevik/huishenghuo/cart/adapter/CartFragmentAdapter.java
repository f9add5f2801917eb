/*
 * Shows a swipeable list of cart goods, held as Realm objects, as rows with name, spec, a split
 * price, a stock warning, a quantity stepper and a selection mark. Data arrives through
 * notifyDataChanged. getView binds each row and attaches click and long-press-repeat handlers;
 * these change the count in the row and on the goods object, then report through optional
 * listeners. Selection is stored per item as the string "0" for unselected or any other value for
 * selected. change, changeFinish and quanChange rewrite it inside a Realm transaction and redraw,
 * and change also tells the owning fragment whether every item is now selected.
 */
package com.nortevik.huishenghuo.cart.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.fragment.CartFragment;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.common.LongClickButton;
import com.nortevik.huishenghuo.classify.common.widget.SwipeListView;
import com.nortevik.huishenghuo.common.util.DataUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CartFragmentAdapter extends BaseAdapter implements IDataAdapter<List<GoodsRealm>> {


    /**
     * This backing list is shared by getCount, getView and the selection methods, and getData
     * hands out this same instance.
     */
    private List<GoodsRealm> goodsRealms = new ArrayList<>();
    private double price = 0;
    private LayoutInflater mInflater;
    /**
     * The default Realm is obtained in the constructor, and every selection write in this class
     * goes through it.
     */
    private Realm realm;
    /**
     * Both counters are reset and recounted on every change call and are read only there.
     */
    private int unselectedCount = 0;
    private int selectedCount = 0;

    private Context context;
    private CartFragment cartFragment;

    public CartFragmentAdapter(Context context, CartFragment cartFragment) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.cartFragment = cartFragment;
        realm= Realm.getDefaultInstance();
    }

    @Override
    public int getCount() {
        return goodsRealms.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsRealms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when earlier items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row inflates the layout and stores its holder as the tag, while
        // a reused row takes that holder back. Every view must therefore be set on each call, or
        // values from the previous item stay visible; that is why empty strings are written below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cart_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsRealm goodsInfo = goodsRealms.get(position);

        holder.tvTitle.setText(goodsInfo.getGoodsName());
        holder.tvIntro.setText(goodsInfo.getStandardValue());

        // Glide caches the icon on disk, center-crops it, then rounds all four corners with radius
        // 10 and margin 0.
        Glide.with(context)
                .load(goodsInfo.getShowIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(holder.ivGoods);

        // The dot is escaped because split takes a regex: "12.50" gives ["12","50"], and "12"
        // gives ["12"].
        String[] price = goodsInfo.getStandardSellPrice().split("\\.");

        // Integer.valueOf throws on a non-numeric fraction. The catch only logs it, so the price
        // views keep whatever the recycled row last showed.
        try {
            if (price.length > 1) {
                SpannableString spannableString;
                // A non-zero fraction keeps the trailing dot and shows all its digits:
                // "12.50" shows "¥ 12." and "50". A zero fraction such as "12.00" shows "¥ 12" with
                // no decimal part.
                if (Integer.valueOf(price[1]) > 0 && price[1].length() > 0) {
                    spannableString = new SpannableString("¥ " + price[0] + ".");
                } else {
                    spannableString = new SpannableString("¥ " + price[0]);
                }
                // Only the first character, the ¥ sign, is shrunk to 12; the true flag makes that
                // size dip.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvPriceBig.setText(spannableString);
                if (Integer.valueOf(price[1]) > 0 && price[1].length() > 0) {
                    holder.tvPriceSmall.setText(price[1]);
                } else {
                    holder.tvPriceSmall.setText("");
                }
            } else {
                // With no dot, the whole price string is shown, for example "¥ 12", and the small
                // part is cleared.
                SpannableString spannableString = new SpannableString("¥ " + goodsInfo.getStandardSellPrice());
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvPriceBig.setText(spannableString);
                holder.tvPriceSmall.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.tvPriceRight.setText("");

        // Each binding replaces the listener, so it always captures this row's position and goods.
        holder.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightItemClick(v, position, goodsInfo.getGoodsId(), goodsInfo.getStandardId());
                }
            }
        });
        // The right swipe panel gets a fixed width of 76dp, and the list is given the same width
        // so the swipe distance matches. The cast requires the parent to be a SwipeListView.
        holder.rlRight.setLayoutParams(new LinearLayout.LayoutParams(DataUtil.dip2px(context, 76), LinearLayout.LayoutParams.MATCH_PARENT));
        ((SwipeListView) parent).setRightViewWidth(DataUtil.dip2px(context, 76));

        // This final copy lets the anonymous handlers reach the holder.
        final ViewHolder boundHolder = holder;
        holder.tvGoodsCount.setText(String.valueOf(goodsInfo.getGoodsCount()));

        // Stock is counted in selling units, as kucun divided by standardUnit and truncated. For
        // example, kucun 25 and unit 10 give 2, so a count of 3 shows the warning.
        double kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
        if (goodsInfo.getGoodsCount() > kucunCount) {
        //超出库存
            holder.tvKucunNo.setVisibility(View.VISIBLE);
        } else {
            holder.tvKucunNo.setVisibility(View.GONE);
        }

        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read from the row text, not from goodsInfo, and raised by
                // one. The step is undone if it would pass stock: with stock 2 and count 2, the
                // count stays 2. The listener still fires when nothing changed.
                int kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
                int goodsCount = Integer.valueOf(boundHolder.tvGoodsCount.getText().toString()) + 1;
                if (goodsCount > kucunCount) {
                    goodsCount = goodsCount - 1;
                }
                boundHolder.tvGoodsCount.setText(String.valueOf(goodsCount));
                // goodsInfo is updated as well, so a later rebind of this row shows the same
                // count.
                goodsInfo.setGoodsCount(goodsCount);

                if (addListener != null) {
                    addListener.onAddItemClick(v, position,goodsCount, goodsInfo.getGoodsId(), goodsInfo.getStandardId());
                }
            }
        });
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsCount = Integer.valueOf(boundHolder.tvGoodsCount.getText().toString());
                int kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
                // The count never drops below 1 here; a count of 1 stays 1 and is still reported.
                goodsCount = goodsCount - 1;
                if (goodsCount < 1) {
                    goodsCount = 1;
                }
                // These handlers only ever hide the stock warning, once the count fits stock; only
                // getView shows it.
                if (goodsCount <= kucunCount) {
                    boundHolder.tvKucunNo.setVisibility(View.GONE);
                }

                boundHolder.tvGoodsCount.setText(String.valueOf(goodsCount));
                goodsInfo.setGoodsCount(goodsCount);

                if (reduceListener != null) {
                    reduceListener.onReduceItemClick(v, position, goodsCount,goodsInfo.getGoodsId(), goodsInfo.getStandardId());
                }
            }
        });
        // This is the long-press repeat version of the add click, with the same stock cap. The add
        // button itself is passed as the view because repeatAction receives none.
        holder.ivAdd.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                int kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
                int goodsCount = Integer.valueOf(boundHolder.tvGoodsCount.getText().toString()) + 1;
                if (goodsCount > kucunCount) {
                    goodsCount = goodsCount - 1;
                }
                boundHolder.tvGoodsCount.setText(String.valueOf(goodsCount));
                goodsInfo.setGoodsCount(goodsCount);

                if (addListener != null) {
                    addListener.onAddItemClick(boundHolder.ivAdd, position, goodsCount,goodsInfo.getGoodsId(), goodsInfo.getStandardId());
                }
            }
        });
        // This is the repeat version of the reduce click, with the same floor of 1; the reduce
        // button is passed as the view.
        holder.ivReduce.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                int goodsCount = Integer.valueOf(boundHolder.tvGoodsCount.getText().toString());
                int kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getStandardUnit()));
                goodsCount = goodsCount - 1;
                if (goodsCount < 1) {
                    goodsCount = 1;
                }
                if (goodsCount <= kucunCount) {
                    boundHolder.tvKucunNo.setVisibility(View.GONE);
                }

                boundHolder.tvGoodsCount.setText(String.valueOf(goodsCount));
                goodsInfo.setGoodsCount(goodsCount);
                if (reduceListener != null) {
                    reduceListener.onReduceItemClick(boundHolder.ivReduce, position, goodsCount, goodsInfo.getGoodsId(), goodsInfo.getStandardId());
                }
            }
        });

        // A tap on the whole row forwards only its position.
        holder.relItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEveryListener != null) {
                    mEveryListener.onEveryItemClick(position);
                }
            }
        });

        // "0" shows the empty check icon. Any other value, null included, shows the selected mark.
        if ("0".equals(goodsInfo.getSelectState())) {
            holder.imgImg.setImageResource(R.drawable.ic_check_new);
        } else {
            holder.imgImg.setImageResource(R.drawable.new_dui);
        }

        return convertView;
    }


    /**
     * This sets the count on the item at pop and redraws; pop must be a valid index.
     */
    public void setNum(int pop, int num) {
        GoodsRealm goodsRealm = goodsRealms.get(pop);
        goodsRealm.setGoodsCount(num);
        notifyDataSetChanged();
    }

    /**
     * Toggles one item, then recounts every item. The fragment gets changeImage1 when all items
     * are selected and changeImage otherwise; for example, three items all set to "1" give
     * selectedCount 3, which equals the size.
     */
    public void change(int pop) {
        // A transaction that is already open is joined instead of begun, and the method commits it
        // either way.
        if (!realm.isInTransaction()){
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
        if (selectedCount == goodsRealms.size()) {
            cartFragment.changeImage1();
        } else {
            cartFragment.changeImage();
        }
        realm.commitTransaction();
        notifyDataSetChanged();
    }

    /**
     * Clears every selection to "0" without telling the fragment, unlike change.
     */
    public void changeFinish(){
        if (!realm.isInTransaction()){
            realm.beginTransaction();
        }
        for (int i = 0; i<goodsRealms.size();i++){
            goodsRealms.get(i).setSelectState("0");
        }
        realm.commitTransaction();
        notifyDataSetChanged();
    }

    /**
     * Sets every item to "1" when selectAll is true and to "0" otherwise, in one transaction.
     */
    public void quanChange(boolean selectAll) {
        if (!realm.isInTransaction()){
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
    public void notifyDataChanged(List<GoodsRealm> data, boolean isRefresh) {
        if (isRefresh) {
            goodsRealms.clear();
        }
        goodsRealms.addAll(data);
        if (isRefresh) {
            cartFragment.showListBottom(goodsRealms);
        }
        notifyDataSetChanged();

    }

    @Override
    public List<GoodsRealm> getData() {
        return goodsRealms;
    }

    /**
     * The fields are package-private so the binder in this package can assign and clear them.
     */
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
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.img_img)
        ImageView imgImg;

        /**
         * ButterKnife.bind fills every annotated field from the row view and fails if an id is
         * missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface onEveryItemClickListener {
        void onEveryItemClick(int position);
    }

    private CartAdapter.onEveryItemClickListener mEveryListener = null;

    public void setOnEveryItemClickListener(CartAdapter.onEveryItemClickListener listener) {
        mEveryListener = listener;
    }

    public interface onRightItemClickListener {
        void onRightItemClick(View v, int position,String goodsId, String goodsStandard);
    }

    /**
     * Every listener here is optional; a null listener just skips its callback.
     */
    private onRightItemClickListener mListener = null;

    public void setOnRightItemClickListener(onRightItemClickListener listener) {
        mListener = listener;
    }

    public interface onAddItemClickListener {
        void onAddItemClick(View v, int position, int goodsCount, String goodsId, String goodsStandard);
    }

    private onAddItemClickListener addListener = null;

    public void setOnAddItemClickListener(onAddItemClickListener listener) {
        addListener = listener;
    }

    public interface onReduceItemClickListener {
        void onReduceItemClick(View v, int position, int goodsCount, String goodsId, String goodsStandard);
    }

    private onReduceItemClickListener reduceListener = null;

    public void setOnReduceItemClickListener(onReduceItemClickListener listener) {
        reduceListener = listener;
    }
}
