/*
 * Holds one selectable price read by Gson, where the JSON key "isSelect" fills selected; when a
 * key is absent the fields keep false and 0.
 */
package com.pelmerex.duozimi.modle.entity.event;

import com.google.gson.annotations.SerializedName;

public class PriceOption {

    @SerializedName("isSelect")
    private boolean selected;
    @SerializedName("price")
    private int     price;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
