/*
 * Pairs a selected flag with a position; the constructor sets both together, and either can be
 * changed afterwards.
 */
package com.pelmerex.duozimi.bean;

/**
 * des 可选择的bean
 */
public class SelectableItem {

    public boolean selected;

    public int position;

    /**
     * Both fields are public, so callers may read or write them directly as well as through the
     * accessors.
     */
    public SelectableItem(boolean selected, int position) {
        this.position = position;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
