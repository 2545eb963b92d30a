/*
 * Gson target that groups three JSON arrays, "order", "evaluate" and "userinfo", into lists of
 * OrderInfo, EvaluateInfo and UserInfo.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailBundle {
    /**
     * Lists start empty, so a reply missing a key leaves an empty list rather than null. An
     * explicit JSON null for the key does set the field to null.
     */
    @SerializedName("order")
    public ArrayList<OrderInfo> orders = new ArrayList<>();
    @SerializedName("evaluate")
    public ArrayList<EvaluateInfo> evaluates = new ArrayList<>();
    @SerializedName("userinfo")
    public ArrayList<UserInfo> userInfos = new ArrayList<>();

    /**
     * Getters return the stored list itself, not a copy. Changes a caller makes to it are visible
     * through this bundle.
     */
    public ArrayList<OrderInfo> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<OrderInfo> orders) {
        this.orders = orders;
    }

    public ArrayList<EvaluateInfo> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(ArrayList<EvaluateInfo> evaluates) {
        this.evaluates = evaluates;
    }

    public ArrayList<UserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(ArrayList<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
