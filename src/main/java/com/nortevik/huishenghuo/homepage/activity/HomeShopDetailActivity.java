/*
 * Shows one shop's goods in a pull-to-refresh list that can be filtered by a type dropdown and a
 * sort dropdown. onCreate reads the shop id, tag and title from the intent. initView then builds
 * the list helper, adapter and data source and starts the first load, and initData fills the label
 * and value lists for the menus. A menu choice passes through onOptionClick into the data source
 * and triggers a refresh. Tapping a row opens the goods screen, and the right button opens search
 * with the current filters.
 */
package com.nortevik.huishenghuo.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.bean.GoodsInfo;
import com.nortevik.huishenghuo.classify.common.OnOptionClick;
import com.nortevik.huishenghuo.classify.common.widget.PopupWindowBottom;
import com.nortevik.huishenghuo.classify.common.widget.SelectOptionHelperHome;
import com.nortevik.huishenghuo.common.factory.MyLoadViewFactory;
import com.nortevik.huishenghuo.common.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.common.mvchelper.MVCPullrefshHelper;
import com.nortevik.huishenghuo.homepage.adapter.HomeShopDetailAdapter;
import com.nortevik.huishenghuo.homepage.datasource.HomeShopDetailDatasource;

import java.util.ArrayList;
import java.util.List;

public class HomeShopDetailActivity extends Activity {

    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.left_menu)
    TextView leftMenu;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.top_menu_ly)
    RelativeLayout topMenuLy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.pullToRefreshListView_classify)
    PullToRefreshListView pullToRefreshListViewClassify;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.rl_select_sort)
    RelativeLayout rlSelectSort;
    /**
     * Guards showBottom against opening a second bottom popup. It is set when a popup is shown and
     * cleared in that popup's dismiss listener.
     */
    private PopupWindowBottom menuWindow;
    private boolean isPopupShow;

    // extra from activity
    private MVCHelper<List<GoodsInfo>> mvcHelper = null;
    private MyLoadViewFactory myLoadViewFactory;
    private HomeShopDetailAdapter adapter;
    /**
     * Both defaults are replaced in onCreate by getStringExtra, which yields null when the intent
     * lacks the key.
     */
    private String shopID = "";
    private String goodsTag = "";
    private String title;

    // external status
    private int selectTypePosition = 0;  //类型筛选中选中的位置
    private List<Integer> selectShaixuanPosition = new ArrayList<>();//保存选中状态
    private int selectSortPosition = 0;//排序筛选中选中的位置
    /**
     * 0 means the type menu and 1 means the sort menu. onClick(View) sets it before a menu opens,
     * and onOptionClick reads it to know which label and position to update.
     */
    private int selectOption = 0;   //标记展开的popupwindow

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_shop_detail);
        ButterKnife.bind(this);

        // Extras are read before initView, because the data source built there takes shopID and
        // goodsTag, and the title is displayed from title.
        shopID = getIntent().getStringExtra("shop_id");
        goodsTag = getIntent().getStringExtra("good_tag");
        title = getIntent().getStringExtra("title");
        // initView starts the first load before initData fills the option lists. Only click and
        // menu callbacks read those lists, so the lists are ready before the user can open a menu.
        initView();
        initData();

    }

    //基本参数初始化
    private void initData() {

        //筛选分类初始化
        typeList = new ArrayList<>();
        typeList.add("全部");
        typeList.add("时蔬菜品");
        typeList.add("时令水果");
        typeList.add("鱼禽肉蛋");
        typeList.add("五谷杂粮");
        typeList.add("调味制品");
        typeList.add("茶酒奶饮");
        typeList.add("面油干货");
        typeList.add("休闲零食");
        typeList.add("生活家电");
        typeList.add("养生课堂");
        typeList.add("生态体验");

        // Each value list is index-aligned with its label list. A menu position picks the label to
        // show and the value at the same index to send, for example position 2 shows 时令水果 and
        // sends "fruit".
        typeListValue = new ArrayList<>();
        typeListValue.add("");
        typeListValue.add("vegetables");
        typeListValue.add("fruit");
        typeListValue.add("meat_dishes");
        typeListValue.add("grains");
        typeListValue.add("flavored");
        typeListValue.add("drink");
        typeListValue.add("dry");
        typeListValue.add("snacks");
        typeListValue.add("home");
        typeListValue.add("health");
        typeListValue.add("environment");

        sortList = new ArrayList<>();
        sortList.add("新品");
        sortList.add("价格最低");
        sortList.add("人气最高");

        // Sort positions 0, 1 and 2 send "1", "2" and "3".
        sortListValue = new ArrayList<>();
        sortListValue.add("1");
        sortListValue.add("2");
        sortListValue.add("3");

        //筛选中的属性初始化
        shaixuanList = new ArrayList<>();
        shaixuanList.add("不限");
        shaixuanList.add("有机系列");
        shaixuanList.add("纯朴系列");
        shaixuanList.add("其他系列");

        shaixuanListValue = new ArrayList<>();
        shaixuanListValue.add("");
        shaixuanListValue.add("organic");
        shaixuanListValue.add("simple");
        shaixuanListValue.add("other");
    }

    //筛选中的属性列表
    private List<String> shaixuanList;
    private List<String> shaixuanListValue;

    private List<String> sortList;
    private List<String> sortListValue;

    private List<String> typeList;
    private List<String> typeListValue;

    // content of the drop down
    private SelectOptionHelperHome selectOptionHelper;

    //选择属性
    public void showBottom(GoodsInfo goodsInfo) {
        if (!isPopupShow){
            isPopupShow = true;
            menuWindow = new PopupWindowBottom(HomeShopDetailActivity.this, goodsInfo, tvPoint);
            // The popup is shown at the bottom of the window of the ll_classify view.
            menuWindow.showAtLocation((View) findViewById(R.id.ll_classify),
                    Gravity.BOTTOM, 0, 0);

            menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        public void onDismiss() {
                            isPopupShow = false;
                            // On dismiss, the window alpha is set back to fully opaque.
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });
        }
    }

    private void initView() {
        ivRightButton.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        rlBackButton.setVisibility(View.VISIBLE);

        adapter = new HomeShopDetailAdapter(this);

        // 上拉加载更多
        mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListViewClassify);
        // The cast assumes the helper's load view factory is a MyLoadViewFactory.
        myLoadViewFactory = (MyLoadViewFactory) mvcHelper.getLoadViewFactory();
        myLoadViewFactory.setShowEmptyType(3);
        // The data source is kept in a field so later menu choices can update its filters through
        // setData.
        homeShopDetailDatasource = new HomeShopDetailDatasource(this, shopID, goodsTag);
        mvcHelper.setDataSource(homeShopDetailDatasource);
        mvcHelper.setAdapter(adapter);

        // 点击列表项进入商品详情
        pullToRefreshListViewClassify.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeShopDetailActivity.this, GoodsActivity.class);
                // The code treats the reported position as one past the adapter index. Tapping
                // position 1 opens the goods at data index 0, and that index is also sent as a
                // String extra.
                intent.putExtra("goods_id", adapter.getData().get(position - 1).getGoodsId());
                intent.putExtra("position", String.valueOf(position - 1));
                intent.putExtra("TAG", "fragment");
                startActivity(intent);
            }
        });
        // The first load uses only the shop id and tag, before any type or sort has been chosen.
        mvcHelper.refresh();

        //返回键
        ivBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private HomeShopDetailDatasource homeShopDetailDatasource;

    //处理所有下拉框的点击事件
    private OnOptionClick onOptionClick = new OnOptionClick() {
        @Override
        public void onPopupMenuClick(int position) {

            // selectOption tells which menu fired, and only that menu's label and stored position
            // change.
            if (selectOption == 0) {
                tvType.setText(typeList.get(position));
                selectTypePosition = position;
            } else if (selectOption == 1) {
                tvSort.setText(sortList.get(position));
                selectSortPosition = position;
            }

            // Both current choices are always sent, so picking a sort keeps the chosen type. Type
            // position 2 with sort position 1 sends "fruit" and "2", and the list is then
            // refreshed.
            homeShopDetailDatasource.setData(typeListValue.get(selectTypePosition), sortListValue.get(selectSortPosition));
            mvcHelper.refresh();
        }

        @Override
        public void onPopupDismiss(boolean isComplete, boolean isReset) {
            // Restores the normal color and icon of the selector that was highlighted when its
            // menu opened.
            if (selectOption == 0) {
                tvType.setTextColor(getResources().getColor(R.color.text_title));
                ivType.setImageResource(R.drawable.icon_select_unclick);
            } else if (selectOption == 1) {
                tvSort.setTextColor(getResources().getColor(R.color.text_title));
                ivSort.setImageResource(R.drawable.icon_select_unclick);
            }
        }
    };
    @BindView(R.id.container)
    RelativeLayout container;

    @OnClick({R.id.rl_select_type, R.id.rl_select_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_type:
                // selectOption is set before the menu is built, so the later onOptionClick and
                // onPopupDismiss calls act on the type selector.
                selectOption = 0;
                tvType.setTextColor(getResources().getColor(R.color.top_bg));
                ivType.setImageResource(R.drawable.icon_select_click);
                // A new helper is created on each tap, with the stored position, the shared
                // callbacks and the container view.
                selectOptionHelper = new SelectOptionHelperHome(this, this,
                        rlSelectType,
                        onOptionClick, typeList, container, selectTypePosition, 0, selectShaixuanPosition, "1");
                selectOptionHelper.showMenu();
                break;
            case R.id.rl_select_sort:
                // Marks the sort menu as open, so a later choice updates tvSort and
                // selectSortPosition.
                selectOption = 1;
                ivSort.setImageResource(R.drawable.icon_select_click);
                tvSort.setTextColor(getResources().getColor(R.color.top_bg));
                selectOptionHelper = new SelectOptionHelperHome(this, this,
                        rlSelectSort,
                        onOptionClick, sortList, container, selectSortPosition, 0, selectShaixuanPosition, "2");
                selectOptionHelper.showMenu();
                break;
        }
    }

    /**
     * Lets other code replace the title text in the top bar.
     */
    public void setString(String ss) {
        tvTitle.setText(ss);
    }

    @OnClick(R.id.iv_right_button)
    public void onClick() {
        // Opens the search screen for this shop and tag, passing the value strings at the current
        // type and sort positions. The tag extra is keyed goodTag here, while this screen reads
        // good_tag.
        Intent intent = new Intent(HomeShopDetailActivity.this, SearchActivityxiangxi.class);
        intent.putExtra("shop_id", shopID);
        intent.putExtra("goodTag", goodsTag);
        intent.putExtra("goodType", typeListValue.get(selectTypePosition));
        intent.putExtra("goodSort", sortListValue.get(selectSortPosition));
        startActivity(intent);
    }
}
