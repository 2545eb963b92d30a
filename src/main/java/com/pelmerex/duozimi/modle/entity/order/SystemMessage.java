package com.pelmerex.duozimi.modle.entity.order;

import com.google.gson.annotations.SerializedName;

/**
 * One system notice (messageType 1) or invitation (messageType 4) of the inbox. The list reads
 * messageType and readFlag to draw a row, and a tap reads type and writes readFlag; the
 * server sends each pair with the same value. createDate is in Unix seconds.
 */
public class SystemMessage {

    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("message_type")
    public int messageType;
    @SerializedName("title")
    public String title;
    @SerializedName("message_content")
    public String messageContent;
    @SerializedName("cdate")
    public long createDate;
    @SerializedName("read_flag")
    public int readFlag;
    @SerializedName("read_status")
    public int readStatus;
    @SerializedName("orderid")
    public int orderId;
    /**
     * Empty rather than null when the key is missing, as the list calls isEmpty on it.
     */
    @SerializedName("price")
    public String price = "";
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("auth_status")
    public int authStatus;
}
