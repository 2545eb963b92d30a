package com.pelmerex.duozimi.modle.entity.notice;

/**
 * This holds a single text payload. toString prints null when it is unset.
 */
public class WindowInfo {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "WindowInfo{" +
                "content='" + content + '\'' +
                '}';
    }
}
