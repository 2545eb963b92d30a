package com.pelmerex.duozimi.widgets.picke.time;

/**
 * An item of a picker wheel: the text the wheel shows for it.
 */
public interface PickerItem {

    String getPickerViewText();
}
