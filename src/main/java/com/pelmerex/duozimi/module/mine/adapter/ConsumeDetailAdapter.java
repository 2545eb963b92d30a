/*
 * Renders each ConsumeDetailBean into an item_consume_bill row. It fills the description and a
 * relative time, then picks an icon, a signed amount and a colour by matching the description
 * against five fixed labels: recharge, spending, refund, order income and coupon gift. Rows are
 * recycled, so every branch sets the icon, the text and the colour again. The price view's
 * original colours are kept in its tag, so branches without a fixed colour can restore them.
 */
package com.pelmerex.duozimi.module.mine.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.mine.ConsumeDetailBean;
import com.pelmerex.duozimi.utils.TimeUtils;

import java.util.List;

public class ConsumeDetailAdapter extends BaseQuickAdapter<ConsumeDetailBean> {
    public ConsumeDetailAdapter(List<ConsumeDetailBean> data) {
        super(R.layout.item_consume_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeDetailBean item) {
        TextView description = helper.getView(R.id.mine_tv_description);
        TextView time = helper.getView(R.id.mine_tv_time);
        TextView price = helper.getView(R.id.mine_tv_bill_price);
        ImageView logo = helper.getView(R.id.mine_iv_consume_logo);
        // The tag is keyed by the view's id. The first bind stores the layout's default colours,
        // so later binds restore those and not whatever colour the previous item left on a
        // recycled view.
        ColorStateList defaultColors = (ColorStateList) price.getTag(R.id.mine_tv_bill_price);
        if (defaultColors == null) {
            defaultColors = price.getTextColors();
            price.setTag(R.id.mine_tv_bill_price, defaultColors);
        }
        description.setText(TextUtils.isEmpty(item.e) ? "" : item.e);
        if (!TextUtils.isEmpty(item.b)) {
            // b must be a numeric time value. A non-numeric string throws NumberFormatException
            // from parseLong, while an empty or null value shows blank text.
            time.setText(TimeUtils.formatTimeAgo(Long.parseLong(item.b)));
        } else {
            time.setText("");
        }
        // A null description is treated as "" so the switch cannot throw, and it falls through to
        // the default branch.
        switch (item.e == null ? "" : item.e) {
            // Recharge, refund and order income show "+amount元" in orange; spending shows
            // "-amount元" in grey. For example, d = "50" on a recharge row shows "+50元". An empty d
            // shows no amount but still sets the icon and the colour.
            case "充值":
                logo.setImageResource(R.drawable.recharge_logo);
                price.setText(TextUtils.isEmpty(item.d) ? "" : "+" + item.d + "元");
                price.setTextColor(Color.parseColor("#FF7326"));
                break;
            case "消费支出":
                logo.setImageResource(R.drawable.account_payout);
                price.setText(TextUtils.isEmpty(item.d) ? "" : "-" + item.d + "元");
                price.setTextColor(Color.parseColor("#707070"));
                break;
            case "退款":
                logo.setImageResource(R.drawable.refund_logo);
                price.setText(TextUtils.isEmpty(item.d) ? "" : "+" + item.d + "元");
                price.setTextColor(Color.parseColor("#FF7326"));
                break;
            case "订单收入":
                logo.setImageResource(R.drawable.account_income);
                price.setText(TextUtils.isEmpty(item.d) ? "" : "+" + item.d + "元");
                price.setTextColor(Color.parseColor("#FF7326"));
                break;
            // A coupon gift shows the count f followed by 张. Its colour comes from g: 0 is grey, 1
            // is blue, and any other value restores the default colours.
            case "赠券":
                logo.setImageResource(R.drawable.ic_msg_coupons);
                price.setText(TextUtils.isEmpty(item.f) ? "" : item.f + "张");
                if (item.g == 0) {
                    price.setTextColor(Color.parseColor("#9E9E9E"));
                } else if (item.g == 1) {
                    price.setTextColor(Color.parseColor("#1B88FF"));
                } else {
                    price.setTextColor(defaultColors);
                }
                break;
            // An unknown label clears the icon and the amount, so a recycled row shows nothing
            // stale.
            default:
                logo.setImageDrawable(null);
                price.setText("");
                price.setTextColor(defaultColors);
                break;
        }
    }
}
