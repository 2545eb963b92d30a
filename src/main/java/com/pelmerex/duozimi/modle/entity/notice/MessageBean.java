/*
 * Notice message mapped from JSON by Gson and exposed through plain getters and setters with no
 * logic. Fields with @SerializedName take their JSON key from the annotation; the rest (title,
 * priority, status, text, remark, items) match keys named exactly like the Java field. Keys absent
 * from the JSON leave int fields at 0 and object fields at null, so callers should check items and
 * the String fields before use.
 */
package com.pelmerex.duozimi.modle.entity.notice;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.modle.entity.UserInfo;

import java.util.ArrayList;

public class MessageBean {

    @SerializedName("accept_user")
    private String acceptUser;
    /**
     * The times are held in int fields, so a JSON value outside the int range makes Gson fail to
     * parse the message.
     */
    @SerializedName("create_time")
    private int createTime;
    private String title;
    private int priority;
    /**
     * The JSON key "iscall_back" lands in callBack, which is an int rather than a boolean.
     */
    @SerializedName("iscall_back")
    private int callBack;
    private int status;
    private String text;

    @SerializedName("send_class")
    private String sendClass;
    @SerializedName("send_plat")
    private String sendPlat;
    @SerializedName("send_time")
    private int sendTime;
    @SerializedName("send_type")
    private String sendType;

    /**
     * send_user is an int while accept_user is a String, so the two user fields cannot be compared
     * directly.
     */
    @SerializedName("send_user")
    private int sendUser;
    private String remark;
    
    @SerializedName("activity_url")
    private String activityUrl;

    /**
     * Each element is parsed as a UserInfo; a missing key leaves the list null rather than empty.
     */
    private ArrayList<UserInfo> items;

    /**
     * The expired and enabled flags arrive as Strings, not booleans, so any check compares text.
     * "IsExpired" starts with a capital letter and "isEnabled" does not, and both must match
     * exactly.
     */
    @SerializedName("IsExpired")
    private String expired;

    @SerializedName("isEnabled")
    private String enabled;

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getAcceptUser() {
        return acceptUser;
    }

    public void setAcceptUser(String acceptUser) {
        this.acceptUser = acceptUser;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getCallBack() {
        return callBack;
    }

    public void setCallBack(int callBack) {
        this.callBack = callBack;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSendClass() {
        return sendClass;
    }

    public void setSendClass(String sendClass) {
        this.sendClass = sendClass;
    }

    public String getSendPlat() {
        return sendPlat;
    }

    public void setSendPlat(String sendPlat) {
        this.sendPlat = sendPlat;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public int getSendUser() {
        return sendUser;
    }

    public void setSendUser(int sendUser) {
        this.sendUser = sendUser;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<UserInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<UserInfo> items) {
        this.items = items;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
