/*
 * Gson data holder for one order record. Each annotated field takes the value of the JSON key
 * named in its @SerializedName, with numbers read as int or double and text as String. Getters and
 * setters copy single fields in and out. Fields and accessors are declared in no fixed order,
 * which Gson ignores because it matches by key, not position. toString prints all fields.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {

    /**
     * String fields are wrapped in quotes and numbers printed bare, so a null order_message shows
     * as 'null'. Labels follow the JSON keys, except that serviceStart is printed as
     * service_start.
     */
    @Override
    public String toString() {
        return "Orderinfo{" +
                "id=" + id +
                ", label_name='" + labelName + '\'' +
                ", start_time=" + startTime +
                ", order_longtime=" + orderLongtime +
                ", order_address='" + orderAddress + '\'' +
                ", total=" + total +
                ", order_status=" + orderStatus +
                ", singleid=" + singleId +
                ", single_person=" + singlePerson +
                ", receiving_person=" + receivingPerson +
                ", single_over_status=" + singleOverStatus +
                ", single_over_person=" + singleOverPerson +
                ", order_message='" + orderMessage + '\'' +
                ", user_start=" + userStart +
                ", isconment=" + hasComment +
                ", isclose=" + isClosed +
                ", cancel_reason='" + cancelReason + '\'' +
                ", true_start_time=" + trueStartTime +
                ", countdown=" + countdown +
                ", order_no='" + orderNo + '\'' +
                ", labelid=" + labelId +
                ", single_type=" + singleType +
                ", amount=" + amount +
                ", city_name='" + cityName + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", auto_end=" + autoEnd +
                ", cancel_people=" + cancelPeople +
                ", complain_status=" + complainStatus +
                ", iscomment=" + isComment +
                ", isevaluate=" + isEvaluate +
                ", istimeout=" + isTimeout +
                ", service_end_cancel=" + serviceEndCancel +
                ", user_end_cancel=" + userEndCancel +
                ", service_start=" + serviceStart +
                '}';
    }

    /**
     * Primitive fields default to 0, or 0.0 for the doubles. An order JSON lacking a key therefore
     * yields 0 rather than null, and a missing value looks the same as a real zero.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("label_name")
    private String labelName;
    /**
     * Every int field goes through Gson's int parsing. A JSON value such as 2.0 becomes 2, while
     * 1.5 or a number past 2147483647 fails the whole parse.
     */
    @SerializedName("start_time")
    private int startTime;
    @SerializedName("order_longtime")
    private int orderLongtime;
    @SerializedName("order_address")
    private String orderAddress;
    @SerializedName("total")
    private int total;
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("singleid")
    private int singleId;
    @SerializedName("single_person")
    private int singlePerson;
    @SerializedName("receiving_person")
    private int receivingPerson;
    @SerializedName("single_over_status")
    private int singleOverStatus;
    @SerializedName("single_over_person")
    private int singleOverPerson;
    @SerializedName("order_message")
    private String orderMessage;
    @SerializedName("user_start")
    private int userStart;
    /**
     * Maps the key isconment, spelled with an n. The separate key iscomment goes to isComment
     * further down, so the two values are read and stored independently.
     */
    @SerializedName("isconment")
    private int hasComment;
    /**
     * isclose and the other is-prefixed fields are ints, not booleans. A JSON true or false in
     * their place makes Gson fail rather than becoming 1 or 0.
     */
    @SerializedName("isclose")
    private int isClosed;
    @SerializedName("cancel_reason")
    private String cancelReason;
    /**
     * true_start_time is a different key from start_time. Each is read on its own, and nothing in
     * this class relates the two.
     */
    @SerializedName("true_start_time")
    private int trueStartTime;
    @SerializedName("countdown")
    private int countdown;

    private int serviceStart;


    public int getServiceEndCancel() {
        return serviceEndCancel;
    }

    public void setServiceEndCancel(int serviceEndCancel) {
        this.serviceEndCancel = serviceEndCancel;
    }

    /**
     * Declared after its accessors, which Java allows. service_end_cancel and user_end_cancel are
     * independent keys, and setting one leaves the other unchanged.
     */
    @SerializedName("service_end_cancel")
    private int serviceEndCancel;

    public int getUserEndCancel() {
        return userEndCancel;
    }

    public void setUserEndCancel(int userEndCancel) {
        this.userEndCancel = userEndCancel;
    }

    @SerializedName("user_end_cancel")
    private int userEndCancel;

    /**
     * order_no is text while id is an int, so the order number keeps any leading zeros and is not
     * bound by the int range.
     */
    @SerializedName("order_no")
    private String orderNo;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public int getSingleType() {
        return singleType;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * labelid holds a number and label_name holds text. Both are read from the same object and set
     * separately, with no check that they agree.
     */
    @SerializedName("labelid")
    private int labelId;
    @SerializedName("single_type")
    private int singleType;
    /**
     * amount and total are both ints, so fractional values do not fit; Gson parses them as
     * described at start_time.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("city_name")
    private String cityName;
    /**
     * The only floating-point fields, so a value like 116.4 keeps its fraction. An absent
     * coordinate reads as 0.0, which is indistinguishable from a real zero coordinate.
     */
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;

    public int getAutoEnd() {
        return autoEnd;
    }

    public void setAutoEnd(int autoEnd) {
        this.autoEnd = autoEnd;
    }

    public int getCancelPeople() {
        return cancelPeople;
    }

    public void setCancelPeople(int cancelPeople) {
        this.cancelPeople = cancelPeople;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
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

    @SerializedName("auto_end")
    private int autoEnd;
    @SerializedName("cancel_people")
    private int cancelPeople;
    @SerializedName("complain_status")
    private int complainStatus;
    /**
     * iscomment, read independently of isconment, which fills hasComment.
     */
    @SerializedName("iscomment")
    private int isComment;
    @SerializedName("isevaluate")
    private int isEvaluate;
    @SerializedName("istimeout")
    private int isTimeout;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getTrueStartTime() {
        return trueStartTime;
    }

    public void setTrueStartTime(int trueStartTime) {
        this.trueStartTime = trueStartTime;
    }

    /**
     * Returns the value read from isconment, not iscomment; getIsComment returns the latter.
     */
    public int getHasComment() {
        return hasComment;
    }

    public void setHasComment(int hasComment) {
        this.hasComment = hasComment;
    }

    public int getUserStart() {
        return userStart;
    }

    public void setUserStart(int userStart) {
        this.userStart = userStart;
    }

    /**
     * Returns what was read from key serviceStart, or the last value set here. It is 0 when the
     * JSON had no such key.
     */
    public int getServiceStart() {
        return serviceStart;
    }

    public void setServiceStart(int serviceStart) {
        this.serviceStart = serviceStart;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }


    /**
     * Setters just assign the field and do no validation, so any int, including negatives, is
     * stored as given.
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

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getOrderLongtime() {
        return orderLongtime;
    }

    public void setOrderLongtime(int orderLongtime) {
        this.orderLongtime = orderLongtime;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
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

    public int getSingleOverStatus() {
        return singleOverStatus;
    }

    public void setSingleOverStatus(int singleOverStatus) {
        this.singleOverStatus = singleOverStatus;
    }

    public int getSingleOverPerson() {
        return singleOverPerson;
    }

    public void setSingleOverPerson(int singleOverPerson) {
        this.singleOverPerson = singleOverPerson;
    }


}
