package com.pelmerex.duozimi.modle.entity.order;

import com.google.gson.annotations.SerializedName;

/**
 * One order message of the inbox. recordId is the message id that is marked read; createDate is
 * in Unix seconds.
 */
public class ChatMessage {

    @SerializedName("id")
    public int recordId;
    @SerializedName("orderid")
    public int orderId;
    @SerializedName("from_userid")
    public int fromUserId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("file_url")
    public String fileUrl;
    @SerializedName("label_name")
    public String labelName;
    @SerializedName("message_content")
    public String messageContent;
    @SerializedName("cdate")
    public long createDate;
    @SerializedName("read_flag")
    public int readFlag;
}
