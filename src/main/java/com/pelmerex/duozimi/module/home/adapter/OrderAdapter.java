/*
 * Binds SingleItem orders into item_home_order_layout rows of a RecyclerView and reports two kinds
 * of tap: on the whole row and on its edit button. orderType is fixed in the constructor and
 * decides whether the edit button shows. The RecyclerView callbacks pass to createOrderViewHolder
 * and bindViewHolder. Row taps go through this adapter's onClick, which reads the position stored
 * as the view tag. The edit button gets its own listener on each bind, carrying the bound
 * position.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<SingleItem> data = new ArrayList<>();
    private Context context;
    public OrderListener listener;
    /**
     * Read on every bind: 1 hides the edit button and 2 shows it. Any other value leaves the
     * visibility set by the layout or an earlier bind.
     */
    private int orderType;

    public OrderAdapter(Context context, int type) {
        this.context = context;
        this.orderType = type;
    }

    /**
     * Only the reference changes; RecyclerView has to be told separately to redraw.
     */
    public void setData(List<SingleItem> data) {
        this.data = data;
    }

    public interface OrderListener {
        void onItemClick(int position);

        void onEditClick(int position);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ImageView editButton;
        TextView titleView;
        TextView unitView;
        TextView nameView;
        TextView priceView;
        XLHRatingBar ratingBar;

        public OrderViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_order_pic_iv);
            editButton = itemView.findViewById(R.id.edit_iv);
            titleView = itemView.findViewById(R.id.action_title_tv);
            unitView = itemView.findViewById(R.id.price_unit);
            nameView = itemView.findViewById(R.id.action_name_tv);
            priceView = itemView.findViewById(R.id.price_number_tv);
            ratingBar = itemView.findViewById(R.id.ratingbar_item_service);
        }
    }


    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_home_order_layout, parent, false);
        convertView.setOnClickListener(this);
        return new OrderViewHolder(convertView);
    }

    /**
     * position is final so the anonymous edit-button listener below can capture it.
     */
    public void bindViewHolder(OrderViewHolder holder, final int position) {
        // onClick reads this tag back. It is rewritten on each bind so a recycled row reports its
        // current position.
        holder.itemView.setTag(position);
        if (data != null && data.size() > 0) {
            if (orderType == 1) {
                holder.editButton.setVisibility(View.GONE);
            } else if (orderType == 2) {
                holder.editButton.setVisibility(View.VISIBLE);
            }
            SingleItem item = data.get(position);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getLabelName())) {
                    holder.titleView.setText(item.getLabelName());
                }
                if (!TextUtils.isEmpty(item.getSingleContent())) {
                    holder.nameView.setText(item.getSingleContent());
                }
                // singleType 1 shows the price per order (/单) and 2 shows it per hour (/小时). Any
                // other type leaves the unit text unchanged.
                if (item.getSingleType() == 1) {
                    holder.unitView.setText("/单");
                } else if (item.getSingleType() == 2) {
                    holder.unitView.setText("/小时");
                }
                // A price of 0 leaves the previous text. Otherwise the price is shown as plain
                // number text, so 80 shows as 80.
                if (item.getPrice() != 0) {
                    holder.priceView.setText(item.getPrice() + "");
                }

                if (!TextUtils.isEmpty(item.getSingPicUrl())) {
                    Glide.with(context).load(item.getSingPicUrl()).into(holder.avatar);
                }
                holder.ratingBar.setCountSelected(item.getSingleScore());
                // Each bind installs a new listener that replaces the old one. A recycled row's
                // edit button therefore reports the position it now shows, not the one it showed
                // before.
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onEditClick(position);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick((int) v.getTag());
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OrderViewHolder) holder, position);
    }
}
