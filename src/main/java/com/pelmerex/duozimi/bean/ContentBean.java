/*
 * Holds one content string, readable through the public field or through the accessors.
 */
package com.pelmerex.duozimi.bean;

public class ContentBean {

    public String content;

    public ContentBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
