/*
 * Carries a tag's name and id; the fields are public and non-final, so readers can bypass the
 * getters.
 */
package com.pelmerex.duozimi.bean;

/**
 * des 选中的服务标签
 */
public class TagChangeEvent {

    public String tagName;

    public int tagId;

    public TagChangeEvent(String tagName, int tagId) {
        this.tagName = tagName;
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagId() {
        return tagId;
    }
}
