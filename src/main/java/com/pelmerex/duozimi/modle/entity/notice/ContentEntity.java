/*
 * Holds a title, image URL, body text, link and tag under a content id, as read by Gson. Only
 * contentId is renamed, from "content_id", so every other JSON key must match its field name
 * exactly, such as "imageUrl".
 */
package com.pelmerex.duozimi.modle.entity.notice;

import com.google.gson.annotations.SerializedName;

/**
 * Not Serializable, unlike the other notice entities that declare it.
 */
public class ContentEntity {

    @SerializedName("content_id")
    private String contentId;
    /**
     * These fields are unannotated, so a key like "image_url" is ignored and leaves the matching
     * field null.
     */
    private String title;
    private String imageUrl;
    private String content;
    private String link;
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
