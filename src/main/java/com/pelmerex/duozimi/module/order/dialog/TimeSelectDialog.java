/*
 * Lets the user pick a start day (today, tomorrow or the day after), an hour, a minute and a
 * service length of 1 to 23 hours on four wheels. Each wheel's listener stores its choice in
 * shared fields and rewrites the end-time label from the current day, hour, minute and duration.
 * The confirm button joins the chosen day and time into a timestamp and rejects any start that is
 * not after the moment of the tap. Otherwise it returns result code 1001 with the start in seconds
 * and the duration in hours. The hour and minute wheels open about five minutes after the time the
 * activity was created.
 */
package com.pelmerex.duozimi.module.order.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.CycleWheelView;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeSelectDialog extends Activity {
    private TextView confirmText;
    private TextView cancelText;
    private CycleWheelView dayWheel;
    private CycleWheelView hourWheel;
    private CycleWheelView minuteWheel;
    private CycleWheelView serverTimeWheel;

    private TextView endTimeText;
    private ArrayList<String> dayLabels = new ArrayList<>();
    private ArrayList<String> hourLabels = new ArrayList<>();
    private ArrayList<String> minuteLabels = new ArrayList<>();
    private ArrayList<String> durationLabels = new ArrayList<>();
    /**
     * The selected day, hour and minute stay empty until their wheel's listener fires; confirm and
     * the end-time label read them as they are.
     */
    private String selectedDay = "";
    private String selectedHour = "";
    private String selectedMinute = "";
    /**
     * Stays 0 until the duration wheel's listener parses a label.
     */
    private int durationHours;
    private long nowMillis;
    /**
     * The clock hour and minute at creation time, used for the default wheel selections and as the
     * hour fallback in the day listener.
     */
    private int startHour;
    private int startMinute;
    /**
     * 明天 开始的时候是今天
     */
    private int dayIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The time is captured once, so the default wheel positions reflect the moment the dialog
        // opened.
        nowMillis = System.currentTimeMillis();
        Date date = new Date(nowMillis);
        startHour = TimeUtil.getHour(date);
        startMinute = TimeUtil.getMinute(date);
        setContentView(R.layout.dialog_time);
        Calendar calendar = Calendar.getInstance();
        confirmText = (TextView) findViewById(R.id.tv_determine);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        dayWheel = (CycleWheelView) findViewById(R.id.wheel_day);
        hourWheel = (CycleWheelView) findViewById(R.id.wheel_hour);
        minuteWheel = (CycleWheelView) findViewById(R.id.wheel_minutes);
        serverTimeWheel = (CycleWheelView) findViewById(R.id.server_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);

        dayLabels.add("今天");
        dayLabels.add("明天");
        dayLabels.add("后天");
        dayWheel.setLabels(dayLabels);
        dayWheel.setLineDivider(getResources().getColor(R.color.base_line_gray_color));
        dayWheel.setSolidColors(-1, -1);
        dayWheel.setLabelSelectColor(Color.BLACK);
        dayWheel.setAlphaGradual(0.5f);
        dayWheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onItemSelected(int position, String label) {
                // Turns the offset into a "yyyy年MM月dd日" string, the date part that the confirm
                // button needs for its "yyyy年MM月dd日 HH:mm" pattern.
                selectedDay = getDateByOffset(position);
                dayIndex = position;

                // Before the hour wheel has reported anything, selectedHour is empty, so startHour
                // takes its place.
                if (selectedHour.equals("")) {
                    // When start plus duration reaches 24, the end moves to the next day label and
                    // the hour wraps. For example, start 22 with 3 hours gives 25 > 24, so the
                    // label reads "明天1:mm" from today. Position 2 has no next label, so "大后天" is
                    // used.
                    if (startHour + durationHours >= 24) {
                        endTimeText.setText((position >= 2 ? "大后天" : dayLabels.get(position + 1)) + (startHour + durationHours - 24) + ":" + selectedMinute + "结束");
                    } else {
                        endTimeText.setText(dayLabels.get(position) + (startHour + durationHours) + ":" + selectedMinute + "结束");
                    }
                } else {
                    if (Integer.valueOf(selectedHour) + durationHours >= 24) {
                        endTimeText.setText((position >= 2 ? "大后天" : dayLabels.get(position + 1)) + (Integer.valueOf(selectedHour) + durationHours - 24) + ":" + selectedMinute + "结束");
                    } else {
                        endTimeText.setText(dayLabels.get(position) + (Integer.valueOf(selectedHour) + durationHours) + ":" + selectedMinute + "结束");
                    }
                }
            }
        });

        // Hour labels are plain "0" to "23"; the listeners parse the label back to an int.
        for (int i = 0; i < 24; i++) {
            hourLabels.add("" + i);
        }
        hourWheel.setLabels(hourLabels);
        try {
            // If setWheelSize throws WheelSizeException, the exception is only logged and the
            // wheel keeps its default size.
            hourWheel.setWheelSize(2);
        } catch (CycleWheelView.WheelSizeException e) {
            e.printStackTrace();
        }
        hourWheel.setLineDivider(getResources().getColor(R.color.base_line_gray_color));
        // The default start is about five minutes from now, carried into the next hour. For
        // example, 14:20 selects 14:25, and 14:55 gives 60 >= 60 so it selects 15:00. At 23:55
        // the hour wraps to 0, but the day wheel stays on today.
        if (startMinute + 5 >= 60) {
            hourWheel.setSelection((startHour + 1) % 24);
        } else {
            hourWheel.setSelection(startHour);
        }

        hourWheel.setSolidColors(-1, -1);
        hourWheel.setLabelSelectColor(Color.BLACK);
        hourWheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                selectedHour = label;
                // For example, with dayIndex 1, hour 20 and 5 hours: 25 >= 24, so the label reads
                // "后天1:mm结束".
                if (Integer.valueOf(selectedHour) + durationHours >= 24) {
                    if (dayIndex >= 2) {
                        endTimeText.setText("大后天" + (Integer.valueOf(selectedHour) + durationHours - 24) + ":" + selectedMinute + "结束");
                    } else {
                        endTimeText.setText(dayLabels.get(dayIndex + 1) + (Integer.valueOf(selectedHour) + durationHours - 24) + ":" + selectedMinute + "结束");
                    }

                } else {
                    endTimeText.setText(dayLabels.get(dayIndex) + (Integer.valueOf(selectedHour) + durationHours) + ":" + selectedMinute + "结束");
                }
            }
        });
        // Minutes are padded to two digits, for example "05", so the end label shows HH:05 and the
        // confirm string matches the mm part of its pattern.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteLabels.add("0" + i);
            } else {
                minuteLabels.add("" + i);
            }
        }
        minuteWheel.setLabels(minuteLabels);
        try {
            minuteWheel.setWheelSize(2);
        } catch (CycleWheelView.WheelSizeException e) {
            e.printStackTrace();
        }
        minuteWheel.setLineDivider(getResources().getColor(R.color.base_line_gray_color));
        // Matches the hour rounding: from 14:55 the minute goes to 00 while the hour goes to 15.
        if (startMinute + 5 >= 60) {
            minuteWheel.setSelection(0);
        } else {
            minuteWheel.setSelection(startMinute + 5);
        }
        minuteWheel.setAlphaGradual(0.6f);
        minuteWheel.setSolidColors(-1, -1);
        minuteWheel.setLabelSelectColor(Color.BLACK);
        minuteWheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                selectedMinute = label;
                // The minute change only alters the minute in the label; the day and hour wrap
                // follow the same rule as in the hour listener.
                if (Integer.valueOf(selectedHour) + durationHours >= 24) {
                    if (dayIndex >= 2) {
                        endTimeText.setText("大后天" + (Integer.valueOf(selectedHour) + durationHours - 24) + ":" + selectedMinute + "结束");
                    } else {
                        endTimeText.setText(dayLabels.get(dayIndex + 1) + (Integer.valueOf(selectedHour) + durationHours - 24) + ":" + selectedMinute + "结束");
                    }

                } else {
                    endTimeText.setText(dayLabels.get(dayIndex) + (Integer.valueOf(selectedHour) + durationHours) + ":" + selectedMinute + "结束");
                }
            }
        });
        // Durations run from 1 to 23 hours, so position 0 means one hour.
        for (int i = 1; i < 24; i++) {
            durationLabels.add(i + "小时");
        }
        serverTimeWheel.setLabels(durationLabels);
        try {
            serverTimeWheel.setWheelSize(2);
        } catch (CycleWheelView.WheelSizeException e) {
            e.printStackTrace();
        }
        serverTimeWheel.setLineDivider(getResources().getColor(R.color.base_line_gray_color));
        serverTimeWheel.setSelection(0);
        serverTimeWheel.setAlphaGradual(0.6f);
        serverTimeWheel.setSolidColors(-1, -1);
        serverTimeWheel.setLabelSelectColor(Color.BLACK);
        serverTimeWheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Removes the 小时 suffix before parsing, for example "3小时" gives 3.
                durationHours = Integer.valueOf(label.replace("小时", ""));
                if (Integer.valueOf(selectedHour) + durationHours >= 24) {
                    if (dayIndex >= 2) {
                        endTimeText.setText("大后天" + (Integer.valueOf(selectedHour) + durationHours - 24) + ":" + selectedMinute + "结束");
                    } else {
                        endTimeText.setText(dayLabels.get(dayIndex + 1) + (Integer.valueOf(selectedHour) + durationHours - 24) + ":" + selectedMinute + "结束");
                    }

                } else {
                    endTimeText.setText(dayLabels.get(dayIndex) + (Integer.valueOf(selectedHour) + durationHours) + ":" + selectedMinute + "结束");
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a string such as "<date> 9:05" that fits the "yyyy年MM月dd日 HH:mm" pattern.
                // The timestamp that comes back is compared with milliseconds and divided by 1000
                // for the result, so it is treated as milliseconds.
                String time = selectedDay + " " + selectedHour + ":" + selectedMinute;
                long serverTime = Long.valueOf(TimeUtil.date2TimeStamp(time, "yyyy年MM月dd日 HH:mm"));
                // The clock is read again so that time spent in the dialog counts against the
                // chosen start.
                nowMillis = System.currentTimeMillis();
                if (serverTime > nowMillis) {
                    // Both extras are strings: timecount is the start in seconds and selecttime is
                    // the duration in hours.
                    setResult(1001, new Intent().putExtra("timecount", (serverTime / 1000) + "").putExtra("selecttime", durationHours + ""));
                    TimeSelectDialog.this.finish();
                } else {
                    // A start that is not later than now leaves the dialog open with a toast.
                    ToastUtils.showToast("开始时间必须大于当前时间");
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectDialog.this.finish();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public String getDateByOffset(int offsetDay) {
        Date date = new Date();
        Calendar dateHighCal = new GregorianCalendar();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日"); //here you can change format..
        dateHighCal.setTime(date);
        dateHighCal.add(Calendar.DATE, offsetDay);
        String offsetDate = df.format(dateHighCal.getTime());
        return offsetDate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        TCAgent.onPageStart(this, "TimeSelectDialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "TimeSelectDialog");
    }
}
