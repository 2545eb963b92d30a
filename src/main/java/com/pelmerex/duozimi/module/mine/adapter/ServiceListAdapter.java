/*
 * Shows ServiceListEntity services in item_service_list rows. Each row has a logo, a name, a price
 * with a per-time or per-hour unit, an on/off switch and a delete control. Clicks on the row, the
 * switch and the delete layout are forwarded to optional listeners along with the entity at the
 * bound position. The adapter never changes the list or an entity, so the switch's checked state
 * and background follow item.status only when the row is bound again.
 */
package com.pelmerex.duozimi.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.mine.ServiceListEntity;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ServiceListEntity> services;
    private OnItemClickListener itemClickListener;
    private OnCheckChangeListener checkChangeListener;
    private OnServiceDeleteListener deleteListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ServiceListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ServiceListAdapter(Context context, List<ServiceListEntity> data) {
        this.context = context;
        this.services = data;
    }


    public ServiceListViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_list, viewGroup, false);
        return new ServiceListViewHolder(view);
    }


    /**
     * The listeners are set before the fields are filled. Each one reads services.get(position)
     * when clicked, using the position captured at bind time.
     */
    public void bindHolder(final ServiceListViewHolder holder, final int position) {
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(services.get(position));
            }
        });
        holder.chooseBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder is handed over so the listener can restyle the switch immediately.
                // Otherwise the view keeps the checked state from the tap while its background
                // stays as the last bind set it.
                if (checkChangeListener != null)
                    checkChangeListener.onCheckChange(holder, services.get(position));
            }
        });
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bound position along with the entity, so the caller knows which row
                // was deleted.
                if (deleteListener != null)
                    deleteListener.onDelete(services.get(position), position);
            }
        });
        ServiceListEntity item = services.get(position);
        holder.foodsText.setText(item.c);
        // The price f is prefixed with ￥.
        holder.priceText.setText("￥" + item.f);
        // i picks the unit. 1 means per time with the level text "1次". 2 means per hour with the
        // minimum hours d, so d = 2 shows "(2小时起)". Any other value keeps the recycled row's text.
        if (item.i == 1) {
            holder.countText.setText("/次");
            holder.priceLevelText.setText("1次");
        } else if (item.i == 2) {
            holder.countText.setText("/小时");
            holder.priceLevelText.setText("(" + item.d + "小时起)");
        }

        RequestOptions options = new RequestOptions().error(R.drawable.default_avatar);
        // The logo comes from e, with default_avatar shown if the load fails.
        Glide.with(this.context).load(item.e).apply(options).into(holder.logoImage);
        // Both branches set the checked state and the background, so a recycled row never keeps
        // the previous item's switch look.
        if (item.status == 1) {
            holder.chooseBox.setChecked(true);
            holder.chooseBox.setBackgroundResource(R.drawable.tumbler_active);
        } else {
            holder.chooseBox.setChecked(false);
            holder.chooseBox.setBackgroundResource(R.drawable.tumbler_passive);
        }
        // A null j shows empty text.
        holder.timeText.setText(item.j == null ? "" : item.j);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return services == null ? 0 : services.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    public void setOnServiceDeleteListener(OnServiceDeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ServiceListEntity entity);
    }

    public interface OnCheckChangeListener {
        void onCheckChange(ServiceListViewHolder holder, ServiceListEntity entity);
    }

    public interface OnServiceDeleteListener {
        void onDelete(ServiceListEntity entity, int position);
    }

    /**
     * Public and static because it appears in OnCheckChangeListener's signature, which callers
     * outside the adapter implement.
     */
    public static class ServiceListViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView foodsText;
        public TextView timeText;
        public TextView priceText;
        public CheckBox chooseBox;
        public RelativeLayout deleteLayout;
        public LinearLayout rootLayout;
        public TextView countText;
        public TextView priceLevelText;

        public ServiceListViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.mine_iv_service_list);
            foodsText = itemView.findViewById(R.id.mine_tv_foods);
            timeText = itemView.findViewById(R.id.mine_tv_time);
            priceText = itemView.findViewById(R.id.mine_tv_price);
            chooseBox = itemView.findViewById(R.id.mine_rb_choose);
            countText = itemView.findViewById(R.id.tv_list_count);
            priceLevelText = itemView.findViewById(R.id.tv_price_level);
            deleteLayout = itemView.findViewById(R.id.swipe_delete);
            rootLayout = itemView.findViewById(R.id.ll_root_service);
        }
    }
}
