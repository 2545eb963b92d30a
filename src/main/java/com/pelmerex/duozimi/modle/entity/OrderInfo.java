/*
 * Carries one order record as Gson reads it. Most fields are public and also have accessors, while
 * orderId is private and can be reached only through getOrderId and setOrderId. Price and datetime
 * stay as raw strings, so any number or date parsing is left to the caller.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("price")
    public String price;

    @SerializedName("address")
    public String address;

    @SerializedName("datetime")
    public String datetime;

    /**
     * "matchresultid" and "orderid" are lower-case keys without separators, unlike "label_name"
     * and "file_url". The annotation strings, not the Java names, must match the JSON.
     */
    @SerializedName("matchresultid")
    public String matchResultId;

    @SerializedName("label_name")
    public String labelName;

    @SerializedName("file_url")
    public String fileUrl;

    @SerializedName("orderid")
    private String orderId;

    @SerializedName("auth_status")
    public int authStatus;

    /**
     * extraNote has no SerializedName, so its key follows the Gson naming policy rather than an
     * explicit name.
     */
    public String extraNote;

    @SerializedName("count")
    public int count;

    /**
     * isStop and authStatus are ints, so a missing key leaves them at 0 rather than null.
     */
    @SerializedName("is_stop")
    public int isStop;

    public int getIsStop() {
        return isStop;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMatchResultId() {
        return matchResultId;
    }

    public void setMatchResultId(String matchResultId) {
        this.matchResultId = matchResultId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
