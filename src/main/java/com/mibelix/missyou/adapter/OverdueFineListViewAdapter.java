/*
 * List adapter for overdue fines in which each row is built in code as a horizontal LinearLayout
 * holding two equal-width TextViews. A recycled row's ViewHolder is taken from its tag, so only
 * the text is rebound. The left column shows the overdue days and the right column shows the fine
 * formatted by CodeUtil.formatMoney, aligned to the end.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.tools.CodeUtil;

import java.util.ArrayList;

/**
 * 借款详情里的逾期罚金列表：每行左边逾期天数，右边罚金。行视图在代码中创建。
 */
public class OverdueFineListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OrderItem.BodyBean.ListBean> list;

    public OverdueFineListViewAdapter(Context context, ArrayList<OrderItem.BodyBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Converts 15dp to pixels: at density 2.0 this gives 30, and the int cast drops
            // fractions, so density 1.5 gives 22.5 and then 22.
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
            LinearLayout itemLayout = new LinearLayout(context);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setPadding(padding, padding, padding, padding);
            viewHolder = new ViewHolder();
            viewHolder.dayTextView = new TextView(context);
            viewHolder.dayTextView.setTextColor(Color.parseColor("#333333"));
            viewHolder.fineTextView = new TextView(context);
            viewHolder.fineTextView.setTextColor(Color.parseColor("#333333"));
            viewHolder.fineTextView.setGravity(Gravity.END);
            // Width 0 with weight 1 on both columns splits the row in half whatever the text
            // length.
            itemLayout.addView(viewHolder.dayTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            itemLayout.addView(viewHolder.fineTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            view = itemLayout;
            // Keeping the holder in the tag lets a recycled row skip building and looking up its
            // child views again.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // late_day goes between the overdue prefix and the day suffix, so 3 gives the text for 3
        // days overdue; the fine is CodeUtil.formatMoney's result with the yuan suffix appended.
        viewHolder.dayTextView.setText("逾期" + list.get(position).getLate_day() + "天");
        viewHolder.fineTextView.setText(CodeUtil.formatMoney(list.get(position).getLate_fee()) + "元");
        return view;
    }

    class ViewHolder {
        TextView dayTextView;
        TextView fineTextView;
    }
}
