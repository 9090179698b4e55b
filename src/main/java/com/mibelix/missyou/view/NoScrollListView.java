/*
 * ListView that measures itself at the full height of all its rows, so an enclosing scroll
 * container does the scrolling.
 */
package com.mibelix.missyou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部条目的ListView，用于嵌套在ScrollView中
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large limit makes ListView add up every row's height. Shifting right
        // by 2 keeps the size inside MeasureSpec's 30 size bits so the mode bits stay intact.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
