/*
 * Formats, parses and compares dates as strings, Dates and millisecond timestamps, mostly in the
 * "yyyy-MM-dd HH:mm:ss" pattern. Each method builds its own SimpleDateFormat, so no formatter
 * instance is shared between threads, and all use the device's default time zone. Parsing failures
 * are handled per method: some return null, 0 or the input, one throws. Several helpers route
 * through obtainMillisecond, so its 0-on-failure result shapes their comparisons.
 */
package com.jc.yhf.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具，完整时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * One day is 86,400,000 ms; the L suffix makes the whole product long, so multiplying by it
     * never overflows int.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 今天，格式 "yyyy-MM-dd "（末尾带空格，调用方接上时分秒）
     */
    public static String GetToday() {
        return new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
    }

    public static String GetToday(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static Date GetTodayDate() {
        return new Date();
    }

    /**
     * 今天往前 days 天，格式同 GetToday()
     */
    public static String subtractDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar steps back by calendar days, so month and year boundaries roll over correctly.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd ").format(calendar.getTime());
    }

    /**
     * 今天往后 days 天
     */
    public static String pulsDate(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        // A negative days value moves the date backwards instead.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 Date，无法解析时为 null
     */
    public static Date String2Date(String time) {
        try {
            // A ParseException gives null; callers such as Date2Before check for it.
            return new SimpleDateFormat(FULL_PATTERN).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String stampToDate(long stamp) {
        return new SimpleDateFormat(FULL_PATTERN).format(new Date(stamp));
    }

    public static String stampToDateBrief(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(stamp));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 "yyyy.MM.dd"
     */
    public static String transferFormat(String time) throws ParseException {
        // A ParseException is not caught and reaches the caller.
        Date date = new SimpleDateFormat(FULL_PATTERN).parse(time);
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 "MM-dd HH:mm"，无法解析时原样返回
     */
    public static String FormatStringDate(String time) {
        try {
            // The catch covers every exception, so any input that fails to parse comes back as it
            // was given.
            Date date = new SimpleDateFormat(FULL_PATTERN).parse(time);
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * "yyyy-MM-01" 所在月的最后一天，格式 "yyyy-MM-dd"
     */
    public static String getLastDayOfMonth(String firstDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time, so the result is the last day
            // of the current month.
            calendar.setTime(format.parse(firstDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getActualMaximum follows the month's real length, e.g. a February in a leap year ends on
        // day 29; any day of the month works as input, not only the first.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format.format(calendar.getTime());
    }

    public static String format(long time) {
        return new SimpleDateFormat(FULL_PATTERN).format(new Date(time));
    }

    /**
     * 开始时间不晚于结束时间时为 true
     */
    public static boolean Date2Before(String start, String end) {
        Date startDate = String2Date(start);
        Date endDate = String2Date(end);
        // An unparseable start or end makes the check false.
        if (startDate == null || endDate == null) {
            return false;
        }
        // Equal times count as true, since an equal start is not after the end.
        return !startDate.after(endDate);
    }

    /**
     * time（"yyyy-MM-dd HH:mm:ss"）减去 days 天后的毫秒数
     */
    public static long reduceDate(String time, int days) {
        // Subtracts a fixed 86,400,000 ms per day, e.g. 7 days is 604,800,000 ms, so across a
        // daylight-saving change the wall-clock time shifts by an hour; an unparseable time counts
        // as 0, giving a negative result.
        return obtainMillisecond(FULL_PATTERN, time) - days * DAY_MILLIS;
    }

    public static String obtainTodayTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static long obtainMillisecond(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning 0 lets comparisons continue, but an unparseable string then orders as the
            // epoch start.
            return 0;
        }
    }

    /**
     * a 晚于 b 时为 true（"yyyy-MM-dd HH:mm:ss"）
     */
    public static boolean after(String a, String b) {
        return after(FULL_PATTERN, a, b);
    }

    public static boolean after(String pattern, String a, String b) {
        // With b unparseable and a valid, a is after b, because b counts as 0.
        return obtainMillisecond(pattern, a) > obtainMillisecond(pattern, b);
    }

    /**
     * 从 time（毫秒时间戳）到现在的天数
     */
    public static long Calculationdays(long time) {
        // Integer division truncates, e.g. 1.5 days gives 1, and a timestamp up to a day in the
        // future gives 0.
        return (System.currentTimeMillis() - time) / DAY_MILLIS;
    }
}
