/* Stand-in for MVCHelper-Library 1.x's VaryViewHelper (not served by any registry): swaps a view with another in the
 * same parent, at the same index and with the same LayoutParams. */
package com.shizhefei.view.vary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VaryViewHelper {
    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    public Context getContext() {
        return view.getContext();
    }

    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    public void restoreView() {
        showLayout(view);
    }

    public void showLayout(View layout) {
        if (parentView == null) {
            if (!(view.getParent() instanceof ViewGroup)) {
                return;
            }
            parentView = (ViewGroup) view.getParent();
            viewIndex = parentView.indexOfChild(view);
            params = view.getLayoutParams();
            currentView = view;
        }
        if (currentView == layout) {
            return;
        }
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parentView.removeViewAt(viewIndex);
        parentView.addView(layout, viewIndex, params);
        currentView = layout;
    }
}
