package com.pelmerex.duozimi.modle.entity.match;

/**
 * One picture of the match description, built locally: setContent stores the local file path
 * that getPicUrl hands to the image loader.
 */
public class Remark {

    private String picUrl;

    public void setContent(String content) {
        this.picUrl = content;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
