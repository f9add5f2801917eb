/*
 * A long press posts a self-repeating runnable that calls the listener once right away and then
 * every intervalTime milliseconds. It stops on its own at the first run after the button is no
 * longer pressed.
 */
package com.nortevik.huishenghuo.classify.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 长按时按固定间隔重复执行 repeatAction，直到松手
 */
public class LongClickButton extends Button {

    private LongClickRepeatListener repeatListener;
    /**
     * Default is 100 ms. For example, holding for one second after the long press fires gives
     * about ten calls.
     */
    private long intervalTime = 100;

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPressed() && repeatListener != null) {
                repeatListener.repeatAction();
                postDelayed(this, intervalTime);
            }
        }
    };

    public interface LongClickRepeatListener {
        void repeatAction();
    }

    public LongClickButton(Context context) {
        this(context, null);
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Removing first keeps a single repeat chain, even if a long click fires again
                // before the previous chain ended.
                removeCallbacks(repeatRunnable);
                post(repeatRunnable);
                // Returning true consumes the long click, so releasing the button does not also
                // trigger its normal click.
                return true;
            }
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener, long intervalTime) {
        this.repeatListener = listener;
        this.intervalTime = intervalTime;
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener) {
        setLongClickRepeatListener(listener, 100);
    }
}
