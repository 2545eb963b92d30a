/*
 * Wraps a single visible flag, set at construction and changeable through the public field or
 * setVisible.
 */
package com.pelmerex.duozimi.bean;

/**
 * des 是否显示的bean
 */
public class VisibleBean {
    public boolean visible;

    public VisibleBean(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
