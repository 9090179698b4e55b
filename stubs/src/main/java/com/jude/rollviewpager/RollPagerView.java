// Small working replacement for the carousel library's RollPagerView (library not served here):
// a FrameLayout holding a support ViewPager; a tap (or performClick) reports the shown page.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {
    private ViewPager viewPager;
    private OnItemClickListener onItemClickListener;
    private GestureDetector gestureDetector;

    /**
     * The attrs reach only FrameLayout: no play delay, hint or other carousel attribute is read,
     * and pages never turn on their own.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                return false;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        PagerAdapter adapter = viewPager.getAdapter();
        if (onItemClickListener != null && adapter != null && adapter.getCount() > 0) {
            onItemClickListener.onItemClick(viewPager.getCurrentItem());
        }
        return true;
    }
}
