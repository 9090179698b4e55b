/*
 * Feeds a ListView with information items, showing each item's title, a time text relative to now,
 * and its content. getView inflates the constructor's row layout only when no recycled view is
 * passed, and keeps the looked-up views in a ViewHolder stored as the row's tag. After each data
 * change, notifyDataSetChanged also tells the listener whether the list is empty, so the caller
 * can switch to an empty state.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.entity.InformationItem;

import java.util.ArrayList;

public class InformationListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    /**
     * Holds the caller's list itself, so the caller's edits appear after notifyDataSetChanged;
     * getCount reads its size, so it must not be null.
     */
    private ArrayList<InformationItem> list;
    private OnItemClickListener listener;

    public InformationListViewAdapter(Context context, int resourceId, ArrayList<InformationItem> list) {
        this.context = context;
        this.resourceId = resourceId;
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
        // Uses the row position as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row layout's root are not
            // applied against the ListView.
            view = LayoutInflater.from(context).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
            viewHolder.typeImageView = (ImageView) view.findViewById(R.id.type_imageview);
            viewHolder.typeTextView = (TextView) view.findViewById(R.id.type_textview);
            viewHolder.dateTextView = (TextView) view.findViewById(R.id.date_textview);
            viewHolder.contentTextView = (TextView) view.findViewById(R.id.content_textview);
            viewHolder.authenticationTextView = (TextView) view.findViewById(R.id.authentication_textview);
            viewHolder.reauthenticationTextView = (TextView) view.findViewById(R.id.reauthentication_textview);
            viewHolder.repaymentTextView = (TextView) view.findViewById(R.id.repayment_textview);
            // The holder is kept on the row view's tag; the else branch relies on every recycled
            // view having passed through this branch first.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.typeTextView.setText(list.get(position).getTitle());
        // TimeUtils turns the item's date into a span text measured against the current time, so
        // the same row can read differently on a later redraw.
        viewHolder.dateTextView.setText(TimeUtils.getFriendlyTimeSpanByNow(list.get(position).getDate()));
        viewHolder.contentTextView.setText(list.get(position).getContent());

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Calls the listener without a null check, so setOnItemClickListener must run before any
        // notifyDataSetChanged call; the flag is true only when the list has no items.
        listener.onNothing(list.size() == 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        LinearLayout actionLayout;
        ImageView typeImageView;
        TextView typeTextView;
        TextView dateTextView;
        TextView contentTextView;
        TextView authenticationTextView;
        TextView reauthenticationTextView;
        TextView repaymentTextView;
    }

    /**
     * onNothing receives the empty flag from notifyDataSetChanged; each of the three click
     * callbacks takes a row position and its item.
     */
    public interface OnItemClickListener {
        void onAuthenticationClick(int position, InformationItem informationItem);

        void onReauthenticationClick(int position, InformationItem informationItem);

        void onRepaymentClick(int position, InformationItem informationItem);

        void onNothing(boolean nothing);
    }
}
