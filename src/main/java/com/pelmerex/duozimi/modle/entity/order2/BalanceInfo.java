/*
 * Gson data holder for a JSON object with a string "user_balance" and an integer "count". The
 * getters are named getBalance and getCouponCount, not after their fields, so the Java names and
 * the JSON keys do not match.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

public class BalanceInfo {
    @SerializedName("user_balance")
    private String userBalance;

    public String getBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public int getCouponCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Declared below its accessors. Gson reads 0 here when "count" is absent from the reply.
     */
    @SerializedName("count")
    private int count;

    @Override
    public String toString() {
        return "MoneyBean{" +
                "user_balance='" + userBalance + '\'' +
                ", count=" + count +
                '}';
    }
}
