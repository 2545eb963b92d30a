/*
 * Gson data holder for a reply with price, order_no and orderid. It adds to whatever BaseEntity
 * declares, and Gson also fills the superclass fields because it reads inherited fields.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.modle.entity.BaseEntity;

public class PlaceOrder extends BaseEntity {
    /**
     * price is an int, so a JSON value of 20.0 becomes 20 while 19.9 fails the parse.
     */
    @SerializedName("price")
    private int price;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("orderid")
    private int orderId;

    @Override
    public String toString() {
        return "PlaceOrder{" +
                "price=" + price +
                ", order_no='" + orderNo + '\'' +
                ", orderid=" + orderId +
                '}';
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
