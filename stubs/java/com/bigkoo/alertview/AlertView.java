/* Stand-in for Android-AlertView 1.0 (not served by any registry): an overlay added to the activity's content view
 * with a title, a message and one button per text; a tap reports the button's position, then the view closes. */
package com.bigkoo.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;
    private boolean cancelable;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        int width = (int) (280 * context.getResources().getDisplayMetrics().density);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setClickable(true);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(context, title, 18, Color.BLACK, pad);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(titleView);
        }
        if (!TextUtils.isEmpty(msg)) {
            box.addView(text(context, msg, 15, 0xFF666666, pad));
        }
        int count = (cancel != null ? 1 : 0) + (destructive != null ? destructive.length : 0) + (others != null ? others.length : 0);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(style == Style.Alert && count <= 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null && style == Style.Alert) {
            addButton(buttons, text(context, cancel, 17, 0xFF007AFF, pad), CANCELPOSITION);
        }
        int position = 0;
        for (String text : destructive != null ? destructive : new String[0]) {
            addButton(buttons, text(context, text, 17, 0xFFFF3B30, pad), position++);
        }
        for (String text : others != null ? others : new String[0]) {
            addButton(buttons, text(context, text, 17, 0xFF007AFF, pad), position++);
        }
        if (cancel != null && style == Style.ActionSheet) {
            addButton(buttons, text(context, cancel, 17, 0xFF007AFF, pad), CANCELPOSITION);
        }
        box.addView(buttons);
        rootView.addView(box, style == Style.Alert
                ? new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView text(Context context, String text, int sp, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void addButton(LinearLayout buttons, TextView button, final int position) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        boolean row = buttons.getOrientation() == LinearLayout.HORIZONTAL;
        buttons.addView(button, new LinearLayout.LayoutParams(row ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, row ? 1f : 0f));
    }

    /** Whether a tap outside the box closes it. */
    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Adds the overlay at once, with no animation. The library animates the box in.
     */
    public void show() {
        if (rootView.getParent() == null) {
            decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the overlay and calls the dismiss listener straight away. The library first runs an
     * exit animation and removes the view when it ends.
     */
    public void dismiss() {
        if (rootView.getParent() != null) {
            decorView.removeView(rootView);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }
    }
}
