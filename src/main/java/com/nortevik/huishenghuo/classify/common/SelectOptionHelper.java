/*
 * Shows a dropdown popup under topView in one of two modes and reports the result through
 * OnOptionClick. When showType is 0 it is a single-choice list: tapping a row reports the
 * position, may pass the row text to the activity, then closes the popup. Any other showType gives
 * a multi-select grid with reset and complete buttons, where the chosen positions are kept in
 * shanxuanPosition. The constructor must build the content view before the popup that wraps it.
 * showMenu toggles the popup and an optional container view, and every dismissal reports the
 * isComplete and isReset flags.
 */
package com.nortevik.huishenghuo.classify.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.classify.activity.ClassifyActivity;
import com.nortevik.huishenghuo.classify.adapter.SelectOptionAdapter;
import com.nortevik.huishenghuo.classify.adapter.SelectShaixuanAdapter;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.me.common.city.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionHelper {
    private Context mContext;
    private View topView;
    private List<String> data;
    private PopupWindow popupWindow;
    private SelectOptionAdapter adapter;
    private SelectShaixuanAdapter shaixuanAdapter;
    private ListView listView;
    private MyGridView gridView;
    private int selectedPosition = 0;
    private RelativeLayout container;
    private View shaixuanView;
    private TextView tvReset;
    private TextView tvComplete;
    /**
     * isComplete and isReset are set only by the grid buttons, so in list mode onPopupDismiss
     * always receives false, false.
     */
    private boolean isComplete;
    private boolean isReset;
    private int showType;//0 列表，其他 筛选
    /**
     * After a reset or a completed selection this field points to a new list, so getPosition may
     * not return the list the caller passed in.
     */
    private List<Integer> shanxuanPosition;
    private ClassifyActivity classifyActivity;
    /**
     * Only the value "1" makes a list click send the chosen text to classifyActivity.
     */
    private String nage;

    public SelectOptionHelper(Context context, ClassifyActivity classifyActivity, View topView, OnOptionClick clickListener,
                              List<String> data, RelativeLayout container, int selectedPosition, int showType, List<Integer> shanxuanPosition, String nage) {
        this.mContext = context;
        this.topView = topView;
        this.data = data;
        this.selectedPosition = selectedPosition;
        this.container = container;
        this.showType = showType;
        this.shanxuanPosition = shanxuanPosition;
        this.classifyActivity = classifyActivity;
        this.nage = nage;
        // initListView must run first because initPopupWindow uses listView or shaixuanView as the
        // popup content, and these would otherwise still be null.
        initListView(clickListener);
        initPopupWindow(clickListener);
    }

    public List<Integer> getPosition() {
        return shanxuanPosition;
    }

    private void initListView(final OnOptionClick clickListener) {

        if (showType == 0) {
            listView = new ListView(mContext);
            listView.setDivider(mContext.getResources().getDrawable(R.color.line_DF));
            listView.setDividerHeight(1);
            listView.setBackgroundColor(Color.WHITE);
            // Adds 16dp of horizontal padding, converted to pixels, on both sides of the list.
            listView.setPadding(DataUtil.dip2px(mContext, 16d), 0, DataUtil.dip2px(mContext, 16d), 0);
            adapter = new SelectOptionAdapter(mContext, data, selectedPosition);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPosition = position;
                    // The item callback runs before dismiss, so the listener sees onPopupMenuClick
                    // and then onPopupDismiss(false, false).
                    clickListener.onPopupMenuClick(position);

                    if ("1".equals(nage)) {
                        classifyActivity.setString(data.get(position));
                    }
                    popupWindow.dismiss();
                }
            });
        } else {
            if (shaixuanView == null) {
                shaixuanView = LayoutInflater.from(mContext).inflate(R.layout.item_select_shaixuan, null);
                gridView = (MyGridView) shaixuanView.findViewById(R.id.gv_shaixuan);
            }
            shaixuanAdapter = new SelectShaixuanAdapter(mContext, data, shanxuanPosition);
            gridView.setAdapter(shaixuanAdapter);

            tvReset = (TextView) shaixuanView.findViewById(R.id.tv_reset);
            tvComplete = (TextView) shaixuanView.findViewById(R.id.tv_complete);

            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReset = true;
                    // Reset replaces the selection with a list holding only position 0 and
                    // rebuilds the adapter so the grid redraws. The popup stays open, so closing
                    // it by an outside touch afterwards reports (false, true).
                    shanxuanPosition = new ArrayList<>();
                    shanxuanPosition.add(0);

                    shaixuanAdapter = new SelectShaixuanAdapter(mContext, data, shanxuanPosition);
                    gridView.setAdapter(shaixuanAdapter);
                }
            });
            tvComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isComplete = true;
                    // Complete takes the adapter's current selection before dismissing, so
                    // onPopupDismiss sees isComplete as true together with the updated positions.
                    shanxuanPosition = shaixuanAdapter.getPosition();
                    popupWindow.dismiss();
                }
            });
        }


    }

    private void initPopupWindow(final OnOptionClick clickListener) {
        // The flags start cleared here and are cleared again each time showMenu opens the
        // popup.
        isComplete = false;
        isReset = false;
        if (showType == 0) {
            popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(shaixuanView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        popupWindow.setOutsideTouchable(true);
        // On older Android versions, outside touches and the back key dismiss a PopupWindow only
        // when a background drawable is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The container is hidden on every dismissal, whether from an item tap, Complete,
                // an outside touch or a second showMenu call, matching the point where showMenu
                // made it visible.
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                clickListener.onPopupDismiss(isComplete, isReset);
            }
        });
    }

    public void showMenu() {
        // Refreshing the adapter before the popup opens or closes lets it pick up changes made to
        // the shared data list.
        if (showType == 0) {
            adapter.notifyDataSetChanged();
        } else {
            shaixuanAdapter.notifyDataSetChanged();
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            isComplete = false;
            isReset = false;
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // Anchors the popup directly below topView, 0.5dp lower, converted to pixels.
            popupWindow.showAsDropDown(topView, 0, DataUtil.dip2px(mContext, 0.5));
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }

}
