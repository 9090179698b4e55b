/*
 * Carousel pager that creates a fresh centre-cropped ImageView for each page and loads the item's
 * imgUrl with Picasso. It falls back to the not-found image when the URL is empty or the load
 * fails. Views are not kept: destroyItem removes them, and getItemPosition always reports
 * POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.mibelix.missyou.R;
import com.mibelix.missyou.entity.CarouselItem;

import java.util.List;

/**
 * 轮播图适配器，每页一张图片（CarouselItem.BodyBean 的 imgUrl）
 */
public class RollNormalAdapter extends PagerAdapter {

    private Context context;
    private List<CarouselItem.BodyBean> list;

    public RollNormalAdapter(Context context, List<CarouselItem.BodyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String imgUrl = list.get(position).getImgUrl();
        // A null or empty URL skips the Picasso request and shows the placeholder at once.
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(context).load(imgUrl).error(R.drawable.image_not_found).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.image_not_found);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据刷新后重新创建所有页面
        return POSITION_NONE;
    }
}
