/*
 * Gson-mapped coupon record with public fields; the JSON key "id" lands in couponId, and the
 * coupon value and end time stay raw Strings.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import com.google.gson.annotations.SerializedName;

public class CouponBean {

    @SerializedName("id")
    public int couponId;
    @SerializedName("coupon_name")
    public String couponName;
    @SerializedName("coupon")
    public String coupon;
    @SerializedName("coupon_type")
    public int couponType;
    @SerializedName("coupon_desc")
    public String couponDesc;
    @SerializedName("end_time")
    public String endTime;
}
