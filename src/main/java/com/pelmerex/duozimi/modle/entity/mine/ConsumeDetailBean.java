package com.pelmerex.duozimi.modle.entity.mine;

import com.google.gson.annotations.SerializedName;

/**
 * One line of the bill. e is the kind (充值 / 消费支出 / 退款 / 订单收入 / 赠券), b the time in Unix
 * seconds as text, d the amount, f the number of coupons and g the coupon state (0 or 1).
 */
public class ConsumeDetailBean {

    @SerializedName("cdate")
    public String b;
    @SerializedName("money")
    public String d;
    @SerializedName("title")
    public String e;
    @SerializedName("coupon_num")
    public String f;
    @SerializedName("coupon_status")
    public int g;
}
