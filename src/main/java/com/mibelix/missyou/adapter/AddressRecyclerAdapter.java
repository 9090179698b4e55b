/*
 * Shows address entries in a RecyclerView, each row giving name, phone, a single address line and
 * a check image chosen by rank. Every row sends clicks on its edit, delete, check and whole-row
 * areas to this adapter, which passes the clicked view and the row's position to one
 * OnItemClickListener. The caller tells the four areas apart by the clicked view. setList swaps in
 * new data and redraws all rows.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.missyou.R;
import com.mibelix.missyou.entity.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressRecyclerAdapter extends RecyclerView.Adapter<AddressRecyclerAdapter.AddressViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Starts as an empty list so rows can be counted before setList runs; setList then stores the
     * caller's list object itself, so later changes to it show after a redraw.
     */
    private List<AddressBean.BodyBean> list;
    /**
     * May stay null, in which case onClick drops every click.
     */
    private OnItemClickListener onItemClickListener;

    public AddressRecyclerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_address, viewGroup, false);
        return new AddressViewHolder(view);
    }
    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getName());
        holder.phone.setText(list.get(position).getPhone());
        // Parts are joined by single spaces, so province A, city B, region C and street D give "A
        // B C D"; by Java string concatenation a null part appears as the text null.
        holder.address.setText(list.get(position).getProvince()+" "+list.get(position).getCity()+" "+list.get(position).getRegion()+" "+list.get(position).getAddress());
        // Rank 1 marks the checked entry; any other rank, including 0, shows the unselected image,
        // and both branches set an image so a recycled row never keeps the old one.
        if (list.get(position).getRank() == 1){
            holder.imgCheck.setImageResource(R.drawable.checked);
        }else {
            holder.imgCheck.setImageResource(R.drawable.btn_not_selected);
        }

        // One handler serves all four areas, and the tag carries this row's position for onClick
        // to report; tags are set on every bind because a recycled holder may now show another
        // row.
        holder.llayoutEdit.setOnClickListener(this);
        holder.llayoutEdit.setTag(position);

        holder.llayoutDelete.setOnClickListener(this);
        holder.llayoutDelete.setTag(position);

        holder.llayoutCheck.setOnClickListener(this);
        holder.llayoutCheck.setTag(position);

        holder.llayout_itemAddress.setOnClickListener(this);
        holder.llayout_itemAddress.setTag(position);

    }

    @Override
    public int getItemCount() {
        // Reports zero rows if setList was given null.
        return list==null?0:list.size();
    }

    public void setList(List<AddressBean.BodyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener!=null){
            // The tag is cast and unboxed to int, which relies on every view using this handler
            // having received an Integer position tag in onBindViewHolder.
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the layout again.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView phone;
        private TextView address;
        private ImageView imgCheck;
        private ImageView edit;
        private ImageView delete;
        private LinearLayout llayoutCheck;
        private LinearLayout llayoutDelete;
        private LinearLayout llayoutEdit;
        private LinearLayout llayout_itemAddress;

        public AddressViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.tv_name_addressItem);
            this.phone = (TextView) itemView.findViewById(R.id.tv_phone_addressItem);
            this.address= (TextView) itemView.findViewById(R.id.tv_address_addressItem);
            this.imgCheck = (ImageView) itemView.findViewById(R.id.imgCheck_itemAddress);
            this.edit = (ImageView) itemView.findViewById(R.id.img_edit_itemAddress);
            this.delete = (ImageView) itemView.findViewById(R.id.img_delete_itemAddress);
            this.llayoutCheck = (LinearLayout) itemView.findViewById(R.id.llayoutCheck_itemAddress);
            this.llayoutDelete = (LinearLayout) itemView.findViewById(R.id.llayout_delete_itemAddress);
            this.llayoutEdit = (LinearLayout) itemView.findViewById(R.id.llayout_edit_itemAddress);
            this.llayout_itemAddress = (LinearLayout) itemView.findViewById(R.id.llayout_itemAddress);

        }
    }
}
