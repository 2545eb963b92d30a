/*
 * Gson data holder for one row of an order list. Fields are public and annotated with JSON keys,
 * so callers may read them directly or through the getters and setters, which do the same thing.
 * Apart from file_url and service_start, every key here is also read by OrderInfo. toString prints
 * all the fields.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

public class OrderListData {
    /**
     * Only label_name and file_url, the two Strings, are quoted, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "OrderlistData{" +
                "id=" + id +
                ", label_name='" + labelName + '\'' +
                ", total=" + total +
                ", start_time=" + startTime +
                ", order_status=" + orderStatus +
                ", single_person=" + singlePerson +
                ", receiving_person=" + receivingPerson +
                ", file_url='" + fileUrl + '\'' +
                ", user_start=" + userStart +
                ", service_start=" + serviceStart +
                ", singleid=" + singleId +
                ", single_over_status=" + singleOverStatus +
                ", true_start_time=" + trueStartTime +
                ", order_longtime=" + orderLongtime +
                ", amount=" + amount +
                ", complain_status=" + complainStatus +
                ", isclose=" + isClosed +
                ", iscomment=" + isComment +
                ", isevaluate=" + isEvaluate +
                ", istimeout=" + isTimeout +
                '}';
    }

    /**
     * Fields are public, so code can write them without the setters. Because the setters only
     * assign, both routes leave the same state.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("label_name")
    public String labelName;
    @SerializedName("total")
    public int total;
    /**
     * Read as an int: JSON 2.0 becomes 2, while 1.5 or a value above 2147483647 fails the whole
     * parse.
     */
    @SerializedName("start_time")
    public int startTime;
    @SerializedName("order_status")
    public int orderStatus;
    @SerializedName("single_person")
    public int singlePerson;
    @SerializedName("receiving_person")
    public int receivingPerson;
    /**
     * file_url is left null by Gson when the key is absent or its value is null.
     */
    @SerializedName("file_url")
    public String fileUrl;

    @SerializedName("user_start")
    public int userStart;
    /**
     * Annotated with service_start, so this class reads that key, whereas OrderInfo's serviceStart
     * field is read from the key serviceStart.
     */
    @SerializedName("service_start")
    public int serviceStart;

    public int getUserStart() {
        return userStart;
    }

    public void setUserStart(int userStart) {
        this.userStart = userStart;
    }

    public int getServiceStart() {
        return serviceStart;
    }

    public void setServiceStart(int serviceStart) {
        this.serviceStart = serviceStart;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public int getSingleOverStatus() {
        return singleOverStatus;
    }

    public void setSingleOverStatus(int singleOverStatus) {
        this.singleOverStatus = singleOverStatus;
    }

    public int getTrueStartTime() {
        return trueStartTime;
    }

    public void setTrueStartTime(int trueStartTime) {
        this.trueStartTime = trueStartTime;
    }

    public int getOrderLongtime() {
        return orderLongtime;
    }

    public void setOrderLongtime(int orderLongtime) {
        this.orderLongtime = orderLongtime;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public int getIsTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(int isTimeout) {
        this.isTimeout = isTimeout;
    }

    /**
     * Declared below its accessors, which Java permits. A missing singleid key reads as 0.
     */
    @SerializedName("singleid")
    public int singleId;

    @SerializedName("single_over_status")
    public int singleOverStatus;
    @SerializedName("true_start_time")
    public int trueStartTime;
    @SerializedName("order_longtime")
    public int orderLongtime;
    /**
     * amount is an int, so a fractional JSON value such as 9.5 fails the parse.
     */
    @SerializedName("amount")
    public int amount;
    @SerializedName("complain_status")
    public int complainStatus;
    /**
     * isclose, iscomment, isevaluate and istimeout are int fields. A JSON boolean in their place
     * makes Gson fail, and an absent key reads as 0.
     */
    @SerializedName("isclose")
    public int isClosed;
    @SerializedName("iscomment")
    public int isComment;
    @SerializedName("isevaluate")
    public int isEvaluate;
    @SerializedName("istimeout")
    public int isTimeout;

    /**
     * Setters do no validation, so zero or negative ids are stored as given.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getSinglePerson() {
        return singlePerson;
    }

    public void setSinglePerson(int singlePerson) {
        this.singlePerson = singlePerson;
    }

    public int getReceivingPerson() {
        return receivingPerson;
    }

    public void setReceivingPerson(int receivingPerson) {
        this.receivingPerson = receivingPerson;
    }

    /**
     * Returns the raw file_url text, possibly null, without checking its format.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
