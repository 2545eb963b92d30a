/*
 * Carries a list of Label items; the constructor stores the given list itself, replacing the
 * field's empty default.
 */
package com.pelmerex.duozimi.bean;

import java.util.ArrayList;
import java.util.List;

import com.pelmerex.duozimi.modle.entity.menu.Label;

public class ItemListBean {

    private List<Label> items = new ArrayList<>();

    public ItemListBean(List<Label> items) {
        this.items = items;
    }

    public List<Label> getItems() {
        return items;
    }

    public void setItems(List<Label> items) {
        this.items = items;
    }
}
