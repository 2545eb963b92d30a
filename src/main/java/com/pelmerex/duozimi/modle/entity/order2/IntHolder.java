/*
 * Mutable box around one int, so code holding the same reference can read or change a shared
 * value.
 */
package com.pelmerex.duozimi.modle.entity.order2;

public class IntHolder {
    int value;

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
