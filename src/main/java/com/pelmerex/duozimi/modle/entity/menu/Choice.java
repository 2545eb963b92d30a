/*
 * Pairs a value string with an int count; only value has accessors, so count is read and written
 * through its public field.
 */
package com.pelmerex.duozimi.modle.entity.menu;

public class Choice {
    public String value;
    public int count;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
