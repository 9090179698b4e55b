/*
 * Binds repayment entries into item_repayment_order_listview rows that show the amount due and
 * either a countdown to the due date or a count of overdue days. setList replaces the list,
 * redraws, then reports through the listener's onNothing whether the new list is empty. Each bind
 * attaches new click handlers to the row container, the repay button and the continue button, and
 * each passes the bound position and its entry to the matching listener method. The listener is
 * called without a null check in setList and in every handler, so setOnItemClickListener must come
 * before setList.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.mibelix.missyou.R;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.tools.CodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 还款列表适配器
 */

public class RepaymentOrderListViewAdapter extends RecyclerView.Adapter<RepaymentOrderListViewAdapter.ViewHolder> {

    /**
     * Rows show either the days left before the due date or the days overdue. The row and its
     * repay and continue buttons call back into the listener.
     */
    private Context context;
    private List<OrderItem.BodyBean.ListBean> list;
    private OnItemClickListener listener;

    public RepaymentOrderListViewAdapter(Context ctx) {
        context = ctx;
        // Starts empty, so nothing is drawn before the first setList.
        list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_repayment_order_listview, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The amount shown is the requested amount plus the late fee, formatted by
        // CodeUtil.formatMoney with a 元 suffix.
        viewHolder.repaymentMoneyTextView.setText(CodeUtil.formatMoney(list.get(position).getReqMoney() + list.get(position).getLate_fee()) + "元");
        // A late_flag of 0 means not yet overdue; any other value takes the overdue branch.
        if (list.get(position).getLate_flag() == 0) {
            viewHolder.dateLimitTextView.setText(list.get(position).getLast_day() + "");
            viewHolder.dateTextView.setText("天后");
            viewHolder.statusTextView.setText("到期");
            viewHolder.dateLimitTextView.setTextColor(context.getResources().getColor(R.color.main_text_color));
            // reqTime is treated as seconds and multiplied by 1000L so the comparison with the
            // current millisecond time is done in long arithmetic; a reqTime of 1,000 becomes
            // 1,000,000 ms, and the continue button shows only once the current time is past that.
            if (TimeUtils.getNowTimeMills() > list.get(position).getReqTime() * 1000L) {
                viewHolder.continueButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.continueButton.setVisibility(View.GONE);
            }
            // Both branches set the continue button and the overdue layout, so a reused holder
            // never keeps the other branch's visibility.
            viewHolder.overdueLayout.setVisibility(View.GONE);
        } else {
            viewHolder.dateLimitTextView.setText(list.get(position).getLate_day() + "");
            viewHolder.dateTextView.setText("天");
            viewHolder.statusTextView.setText("逾期");
            viewHolder.dateLimitTextView.setTextColor(context.getResources().getColor(R.color.mark_red));
            viewHolder.continueButton.setVisibility(View.VISIBLE);
            viewHolder.overdueLayout.setVisibility(View.VISIBLE);
            // Only the overdue branch writes the plain requested amount, without the late fee.
            viewHolder.loanMoneyTextView.setText("消费金额 " + CodeUtil.formatMoney(list.get(position).getReqMoney()) + "元");
        }
        // position is final and captured when this row is bound, so each handler reports the entry
        // at that position in the list as it stands when clicked.
        viewHolder.repaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRepaymentClick(position, list.get(position));
            }
        });
        viewHolder.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContinueClick(position, list.get(position));
            }
        });
        viewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, list.get(position));
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<OrderItem.BodyBean.ListBean> mList) {
        list = mList;
        notifyDataSetChanged();
        // Runs after notifyDataSetChanged; mList must not be null, since its size is read here.
        listener.onNothing(mList.size() == 0);
    }

    /**
     * Finds each row view once per holder; overdueFineTextView is looked up but no bind step
     * writes to it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContainer;
        LinearLayout overdueLayout;
        TextView repaymentMoneyTextView;
        TextView dateLimitTextView;
        TextView dateTextView;
        TextView statusTextView;
        TextView loanMoneyTextView;
        TextView overdueFineTextView;
        Button repaymentButton;
        Button continueButton;

        public ViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_container);
            overdueLayout = itemView.findViewById(R.id.overdue_layout);
            repaymentMoneyTextView = itemView.findViewById(R.id.repayment_money_textview);
            dateLimitTextView = itemView.findViewById(R.id.date_limit_textview);
            dateTextView = itemView.findViewById(R.id.date_textview);
            statusTextView = itemView.findViewById(R.id.status_textview);
            loanMoneyTextView = itemView.findViewById(R.id.loan_money_textview);
            overdueFineTextView = itemView.findViewById(R.id.overdue_fine_textview);
            repaymentButton = itemView.findViewById(R.id.repayment_button);
            continueButton = itemView.findViewById(R.id.continue_button);
        }
    }

    //单击监听
    public interface OnItemClickListener {
        void onItemClick(int position, OrderItem.BodyBean.ListBean bean);

        /**
         * Receives true when setList was given an empty list and false otherwise.
         */
        void onNothing(boolean isNothing);

        void onRepaymentClick(int position, OrderItem.BodyBean.ListBean bean);

        void onContinueClick(int position, OrderItem.BodyBean.ListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
