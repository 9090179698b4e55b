/*
 * Counts down from maxTime seconds by re-posting one Runnable on a main-thread Handler every 1000
 * ms. start resets leftTime and schedules the first tick one second later. Each tick decrements
 * the time, then either finishes or formats and reports what is left and schedules the next tick.
 * stop only removes pending ticks.
 */
package com.mibelix.missyou.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时TextView：start 后每秒回调一次 onTiming（时、分、秒，两位数字），到 0 时回调 onFinish。
 * isAutoRefresh 为 true 时自己显示 "时:分:秒"，否则由监听者设置文字。
 */
public class TimingTextView extends TextView {

    private long maxTime = 60;//秒
    private long leftTime;
    private boolean isAutoRefresh = true;
    private OnTimingListener listener;
    /**
     * Bound to the main looper, so ticks, setText and listener calls all run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable timingRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before displaying, so with maxTime 60 the first tick, one second after
            // start, shows 00:00:59.
            leftTime--;
            // Reaching 0 ends the run without ever showing 00:00:00; a maxTime of 1 or less
            // finishes on the first tick.
            if (leftTime <= 0) {
                stop();
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            // For example, 3725 seconds left gives hours 3725/3600 = 1, minutes 125/60 = 2 and
            // seconds 5, shown as 01:02:05.
            String hour = format(leftTime / 3600);
            String minute = format(leftTime % 3600 / 60);
            String second = format(leftTime % 60);
            if (isAutoRefresh) {
                setText(hour + ":" + minute + ":" + second);
            }
            if (listener != null) {
                listener.onTiming(hour, minute, second, TimingTextView.this);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public TimingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pads values below 10 to two digits; larger values keep all their digits.
     */
    private String format(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setIsAutoRefresh(boolean isAutoRefresh) {
        this.isAutoRefresh = isAutoRefresh;
    }

    public void setOnTimingListener(OnTimingListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removing any pending tick first keeps a second start from running two chains at once.
        handler.removeCallbacks(timingRunnable);
        leftTime = maxTime;
        if (listener != null) {
            listener.onStart();
        }
        handler.postDelayed(timingRunnable, 1000);
    }

    public void stop() {
        handler.removeCallbacks(timingRunnable);
    }

    /**
     * 倒计时是否在进行
     */
    public boolean isTiming() {
        return leftTime > 0;
    }

    public interface OnTimingListener {
        void onStart();

        void onTiming(String hour, String minute, String second, TextView v);

        void onFinish();
    }
}
