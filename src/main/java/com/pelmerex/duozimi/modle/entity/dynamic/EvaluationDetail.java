/*
 * Gson fills a comment from its JSON keys, and the setters let a comment also be built in code.
 * Only evaluationId and content have getters, though every field is public and can be read
 * directly.
 */
package com.pelmerex.duozimi.modle.entity.dynamic;

import com.google.gson.annotations.SerializedName;

/**
 * One comment under a post. initiatorId is 0 for a plain comment, otherwise the id of the user
 * replied to, whose name is targetName.
 */
public class EvaluationDetail {

    @SerializedName("evaluationid")
    public int evaluationId;
    /**
     * The userid key here is the commenter, while touserid below names the user being replied to.
     */
    @SerializedName("userid")
    public int personId;
    @SerializedName("nick_name")
    public String personName;
    @SerializedName("content")
    public String content;
    @SerializedName("touserid")
    public int initiatorId;
    @SerializedName("to_nick_name")
    public String targetName;

    public int getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(int evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInitiatorId(int initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }
}
