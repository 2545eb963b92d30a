/*
 * Binds a list of coupons to rows that show the amount, its unit and the end time, with a
 * radio-style mark on one selected row. The selection is kept as a row index starting at the first
 * coupon. setSelectedIndex only stores the index, so the mark moves when the list next redraws.
 */
package com.pelmerex.duozimi.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.mine.CouponBean;
import com.pelmerex.duozimi.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<CouponBean> coupons = new ArrayList<>();
    /**
     * Row index that gets the selected mark; the default 0 marks the first coupon.
     */
    private int selectedIndex = 0;

    public CouponAdapter(Context content, List<CouponBean> list) {
        this.context = content;
        this.coupons = list;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the CouponBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponHolder couponHolder;
        // Rows are recycled: their views are looked up once and kept in a holder stored as the
        // view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_coupon_pay, null);
            couponHolder = new CouponHolder();
            couponHolder.moneyText = (TextView) convertView.findViewById(R.id.tv_coupon_money);
            couponHolder.deadlineText = (TextView) convertView.findViewById(R.id.tv_coupon_deadline);
            couponHolder.checkImage = (ImageView) convertView.findViewById(R.id.cb_coupon);
            couponHolder.typeText = (TextView) convertView.findViewById(R.id.tv_coupon_type);
            convertView.setTag(couponHolder);
        } else {
            couponHolder = (CouponHolder) convertView.getTag();
        }
        if (selectedIndex == position) {
            couponHolder.checkImage.setBackgroundResource(R.drawable.ic_selected);
        } else {
            couponHolder.checkImage.setBackgroundResource(R.drawable.ic_unselected);
        }
        // Type 1 is a fixed amount, so the "元" suffix is stripped and shown separately. Other
        // types are discounts: "0.8折" becomes 0.8 × 10 = 8, shown with "折", and the int cast
        // truncates, so 0.85 gives 8.
        if(coupons.get(position).couponType == 1){
            couponHolder.moneyText.setText(coupons.get(position).coupon.replace("元","") + "");//优惠券金额
            couponHolder.typeText.setText("元");
        }else{
            couponHolder.moneyText.setText((int)(Double.valueOf(coupons.get(position).coupon.replace("折","")) * 10) + "");//优惠券金额
            couponHolder.typeText.setText("折");
        }
        // endTime is parsed as a long, and non-numeric text throws NumberFormatException.
        couponHolder.deadlineText.setText("截止时间:" +TimeUtils.formatFullDateTime(Long.parseLong(coupons.get(position).endTime)));
        return convertView;
    }

    /**
     * Returns the index just stored.
     */
    public int setSelectedIndex(int pos) {
        this.selectedIndex = pos;
        return this.selectedIndex;
    }


    class CouponHolder {
        private TextView moneyText;//总额
        private TextView deadlineText;//截止期限
        private TextView typeText;//类型
        private ImageView checkImage;//单选框
    }
}
