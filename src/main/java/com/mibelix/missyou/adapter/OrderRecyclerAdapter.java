/*
 * Binds order rows from a list of OrderBean.BodyBean into item_recycler_indent views: creation
 * time, goods name, unit price, quantity, total, the first goods image, a status label and an
 * optional action button. The caller sets the mode with setType; mode 1 derives the status from
 * both status and loadStatus through RecycleStatusModel, and any other mode uses status alone.
 * setList swaps the backing list and redraws every row. Clicks on the whole row and on the action
 * button both reach the one onClick, which reads the bound position from the view tag and passes
 * it, with the clicked view, to the registered listener.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mibelix.missyou.R;
import com.mibelix.missyou.entity.OrderBean;
import com.mibelix.missyou.constant.RecycleStatus;
import com.mibelix.missyou.model.RecycleStatusModel;
import com.mibelix.missyou.tools.CodeUtil;
import com.mibelix.missyou.tools.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 订单的适配器
 */

public class OrderRecyclerAdapter extends RecyclerView.Adapter<OrderRecyclerAdapter.OrderViewHolder>
                                        implements View.OnClickListener {

    private Context context;
    private List<OrderBean.BodyBean> list;
    /**
     * Mode flag read on every bind: 1 selects the recycle status mapping and offers the one-tap
     * recycle button for undelivered orders, and any other value uses the delay mapping without
     * that button.
     */
    private int type;
    private OnItemClickListener onItemClickListener;
    /**
     * Scratch value that is recomputed at the start of the status step in each bind, so it carries
     * nothing from one row to the next.
     */
    private int recycleStatus;

    public OrderRecyclerAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 until setList is called.
        list = new ArrayList<>();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params, while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_recycler_indent, viewGroup, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder viewHolder, int position) {
        // Appending an empty string turns create_time into a String before DateUtil formats it for
        // the row.
        viewHolder.createTime.setText(DateUtil.getIndentItemTime(list.get(position).getCreate_time() + ""));
        viewHolder.name.setText(list.get(position).getGood().getName());
        // Unit price and total both go through CodeUtil.formatMoney and get a ¥ prefix; the
        // quantity gets an X prefix.
        viewHolder.price.setText("¥" + CodeUtil.formatMoney(list.get(position).getGood().getPrice()));
        viewHolder.mount.setText("X" + list.get(position).getNumber());
        viewHolder.totalPrices.setText("¥" + CodeUtil.formatMoney(list.get(position).getTotal_price()));
        // type is read here at bind time, so it must be set before rows are bound; setType alone
        // does not redraw rows already on screen.
        if (type == 1) {
            recycleStatus = RecycleStatusModel.getRecycleStatus(list.get(position).getStatus(), list.get(position).getLoadStatus());
        } else {
            recycleStatus = RecycleStatusModel.getDelayRecycleStatus(list.get(position).getStatus());
        }

        // Only statuses 0 to 6 change the row. For any other status, the state text, colours and button
        // keep whatever a recycled holder showed last.
        if (recycleStatus == RecycleStatus.UN_DELIVER) {
            //代表待发货
            viewHolder.state.setText("待发货");
            viewHolder.state.setTextColor(Color.parseColor("#F6A612"));
            // Each branch sets the bottom bar and the divider line to opposite visibilities, so
            // exactly one of them shows for statuses that reach this chain.
            if (type == 1) {
                viewHolder.ll_bottom_itemIndent.setVisibility(View.VISIBLE);
                viewHolder.view_line.setVisibility(View.GONE);
                viewHolder.confirm.setText("一键回收");
                viewHolder.confirm.setBackgroundResource(R.drawable.shape_yellow_arc5);
                viewHolder.confirm.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                viewHolder.ll_bottom_itemIndent.setVisibility(View.GONE);
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }

        } else if (recycleStatus == RecycleStatus.DELIVERED) {
            //已发货，确认收货
            viewHolder.state.setText("已发货");
            viewHolder.state.setTextColor(Color.parseColor("#F6A612"));
            // Delivered orders show the confirm-receipt button in the dark outline style in both
            // modes.
            viewHolder.ll_bottom_itemIndent.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.confirm.setText("确认收货");
            viewHolder.confirm.setBackgroundResource(R.drawable.shape_black_arc5);
            viewHolder.confirm.setTextColor(Color.parseColor("#333333"));

        } else if (recycleStatus == RecycleStatus.DONE) {
            //已完成
            viewHolder.state.setText("已完成");
            viewHolder.state.setTextColor(Color.parseColor("#333333"));
            // Finished and closed orders hide the action bar and show the divider instead.
            viewHolder.ll_bottom_itemIndent.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.VISIBLE);

        } else if (recycleStatus == RecycleStatus.CLOSED) {
            //订单已关闭
            viewHolder.state.setText("订单已关闭");
            viewHolder.state.setTextColor(Color.parseColor("#333333"));
            viewHolder.ll_bottom_itemIndent.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.VISIBLE);

        } else if (recycleStatus == RecycleStatus.RECYCLING) {
            //回收中
            viewHolder.state.setText("回收中");
            viewHolder.state.setTextColor(Color.parseColor("#F6A612"));
            // Recycling, failed and succeeded all show the same view-recycle-status button; they
            // differ only in the label text and its colour, which is orange while recycling.
            viewHolder.ll_bottom_itemIndent.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.confirm.setText("查看回收状态");
            viewHolder.confirm.setBackgroundResource(R.drawable.shape_black_arc5);
            viewHolder.confirm.setTextColor(Color.parseColor("#333333"));

        } else if (recycleStatus == RecycleStatus.FAILED) {
            //回收失败
            viewHolder.state.setText("回收失败");
            viewHolder.state.setTextColor(Color.parseColor("#333333"));
            viewHolder.ll_bottom_itemIndent.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.confirm.setText("查看回收状态");
            viewHolder.confirm.setBackgroundResource(R.drawable.shape_black_arc5);
            viewHolder.confirm.setTextColor(Color.parseColor("#333333"));

        } else if (recycleStatus == RecycleStatus.SUCCEED) {
            //回收成功
            viewHolder.state.setText("回收成功");
            viewHolder.state.setTextColor(Color.parseColor("#333333"));
            viewHolder.ll_bottom_itemIndent.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.confirm.setText("查看回收状态");
            viewHolder.confirm.setBackgroundResource(R.drawable.shape_black_arc5);
            viewHolder.confirm.setTextColor(Color.parseColor("#333333"));

        }
        // Only the first comma-separated image is shown. When images is null the ImageView is
        // cleared, so a recycled holder drops its old picture.
        if (list.get(position).getGood().getImages() != null){
            String[] imgs = list.get(position).getGood().getImages().split(",");
            // Picasso loads asynchronously into the holder's ImageView; loading into the same view
            // again replaces the earlier request when the holder is reused.
            Picasso.with(context).load(imgs[0]).into(viewHolder.img);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.img);
            viewHolder.img.setImageDrawable(null);
        }

        //单击监听
        viewHolder.relayout_itemIndent.setOnClickListener(this);
        viewHolder.relayout_itemIndent.setTag(position);
        viewHolder.confirm.setOnClickListener(this);
        viewHolder.confirm.setTag(position);
    }

    /**
     * Stores the mode only; call it before setList, or redraw afterwards, for it to affect shown
     * rows.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The null check means setList(null) gives a count of 0 instead of a crash here.
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the passed reference itself, so later edits to that list show up on the next redraw
     * without another setList.
     */
    public void setList(List<OrderBean.BodyBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null){
            // The tag is the Integer set in onBindViewHolder, so unboxing gives the row position;
            // the listener can tell a row click from a button click by the view it receives.
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    /**
     * Looks up every row view once per holder, so binding does no findViewById calls.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView createTime, state, name, price, mount, totalPrices, confirm;
        private RelativeLayout relayout_itemIndent;
        private ImageView img;
        private LinearLayout ll_bottom_itemIndent;
        private View view_line;

        public OrderViewHolder(View itemView) {
            super(itemView);

            createTime = itemView.findViewById(R.id.tv_createIndentTime_itemIndent);
            state = itemView.findViewById(R.id.tv_state_itemIndent);
            name = itemView.findViewById(R.id.tv_name_itemIndent);
            price = itemView.findViewById(R.id.tv_price_itemIndent);
            mount = itemView.findViewById(R.id.tv_moumt_itemIndent);
            totalPrices = itemView.findViewById(R.id.tv_totalPrices_itemIndent);
            confirm = itemView.findViewById(R.id.tv_confirm_itemIndent);
            img = itemView.findViewById(R.id.img_itemIndent);
            ll_bottom_itemIndent = itemView.findViewById(R.id.ll_bottom_itemIndent);
            relayout_itemIndent = itemView.findViewById(R.id.relayout_itemIndent);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
