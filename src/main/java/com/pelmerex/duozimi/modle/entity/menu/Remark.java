/*
 * Holds a single text string, reached through its public field or its accessors.
 */
package com.pelmerex.duozimi.modle.entity.menu;

public class Remark {

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
