/*
 * Button that replaces its text with a loading label and stops responding to clicks while busy,
 * then restores the saved text when finished. Listener callbacks are posted to the view's message
 * queue, so they run after the text change has been applied.
 */
package com.mibelix.missyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带加载状态的按钮：startLoading 显示加载中并在显示后回调 onStart，finishLoading 恢复原文字。
 * 加载中不响应点击。
 */
public class LoadingButton extends Button {

    private CharSequence normalText;
    private boolean isLoading = false;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoading(final OnStartListener listener) {
        // A second start while loading returns at once, and the new listener is never called.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Saved here and restored by finishLoading, so text set while loading is overwritten on
        // finish.
        normalText = getText();
        setText("加载中...");
        setClickable(false);
        // 等加载状态显示出来之后再回调
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
    }

    public void finishLoading() {
        finishLoading(null);
    }

    public void finishLoading(final OnFinishListener listener) {
        // When not loading, text and clickability are left unchanged, but the listener is still
        // called.
        if (isLoading) {
            isLoading = false;
            setText(normalText);
            setClickable(true);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
