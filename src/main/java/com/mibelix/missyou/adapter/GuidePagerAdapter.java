/*
 * Guide pager that builds its full-screen pages once in the constructor, one TextView for each
 * entry of TEXTS, coloured by the COLORS entry at the same index. The stored views are reused:
 * instantiateItem adds one to the container and destroyItem removes it. A tap on a page passes the
 * view and its index, kept as the view's tag, to the registered listener.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器：每页一个整屏视图，tag 为页序号（Integer），点击时把视图和序号交给监听者
 */
public class GuidePagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * TEXTS and COLORS are matched by index, so COLORS needs at least as many entries as TEXTS;
     * the page count follows TEXTS.
     */
    private static final String[] TEXTS = {"选购心仪商品", "额度随心使用", "立即体验"};
    private static final String[] COLORS = {"#FF5A3C", "#FF8A3C", "#FFB03C"};

    private List<View> mList;
    private OnItemClickListener onItemClickListener;

    public GuidePagerAdapter(Context context) {
        mList = new ArrayList<>();
        for (int i = 0; i < TEXTS.length; i++) {
            TextView page = new TextView(context);
            page.setText(TEXTS[i]);
            page.setTextSize(24);
            page.setTextColor(Color.WHITE);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(Color.parseColor(COLORS[i]));
            // The tag is the boxed page index, 0 to 2, which onClick reads back with an int cast.
            page.setTag(i);
            page.setOnClickListener(this);
            mList.add(page);
        }
    }

    public List<View> getmList() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, so the object returned by instantiateItem is compared by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mList.get(position);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
