/*
 * Gson data holder for one evaluation record. Ten JSON keys map onto int fields and
 * "evaluate_desc" onto the only String. Each field has a plain getter and setter, and toString
 * prints all eleven under their JSON key names.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

public class EvaluateInfo {

    @Override
    public String toString() {
        // Only evaluate_desc is wrapped in quotes. A null description therefore prints as 'null'
        // in quotes rather than failing.
        return "Evaluate{" +
                "id=" + id +
                ", singleid=" + singleId +
                ", score=" + score +
                ", labelid=" + labelId +
                ", cdate=" + cDate +
                ", status=" + status +
                ", single_userid=" + singleUserId +
                ", evaluate_userid=" + evaluateUserId +
                ", orderid=" + orderId +
                ", is_anonymous=" + isAnonymous +
                ", evaluate_desc='" + evaluateDesc + '\'' +
                '}';
    }

    /**
     * Every numeric field is a primitive int. A key missing from the JSON leaves 0, which cannot
     * be told apart from an explicit 0 in the reply.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("singleid")
    private int singleId;
    @SerializedName("score")
    private int score;
    @SerializedName("labelid")
    private int labelId;
    /**
     * cdate is read through Gson's int parsing. A JSON value such as 2.0 becomes 2, while 1.5 or a
     * number above 2147483647 makes the whole parse fail.
     */
    @SerializedName("cdate")
    private int cDate;
    @SerializedName("status")
    private int status;
    @SerializedName("single_userid")
    private int singleUserId;
    @SerializedName("evaluate_userid")
    private int evaluateUserId;
    @SerializedName("orderid")
    private int orderId;
    /**
     * is_anonymous is held as an int, not a boolean. A JSON true or false in its place makes Gson
     * fail the parse instead of yielding 1 or 0.
     */
    @SerializedName("is_anonymous")
    private int isAnonymous;
    /**
     * The only String field. It stays null when the key is absent or its JSON value is null.
     */
    @SerializedName("evaluate_desc")
    private String evaluateDesc;

    /**
     * Setters only assign, with no range checks, so negative or zero ids and scores are stored
     * exactly as given.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public int getCDate() {
        return cDate;
    }

    public void setCDate(int cDate) {
        this.cDate = cDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSingleUserId() {
        return singleUserId;
    }

    public void setSingleUserId(int singleUserId) {
        this.singleUserId = singleUserId;
    }

    public int getEvaluateUserId() {
        return evaluateUserId;
    }

    public void setEvaluateUserId(int evaluateUserId) {
        this.evaluateUserId = evaluateUserId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getEvaluateDesc() {
        return evaluateDesc;
    }

    public void setEvaluateDesc(String evaluateDesc) {
        this.evaluateDesc = evaluateDesc;
    }
}
