/*
 * Shows a bottom popup where a buyer chooses a quantity for one standard of a goods item; the
 * standard is the one at the grid adapter's getPosition(). Confirming either opens
 * OrderConfirmActivity or writes the item to the local Realm cart. The constructor inflates the
 * layout, binds the views, hands several of them to a PopupWindowAdapter1 grid, and wires the
 * reduce, add and confirm handlers. The quantity lives in the tvBuyCount1 text. Each handler
 * parses that text into the shared count field, steps it, and recomputes price from the selected
 * standard's sell price. The Realm opened in the constructor serves the cart write and is closed
 * in dismiss.
 */
package com.nortevik.huishenghuo.homepage.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.bean.GoodsRealm;
import com.nortevik.huishenghuo.classify.bean.GoodsStandardInfo;
import com.nortevik.huishenghuo.classify.common.LongClickButton;
import com.nortevik.huishenghuo.common.mylistener.ListenerManager;
import com.nortevik.huishenghuo.common.util.LoadingUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.adapter.PopupWindowAdapter1;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

import io.realm.Realm;
import io.realm.RealmResults;

public class PopupWindowBottm extends PopupWindow {
    /**
     * Root of the inflated popupwindow_bottom1 layout. The view binding and the outside-touch
     * check both work on it.
     */
    private View mMenuView;
    @BindView(R.id.tv_price_big1)
    TextView tvPriceBig1;
    @BindView(R.id.tv_price_small1)
    TextView tvPriceSmall1;
    @BindView(R.id.tv_price_right1)
    TextView tvPriceRight1;
    @BindView(R.id.tv_kucun1)
    TextView tvKucun1;
    @BindView(R.id.rl_top_text1)
    RelativeLayout rlTopText1;
    @BindView(R.id.v_line1)
    View vLine1;
    @BindView(R.id.tv_properties1)
    TextView tvProperties1;
    @BindView(R.id.lv_properties1)
    MyGridView lvProperties1;
    @BindView(R.id.tv_count_title1)
    TextView tvCountTitle1;
    @BindView(R.id.btn_reduce1)
    LongClickButton btnReduce1;
    @BindView(R.id.tv_buy_count1)
    TextView tvBuyCount1;
    @BindView(R.id.btn_add1)
    LongClickButton btnAdd1;
    @BindView(R.id.iv_shopCar1)
    ImageView ivShopCar1;
    @BindView(R.id.red_num)
    TextView redNum;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_confirm1)
    TextView tvConfirm1;
    @BindView(R.id.ll_bottom1)
    LinearLayout llBottom1;
    @BindView(R.id.iv_goods_down)
    ImageView ivGoodsDown;
    @BindView(R.id.iv_top1)
    ImageView ivTop1;
    /**
     * Screen height in pixels, read from the default display. The popup's height is set to two
     * thirds of it.
     */
    private int height = 0;
    private Context context;
    private GoodsInfo goodsInfo;
    /**
     * Shared by the four quantity handlers and the cart write. Each handler re-reads it from
     * tvBuyCount1 before changing it, and the cart path adds it to any stored quantity.
     */
    private int count = 0;
    /**
     * Total shown in tvPrice1. It stays 0 until a quantity handler or setPrice changes it.
     */
    private double price = 0;
    /**
     * Pack count, set in the constructor for sale styles other than "2" or through setKucunCount.
     * The add handlers compare against adapter.getKucunCount() instead of this field.
     */
    private int kucunCount = 0;
    /**
     * Each popup opens its own instance in the constructor, and dismiss closes it.
     */
    private Realm realm;
    private MyApplication myApplication;
    @BindView(R.id.rl_window1)
    RelativeLayout rlWindow1;
    @BindView(R.id.pop_window1)
    RelativeLayout popWindow1;
    @BindView(R.id.tv_goods_down_num)
    TextView tvGoodsDownNum;
    @BindView(R.id.rel_goods_down_red)
    RelativeLayout relGoodsDownRed;
    @BindView(R.id.rel_pup_down_yuantu)
    RelativeLayout relPupDownYuantu;
    private PopupWindowAdapter1 adapter;
    /**
     * Badge text and its container, both passed in by the caller. The cart path shows them and
     * writes the row count into tvPoint.
     */
    private TextView tvPoint;
    private RelativeLayout rel;

    public PopupWindowBottm(final Activity context, View.OnClickListener itemsOnClick, final GoodsInfo goodsInfo, TextView tv, RelativeLayout rel) {
        super(context);
        this.context = context;
        this.goodsInfo = goodsInfo;
        this.tvPoint = tv;
        this.rel = rel;
        realm = Realm.getDefaultInstance();

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Read once here; the result feeds setHeight near the end of the constructor.
        height = display.getHeight();
        myApplication = (MyApplication) context.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_bottom1, null);

        // Binding has to come first, because the adapter and every handler below use the bound
        // fields, which are null before this call.
        ButterKnife.bind(this, mMenuView);
        // The adapter gets the price, count, stock and confirm views plus the sale style. The
        // handlers below later read its getPosition() and getKucunCount().
        adapter = new PopupWindowAdapter1(context, goodsInfo, tvPriceBig1, tvBuyCount1, tvPrice1, tvPriceSmall1, tvKucun1, tvConfirm1, relGoodsDownRed, tvGoodsDownNum, goodsInfo.getSaleStyle());
        lvProperties1.setAdapter(adapter);
        Glide.with(context)
                .load(goodsInfo.getShowIcon())
                .into(ivTop1);
        // Sale style "2" labels the button "立即购买", hides rel_pup_down_yuantu, and makes confirm
        // open order confirmation. Any other value, including null, takes the cart path.
        if ("2".equals(goodsInfo.getSaleStyle())) {
            tvConfirm1.setText("立即购买");
            relPupDownYuantu.setVisibility(View.GONE);
        } else {
            tvConfirm1.setText("加入购物车");
            relPupDownYuantu.setVisibility(View.VISIBLE);
        }
        // Stays disabled until a handler leaves a non-zero quantity in tvBuyCount1.
        tvConfirm1.setEnabled(false);
        tvConfirm1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rejects a zero quantity read from the count text with a toast, before either
                // path runs.
                if (tvBuyCount1.getText().toString().equals("0")) {
                    MyToast.show(context, "购买数量不能为0");
                    return;
                }
                // Buy-now path: it passes the goods, the selected standard position, tag "2" and
                // the quantity text to OrderConfirmActivity, and stores nothing locally.
                if ("2".equals(goodsInfo.getSaleStyle())) {
                    Intent intent = new Intent(context, OrderConfirmActivity.class);
                    intent.putExtra("goodInfo", goodsInfo);
                    intent.putExtra("pop", adapter.getPosition());
                    intent.putExtra("tag", "2");
                    intent.putExtra("num", tvBuyCount1.getText().toString());
                    context.startActivity(intent);
                    dismiss();
                } else {
                    // The lookup, update or insert, and commit all run inside this one
                    // transaction, so a merge with an existing row is saved in a single commit.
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
                    // Every standard field comes from the list entry at adapter.getPosition(), so
                    // that index must be within getGoodsStandardInfoList().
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
                    // A cart row is keyed by user, shop, goods and standard together. For a match,
                    // the stored quantity grows by count: 3 stored plus 2 gives 5. Otherwise the
                    // prepared row is copied in with count.
                    RealmResults<GoodsRealm> realmResults = realm.where(GoodsRealm.class)
                            .equalTo("userId", myApplication.getUserInfo().getUserId())
                            .equalTo("shopId", goodsInfo.getShopId())
                            .equalTo("goodsId", goodsInfo.getGoodsId())
                            .equalTo("standardId", goodsInfo.getGoodsStandardInfoList().get(adapter.getPosition()).getGoodsStandardId())
                            .findAll();
                    // When several rows match, only the first one is updated.
                    if (realmResults.size() >= 1) {
                        int goodsCount = realmResults.first().getGoodsCount();
                        goodsCount = goodsCount + count;
                        realmResults.first().setGoodsCount(goodsCount);
                    } else {
                        goodsRealm.setGoodsCount(count);
                        realm.copyToRealm(goodsRealm);
                    }
                    realm.commitTransaction();
                    // The badge shows how many cart rows this user has for this shop, not the
                    // total quantity. Two standards of one item, five each, show 2.
                    rel.setVisibility(View.VISIBLE);
                    tvPoint.setVisibility(View.VISIBLE);
                    int sum = 0;
                    RealmResults<GoodsRealm> cartCount = realm.where(GoodsRealm.class)
                            .equalTo("userId", myApplication.getUserInfo().getUserId())
                            .equalTo("shopId", goodsInfo.getShopId())
                            .findAll();
                    for (int i = 0; i < cartCount.size(); i++) {
                        sum++;
                    }
                    tvPoint.setText(String.valueOf(sum));
                    // Notifies ListenerManager subscribers under the key "point" after the cart
                    // changes.
                    ListenerManager.getInstance().sendBroadCast("point");
                    MyToast.show(context, "加入成功");
                    // dismiss also closes this popup's Realm, so the popup must not be reused
                    // after this.
                    dismiss();
                }
            }
        });
        // The header price uses the first standard. "12.50" splits into "¥ 12." and "50". With no
        // dot, only the yuan part is set and tvPriceSmall1 keeps its layout text.
        String sellPrice = goodsInfo.getGoodsStandardInfoList().get(0).getSellPrice();
        String[] priceParts = sellPrice.split("\\.");
        if (priceParts != null && priceParts.length >= 1) {
            String yuan = priceParts[0];
            tvPriceBig1.setText("¥ " + yuan + ".");
        }
        if (priceParts != null && priceParts.length >= 2) {
            String jiao = priceParts[1];
            tvPriceSmall1.setText(jiao);
        }
        if ("2".equals(goodsInfo.getSaleStyle())) {
            tvKucun1.setText("库存" + goodsInfo.getGoodsStandardInfoList().get(0).getKucun() + "件");
            tvPriceRight1.setText(goodsInfo.getGoodsStandardInfoList().get(0).getStandardValue());
        } else {
            // Stock is converted into packs, and the int cast truncates. A kucun of 100 over a
            // standardCount of 2.5 gives 40, and 101 / 2.5 = 40.4 also gives 40.
            kucunCount = (int) (Double.valueOf(goodsInfo.getKucun()) / Double
                    .valueOf(goodsInfo.getGoodsStandardInfoList().get(0).getStandardCount()));
            tvKucun1.setText("库存" + kucunCount + "件");
            // Only the whole part of standardCount goes into the label, so "2.5" produces "元/2斤装".
            String[] num = goodsInfo.getGoodsStandardInfoList().get(0).getStandardCount().split("\\.");
            tvPriceRight1.setText("元/" + num[0] + "斤装");
        }
        // Whichever text was set above, this label ends up hidden.
        tvPriceRight1.setVisibility(View.GONE);
        // price is still 0 at this point, so the total reads "¥0.0" until a quantity changes.
        tvPrice1.setText("¥" + price);
        // This repeat handler runs the same steps as the reduce click handler below.
        btnReduce1.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {

            @Override
            public void repeatAction() {
                // Re-parsing each time makes the count text, not the field, the source of the
                // current quantity.
                count = Integer.parseInt(tvBuyCount1.getText().toString());

                if (count == 0) {
                    relGoodsDownRed.setVisibility(View.GONE);
                } else {
                    // At 1 the quantity drops to 0 and the badge hides. Above 1 the badge shows
                    // the new quantity.
                    if (count == 1) {
                        relGoodsDownRed.setVisibility(View.GONE);
                        tvBuyCount1.setText(String.valueOf(count - 1));
                    } else {
                        relGoodsDownRed.setVisibility(View.VISIBLE);
                        tvGoodsDownNum.setText(String.valueOf(count - 1));

                        tvBuyCount1.setText(String.valueOf(count - 1));
                    }
                    // The multiplier is count - 1 because count is decremented only afterwards. A
                    // price of 12.50 going from 3 to 2 gives 25.0.
                    price = Double.valueOf(goodsInfo.getGoodsStandardInfoList()
                            .get(adapter.getPosition()).getSellPrice())
                            * (count - 1);
                    tvPrice1.setText("¥" + price);
                    count--;
                }
                // Confirm is enabled exactly when the displayed quantity is non-zero.
                if (!("0".equals(tvBuyCount1.getText().toString()))) {
                    tvConfirm1.setEnabled(true);
                } else {
                    tvConfirm1.setEnabled(false);
                }

            }
        }, 50);
        btnAdd1.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {

            @Override
            public void repeatAction() {
                // The upper bound is adapter.getKucunCount(), read fresh on every press, so it
                // follows the currently selected standard.
                count = Integer.parseInt(tvBuyCount1.getText().toString());

                // At or above the bound, the quantity is clamped to it and a "库存不足" dialog shows
                // for 1.5 s instead of incrementing.
                if (count >= adapter.getKucunCount()) {
                    // With a bound of 0, both the badge and its number are hidden and the count
                    // text becomes "0".
                    if (adapter.getKucunCount() == 0) {
                        relGoodsDownRed.setVisibility(View.GONE);
                        tvGoodsDownNum.setVisibility(View.GONE);
                    } else {
                        relGoodsDownRed.setVisibility(View.VISIBLE);
                        tvGoodsDownNum.setText(String.valueOf(adapter.getKucunCount()));
                    }
                    tvBuyCount1.setText(String.valueOf(adapter.getKucunCount()));

                    Dialog dialog = LoadingUtil
                            .createLoadingDialog(context, "库存不足", 1, 0, false);
                    dialog.show();
                    Handler handler = new Handler();
                    // The dialog is dismissed 1500 ms later on the thread whose looper created
                    // this Handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1500); //延时1.5s
                } else {
                    relGoodsDownRed.setVisibility(View.VISIBLE);
                    tvGoodsDownNum.setText(String.valueOf(count + 1));

                    tvBuyCount1.setText(String.valueOf(count + 1));

                    // Uses count + 1 because count is incremented only afterwards. A price of
                    // 12.50 going from 2 to 3 gives 37.5.
                    price = Double
                            .valueOf(goodsInfo.getGoodsStandardInfoList()
                                    .get(adapter.getPosition()).getSellPrice())
                            * (count + 1);
                    tvPrice1.setText("¥" + price);
                    count++;
                }
                if (!("0".equals(tvBuyCount1.getText().toString()))) {
                    tvConfirm1.setEnabled(true);
                } else {
                    tvConfirm1.setEnabled(false);
                }
            }
        }, 50);
        // Single-tap reduce. It runs the same steps as the repeat handler above, one step per
        // click.
        btnReduce1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                count = Integer.parseInt(tvBuyCount1.getText().toString());
                if (count == 0) {
                    relGoodsDownRed.setVisibility(View.GONE);
                } else {
                    if (count == 1) {
                        relGoodsDownRed.setVisibility(View.GONE);
                        tvBuyCount1.setText(String.valueOf(count - 1));
                    } else {
                        relGoodsDownRed.setVisibility(View.VISIBLE);
                        tvGoodsDownNum.setText(String.valueOf(count - 1));

                        tvBuyCount1.setText(String.valueOf(count - 1));
                    }
                    price = Double.valueOf(goodsInfo.getGoodsStandardInfoList()
                            .get(adapter.getPosition()).getSellPrice())
                            * (count - 1);
                    tvPrice1.setText("¥" + price);
                    count--;
                }
                if (!("0".equals(tvBuyCount1.getText().toString()))) {
                    tvConfirm1.setEnabled(true);
                } else {
                    tvConfirm1.setEnabled(false);
                }
            }
        });

        // Single-tap add. It runs the same steps as the add repeat handler above, including the
        // stock clamp and dialog.
        btnAdd1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                count = Integer.parseInt(tvBuyCount1.getText().toString());
                if (count >= adapter.getKucunCount()) {
                    if (adapter.getKucunCount() == 0) {
                        relGoodsDownRed.setVisibility(View.GONE);
                        tvGoodsDownNum.setVisibility(View.GONE);
                    } else {
                        relGoodsDownRed.setVisibility(View.VISIBLE);
                        tvGoodsDownNum.setText(String.valueOf(adapter.getKucunCount()));
                    }
                    tvBuyCount1.setText(String.valueOf(adapter.getKucunCount()));

                    Dialog dialog = LoadingUtil
                            .createLoadingDialog(context, "库存不足", 1, 0, false);
                    dialog.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 1500); //延时1.5s
                } else {
                    relGoodsDownRed.setVisibility(View.VISIBLE);
                    tvGoodsDownNum.setText(String.valueOf(count + 1));

                    tvBuyCount1.setText(String.valueOf(count + 1));

                    price = Double
                            .valueOf(goodsInfo.getGoodsStandardInfoList()
                                    .get(adapter.getPosition()).getSellPrice())
                            * (count + 1);
                    tvPrice1.setText("¥" + price);
                    count++;
                }
                if (!("0".equals(tvBuyCount1.getText().toString()))) {
                    tvConfirm1.setEnabled(true);
                } else {
                    tvConfirm1.setEnabled(false);
                }
            }
        });

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The division is done first. A height of 1920 gives 1920 / 3 * 2 = 1280.
        setHeight(height / 3 * 2);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Consumes every touch on the root view. An ACTION_UP above the top edge of pop_window1,
        // in mMenuView coordinates, dismisses the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This local shadows the height field and holds pop_window1's top offset, not the
                // screen height.
                int height = mMenuView.findViewById(R.id.pop_window1).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // Dims the host activity behind the popup with window alpha 0.3 and dim amount 0.5.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.dimAmount = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setKucunCount(int kucunCount) {
        // Only updates the field. No view shows kucunCount, and the add handlers use the adapter's
        // value.
        this.kucunCount = kucunCount;
    }

    public void setPrice(double price) {
        // Only updates the field. tvPrice1 keeps its text until the next quantity change.
        this.price = price;
    }

    @Override
    public void dismiss() {
        // Closes this popup's Realm after the window is dismissed. The isClosed check lets dismiss
        // run more than once without closing twice.
        super.dismiss();
        if (!realm.isClosed()) {
            realm.close();
        }
    }

}
