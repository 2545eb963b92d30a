/*
 * Holds one title string, set at construction and changeable through the public field or setTitle.
 */
package com.pelmerex.duozimi.bean;

/**
 * des 标题的bean
 */
public class TitleBean {

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public TitleBean(String title) {
        this.title = title;
    }
}
