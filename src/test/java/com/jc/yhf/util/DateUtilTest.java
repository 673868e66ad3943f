/*
 * Checks DateUtil against the JDK's own Calendar and SimpleDateFormat for today's date, and
 * against fixed strings for comparisons, day offsets, month ends and format conversions.
 */
package com.jc.yhf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/**
 * DateUtil's formats and comparisons.
 */
public class DateUtilTest {

    /**
     * One day in milliseconds, 86,400,000, for checking reduceDate's offsets.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void todayAndOffsetsKeepTheTrailingSpace() {
        String today = DateUtil.GetToday();
        assertTrue(today.matches("\\d{4}-\\d{2}-\\d{2} "));
        assertEquals(today, new SimpleDateFormat("yyyy-MM-dd ").format(Calendar.getInstance().getTime()));
        // Callers append the time to it.
        assertTrue(DateUtil.Date2Before(today + "00:00:00", today + "23:59:59"));

        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd ").format(weekAgo.getTime()), DateUtil.subtractDate(7));
    }

    @Test
    public void comparisons() {
        assertTrue(DateUtil.Date2Before("2020-03-01 00:00:00", "2020-03-02 00:00:00"));
        // Equal times count as before, so Date2Before means not later.
        assertTrue(DateUtil.Date2Before("2020-03-01 00:00:00", "2020-03-01 00:00:00"));
        assertFalse(DateUtil.Date2Before("2020-03-02 00:00:00", "2020-03-01 23:59:59"));

        assertTrue(DateUtil.after("2019-05-02 00:00:00", "2019-05-01 23:59:59"));
        assertFalse(DateUtil.after("2019-05-01 00:00:00", "2019-05-01 23:59:59"));
        assertTrue(DateUtil.after("yyyy年MM月dd日", "2020年02月01日", "2020年01月31日"));
        // after is strict, so equal times give false; the three-argument form takes the pattern
        // first.
        assertFalse(DateUtil.after("HH:mm", "08:00", "08:00"));

        String end = "2020-03-16 23:59:59";
        // reduceDate(end, n) is n whole days before reduceDate(end, 0): for n = 16 that is
        // 1,382,400,000 ms earlier.
        assertEquals(DateUtil.reduceDate(end, 0) - 16 * DAY, DateUtil.reduceDate(end, 16));
        // CustomDateActivity's span rule (reduceDate(end, 16) > reduceDate(start, 0) is refused).
        long start = DateUtil.reduceDate("2020-03-01 00:00:00", 0);
        // 16 days before 2020-03-16 23:59:59 is 2020-02-29 23:59:59 (a leap year), which is before
        // the start, so this span is allowed.
        assertFalse(DateUtil.reduceDate(end, 16) > start);
        // 16 days before 2020-03-17 00:00:01 is 2020-03-01 00:00:01, one second past the start, so
        // this span is refused.
        assertTrue(DateUtil.reduceDate("2020-03-17 00:00:01", 16) > start);
    }

    @Test
    public void formats() throws ParseException {
        // Month ends cover a leap February, a common February and year end.
        assertEquals("2020-02-29", DateUtil.getLastDayOfMonth("2020-02-01"));
        assertEquals("2019-02-28", DateUtil.getLastDayOfMonth("2019-02-01"));
        assertEquals("2019-12-31", DateUtil.getLastDayOfMonth("2019-12-01"));

        assertEquals("2019.07.05", DateUtil.transferFormat("2019-07-05 00:00:00"));
        assertEquals("07-05 13:45", DateUtil.FormatStringDate("2019-07-05 13:45:10"));
        // Text that does not parse comes back unchanged.
        assertEquals("bad", DateUtil.FormatStringDate("bad"));

        String time = "2021-11-30 08:09:10";
        // Parsing and then formatting gives back the same text; the brief form keeps only the
        // date.
        assertEquals(time, DateUtil.stampToDate(DateUtil.String2Date(time).getTime()));
        assertEquals("2021-11-30", DateUtil.stampToDateBrief(DateUtil.String2Date(time).getTime()));
    }
}
