/*
 * Holds one tag record read by Gson: two int ids, a content tag, a search string and a name, each
 * with a public field and accessors.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagEntity implements Serializable {

    /**
     * tagId and labelId are ints, so an absent key leaves them at 0.
     */
    @SerializedName("tagId")
    public int tagId;

    @SerializedName("contentTag")
    public String contentTag;

    /**
     * The JSON key "labelid" is all lower case while the field is labelId, so the annotation
     * string decides the match.
     */
    @SerializedName("labelid")
    public int labelId;

    @SerializedName("search_content")
    public String searchContent;

    @SerializedName("name")
    public String name;

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getContentTag() {
        return contentTag;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
