/*
 * Gives every grid item except adapter position 0 half the horizontal gap on each side and the
 * vertical gap below it.
 */
package com.mibelix.missyou.tools;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页商品网格间距：头部(第0项)不留间距，商品左右各留一半横向间距，底部留纵向间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // Neighbouring items each add half, so leftRight 20 puts 20px between columns but only
        // 10px at the outer edges.
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.bottom = topBottom;
    }
}
