/*
 * Holds a coin balance that Gson reads from the "coin" key as text; getCoinValue turns that text
 * into a long for arithmetic.
 */
package com.pelmerex.duozimi.modle.entity.event;

import com.google.gson.annotations.SerializedName;

public class BalanceEntity {

    @SerializedName("coin")
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    /**
     * A null coin, or digits beyond the long range, also ends as 0, while "250" gives 250.
     */
    public long getCoinValue() {
        long value = 0;
        try {
            value = Long.parseLong(coin);
        } catch (Exception e) {
            // not a number: value stays 0
        }
        return value;
    }

    @Override
    public String toString() {
        return "BalanceEntity{" +
                "coin=" + coin +
                '}';
    }
}
