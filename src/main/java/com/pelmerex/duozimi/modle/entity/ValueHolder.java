/*
 * Wraps one mutable int that starts at 0 and changes only through setValue.
 */
package com.pelmerex.duozimi.modle.entity;

public class ValueHolder {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
