/*
 * Holds one text value, set at construction and changeable through the public field or setText.
 */
package com.pelmerex.duozimi.bean;

/**
 * des 文字输入的bean
 */
public class TextBean {

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextBean(String text) {
        this.text = text;
    }
}
