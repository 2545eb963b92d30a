/*
 * Lets the user pick a start time and a duration on four wheels, in a dialog anchored to the
 * bottom of the screen. The wheels are: a day wheel with three positions counted from today, hours
 * 00–23, minutes in steps of ten, and a duration of 1 to 24 hours. The wheels start at the first
 * ten-minute mark after now. Their listeners store each selection and pass it to refreshTime,
 * which rebuilds the start timestamp and shows the end time. Confirm hands the start timestamp,
 * start text and duration to the registered listener only if the start is still in the future.
 * Only the one-argument constructor builds the views and window.
 */
package com.pelmerex.duozimi.module.matching;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.CycleWheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeChooseDialog extends Dialog implements View.OnClickListener {
    private CycleWheelView dayWheel;
    private CycleWheelView hourWheel;
    private CycleWheelView minuteWheel;
    private CycleWheelView chooseHourWheel;
    private TextView cancelTv;
    private TextView confirmTv;
    /**
     * Three entries give the day wheel positions 0, 1 and 2, which dateAfterDays turns into today,
     * tomorrow and the day after.
     */
    private ArrayList<String> dayLabels = new ArrayList();
    private ArrayList<String> hourLabels = new ArrayList();
    private ArrayList<String> minuteLabels = new ArrayList();
    private ArrayList<String> chooseHourLabels = new ArrayList();
    private Context context;
    /**
     * These three are filled by the wheel listeners: the formatted date and the hour and minute
     * labels. refreshTime parses them back as numbers.
     */
    private String selectedDay;
    private String selectedHour;
    private String selectedMinute;
    /**
     * The start time as text and as epoch millis, both from the last refreshTime call. confirm
     * checks and forwards them.
     */
    private String selectedTimeText;
    private long selectedTimeStamp;
    private long nowMillis;
    /**
     * Incremented only by the duration wheel's listener, and only after its own check. So no
     * listener calls refreshTime until the duration wheel has reported a selection once.
     */
    private int changeCount;
    /**
     * The day position used to find the next day when the end time passes midnight. It is updated
     * only by the day listener once changeCount is above zero, so it starts at 0.
     */
    private int selectedDayIndex;
    private OnTimeChosenListener timeListener;
    /**
     * The duration in hours, kept as the label text. The default "1" matches the duration wheel's
     * initial selection at position 0.
     */
    private String wheelSpan = "1";
    private TextView timeShowTv;
    private int currentHour;
    private int currentMinute;

    @RequiresApi(api = Build.VERSION_CODES.N)
    public TimeChooseDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        initViews();
        initWindow();
    }

    /**
     * Unlike the one-argument constructor, this one and the next do not call initViews or
     * initWindow, so the wheels, buttons and window settings stay unset.
     */
    public TimeChooseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TimeChooseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initViews() {
        // The clock is read once here, so the hour and minute used for the presets below come from
        // the same moment.
        nowMillis = System.currentTimeMillis();
        Date nowDate = new Date(nowMillis);
        currentHour = TimeUtil.getHour(nowDate);
        currentMinute = TimeUtil.getMinute(nowDate);
        // The content view has to be set before initWheels, because the findViewById calls there
        // look up views in this layout.
        setContentView(R.layout.dialog_choose_time_layout);
        initWheels();
        setListeners();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog to the bottom at full width, dims what lies behind it by half and
        // uses a roll animation style.
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.5f;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(R.style.roll_anim_style);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initWheels() {
        cancelTv = (TextView) findViewById(R.id.tv_cancel);
        confirmTv = (TextView) findViewById(R.id.tv_determine);
        dayWheel = (CycleWheelView) findViewById(R.id.wheel_day);
        hourWheel = (CycleWheelView) findViewById(R.id.wheel_hour);
        minuteWheel = (CycleWheelView) findViewById(R.id.wheel_minutes);
        chooseHourWheel = (CycleWheelView) findViewById(R.id.wheel_choose_hour);
        timeShowTv = (TextView) findViewById(R.id.time_show_tv);
        // The labels list is sized for the day wheel's three positions.
        dayLabels.add("");
        dayLabels.add("");
        dayLabels.add("");
        dayWheel.setLabels(dayLabels);
        dayWheel.setLineDivider(context.getResources().getColor(R.color.base_line_gray_color));
        dayWheel.setSolidColors(-1, -1);
        dayWheel.setLabelSelectColor(Color.BLACK);
        dayWheel.setAlphaGradual(0.5f);
        // Builds the labels "00" to "23", so a position on this wheel equals its hour. That is why
        // currentHour can be passed straight to setSelection.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourLabels.add("0" + i);
            } else {
                hourLabels.add(i + "");
            }
        }
        hourWheel.setLabels(hourLabels);
        hourWheel.setAlphaGradual(0.5f);
        // If the wheel rejects the size, the exception is only printed and setup goes on.
        try {
            hourWheel.setWheelSize(2);
        } catch (CycleWheelView.WheelSizeException e) {
            e.printStackTrace();
        }
        hourWheel.setLineDivider(context.getResources().getColor(R.color.base_line_gray_color));
        hourWheel.setSelection(currentHour);
        hourWheel.setSolidColors(-1, -1);
        hourWheel.setLabelSelectColor(Color.BLACK);
        //设置分钟
        int tempMinutes = 0;
        // Builds "00", "10" … "50": position p stands for minute p×10.
        for (int i = 0; i < 6; i++) {
            minuteLabels.add(i + "" + 0);
        }
        minuteWheel.setLabels(minuteLabels);
        try {
            minuteWheel.setWheelSize(2);
        } catch (CycleWheelView.WheelSizeException e) {
            e.printStackTrace();
        }

        // 默认选中当前时间之后的下一个整十分钟
        if ((currentMinute >= 0) && (currentMinute) < 10) {
            minuteWheel.setSelection(1);
            tempMinutes = 10;
        } else if (currentMinute >= 10 && currentMinute < 20) {
            minuteWheel.setSelection(2);
            tempMinutes = 20;
        } else if (currentMinute >= 20 && currentMinute < 30) {
            minuteWheel.setSelection(3);
            tempMinutes = 30;
        } else if (currentMinute >= 30 && currentMinute < 40) {
            minuteWheel.setSelection(4);
            tempMinutes = 40;
        } else if (currentMinute >= 40 && currentMinute < 50) {
            minuteWheel.setSelection(5);
            tempMinutes = 50;
        } else if (currentMinute >= 50 && currentMinute < 60) {
            if (currentHour != 23) {
                hourWheel.setSelection(currentHour + 1);
                minuteWheel.setSelection(0);
                tempMinutes = 0;
            } else {
                dayWheel.setSelection(1);
                hourWheel.setSelection(0);
                minuteWheel.setSelection(0);
                tempMinutes = 0;

            }
        }

        minuteWheel.setLineDivider(context.getResources().getColor(R.color.base_line_gray_color));
        minuteWheel.setAlphaGradual(0.6f);
        minuteWheel.setSolidColors(-1, -1);
        minuteWheel.setLabelSelectColor(Color.BLACK);

        //设置时长
        for (int i = 1; i < 25; i++) {
            chooseHourLabels.add(i + "");
        }
        chooseHourWheel.setLabels(chooseHourLabels);
        try {
            chooseHourWheel.setWheelSize(3);
        } catch (CycleWheelView.WheelSizeException e) {
            e.printStackTrace();
        }
        chooseHourWheel.setLineDivider(context.getResources().getColor(R.color.base_line_gray_color));
        chooseHourWheel.setSelection(0);
        chooseHourWheel.setAlphaGradual(0.6f);
        chooseHourWheel.setSolidColors(-1, -1);
        chooseHourWheel.setLabelSelectColor(Color.BLACK);

        // The day position is 0, or 1 when the time rolled past 23:50, and it is turned into a
        // formatted date. The minute is passed as tempMinutes' plain number, such as "0" or "40",
        // rather than the wheel's label.
        String nowDateStr = dateAfterDays(dayWheel.getSelectedPosition());
        String nowMinuteStr = String.valueOf(tempMinutes);
        // The day and hour the wheels show: past minute 50 it is the next hour (after 23:50, 0:00 tomorrow), minute 00.
        String nowHourString = String.valueOf(hourWheel.getSelectedPosition());
        Log.d("", "" + nowHourString);
        refreshTime(nowDateStr, nowHourString, nowMinuteStr, wheelSpan);
    }

    private void setListeners() {
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        dayWheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemSelected(int position, String text) {
                // Every listener records its value even before changeCount allows a refresh, so
                // refreshTime later works with up-to-date fields.
                selectedDay = dateAfterDays(position);
                if (changeCount > 0) {
                    selectedDayIndex = position;
                    refreshTime(selectedDay, selectedHour, selectedMinute, wheelSpan);
                }
            }
        });
        hourWheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemSelected(int position, String text) {
                selectedHour = text;
                if (changeCount > 0) {
                    refreshTime(selectedDay, selectedHour, selectedMinute, wheelSpan);
                }
            }
        });
        minuteWheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemSelected(int position, String text) {
                selectedMinute = text;
                if (changeCount > 0) {
                    refreshTime(selectedDay, selectedHour, selectedMinute, wheelSpan);
                }
            }
        });
        chooseHourWheel.setOnWheelItemSelectedListener(new CycleWheelView.OnWheelItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemSelected(int position, String text) {
                wheelSpan = text.replace("", "");
                if (changeCount > 0) {
                    refreshTime(selectedDay, selectedHour, selectedMinute, wheelSpan);
                }
                // The counter goes up after the check, so this listener's first call only records
                // the duration and unlocks refreshing for all four wheels.
                changeCount++;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void refreshTime(String day, String hourStr, String minuteStr, String chooseHour) {
        // The end hour is the start hour plus the duration. If it reaches 24 it wraps once onto
        // the next day. For example, start 22 with duration 3 gives 25, which becomes 1 on the day
        // after selectedDayIndex. The largest case, 23 + 24 = 47, wraps to 23 on the next day.
        int toHour = Integer.valueOf(hourStr) + Integer.valueOf(chooseHour);

        String tempFutureDayStr = day;
        if (toHour >= 24) {
            toHour = toHour - 24;
            tempFutureDayStr = dateAfterDays(selectedDayIndex + 1);
        }
        // Integer.valueOf drops the hour's leading zero, for example "09" becomes 9, before the
        // text is parsed with the pattern on the next line.
        selectedTimeText = day + " " + Integer.valueOf(hourStr) + ":" + minuteStr;
        selectedTimeStamp = Long.valueOf(TimeUtil.date2TimeStamp(selectedTimeText, "yyyy年MM月dd日 HH:mm"));
        long futureDateTimeStamp = Long.valueOf(TimeUtil.date2TimeStamp(tempFutureDayStr + " " + toHour + ":" + minuteStr, "yyyy年MM月dd日 HH:mm"));
        nowMillis = System.currentTimeMillis();
        // This check is on the end time. If the end is not in the future, a toast is shown and the
        // displayed end time is left as it was, but the start text and timestamp above have
        // already been updated.
        if (futureDateTimeStamp > nowMillis) {
            Date date = new Date(futureDateTimeStamp);
            // A prefix is chosen by TimeUtil.getDay of the end date for the values 0 to 3. Any
            // other value keeps the initial prefix.
            long day1 = TimeUtil.getDay(date);
            String preStr = "";
            if (day1 == 0) {
                preStr = "";
            } else if (day1 == 1) {
                preStr = "";
            } else if (day1 == 2) {
                preStr = "";
            } else if (day1 == 3) {
                preStr = "";
            }
            timeShowTv.setText(preStr + toHour + " : " + minuteStr + "");
            Log.d("", preStr + toHour + " : " + minuteStr + "");

        } else {
            ToastUtils.showToast("开始时间必须大于当前时间");
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_determine:
                confirm();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void confirm() {
        // The clock is read again because time may have passed since the last refresh. The start
        // has to be strictly later than now. A listener must be registered before the confirm
        // button is tapped.
        nowMillis = System.currentTimeMillis();
        if (selectedTimeStamp > nowMillis) {
            timeListener.onTimeChosen(selectedTimeStamp, selectedTimeText, wheelSpan);
            dismiss();
        } else {
            ToastUtils.showToast("开始时间必须大于当前时间");
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static String dateAfterDays(int i) {
        Date nowDate = new Date();
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        calendar.setTime(nowDate);
        calendar.add(calendar.DATE, i);
        String AfterDays = df.format(calendar.getTime());
        return AfterDays;

    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    private long parseMillis(String selectedTime) {
        Calendar mCalendar = Calendar.getInstance();
        try {
            mCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(selectedTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mCalendar.getTimeInMillis();

    }

    /**
     * This must be called before the user taps confirm, because confirm calls the listener
     * directly.
     */
    public void setOnTimeChosenListener(OnTimeChosenListener timeListener) {
        this.timeListener = timeListener;
    }

    public interface OnTimeChosenListener {
        void onTimeChosen(long timeInMills, String timeInText, String hour);
    }
}
