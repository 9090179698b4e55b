/*
 * Single click callback taking the clicked view and an int position.
 */
package com.mibelix.missyou.adapter;

import android.view.View;

/**
 * Description: item点击监听接口
 */

public interface OnItemClickListener {
    void onItemClick(View v, int postion);
}
