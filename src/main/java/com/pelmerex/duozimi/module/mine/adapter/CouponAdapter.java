/*
 * Lists CouponBean coupons in item_coupon rows and keeps a single selection in checkedStates, a
 * list supplied by the caller that runs parallel to the coupons. Binding reads the flag at the
 * row's position to choose the checkbox image and fills the text fields. It also installs a click
 * handler that toggles or moves the selection, redraws every row and reports the click to the
 * registered listener. Both lists are held by reference, so checkedStates must have at least as
 * many entries as coupons.
 */
package com.pelmerex.duozimi.module.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.mine.CouponBean;
import com.pelmerex.duozimi.utils.TimeUtils;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CouponBean> coupons;
    private List<Boolean> checkedStates;
    /**
     * Index most recently selected; it starts at 0 whatever checkedStates holds. Selecting a new
     * row clears this index and checks the new one. For example, with row 0 selected, tapping row
     * 2 gives states[0]=false, states[2]=true and selectedPosition=2.
     */
    private int selectedPosition = 0;
    private OnCouponSelectListener listener;

    public CouponAdapter(Context context, List<CouponBean> coupons, List<Boolean> checkedStates) {
        this.context = context;
        this.coupons = coupons;
        this.checkedStates = checkedStates;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        final ImageView checkBox = viewHolder.checkBox;
        if (checkedStates.get(position)) {
            checkBox.setImageResource(R.mipmap.checkbox_checked);
        } else {
            checkBox.setImageResource(R.mipmap.checkbox_normal);
        }
        checkBox.setVisibility(View.GONE);
        viewHolder.descText.setText(coupons.get(position).couponDesc);
        viewHolder.nameText.setText(coupons.get(position).couponName);
        // endTime must be a numeric time value; a non-numeric or null value throws when parsed.
        viewHolder.deadlineText.setText("截止时间：" + TimeUtils.formatFullDateTime(Long.parseLong(coupons.get(position).endTime)));
        // The coupon string is split at its last character: everything before it is the amount and
        // the last character is the type. For example "20元" gives "20" and "元". An empty string
        // throws StringIndexOutOfBoundsException.
        viewHolder.moneyText.setText(coupons.get(position).coupon.substring(0, coupons.get(position).coupon.length() - 1));
        viewHolder.typeText.setText(coupons.get(position).coupon.substring(coupons.get(position).coupon.length() - 1, coupons.get(position).coupon.length()));
        Log.i("onBindViewHolder::: ", checkedStates.size() + "");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered a click does nothing, and the selection is not
                // updated either.
                if (listener != null) {
                    // clicking the checked item unchecks it; otherwise the selection moves here
                    if (checkedStates.get(position)) {
                        checkedStates.set(position, false);
                    } else {
                        checkedStates.set(selectedPosition, false);
                        checkedStates.set(position, true);
                        selectedPosition = position;
                    }
                    // A full redraw is needed because both the previously selected row and the
                    // tapped row change image.
                    notifyDataSetChanged();
                    listener.onCouponSelected(checkBox, position, coupons.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called after checkedStates has been updated. It receives the row's checkbox view, its
     * position and its coupon.
     */
    public interface OnCouponSelectListener {
        void onCouponSelected(ImageView checkBox, int position, CouponBean couponBean);
    }


    /**
     * Holds the looked-up child views so each bind does not search the row again.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkBox;
        public TextView nameText;
        public TextView descText;
        public TextView deadlineText;
        public TextView typeText;
        public TextView moneyText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_coupon);
            nameText = itemView.findViewById(R.id.tv_coupon_name);
            descText = itemView.findViewById(R.id.tv_a);
            deadlineText = itemView.findViewById(R.id.tv_coupon_deadline);
            typeText = itemView.findViewById(R.id.tv_coupon_type);
            moneyText = itemView.findViewById(R.id.tv_coupon_money);
        }
    }
}
