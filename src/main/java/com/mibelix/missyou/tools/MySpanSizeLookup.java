/*
 * Makes adapter position 0 span two columns and every other item one, matching a grid with a span
 * count of 2.
 */
package com.mibelix.missyou.tools;

import android.support.v7.widget.GridLayoutManager;

/**
 * 两列网格：第0项（头部）占满一行，其余各占一列
 */
public class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? 2 : 1;
    }
}
