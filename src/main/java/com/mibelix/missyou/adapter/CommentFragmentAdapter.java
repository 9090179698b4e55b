/*
 * Pages a fixed list of fragments in list order: position n shows list.get(n), and a null list
 * gives zero pages.
 */
package com.mibelix.missyou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的Fragment页面适配器，按列表顺序显示各个Fragment
 */
public class CommentFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public CommentFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned each time, so the list must hold a fragment for every
        // position below getCount.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
