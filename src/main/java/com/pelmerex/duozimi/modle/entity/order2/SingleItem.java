/*
 * Gson data holder for one entry of OrderFrontPage's single list. It holds id, price, label_name,
 * labelid and city_name, each behind a plain getter and setter.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

public class SingleItem {

    @Override
    public String toString() {
        // Only label_name and city_name are quoted, as the two Strings, so a null one prints as
        // 'null'.
        return "SingleBean{" +
                "id=" + id +
                ", price=" + price +
                ", label_name='" + labelName + '\'' +
                ", labelid=" + labelId +
                ", city_name='" + cityName + '\'' +
                '}';
    }

    @SerializedName("id")
    private int id;
    /**
     * price is read as an int: 20.0 becomes 20 while 19.9 or a value beyond 2147483647 fails the
     * parse.
     */
    @SerializedName("price")
    private int price;
    /**
     * label_name text and labelid number are read independently, and nothing ties one to the
     * other.
     */
    @SerializedName("label_name")
    private String labelName;
    @SerializedName("labelid")
    private int labelId;
    @SerializedName("city_name")
    private String cityName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
