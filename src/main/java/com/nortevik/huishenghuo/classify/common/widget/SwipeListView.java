/*
 * Touch handling runs in two stages. onInterceptTouchEvent records the down point and takes over
 * the gesture once it turns horizontal; onTouchEvent then drags the touched row and snaps it open
 * or shut on release. The two stages share the down point, the touched row, the open row and the
 * locked direction. Swiping works only while scroll is true and setRightViewWidth has set a width
 * above zero.
 */
package com.nortevik.huishenghuo.classify.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 行可左滑的 ListView：行是横向 LinearLayout，右侧操作区（rl_right）宽 rightViewWidth、排在屏幕外，
 * 左滑把整行 scrollX 移到 rightViewWidth 露出它。表头表尾行不滑动；同一时刻只有一行是打开的。
 */
public class SwipeListView extends ListView {

    private int rightViewWidth;
    private boolean scroll = true;
    private int stype;
    private final int touchSlop;
    private float downX;
    private float downY;
    private View touchedView;
    private View openedView;
    /**
     * null while the direction is undecided; it is reset at each down and after a horizontal
     * release.
     */
    private Boolean horizontal;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 行被回收复用时收起，免得下一行接着显示为打开
        setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                hiddenRight(view);
            }
        });
    }

    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    /** 列表用途的类型，由页面设置（0、2、3、4），只作记录 */
    public void setStype(int stype) {
        this.stype = stype;
    }

    /** 收起某行的右侧操作区 */
    public void hiddenRight(View view) {
        if (view != null) {
            view.scrollTo(0, 0);
            if (view == openedView) {
                openedView = null;
            }
        }
    }

    /**
     * This only records the new open row. Any other open row was already closed by onDown at the
     * start of the gesture.
     */
    private void showRight(View view) {
        view.scrollTo(rightViewWidth, 0);
        openedView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scroll && rightViewWidth > 0) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                onDown(ev);
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalMove(ev)) {
                // Returning true takes the rest of the gesture from the child views, which then
                // receive a cancel, so later moves go to onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scroll || rightViewWidth <= 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // onDown may already have run from onInterceptTouchEvent; running it again
                // recomputes the same state.
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalMove(ev)) {
                    // The drag is measured from where the row started. With width 200 and a closed
                    // row, a down at x 300 and a finger now at 180 gives 120. An open row dragged
                    // 50 px right gives 150. The result is clamped to 0..rightViewWidth.
                    int start = touchedView == openedView ? rightViewWidth : 0;
                    int x = (int) (start + downX - ev.getX());
                    touchedView.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Boolean.TRUE.equals(horizontal)) {
                    horizontal = null;
                    // Snaps to the nearer end. With width 200, a scrollX of 120 opens the row, and
                    // 100 or less closes it.
                    if (touchedView.getScrollX() > rightViewWidth / 2) {
                        showRight(touchedView);
                    } else {
                        hiddenRight(touchedView);
                    }
                    // A copied event with action CANCEL clears ListView's pressed and click
                    // tracking, so lifting the finger after a swipe does not also click the row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        horizontal = null;
        touchedView = null;
        // Only data rows can slide; header and footer positions leave touchedView null.
        int position = pointToPosition((int) downX, (int) downY);
        if (position != INVALID_POSITION && position >= getHeaderViewsCount()
                && position < getCount() - getFooterViewsCount()) {
            // Child indexes count from the first visible row, so the adapter position is offset by
            // getFirstVisiblePosition.
            touchedView = getChildAt(position - getFirstVisiblePosition());
        }
        // Touching anywhere other than the open row, including empty space, closes it, so at most
        // one row is open.
        if (openedView != null && openedView != touchedView) {
            hiddenRight(openedView);
        }
    }

    /** 第一次移动超过 touchSlop 时定下方向，之后一直沿用 */
    private boolean isHorizontalMove(MotionEvent ev) {
        if (touchedView == null) {
            return false;
        }
        // Until the finger passes touchSlop, the direction stays undecided and this returns false.
        // For example, with slop 16, a move of dx 20 and dy 5 locks the gesture as horizontal.
        if (horizontal == null) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            if (dx > touchSlop && dx > dy) {
                horizontal = true;
            } else if (dy > touchSlop) {
                horizontal = false;
            }
        }
        return Boolean.TRUE.equals(horizontal);
    }
}
