/*
 * Builds a drop-down popup, anchored just below topView, that shows either a single-choice list
 * (showType 0) or a multi-select grid with reset and complete buttons, and reports the outcome to
 * an OnOptionClick listener. The constructor stores its arguments and then builds the content view
 * before the popup, since the popup wraps that view. showMenu toggles the popup, refreshing the
 * active adapter each time. The flags isComplete and isReset are shared between the grid's buttons
 * and the dismiss listener, and getPosition exposes the grid selection they leave behind.
 */
package com.nortevik.huishenghuo.classify.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.adapter.SelectOptionAdapter;
import com.nortevik.huishenghuo.classify.adapter.SelectShaixuanAdapter;
import com.nortevik.huishenghuo.classify.common.OnOptionClick;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.homepage.activity.HomeShopDetailActivity;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionHelperHome {

    private Context mContext;
    private View topView;
    private PopupWindow popupWindow;

    private ListView listView;

    private MyGridView gridView;

    private SelectOptionAdapter adapter;
    private SelectShaixuanAdapter shaixuanAdapter;
    private View shaixuanView;
    private TextView tvComplete;
    private TextView tvReset;
    /**
     * Set only by the grid's complete and reset buttons, read by the dismiss listener and cleared
     * before each show; in list mode both stay false.
     */
    private boolean isComplete, isReset;
    private List<String> data;
    private int selectedPosition = 0;
    private RelativeLayout container;
    private int showType;
    /**
     * Indices selected in the grid, replaced with a new list on reset and with the adapter's list
     * on complete.
     */
    private List<Integer> shanxuanPosition;

    private HomeShopDetailActivity homeShopDetailActivity;

    private String nage;

    /**
     * Returns the field itself, so callers see whichever list was last set by the constructor,
     * reset or complete.
     */
    public List<Integer> getPosition() {
        return shanxuanPosition;
    }

    /**
     * Pass showType 0 for a single-choice list whose initially selected row is selectedPosition,
     * or any other value for the multi-select grid seeded with shanxuanPosition.
     */
    public SelectOptionHelperHome(Context context, HomeShopDetailActivity activity, View topView, final OnOptionClick clickListener, List<String> data, RelativeLayout container, int selectedPosition, int showType, List<Integer> shanxuanPosition, String nage) {
        this.mContext = context;
        this.topView = topView;
        this.data = data;
        this.selectedPosition = selectedPosition;
        this.container = container;
        this.showType = showType;
        this.shanxuanPosition = shanxuanPosition;
        this.homeShopDetailActivity = activity;
        this.nage = nage;
        // This call must come first because initPopupWindow builds the popup around listView or
        // shaixuanView, which only exist afterwards.
        initListView(clickListener);
        initPopupWindow(clickListener);
    }

    private void initListView(final OnOptionClick clickListener) {
        if (showType == 0) {
            listView = new ListView(mContext);
            listView.setDivider(mContext.getResources().getDrawable(R.color.line_DF));
            listView.setDividerHeight(1);
            listView.setBackgroundColor(Color.WHITE);
            listView.setPadding(DataUtil.dip2px(mContext, 16), 0, DataUtil.dip2px(mContext, 16), 0);
            adapter = new SelectOptionAdapter(mContext, data, selectedPosition);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The clicked row is stored to keep the selection for this helper.
                    selectedPosition = position;
                    // The listener gets the index before the popup closes; the dismiss that
                    // follows then calls onPopupDismiss(false, false), because this mode never
                    // sets the flags.
                    clickListener.onPopupMenuClick(position);

                    // Calling equals on the literal also handles a null nage without throwing.
                    if ("1".equals(nage)) {
                        homeShopDetailActivity.setString(data.get(position));
                    }

                    popupWindow.dismiss();

                }
            });
        } else {
            if (shaixuanView == null) {
                // Inflated with no parent, since the popup itself becomes the view's host.
                shaixuanView = LayoutInflater.from(mContext).inflate(R.layout.item_select_shaixuan, null);
                gridView = shaixuanView.findViewById(R.id.gv_shaixuan);
            }
            shaixuanAdapter = new SelectShaixuanAdapter(mContext, data, shanxuanPosition);
            gridView.setAdapter(shaixuanAdapter);
            tvReset = shaixuanView.findViewById(R.id.tv_reset);
            tvComplete = shaixuanView.findViewById(R.id.tv_complete);
            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isReset = true;
                    // Reset leaves only index 0 selected, then rebinds a fresh adapter so the grid
                    // redraws; the popup stays open, and isReset stays true for the next dismissal
                    // even if complete is never pressed.
                    shanxuanPosition = new ArrayList<>();
                    shanxuanPosition.add(0);
                    shaixuanAdapter = new SelectShaixuanAdapter(mContext, data, shanxuanPosition);
                    gridView.setAdapter(shaixuanAdapter);
                }
            });
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isComplete = true;
                    // The adapter's selection is copied before dismissing, so the dismiss listener
                    // runs with isComplete true and getPosition already returns the new list.
                    shanxuanPosition = shaixuanAdapter.getPosition();
                    popupWindow.dismiss();
                }
            });
        }
    }

    private void initPopupWindow(final OnOptionClick clickListener) {
        // The flags are cleared here and again on each show, so each dismissal reports only what
        // happened while that popup was open.
        isComplete = false;
        isReset = false;
        if (showType == 0) {
            // The final true makes the popup focusable, so it takes input while open.
            popupWindow = new PopupWindow(listView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(shaixuanView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setOutsideTouchable(true);
        // A non-null background is set alongside outside touchability so that taps outside the
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes (item click, complete, or an outside tap), so the
                // container is hidden in every case.
                if (container != null) container.setVisibility(View.GONE);
                clickListener.onPopupDismiss(isComplete, isReset);
            }
        });
    }

    public void showMenu() {
        if (showType == 0) {
            // Only the adapter for the active mode exists; the other is null, so this branch must
            // match the one used during construction.
            adapter.notifyDataSetChanged();
        } else {
            shaixuanAdapter.notifyDataSetChanged();
        }
        // Calling showMenu while the popup is open closes it, so one trigger both opens and closes
        // the menu.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            isComplete = false;
            isReset = false;
            // The popup is dropped half a dp (converted to pixels) below topView.
            popupWindow.showAsDropDown(topView, 0, DataUtil.dip2px(mContext, 0.5));
            if (container != null) container.setVisibility(View.VISIBLE);
        }
    }
}
