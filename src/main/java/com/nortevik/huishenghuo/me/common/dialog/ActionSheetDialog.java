/*
 * Builds a bottom-anchored dialog of tappable text rows plus a separate cancel row. builder() must
 * run first, since it creates the dialog and the row container that every other method uses; then
 * addSheetItem once per option, then show(). Each row passes its 1-based number and text to its
 * listener and then closes the dialog.
 */
package com.nortevik.huishenghuo.me.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevik.huishenghuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单；选项从1开始编号，末尾为“取消”
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout linContent;
    private List<View> items = new ArrayList<>();

    public enum SheetItemColor {
        /**
         * Each color is a hex string that Color.parseColor reads when a row is added.
         */
        Blue("#037BFF"), Red("#FD4A2E"), Gray("#8F8F8F");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public enum SheetItemSize {
        /**
         * Values go to TextView.setTextSize, which reads them as scaled pixels.
         */
        Size13(13), Size20(20);

        private final int value;

        SheetItemSize(int value) {
            this.value = value;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which, String name);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        linContent = (LinearLayout) view.findViewById(R.id.lin_sheet_content);
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned further down in this method, before any click can happen, so
                // it is set by the time this runs.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view is asked for the full screen width and its own height, and the window
        // is pinned to the bottom.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    //size 为 null 时用默认字号
    public ActionSheetDialog addSheetItem(final String strItem, SheetItemColor color, SheetItemSize size,
                                          final OnSheetItemClickListener listener) {
        // Numbering follows call order: the first row added is 1, the second 2; the cancel row has
        // no number and never calls a listener.
        final int which = items.size() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, linContent, false);
        item.setText(strItem);
        // A null color falls back to Blue; a null size keeps the text size from item_action_sheet.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        if (size != null) {
            item.setTextSize(size.value);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and the dialog closes even when no listener
                // was given.
                if (listener != null) {
                    listener.onClick(which, strItem);
                }
                dialog.dismiss();
            }
        });
        items.add(item);
        linContent.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
