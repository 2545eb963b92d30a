/*
 * Gson data holder for one JSON object carrying the strings "id" and "title", with plain accessors
 * and a toString that echoes both.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

public class CloseInfo {

    @Override
    public String toString() {
        return "CloseBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Both fields are Strings that Gson leaves null when the key is absent, so callers must expect
     * null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
