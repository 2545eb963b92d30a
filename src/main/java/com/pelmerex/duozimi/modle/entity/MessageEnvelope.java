/*
 * Wraps an OrderInfo payload with an id and a type string, which are mapped to the JSON keys "id",
 * "type" and "data".
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageEnvelope implements Serializable {

    @SerializedName("id")
    public String messageId;

    @SerializedName("type")
    public String type;

    @SerializedName("data")
    public OrderInfo data;

    /**
     * Gson calls this no-arg constructor, so the preset id stays in place when the JSON has no
     * "id" key.
     */
    public MessageEnvelope() {
        messageId = "duozimi";
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OrderInfo getData() {
        return data;
    }

    public void setData(OrderInfo data) {
        this.data = data;
    }
}
