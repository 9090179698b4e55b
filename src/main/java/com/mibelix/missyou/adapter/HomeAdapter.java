/*
 * Lists goods under a home header in a RecyclerView, with the header at adapter position 0 and
 * list entry p - 1 at position p. getItemViewType chooses the type by position, onCreateViewHolder
 * inflates header_home or the goods row layout, and the header view is kept for getHeader. Goods
 * rows show their first image, name and price, and their clicks reach one OnItemClickListener with
 * the list index.
 */
package com.mibelix.missyou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.mibelix.missyou.R;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.tools.CodeUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private static final int NORMAL = 1;
    private static final int HEADER = 2;

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<GoodBean.BodyBean> list;
    /**
     * Rewritten by each getItemViewType call; it holds only the last type returned.
     */
    private int type = NORMAL;
    /**
     * Set when the header holder is inflated, and null before that.
     */
    private View header;

    public HomeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Left null when viewType matches neither constant.
        RecyclerView.ViewHolder holder = null;
        if (viewType == NORMAL){
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_main, viewGroup, false);
            holder = new GoodViewHolder(view);
        }else if (viewType == HEADER){
            header = LayoutInflater.from(context).inflate(R.layout.header_home,viewGroup,false);
            holder = new HeaderViewHolder(header);
        }
        return holder;
    }

    /**
     * Exposes the inflated home header so the caller can bind views inside it.
     */
    public View getHeader() {
        return header;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            type = HEADER;
        }else{
            type = NORMAL;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == NORMAL){
            GoodViewHolder goodHolder = (GoodViewHolder)holder;
            // The images field is a comma-separated URL string; only the text before the first
            // comma is loaded, and a null field skips loading.
            if (list.get(position-1).getImages()!=null){
                String[] imgArr = list.get(position-1).getImages().split(",");
                Picasso.with(context).load(imgArr[0]).into(goodHolder.img);
            }
            goodHolder.name.setText(list.get(position-1).getName());
            // Shown as a yen sign plus the text from CodeUtil.formatMoney.
            goodHolder.price.setText("¥"+ CodeUtil.formatMoney(list.get(position-1).getPrice()));
            goodHolder.itemView.setOnClickListener(this);
            // Stores position - 1, so the listener receives an index into list; position 1 yields
            // index 0.
            goodHolder.itemView.setTag(position-1);
        }else if (holder.getItemViewType() == HEADER){
            // Only a tag is set on the header; with no click listener attached, it never triggers
            // onClick.
            holder.itemView.setTag(position);
        }
    }

    public void setList(List<GoodBean.BodyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so a null list still reports one row.
        return list==null?1:list.size()+1;
    }


    @Override
    public void onClick(View v) {
        if (onItemClickListener!=null){
            // Forwards the list index stored in the tag of a goods row.
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    class GoodViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name;
        private TextView price;

        public GoodViewHolder(View itemView) {
            super(itemView);
            this.img = (ImageView) itemView.findViewById(R.id.img_itemGood);
            this.name = (TextView) itemView.findViewById(R.id.tv_name_itemGood);
            this.price = (TextView) itemView.findViewById(R.id.tv_price_itemGood);
        }
    }
    class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
