/*
 * Extends ScrollView to sort each scroll change into top, bottom or in between, and reports it to
 * a single listener. Top is tested first, so content no taller than the view always reports top.
 */
package com.mibelix.missyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到顶部、底部或中间时通知监听者的ScrollView
 */
public class SmartScrollView extends ScrollView {

    private ISmartScrollChangedListener listener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null silences the callbacks.
     */
    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        if (getScrollY() == 0) {
            listener.onScrolledToTop();
        } else if (getChildCount() > 0 && getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            listener.onScrolledToBottom();
        } else {
            listener.onScrolledToCenter();
        }
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScrolledToCenter();
    }
}
