/*
 * Binds a list of order entries to swipeable rows for MyOrderActivity, reusing inflated rows
 * through a ViewHolder kept in each row's tag. For every position, getView fills price, name,
 * formatted start time and avatar, then picks status text and color from orderStatus combined with
 * the timeout and start flags. A delete tap in the swipe menu acts only on ended or cancelled
 * orders: it calls the activity's cancelOrder, removes the entry from the list it shares with the
 * caller and redraws. A row tap opens OrderInformActivity with the order's status and id as string
 * extras.
 */
package com.pelmerex.duozimi.module.order.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.order2.OrderListData;
import com.pelmerex.duozimi.module.order.MyOrderActivity;
import com.pelmerex.duozimi.module.order.OrderInformActivity;
import com.pelmerex.duozimi.widgets.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的订单
 */
public class MyOrderAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor's argument, so the adapter and its caller
     * share one list; removals made here change the caller's list too.
     */
    private ArrayList<OrderListData> orders = new ArrayList<>();
    private MyOrderActivity activity;

    public MyOrderAdapter(MyOrderActivity activity, ArrayList<OrderListData> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the order, so code that needs the entry must index the
        // orders list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the reference; rows are not redrawn until notifyDataSetChanged is called.
     */
    public void setOrders(ArrayList<OrderListData> orders) {
        this.orders = orders;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated and its views looked up only once; recycled rows get their holder
            // back from the tag.
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_my_order, null);
            holder.headImage = (CircleImageView) convertView.findViewById(R.id.image_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_statu);
            // Keeps the layout's original status colors so each bind can restore them before a
            // branch sets its own color.
            holder.statusColors = holder.statusText.getTextColors();
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.swipe_delete);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item);
            holder.swipeMenu = (SwipeMenuLayout) convertView.findViewById(R.id.swipeMenu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.priceText.setText("￥" + orders.get(position).getTotal() + "元");
        holder.nameText.setText(orders.get(position).getLabelName());
        holder.timeText.setText("开始时间：" + formatTimestamp("" + orders.get(position).getStartTime()));
        Glide.with(activity).load(orders.get(position).getFileUrl()).into(holder.headImage);

        // Recycled rows keep the previous order's text and color, so both are reset first. Some
        // branches set only text (status 2 with a start flag) or nothing at all (unknown status
        // without timeout), and those rely on this reset.
        holder.statusText.setText("");
        holder.statusText.setTextColor(holder.statusColors);
        if (orders.get(position).getOrderStatus() == 1) {
            if (orders.get(position).getIsTimeout() == 1) {
                holder.statusText.setText("待开始");
                holder.statusText.setTextColor(Color.BLACK);
            } else {
                holder.statusText.setText("待确认");
                holder.statusText.setTextColor(Color.RED);
            }
        } else if (orders.get(position).getOrderStatus() == 2) {
            // userStart is tested before serviceStart, so when both flags are 1 the row reads
            // 服务方未开始.
            if (orders.get(position).getUserStart() == 0 && orders.get(position).getServiceStart() == 0) {
                holder.statusText.setText("等待开始");
                holder.statusText.setTextColor(Color.BLUE);
            } else if (orders.get(position).getUserStart() == 1) {
                holder.statusText.setText("服务方未开始");
            } else if (orders.get(position).getServiceStart() == 1) {
                holder.statusText.setText("用户未开始");
            }
        } else if (orders.get(position).getOrderStatus() == 3) {
            holder.statusText.setText("已取消");
            holder.statusText.setTextColor(Color.RED);
        } else if (orders.get(position).getOrderStatus() == 4) {
            holder.statusText.setText("已取消");
            holder.statusText.setTextColor(Color.BLACK);
        } else if (orders.get(position).getOrderStatus() == 5) {
            holder.statusText.setText("进行中");
            holder.statusText.setTextColor(Color.BLUE);
        } else if (orders.get(position).getOrderStatus() == 6) {
            holder.statusText.setText("已结束");
            holder.statusText.setTextColor(Color.BLACK);
        } else {
            if (orders.get(position).getIsTimeout() == 1) {
                holder.statusText.setText("待开始");
                holder.statusText.setTextColor(Color.BLACK);
            }
        }

        // The anonymous listeners need final copies; both listeners are replaced on every bind, so
        // each one refers to the position the row currently shows.
        final ViewHolder currentHolder = holder;
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only orders with status 6 (已结束) or 4 (已取消) close the menu and go through the
                // activity's cancelOrder, and only their row is removed and the list redrawn.
                if (orders.get(position).getOrderStatus() == 6 || orders.get(position).getOrderStatus() == 4) {
                    currentHolder.swipeMenu.closeMenu();
                    activity.cancelOrder(orders.get(position).getId());
                    // After the removal, notifyDataSetChanged rebinds the visible rows, which
                    // gives every remaining row a listener with its shifted position.
                    orders.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status and id are sent as strings, under the keys order_stuta and order_id.
                activity.startActivity(new Intent(activity, OrderInformActivity.class)
                        .putExtra("order_stuta", orders.get(position).getOrderStatus() + "")
                        .putExtra("order_id", orders.get(position).getId() + ""));
            }
        });
        return convertView;
    }

    /**
     * Treats the string as seconds and multiplies by 1000 to get milliseconds, for example
     * "1500000000" becomes 1500000000000 ms, formatted in the default time zone. A non-numeric
     * string makes new Long throw NumberFormatException.
     */
    private String formatTimestamp(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(new Long(timestamp));
        return format.format(new Date(new Long(timestamp) * 1000));
    }

    private String formatStartTime(int position) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = new Date(Integer.valueOf(orders.get(position).getStartTime()) * 1000);
        return format.format(date);
    }

    /**
     * Caches one row's view lookups and its original status colors so getView does not call
     * findViewById on reused rows.
     */
    class ViewHolder {
        private CircleImageView headImage;
        private TextView nameText;
        private TextView priceText;
        private TextView timeText;
        private TextView statusText;
        private RelativeLayout deleteLayout;
        private RelativeLayout itemLayout;
        private SwipeMenuLayout swipeMenu;
        private ColorStateList statusColors;
    }

}
