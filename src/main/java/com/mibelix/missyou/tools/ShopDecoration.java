/*
 * Spaces items in a two-column RecyclerView grid and leaves the header at adapter position 0
 * without any offset.
 */
package com.mibelix.missyou.tools;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商城两列网格间距：头部(第0项)不留间距；左列(奇数项)左边留整份、右边留半份，右列相反，顶部留纵向间距
 */
public class ShopDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public ShopDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            return;
        }
        // With the header at 0, odd positions fall in the left column. For leftRight 20, item 1
        // gets left 20 and right 10, and item 2 gets left 10 and right 20, so the outer edges and
        // the centre gap are all 20px.
        if (position % 2 == 1) {
            outRect.left = leftRight;
            outRect.right = leftRight / 2;
        } else {
            outRect.left = leftRight / 2;
            outRect.right = leftRight;
        }
        outRect.top = topBottom;
    }
}
