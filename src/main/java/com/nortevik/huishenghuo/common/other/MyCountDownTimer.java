/*
 * start stamps a deadline on the elapsed-realtime clock, which wall-clock changes do not affect,
 * and posts a tick to the main looper. Each tick computes the time left, calls onTick and reposts
 * itself. Once the deadline has passed, the next tick calls onFinish a single time.
 */
package com.nortevik.huishenghuo.common.other;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时：在主线程回调，onTick 中调用 cancel 即停止
 */
public abstract class MyCountDownTimer {
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mCancelled = true;
                onFinish();
                return;
            }
            onTick(left);
            if (!mCancelled) {
                // Waits the shorter of the interval and the time left, so onFinish lands near the
                // deadline. For 2500 ms at a 1000 ms interval, ticks come at about 2500, 1500 and
                // 500 ms left, then onFinish.
                mHandler.postDelayed(this, Math.min(left, mCountdownInterval));
            }
        }
    };

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(tick);
    }

    public final synchronized MyCountDownTimer start() {
        // Clearing pending ticks first means restarting a running timer does not leave two tick
        // chains.
        mHandler.removeCallbacks(tick);
        mCancelled = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(tick);
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
