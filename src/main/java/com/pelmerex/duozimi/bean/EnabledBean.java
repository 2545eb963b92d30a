/*
 * Wraps a single enabled flag, set at construction and changeable through the public field or
 * setEnabled.
 */
package com.pelmerex.duozimi.bean;

/**
 * des 是否可用的bean
 */
public class EnabledBean {

    public boolean enabled;

    public EnabledBean(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
