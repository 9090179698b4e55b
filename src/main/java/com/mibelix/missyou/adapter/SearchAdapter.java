/*
 * Shows goods from a list of GoodBean.BodyBean as item_recycler_main rows with the first image,
 * the name and the price. setList swaps in a new list and redraws all rows. Each whole row is
 * clickable: the adapter itself is the click listener and stores the bound position in the row's
 * tag, and onClick passes the view and that position to the registered OnItemClickListener, if one
 * is set.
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

/**
 * @Description: 商品列表的适配器
 */

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder>
                                                    implements View.OnClickListener {

    private Context context;
    private List<GoodBean.BodyBean> list;

    private OnItemClickListener onItemClickListener;

    public SearchAdapter(Context context) {
        this.context = context;
        // Starts empty, so getItemCount returns 0 until setList is called.
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_main, viewGroup, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {

        // Only the first comma-separated image URL is loaded. When images is null, the picture is
        // cleared so a recycled holder does not keep its previous one.
        if (list.get(position).getImages() != null) {
            String[] imgArr = list.get(position).getImages().split(",");
            Picasso.with(context).load(imgArr[0]).into(holder.img);
        } else {
            Picasso.with(context).cancelRequest(holder.img);
            holder.img.setImageDrawable(null);
        }
        holder.name.setText(list.get(position).getName());
        // The price goes through CodeUtil.formatMoney and gets a ¥ prefix.
        holder.price.setText("¥" + CodeUtil.formatMoney(list.get(position).getPrice()));

        // The tag holds the position from this bind, so a reused row reports its newest position
        // when clicked.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
    }

    public void setList(List<GoodBean.BodyBean> list){
        // Keeps the passed reference, and notifyDataSetChanged rebinds every visible row.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The null check means setList(null) shows an empty list instead of crashing the count.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are ignored; the tag unboxes to the row position.
        if (onItemClickListener != null){
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView name;
        private TextView price;

        public SearchViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_itemGood);
            name = itemView.findViewById(R.id.tv_name_itemGood);
            price = itemView.findViewById(R.id.tv_price_itemGood);
        }
    }
}
