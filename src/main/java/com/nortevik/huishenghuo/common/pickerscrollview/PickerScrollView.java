/*
 * Draws the items as a vertical column, with the selected item centered and shifted by the drag
 * offset mMoveLen. Dragging adds to that offset and moves the selection by one item each time the
 * offset passes half an item height. On release it keeps the dragged selection or, for a short
 * tap, picks the item under the finger. It then clears the offset and reports the choice.
 */
package com.nortevik.huishenghuo.common.pickerscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动选择器：拖动或点选，松手后回调当前选中项
 */
public class PickerScrollView extends View {
    private List<Pickers> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private float mMoveLen;
    private float mLastDownY;
    private float mDownY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<Pickers> datas) {
        // Stores the given list itself and resets the selection to its first item.
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        // There is no range check, so the caller must pass an index inside the current list.
        mCurrentSelected = selected;
        invalidate();
    }

    private float itemHeight() {
        // Each row is 40 dp, for example 80 px at density 2.
        return getResources().getDisplayMetrics().density * 40;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float centerY = getHeight() / 2f + mMoveLen;
        for (int i = 0; i < mDataList.size(); i++) {
            int distance = i - mCurrentSelected;
            float y = centerY + distance * itemHeight();
            // Rows lying more than one item height outside the view are skipped.
            if (y < -itemHeight() || y > getHeight() + itemHeight()) {
                continue;
            }
            boolean selected = distance == 0;
            mPaint.setTextSize((selected ? 18 : 15) * density);
            mPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centers the text vertically on y.
            canvas.drawText(mDataList.get(i).getShowContent(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // The selection moves by one item per half-height of drag while the offset drops
                // by a full height, so the text stays under the finger. With 80 px items, an
                // offset of 50 becomes -30 and the previous item is selected. At either end of the
                // list the loops stop and the offset keeps growing.
                while (mMoveLen > itemHeight() / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= itemHeight();
                }
                while (mMoveLen < -itemHeight() / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A total movement under a quarter item height counts as a tap.
                if (Math.abs(event.getY() - mDownY) < itemHeight() / 4) {
                    //点选
                    int index = mCurrentSelected + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    // Rounds the tap's distance from the center to whole items. In a view 400 px
                    // high with 80 px items, a tap at 300 gives 1.25, which rounds to the next
                    // item. The result is clamped to the list.
                    mCurrentSelected = Math.max(0, Math.min(mDataList.size() - 1, index));
                }
                // The offset is cleared at once, with no animation, so the selected item jumps to
                // the center.
                mMoveLen = 0;
                invalidate();
                // An empty list reports nothing.
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        // Always returning true keeps the whole gesture coming to this view.
        return true;
    }
}
