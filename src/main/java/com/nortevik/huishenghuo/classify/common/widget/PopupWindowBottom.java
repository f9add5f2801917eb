/*
 * A bottom popup for choosing how many units of one goods standard to buy, then either opening
 * order confirmation or adding the choice to a Realm-backed cart. The constructor inflates and
 * binds the layout and passes several bound views to a PopupWindowAdapter, which reports the
 * selected standard position and its stock. It also fills the price and stock text from the first
 * standard and installs the add, reduce and confirm listeners. Those listeners share the count and
 * price fields and re-read the quantity from tvBuyCount each time. The Realm opened in the
 * constructor is used by the confirm handler and closed in dismiss().
 */
package com.nortevik.huishenghuo.classify.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.cart.activity.OrderConfirmActivity;
import com.nortevik.huishenghuo.classify.adapter.PopupWindowAdapter;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.bean.GoodsStandardInfo;
import com.nortevik.huishenghuo.classify.common.LongClickButton;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.common.util.LoadingUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;

public class PopupWindowBottom extends PopupWindow  {

    @BindView(R.id.tv_price_big)
    TextView tvPriceBig;
    @BindView(R.id.tv_price_small)
    TextView tvPriceSmall;
    @BindView(R.id.tv_price_right)
    TextView tvPriceRight;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_count_title)
    TextView tvCountTitle;
    @BindView(R.id.btn_reduce)
    LongClickButton btnReduce;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.btn_add)
    LongClickButton btnAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rl_window)
    RelativeLayout rlWindow;
    @BindView(R.id.pop_window)
    RelativeLayout popWindow;
    @BindView(R.id.tv_properties)
    TextView tvProperties;
    @BindView(R.id.lv_properties)
    MyGridView lvProperties;
    @BindView(R.id.iv_shopCar)
    ImageView ivShopCar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private MyApplication myApplication;
    private TextView tvPoint;//购物车小红点
    /**
     * Screen height in pixels, read once in the constructor and used only to size the popup to
     * three fifths of it.
     */
    private int height = 0;
    private View mMenuView;
    private PopupWindowAdapter adapter;

    private Realm realm;
    /**
     * Quantity shared by the buttons and the confirm handler; each button action first reloads it
     * from tvBuyCount, and the cart write adds this value.
     */
    private int count = 0;
    /**
     * Subtotal, recomputed as the selected standard's sell price times the new quantity on each
     * add or reduce.
     */
    private double price = 0;
    /**
     * Set in the constructor for the cart sale style and via setKucunCount; the add buttons check
     * adapter.getKucunCount() instead.
     */
    private int kucunCount = 0;//根据标准算出的真实库存量

    private Context context;
    /**
     * The pattern always prints two decimals and at least one integer digit, so 0 gives "0.00" and
     * 12.5 gives "12.50".
     */
    private DecimalFormat df;//保留两位小数

    public PopupWindowBottom(final Activity context, final GoodsInfo goodsInfo, final TextView tvPoint) {
        super(context);
        this.context = context;
        this.tvPoint = tvPoint;
        //realm开启
        realm = Realm.getDefaultInstance();
        df = new DecimalFormat("######0.00");
        //屏幕的高度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        height = display.getHeight();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_bottom_cart, null);
        // Must run before the adapter is built, because the adapter receives the bound views and
        // would otherwise get nulls.
        ButterKnife.bind(this, mMenuView);
        myApplication = (MyApplication) (context.getApplicationContext());
        adapter = new PopupWindowAdapter(context, goodsInfo, tvPriceBig, tvBuyCount, tvPrice, tvPriceSmall, tvKucun, tvConfirm);
        lvProperties.setAdapter(adapter);
        Glide.with(context).load(goodsInfo.getShowIcon()).into(ivTop);
        //立即购买或者加入购物车
        if ("2".equals(goodsInfo.getSaleStyle())) {
            tvConfirm.setText("立即购买");
        }else{
            tvConfirm.setText("加入购物车");
        }
        //当前数量为0不能添加购物车购买
        tvConfirm.setEnabled(false);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //购买数量不能为0
                if (tvBuyCount.getText().toString().equals("0")) {
                    sysNotice("购买数量不能为0");
                } else if ("2".equals(goodsInfo.getSaleStyle())) {//立即购买
                    // The order screen receives the goods, the selected standard index, a "2" tag
                    // and the quantity as a string; dismissing afterwards also closes the Realm.
                    Intent intent = new Intent(context, OrderConfirmActivity.class);
                    intent.putExtra("goodInfo", goodsInfo);
                    intent.putExtra("pop", adapter.getPosition());
                    intent.putExtra("tag", "2");
                    intent.putExtra("num", tvBuyCount.getText().toString());
                    context.startActivity(intent);
                    dismiss();
                } else {//加入购物车
                    // The lookup, the update or insert, and the commit all happen inside one write
                    // transaction that ends at the commit below.
                    realm.beginTransaction();
                    GoodsRealm goodsRealm = new GoodsRealm();
                    goodsRealm.setGoodsName(goodsInfo.getGoodsName());
                    goodsRealm.setShopId(goodsInfo.getShopId());
                    goodsRealm.setGoodsCode(goodsInfo.getGoodsCode());
                    goodsRealm.setGoodsType(goodsInfo.getGoodsType());
                    goodsRealm.setOtherType(goodsInfo.getOtherType());
                    goodsRealm.setShowIcon(goodsInfo.getShowIcon());
                    goodsRealm.setKucun(goodsInfo.getKucun());
                    goodsRealm.setNote(goodsInfo.getNote());
                    goodsRealm.setIntro(goodsInfo.getIntro());
                    // Standard-specific values all come from the entry at the adapter's selected
                    // position, so the cart row matches the standard chosen in the grid.
                    goodsRealm.setStandardValue(goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getStandardValue());
                    goodsRealm.setStandardSellPrice(goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getSellPrice());
                    goodsRealm.setUnixTime(goodsInfo.getUnixTime());
                    goodsRealm.setUserId(myApplication.getUserInfo().getUserId());
                    goodsRealm.setStandardId(goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getGoodsStandardId());
                    goodsRealm.setGoodsId(goodsInfo.getGoodsId());
                    goodsRealm.setStandardUnit(goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getStandardCount());
                    goodsRealm.setFreight(myApplication.getShopInfo().getFreight());
                    goodsRealm.setFullFreeFreight(myApplication.getShopInfo().getFullFreeFreight());
                    goodsRealm.setSelectState("0");
                    // An existing row for the same user, shop, goods and standard is merged
                    // instead of duplicated; in that case the goodsRealm built above is not
                    // stored.
                    RealmResults<GoodsRealm> realmResults = realm.where(GoodsRealm.class).
                            equalTo("userId", myApplication.getUserInfo().getUserId()).
                            equalTo("shopId", goodsInfo.getShopId()).
                            equalTo("goodsId", goodsInfo.getGoodsId()).
                            equalTo("standardId", goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getGoodsStandardId()).
                            findAll();
                    if (realmResults.size() >= 1) {
                        // Merging adds the new quantity to the stored one, for example 3 already
                        // in the cart plus count 2 gives 5.
                        int goodCount = realmResults.first().getGoodsCount();
                        goodCount += count;
                        realmResults.first().setGoodsCount(goodCount);
                    } else {
                        goodsRealm.setGoodsCount(count);
                        realm.copyToRealm(goodsRealm);
                    }
                    realm.commitTransaction();
                    tvPoint.setVisibility(View.VISIBLE);
                    // The badge shows the total quantity across this user's rows for this shop,
                    // for example rows of 5 and 1 give "6".
                    int sumCount = 0;
                    RealmResults<GoodsRealm> cartRows = realm.where(GoodsRealm.class).
                            equalTo("userId", myApplication.getUserInfo().getUserId()).
                            equalTo("shopId", goodsInfo.getShopId()).
                            findAll();
                    for (int i = 0; i < cartRows.size(); i++) {
                        sumCount += cartRows.get(i).getGoodsCount();
                    }
                    tvPoint.setText(String.valueOf(sumCount));
                    sysNotice("加入成功");
                    dismiss();
                    //发送广播
                    ListenerManager.getInstance().sendBroadCast("point");
                }
            }
        });
        //富文本显示
        try {
            // Splits on a literal dot; "12.50" shows "¥ 12." large and "50" small, while "8" has
            // no dot and shows "¥ 8" with an empty small part.
            String[] priceParts = goodsInfo.getGoodsStandardInfoList().get(0).getSellPrice().split("\\.");
            if (priceParts.length > 1) {
                SpannableString spannableString = new SpannableString("¥ " + priceParts[0] + ".");
                // Only the first character, the "¥" sign, is shrunk to 12dp; the true flag makes
                // the size density-independent.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceBig.setText(spannableString);
                tvPriceSmall.setText(priceParts[1]);
            } else {
                SpannableString spannableString = new SpannableString("¥ " + goodsInfo.getGoodsStandardInfoList().get(0).getSellPrice());
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPriceBig.setText(spannableString);
                tvPriceSmall.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("2".equals(goodsInfo.getSaleStyle())) {
            tvKucun.setText("库存" + goodsInfo.getGoodsStandardInfoList().get(0).getKucun() + "件");
            tvPriceRight.setText(goodsInfo.getGoodsStandardInfoList().get(0).getStandardValue());
        } else {
            // Stock is converted into whole packs of the first standard by truncating, for example
            // stock "10" with standard count "3" gives 3.
            kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double.valueOf(goodsInfo.getGoodsStandardInfoList().get(0).getStandardCount()));
            tvKucun.setText("库存" + kucunCount + "件");
            // Keeps only the integer part of the standard count, so "2.5" shows as "2" in the unit
            // label.
            String[] num = goodsInfo.getGoodsStandardInfoList().get(0).getStandardCount().split("\\.");
            tvPriceRight.setText("元/" + num[0] + "斤装");
        }
        // Clears whatever either branch above wrote, so this label ends empty after construction.
        tvPriceRight.setText("");
        //首次进入小计为0
        tvPrice.setText("¥" + df.format(price));
        // Holding the button repeats the same decrement as a single tap; 50 is passed to
        // LongClickButton as its repeat interval.
        btnReduce.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                // Parsing the text keeps count in step with the displayed quantity; non-numeric
                // text would throw NumberFormatException.
                count = Integer.parseInt(tvBuyCount.getText().toString());
                // At zero nothing changes, so the quantity never goes negative.
                if (count == 0) {
                } else {
                    tvBuyCount.setText(String.valueOf(count - 1));
                    // Example: sell price "3.50" and quantity 4 going to 3 gives 10.5, shown as
                    // "¥10.50".
                    price = Double.valueOf(goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getSellPrice()) * (count - 1);
                    tvPrice.setText("¥" + df.format(price));
                    count--;
                }
                if (!"0".equals(tvBuyCount.getText().toString())) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        }, 50);
        btnAdd.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
            @Override
            public void repeatAction() {
                count = Integer.parseInt(tvBuyCount.getText().toString());
                // Once the quantity reaches the adapter's stock, the text is set to that stock
                // value and a "stock insufficient" dialog shows instead of incrementing.
                if (count >= adapter.getKucunCount()) {
                    tvBuyCount.setText(String.valueOf(adapter.getKucunCount()));
                    final Dialog dialog = LoadingUtil.createLoadingDialog(context, "库存不足", 1, R.drawable.ic_dialog_kucun, false);
                    dialog.show();
                    // The Handler is created on the thread running this listener, and the dialog
                    // closes itself after 1500 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1500);
                } else {
                    tvBuyCount.setText(String.valueOf(count + 1));
                    // Same formula as reduce but with the incremented quantity, for example "3.50"
                    // times 5 gives "¥17.50".
                    price = Double.valueOf(goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getSellPrice()) * (count + 1);
                    tvPrice.setText("¥" + df.format(price));
                    count++;
                }
                if (!"0".equals(tvBuyCount.getText().toString())) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        }, 50);
        // A single tap runs the same steps as one repeat of the long-press decrement above.
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = Integer.parseInt(tvBuyCount.getText().toString());
                if (count == 0) {
                } else {
                    tvBuyCount.setText(String.valueOf(count - 1));
                    price = Double.valueOf(goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getSellPrice()) * (count - 1);
                    tvPrice.setText("¥" + df.format(price));
                    count--;
                }
                if (!"0".equals(tvBuyCount.getText().toString())) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
        // A single tap runs the same steps as one repeat of the long-press increment above,
        // including the stock cap and dialog.
        btnAdd.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        count = Integer.parseInt(tvBuyCount.getText().toString());
                        if (count >= adapter.getKucunCount()) {
                            tvBuyCount.setText(String.valueOf(adapter.getKucunCount()));
                            final Dialog dialog = LoadingUtil.createLoadingDialog(context, "库存不足", 1, R.drawable.ic_dialog_kucun, false);
                            dialog.show();
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1500);
                        } else {
                            tvBuyCount.setText(String.valueOf(count + 1));
                            price = Double.valueOf(goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getSellPrice()) * (count + 1);
                            tvPrice.setText("¥" + df.format(price));
                            count++;
                        }
                        if (!"0".equals(tvBuyCount.getText().toString())) {
                            tvConfirm.setEnabled(true);
                        } else {
                            tvConfirm.setEnabled(false);
                        }
                    }
                });


        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Integer division happens first, so a 1920-pixel screen gives 1920 / 5 * 3 = 1152 pixels.
        this.setHeight(height / 5 * 3);
        // Focusable lets the popup take key events such as back and touches outside its content.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);

        // A fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Releasing a touch above the top of the pop_window view dismisses the popup, for example
        // a release at y 150 when its top is 200; returning true consumes every touch on the root
        // view.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int popTop = mMenuView.findViewById(R.id.pop_window).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < popTop) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Makes the host activity window 30% opaque and dims whatever lies behind it while the
        // popup is shown.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.dimAmount = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Overwrites the stored pack count; the add buttons cap the quantity with the adapter's stock,
     * not this value.
     */
    public void setKucunCount(int kucunCount) {
        this.kucunCount = kucunCount;
    }

    /**
     * Only replaces the stored subtotal; the next add or reduce recomputes it from the displayed
     * quantity.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Shows the message as a system-style toast in the host context.
     */
    public void sysNotice(String notice) {

        MyToast.getToast(context).systemNotice(notice);

    }

    /**
     * Closing the Realm here means the popup must not be shown or confirmed again; the isClosed
     * check lets dismiss() run more than once without closing it twice.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!realm.isClosed()) {
            realm.close();
        }
    }

}
