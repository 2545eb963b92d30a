/*
 * Gson maps one post's JSON into the public fields through the @SerializedName keys, and each
 * getter returns its field unchanged. The picture and comment lists start empty, so JSON that
 * omits either key still gives a list rather than null. Only the like flag, like count, comment
 * count and comment list have setters, though every field is public and can be written directly.
 */
package com.pelmerex.duozimi.modle.entity.dynamic;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of the dynamic list. likeCount is a 0/1 flag (1 = the viewer liked it), while
 * pointCount is the number of likes. createDate is in Unix seconds.
 */
public class DynamicPost {

    @SerializedName("dynamicid")
    public int dynamicId;
    @SerializedName("userid")
    public int userId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("sex")
    public int sex;
    @SerializedName("birth_age")
    public String birthAge;
    @SerializedName("auth_status")
    public int authStatus;
    @SerializedName("distance")
    public String distance;
    @SerializedName("content")
    public String content;
    @SerializedName("summary")
    public String summary;
    @SerializedName("address")
    public String address;
    /**
     * Seconds, so a millisecond-based clock needs the value times 1000; for example, 90 becomes
     * 90,000.
     */
    @SerializedName("cdate")
    public long createDate;
    @SerializedName("is_like")
    public int likeCount;
    @SerializedName("point_count")
    public int pointCount;
    @SerializedName("comment_count")
    public int commentCount;
    /**
     * A missing pictures key leaves this empty list in place, so its size can be read without a
     * null check.
     */
    @SerializedName("pictures")
    public List<PictureEntity> pictures = new ArrayList<>();
    /**
     * Starts empty when the key is missing, because a new comment is appended to this list.
     */
    @SerializedName("evaluations")
    public List<EvaluationDetail> evaluations = new ArrayList<>();

    public int getDynamicId() {
        return dynamicId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthAge() {
        return birthAge;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getDistance() {
        return distance;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public String getAddress() {
        return address;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Takes the is_like flag (0 or 1), not a number of likes; the count goes through
     * setPointCount.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<PictureEntity> getPictures() {
        return pictures;
    }

    /**
     * Returns the list itself, not a copy, so adding a comment to it changes this post.
     */
    public List<EvaluationDetail> getEvaluations() {
        return evaluations;
    }

    /**
     * Swaps in the given list; passing null replaces the empty default, and getEvaluations then
     * returns null.
     */
    public void setEvaluations(List<EvaluationDetail> evaluations) {
        this.evaluations = evaluations;
    }
}
