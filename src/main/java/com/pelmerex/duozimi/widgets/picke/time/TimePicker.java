/*
 * Wraps a TimePickerDialog and forwards the mode and show calls to it. The listener set here is
 * wrapped so that the dialog's callback reaches it with this wrapper, not the dialog, as its
 * picker argument.
 */
package com.pelmerex.duozimi.widgets.picke.time;

import android.content.Context;

/**
 * The same picker as TimePickerDialog, with its own listener type; setMode is its picker mode
 * (1: a day).
 */
public class TimePicker {

    public interface OnTimeSelectListener {
        void onDateSelected(TimePicker picker, long millisecond);
    }

    private final TimePickerDialog dialog;

    public TimePicker(Context context) {
        dialog = new TimePickerDialog(context);
    }

    public void setMode(int mode) {
        dialog.setPickerMode(mode);
    }

    public void setOnTimeSelectListener(final OnTimeSelectListener listener) {
        // A null listener is passed on as null, so the dialog then reports nothing at all.
        dialog.setOnTimeSelectListener(listener == null ? null : new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                listener.onDateSelected(TimePicker.this, millseconds);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
