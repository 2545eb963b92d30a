package com.pelmerex.duozimi.modle.entity.dynamic;

import com.google.gson.annotations.SerializedName;

/**
 * A like or comment on one of my posts. evaluateType is 1 for a like and 2 for a comment;
 * createTime is in Unix seconds.
 */
public class DynamicEvaluation {

    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("auth_status")
    public int authStatus;
    @SerializedName("evaluate_type")
    public int evaluateType;
    @SerializedName("evaluate_content")
    public String evaluateContent;
    @SerializedName("cdate")
    public long createTime;
    @SerializedName("dynamic_pic_url")
    public String dynamicPic;
    @SerializedName("content")
    public String content;

    public int getEvaluateType() {
        return evaluateType;
    }
}
