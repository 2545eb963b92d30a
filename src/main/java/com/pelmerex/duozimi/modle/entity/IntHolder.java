/*
 * Wraps one mutable int, so any code that shares the object sees each setValue change.
 */
package com.pelmerex.duozimi.modle.entity;

public class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
