/*
 * Turns Unix timestamps in seconds, plus a few millisecond values and date strings, into display
 * text in the device's default time zone. formatDate and formatFullDateTime use one Calendar as a
 * moving boundary, stepping back from the end of today (or from now), to midnight today, midnight
 * yesterday and 1 January. Each picks the pattern for the first boundary the time lies after.
 * formatTimeAgo uses minute and hour labels for recent times and falls back to formatFullDateTime
 * for calendar-day gaps other than one or two. Year, month, day and yesterday words come from
 * AppContext resources, while several patterns embed Chinese text directly.
 */
package com.pelmerex.duozimi.utils;

import android.util.Log;

import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Private constructor: every member is static, so no instance is needed.
     */
    private TimeUtils() {
    }

    /**
     * 格式化时间用于显示
     *
     * @param unixTime 以秒为单位
     */
    public static String formatDate(long unixTime) {
        // 如果时间为0，就显示为空字符串
        if (unixTime == 0) {
            return "";
        }
        Calendar time = Calendar.getInstance();
        // Seconds become milliseconds, and the Calendar keeps the default time zone, so every
        // bucket below is a local day.
        time.setTimeInMillis(unixTime * 1000);
        Date date = time.getTime();
        String timeText;
        // 今天23:59的Calendar对象
        Calendar maxTime = Calendar.getInstance();
        // Only the hour and minute are set, so the boundary keeps the current second; e.g. at
        // 10:00:30 it is 23:59:30, and 23:59:45 today prints as a full date.
        maxTime.set(Calendar.HOUR_OF_DAY, 23);
        maxTime.set(Calendar.MINUTE, 59);
        if (maxTime.before(time)) { // 明天以后，显示yyyy年MM月dd日
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy" +
                    AppContext.getInstance().getResources().getString(
                            R.string.time_year)
                    + "MM" +
                    AppContext.getInstance().getResources().getString(
                            R.string.time_month)
                    + "dd" +
                    AppContext.getInstance().getResources().getString(
                            R.string.time_day)
            );
            timeText = formatter.format(date);
        } else {
            // The boundary moves back to today's midnight. Comparisons use strict before(), so a
            // time exactly at a boundary falls to the older bucket; e.g. 00:00:00.000 today shows
            // as yesterday.
            maxTime.set(Calendar.HOUR_OF_DAY, 0);
            maxTime.set(Calendar.MINUTE, 0);
            maxTime.set(Calendar.SECOND, 0);
            maxTime.set(Calendar.MILLISECOND, 0);
            if (maxTime.before(time)) { // 今天，显示HH:mm
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                timeText = formatter.format(date);
            } else {
                // add() handles month and year rollover, e.g. 1 March goes back to the last day of
                // February.
                maxTime.add(Calendar.DATE, -1); // 将时间设置为昨天0点
                if (maxTime.before(time)) { // 昨天，显示昨天
                    timeText = AppContext.getInstance().getResources().getString(R.string.time_yesterday);
                } else {
                    // Moves back to today first, so the "this year" cutoff is 1 January of the
                    // current year.
                    maxTime.add(Calendar.DATE, 1);
                    maxTime.set(Calendar.DATE, 1);
                    maxTime.set(Calendar.MONTH, 0); // 将日子设置为1月1日
                    // From 1 January on, e.g. 3 February with today in June, the month and day
                    // print without padding as "2" plus the month word, then "3" plus the day
                    // word.
                    if (maxTime.before(time)) { // 今年，显示M月d日
                        SimpleDateFormat formatter = new SimpleDateFormat("M"
                                + AppContext.getInstance().getResources().getString(R.string.time_month)
                                + "d"
                                + AppContext.getInstance().getResources().getString(R.string.time_day));
                        timeText = formatter.format(date);
                    } else { // 以前，显示yyyy年MM月dd日
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy" +
                                AppContext.getInstance().getResources().getString(
                                        R.string.time_year)
                                + "MM" +
                                AppContext.getInstance().getResources().getString(
                                        R.string.time_month)
                                + "dd" +
                                AppContext.getInstance().getResources().getString(
                                        R.string.time_day)
                        );
                        timeText = formatter.format(date);
                    }
                }
            }
        }
        return timeText;
    }

    /**
     * 聊天中用于转换时间显示
     *
     * @param unixTime 以秒为单位
     */
    public static String formatFullDateTime(long unixTime) {
        // 如果时间为0，就显示为空字符串
        if (unixTime == 0) {
            return "";
        }
        // Unlike formatDate, the first bucket starts at the current instant, not at 23:59.
        // Any future time shows only the date.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(unixTime * 1000);
        Date date = time.getTime();
        String timeText;
        Calendar maxTime = Calendar.getInstance();
        if (maxTime.before(time)) { // 当前时刻以后，显示yyyy年MM月dd日
            // This branch uses fixed Chinese year, month and day characters instead of the
            // resource strings used in the other branches.
            timeText = new SimpleDateFormat("yyyy年MM月dd日").format(date);
        } else {
            maxTime.set(Calendar.HOUR_OF_DAY, 0);
            maxTime.set(Calendar.MINUTE, 0);
            maxTime.set(Calendar.SECOND, 0);
            maxTime.set(Calendar.MILLISECOND, 0);
            if (maxTime.before(time)) { // 今天，显示HH:mm
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                timeText = formatter.format(date);
            } else {
                maxTime.add(Calendar.DATE, -1); // 将时间设置为昨天0点
                if (maxTime.before(time)) { // 昨天，显示昨天 HH:mm
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");

                    // The yesterday word is followed by a space and the time, e.g. the word plus "
                    // 21:05".
                    timeText = AppContext.getInstance().getResources().getString(R.string.time_yesterday) + " " + formatter.format(date);

                } else {
                    maxTime.add(Calendar.DATE, 1);
                    maxTime.set(Calendar.DATE, 1);
                    maxTime.set(Calendar.MONTH, 0); // 将日子设置为1月1日
                    // The same unpadded month and day as formatDate, with the time appended, e.g.
                    // month 3, day 5 and " 14:20".
                    if (maxTime.before(time)) { // 今年，显示M月d日 HH:mm
                        SimpleDateFormat formatter = new SimpleDateFormat("M" + AppContext.getInstance().getResources().getString(R.string.time_month) +
                                "d" + AppContext.getInstance().getResources().getString(R.string.time_day) + " HH:mm");
                        timeText = formatter.format(date);
                    } else { // 以前，显示yyyy年MM月dd日 HH:mm
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy" +
                                AppContext.getInstance().getResources().getString(R.string.time_year)
                                + "MM" +
                                AppContext.getInstance().getResources().getString(R.string.time_month)
                                + "dd" +
                                AppContext.getInstance().getResources().getString(R.string.time_day)
                                + " HH:mm");
                        timeText = formatter.format(date);
                    }
                }
            }
        }
        return timeText;
    }

    /**
     * 格式化时间用于显示,格式为："yyyy-MM-dd"的字符串
     *
     * @param date 以秒为单位的时间戳字符串
     * @return "日期"的字符串
     */
    public static String formatSecondsStringAsDate(String date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // 时间戳转换成时间
        Long times = new Long(date + "000");
        String sd = formatter.format(new java.util.Date(times));
        return sd;
    }

    /**
     * 解析"yyyy-MM-dd"格式的日期字符串
     *
     * @param date 日期字符串
     * @return 日期，解析失败时为null
     */
    public static Date parseDate(String date) {

        // SimpleDateFormat is lenient by default, so out-of-range fields roll over, e.g.
        // "2018-13-01" parses as 1 January 2019; only text that does not fit the pattern reaches
        // the catch and yields null.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date formateDate = null;
        try {
            formateDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formateDate;
    }

    /**
     * 获取当前时间是星期几
     *
     * @param date
     */
    public static String getWeekdayName(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array; e.g. Wednesday is 4, giving index 3, 星期三.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        return weekDays[w];
    }


    /**
     * 格式化时间用于显示,格式为：05-18的字符串
     *
     * @param unixTime 以秒为单位
     * @return 05-18的字符串
     */
    public static String formatMonthDay(long unixTime) {
        // Like the other single-pattern formatters below, this multiplies seconds by 1000 and
        // formats in the default time zone, so one timestamp can print a different day on devices
        // in different zones.
        Date date = new Date(unixTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        return formatter.format(date);
    }

    /**
     * 格式化时间用于显示,格式为：5月18日的字符串
     *
     * @param unixTime 以秒为单位
     * @return 5月18日的字符串
     */
    public static String formatChineseMonthDay(long unixTime) {
        Date date = new Date(unixTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("M月d日");
        return formatter.format(date);
    }

    /**
     * 格式化时间用于显示,格式为：12:06的字符串
     *
     * @param unixTime 以秒为单位
     * @return 12:06
     */
    public static String formatHourMinute(long unixTime) {

        Date date = new Date(unixTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);

    }

    /**
     * 格式化时间用于显示,格式为：12:06:20的字符串
     *
     * @param unixTime 以秒为单位
     * @return 12:06:20
     */
    public static String formatTimeOfDay(long unixTime) {
        Date date = new Date(unixTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * 格式化时间用于显示,格式为：2018.10.22的字符串
     *
     * @param unixTime 以秒为单位
     * @return 2018.10.22
     */
    public static String formatDotDate(long unixTime) {
        Date date = new Date(unixTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(date);
    }

    /**
     * 获取月份,结果不超过两位数的字符串
     *
     * @param unixTime 以秒为单位
     */
    public static String formatMonth(long unixTime) {
        Date date = new Date(unixTime * 1000);
        // Pattern M does not pad, so May gives "5", while dd in formatDayOfMonth pads, so the 5th
        // gives "05".
        SimpleDateFormat formatter = new SimpleDateFormat("M");
        return formatter.format(date);
    }

    /**
     * 获取月中的某一天 结果不超过两位数的字符串
     *
     * @param unixTime 以秒为单位
     */
    public static String formatDayOfMonth(long unixTime) {
        Date date = new Date(unixTime * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        return formatter.format(date);
    }


    /**
     * 倒计时：距结束 00:00:00
     *
     * @param unixTime 以秒为单位
     */
    public static String formatCountdown(long unixTime) {
        // The deadline is given in seconds, and the remaining time is measured in milliseconds
        // against the device clock.
        long endTime = unixTime * 1000;
        long leftTime = endTime - System.currentTimeMillis();
        // Any deadline at or before now returns the ended text without a countdown.
        if (leftTime <= 0) {
            return "已结束";
        }
        // Hours are counted from the whole duration, minutes and seconds are formatted, e.g.
        // 3725000 ms gives "01:02:05" and 25 hours shows "25:00:00".
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // 剩余时长按UTC格式化，避免本地时区偏移
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "距结束" + " " + String.format("%02d:", leftTime / 3600000) + formatter.format(leftTime);
    }

    /**
     * 以秒为单位的时间转换："yyyy-MM-dd"
     *
     * @param date
     * @return "日期"
     */
    public static String formatSecondsAsDate(long date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // 时间戳转换成时间
        String sd = formatter.format(new java.util.Date(date * 1000));

        // Every call logs the result to logcat under time_debug and also prints it to standard
        // output.
        Log.i("time_debug", "----" + sd);

        System.out.println("Format To String(Date):" + sd);

        return sd;
    }

    /**
     * 以毫秒为单位的时间转换："yyyy-MM-dd"
     *
     * @param date
     * @return "日期"
     */
    public static String formatMillisAsDate(long date) {

        // Same as formatSecondsAsDate, but the argument is already in milliseconds, so nothing is
        // multiplied.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // 时间戳转换成时间
        String sd = formatter.format(new java.util.Date(date));

        Log.i("time_debug", "----" + sd);

        System.out.println("Format To String(Date):" + sd);

        return sd;
    }

    /**
     * 获取多久之前时间 这里时间戳即1458439935 为秒
     * 5分钟之内，显示“刚刚（5分钟之内）”，5分钟后显示“xx分钟前”
     * 1小时后，不超过一天显示为“xx小时前”
     * 昨天、前天分别显示为“昨天12:36”、“前天12:36”
     * 以前，按{@link #formatFullDateTime(long)}显示
     */
    public static String formatTimeAgo(long publishTime) {
        String timeAgo = "";
        // 当前时间（毫秒）
        long systemTime = System.currentTimeMillis();
        long publishTimeStamp = publishTime * 1000;
        // Minutes are derived by integer division, which truncates; e.g. 5 min 59 s gives 5 and
        // still counts as 刚刚. A publish time in the future gives a negative value and also lands
        // in the first branch.
        long diffTime = systemTime - publishTimeStamp;
        // 转换成分钟
        long diffMinutes = diffTime / 1000 / 60;

        Log.i("time_debug22", "---" + publishTimeStamp + "   " + systemTime + "   " + diffMinutes);
        if (diffMinutes <= 5) {
            timeAgo = "刚刚";
        } else if (diffMinutes > 5 && diffMinutes < 60) {
            // e.g. 42 minutes gives 42分钟前.
            timeAgo = diffMinutes + "分钟前";
        } else if (diffMinutes >= 60 && diffMinutes < 60 * 24) {
            // Hours are truncated, e.g. 150 minutes gives 2小时前. This branch is checked before the
            // day labels, so something published 20 hours ago on the previous calendar day shows
            // hours rather than 昨天.
            timeAgo = diffMinutes / 60 + "小时前";
        } else {
            // Reached only when at least 1440 minutes have passed.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(publishTimeStamp);
            // The day count is in calendar days of the local time zone, e.g. a post made 30 hours
            // ago at 23:00 two calendar days back is case 2 ("前天").
            TimeZone zone = TimeZone.getDefault();
            // Each instant gets its own zone offset before being divided by one day in
            // milliseconds, which turns both into local day numbers; their difference picks the
            // label.
            switch ((int) ((systemTime + zone.getOffset(systemTime)) / 86400000 - (publishTimeStamp + zone.getOffset(publishTimeStamp)) / 86400000)) {
                case 1: // 昨天
                    SimpleDateFormat formatterFormatter = new SimpleDateFormat("昨天 HH:mm");
                    timeAgo = formatterFormatter.format(calendar.getTime());
                    break;
                case 2: // 前天
                    SimpleDateFormat formatterFormatter2 = new SimpleDateFormat("前天 HH:mm");
                    timeAgo = formatterFormatter2.format(calendar.getTime());
                    break;
                // Any other day gap goes to the full chat-style date and time.
                default:
                    timeAgo = formatFullDateTime(publishTime);
            }
        }
        return timeAgo;
    }

    /**
     * 获取出生年代,如：“70后”
     *
     * @param birthday 毫秒为单位
     */
    public static String formatBirthDecade(long birthday) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        // Formatting a Long through SimpleDateFormat treats it as milliseconds. Characters 2 and 3
        // of the four-digit year are kept, e.g. 1987 gives "87" and then 87.
        String yearText = formatter.format(new Long(birthday));

        int year = Integer.parseInt(yearText.substring(2, 4));
        Log.i("time_debug", "------year" + year);
        return decadeLabel(year);
    }

    /**
     * Description：从时间字符串（年-月-日）中解析出出生年代，如“70后”
     *
     * @param birthday 年-月-日
     */
    public static String decadeLabelFromString(String birthday) {
        // Expects the year first as four digits, e.g. "1995-03-02" gives "95". A string shorter
        // than four characters throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        int year = Integer.parseInt(birthday.substring(2, 4));
        return decadeLabel(year);
    }

    /**
     * Description：解析年代标签
     *
     * @param year 年份的后两位
     */
    public static String decadeLabel(int year) {
        String decadeLabel = null;
        // Buckets by tens: 0 to 9 is 00后, up through 80 to 89 as 80后. Every value of 90 and above
        // is 90后, and a negative value matches no branch and returns null.
        if (year >= 0 && year < 10) {
            decadeLabel = "00后";
        } else if (year >= 10 && year < 20) {
            decadeLabel = "10后";
        } else if (year >= 20 && year < 30) {
            decadeLabel = "20后";
        } else if (year >= 30 && year < 40) {
            decadeLabel = "30后";
        } else if (year >= 40 && year < 50) {
            decadeLabel = "40后";
        } else if (year >= 50 && year < 60) {
            decadeLabel = "50后";
        } else if (year >= 60 && year < 70) {
            decadeLabel = "60后";
        } else if (year >= 70 && year < 80) {
            decadeLabel = "70后";
        } else if (year >= 80 && year < 90) {
            decadeLabel = "80后";
        } else if (year >= 90) {
            decadeLabel = "90后";
        }
        return decadeLabel;
    }


    /**
     * 将毫秒时长格式化为"分:秒"
     */
    public static String formatDuration(long totalTime) {
        String timeShow;
        // Works in whole seconds with the millisecond remainder dropped, and minutes are taken
        // modulo 60, e.g. 65000 ms gives 01:05 and 0 gives 00:00.
        long totalTs = totalTime / 1000;
        int second = (int) (totalTs % 60);
        int minit = (int) (totalTs / 60 % 60);
        int hour = (int) (totalTs / 3600);
        String strSecond ;
        // Zero becomes "00", 1 to 9 are padded to two digits by the next check, and 10 to 59 are
        // kept as they are.
        if (second > 0) {
             strSecond = "" + second;
        } else {
            strSecond = "00";
        }
        if(second > 0 && second < 10){
            strSecond = "0" + second;
        }
        String strMinit;
        if (minit > 0) {
            strMinit = "" + minit;
        } else {
            strMinit = "00";
        }
        if (minit > 0 && minit < 10) {
            strMinit = "0" + minit;
        }
        timeShow = strMinit + ":" + strSecond;
        return timeShow;
    }

}
