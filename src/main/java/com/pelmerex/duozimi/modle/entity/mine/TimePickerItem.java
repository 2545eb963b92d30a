/*
 * Picker entry pairing a long time value with the name the picker shows.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import com.pelmerex.duozimi.widgets.picke.time.PickerItem;

public class TimePickerItem implements PickerItem {

    private long time;
    private String name;

    public TimePickerItem() {
    }

    public TimePickerItem(long time, String name) {
        this.time = time;
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // Returns the name, not the time, so two entries with the same name look identical in the
        // picker.
        return name;
    }
}
