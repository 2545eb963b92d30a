/*
 * Adapts a plain String to PickerItem: the text given to the constructor or to setText is what
 * getPickerViewText returns, and it is null if never set.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import com.pelmerex.duozimi.widgets.picke.time.PickerItem;

public class StringPickerItem implements PickerItem {

    private String text;

    public StringPickerItem() {
    }

    public StringPickerItem(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
