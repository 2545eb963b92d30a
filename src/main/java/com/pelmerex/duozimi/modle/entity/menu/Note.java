/*
 * Wraps one text string with a getter and setter.
 */
package com.pelmerex.duozimi.modle.entity.menu;

public class Note {

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
