/*
 * Feeds a ListView with loan orders, one row each with the amount in yuan, the start date, a
 * status text and, for three statuses, a repayment date. getView reuses recycled rows through a
 * ViewHolder tag, then rebinds every field and the click handler for the current position. Row
 * clicks and an empty-list flag both go to one listener. That listener must be set before rows are
 * clicked or notifyDataSetChanged runs, since neither path checks it for null.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.R;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.model.OrderModel;
import com.mibelix.missyou.tools.CodeUtil;

import java.util.ArrayList;

public class LoanOrderListViewAdapter extends BaseAdapter {

    private Context context;
    private int resourceId;
    /**
     * The caller's list object, read directly by every method, so it must not be null.
     */
    private ArrayList<OrderItem.BodyBean.ListBean> list;
    private OnItemClickListener listener;

    public LoanOrderListViewAdapter(Context context, int resourceId, ArrayList<OrderItem.BodyBean.ListBean> list) {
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
        // Returns the row position as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the ListView.
            view = LayoutInflater.from(context).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            viewHolder.moneyTextView = (TextView) view.findViewById(R.id.money_textview);
            viewHolder.loanDateTextView = (TextView) view.findViewById(R.id.loan_date_textview);
            viewHolder.repaymentDateTextView = (TextView) view.findViewById(R.id.repayment_date_textview);
            viewHolder.statusImageView = (ImageView) view.findViewById(R.id.status_imageview);
            viewHolder.markView = view.findViewById(R.id.mark_view);
            viewHolder.statusTextView = (TextView) view.findViewById(R.id.status_textview);
            viewHolder.repaymentDateImageview = (ImageView) view.findViewById(R.id.repayment_date_imageview);
            viewHolder.repaymentDatecontent =(TextView) view.findViewById(R.id.repayment_date_content);
            viewHolder.flLoanAgain = (FrameLayout) view.findViewById(R.id.fl_loan_again);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Hides the mark view only on the final row: with 3 orders, rows 0 and 1 show it and row 2
        // hides it; both cases are set because rows are recycled.
        viewHolder.markView.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

        // The last argument is true when late_day is above zero.
        OrderModel.getStatusText(viewHolder.statusTextView,list.get(position).getLoadStatus(),list.get(position).getLate_day()>0);
        // The formatted amount is followed by the yuan character.
        viewHolder.moneyTextView.setText(CodeUtil.formatMoney(list.get(position).getReqMoney()) + "元");
        // Start time is multiplied by 1000L to turn seconds into the milliseconds millis2String
        // expects; the long literal keeps the product in long arithmetic.
        viewHolder.loanDateTextView.setText(TimeUtils.millis2String(list.get(position).getStartTime() * 1000L, "yyyy-MM-dd"));
        // The repayment date, its image and its label appear only for LOAN_HAS_LOAN,
        // LOAN_HAS_REPAYMENT and LOAN_HAS_BROKEN. For any other status all three are hidden, so a
        // recycled row cannot keep them visible.
        if (list.get(position).getLoadStatus() == MarkConstant.LOAN_HAS_LOAN||list.get(position).getLoadStatus() == MarkConstant.LOAN_HAS_REPAYMENT||list.get(position).getLoadStatus() == MarkConstant.LOAN_HAS_BROKEN) {
            viewHolder.repaymentDateTextView.setVisibility(View.VISIBLE);
            viewHolder.repaymentDateImageview.setVisibility(View.VISIBLE);
            viewHolder.repaymentDatecontent.setVisibility(View.VISIBLE);
            // End time is converted from seconds to milliseconds the same way as the start time.
            viewHolder.repaymentDateTextView.setText(TimeUtils.millis2String(list.get(position).getEndTime() * 1000L, "yyyy-MM-dd"));
        } else {
            viewHolder.repaymentDateTextView.setVisibility(View.GONE);
            viewHolder.repaymentDateImageview.setVisibility(View.GONE);
            viewHolder.repaymentDatecontent.setVisibility(View.GONE);

        }
        // A new listener is attached on every getView call and captures this call's position, so a
        // recycled row reports the order it shows now.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    listener.onItemClick(position,list.get(position));
            }
        });

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The listener is called here with no null check; true means the list has no orders.
        listener.onNothing(list.size() == 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        LinearLayout itemLayout;
        TextView statusTextView;
        ImageView statusImageView;
        TextView moneyTextView;
        TextView loanDateTextView;
        TextView repaymentDateTextView;
        TextView repaymentDatecontent;
        ImageView repaymentDateImageview;
        View markView;
        FrameLayout flLoanAgain;
    }

    /**
     * onItemClick receives the row position and that row's order; onNothing receives the empty
     * flag from notifyDataSetChanged.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, OrderItem.BodyBean.ListBean listBean);

        void onNothing(boolean nothing);
    }
}
