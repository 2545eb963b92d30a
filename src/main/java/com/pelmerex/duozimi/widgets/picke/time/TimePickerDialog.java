package com.pelmerex.duozimi.widgets.picke.time;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Picks a point in time with the system date picker and reports it in milliseconds. In picker
 * mode 1 (the default) it picks a day and reports its midnight; in any other mode the system
 * time picker follows the date picker and the day's hour and minute are reported too. It
 * opens on the last picked time, or on now.
 */
public class TimePickerDialog {

    public interface OnTimeSelectListener {
        void onDateSet(TimePickerDialog timePickerView, long millseconds);
    }

    private final Context context;
    private final Calendar calendar = Calendar.getInstance();
    private int pickerMode = 1;
    private OnTimeSelectListener listener;

    public TimePickerDialog(Context context) {
        this.context = context;
    }

    public void setPickerMode(int pickerMode) {
        this.pickerMode = pickerMode;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (pickerMode == 1) {
                    deliver();
                } else {
                    pickTimeOfDay();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTimeOfDay() {
        new android.app.TimePickerDialog(context, new android.app.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                deliver();
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    private void deliver() {
        if (listener != null) {
            listener.onDateSet(this, calendar.getTimeInMillis());
        }
    }
}
