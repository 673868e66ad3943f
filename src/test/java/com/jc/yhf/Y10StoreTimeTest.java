/*
 * Tests of the store's opening-time screen, reached from the store detail and run against a new
 * stub server for each test. Each test reads the screen's starting days and hours, changes them
 * through the week dialog and the hour picker, and taps the title's right button to save. Results
 * are checked both on screen and in shop 101's shopinfo record on the server. pickHour turns the
 * picker's wheel with key events and scroll steps, the way a user would, instead of setting its
 * value. The second test makes the end hour earlier than the start and checks that the save is
 * refused and the stored hours stay unchanged.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.YStoreSupport.dialog;
import static com.jc.yhf.YStoreSupport.storeDetail;
import static com.jc.yhf.YStoreSupport.tap;
import static com.jc.yhf.StartTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.jc.yhf.ui.self.StoreDetailActivity;
import com.jc.yhf.ui.self.StoreTimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Y10: the store's opening days (a week dialog) and hours (time pickers), saved together. */
@RunWith(RobolectricTestRunner.class)
public class Y10StoreTimeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads one field of shop 101's shopinfo record as the server holds it now; a missing field
     * makes getAsString throw on the null that Gson's get returns.
     */
    private String stored(String field) {
        return server.record("shopinfo", "shopid", "101").get(field).getAsString();
    }

    /**
     * Collects NumberPickers depth-first in child order, so the first one found is the first wheel
     * in the layout, which pickHour takes as the hour.
     */
    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Opens a time field's picker, turns its hour wheel to this hour as a user does, and confirms. */
    private static void pickHour(StoreTimeActivity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        Dialog picker = dialog();
        List<NumberPicker> found = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), found);
        NumberPicker hours = found.get(0);
        View decor = picker.getWindow().getDecorView();
        // Laid out at 1080 wide and up to 1920 high, because a NumberPicker takes its item height
        // from layout and cannot step a value by scrolling before it has one.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        // One key press moves one hour: DPAD_DOWN raises the value, DPAD_UP lowers it. If the
        // wheel opens at 20, reaching 21 takes one DOWN and reaching 7 takes thirteen UPs. The cap
        // of 24 ends the loop if presses stop moving the wheel, and the assertEquals below then
        // fails.
        for (int i = 0; i < 24 && hours.getValue() != hour; i++) {
            int key = hours.getValue() < hour ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
            hours.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            hours.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            // the wheel turns as frames are drawn: let its scroll time pass, then draw
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // Robolectric draws no frames, so computeScroll is called by hand; the second call
            // lets a settling scroll that the first may start run to its end.
            hours.computeScroll();
            hours.computeScroll();
        }
        assertEquals(hour, hours.getValue());
        List<View> buttons = new ArrayList<>();
        // The confirm button is found by its text; the cast through List<?> is needed because
        // findViewsWithText takes an ArrayList<View>.
        picker.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    @Test
    public void y10_daysAndHoursAreSavedAndShownOnTheDetail() {
        StoreDetailActivity detail = storeDetail();
        detail.findViewById(R.id.tv_store_detail_time).performClick();
        StoreTimeActivity time = open(detail, StoreTimeActivity.class);
        // The stored days open as Monday to Friday and the hours as 08:00 to 20:00; the second
        // test starts from the same values.
        assertEquals("周一、周二、周三、周四、周五", text(time, R.id.tv_store_time_week_choise));
        assertEquals("08:00", text(time, R.id.tv_store_time_day_choise_startime));
        assertEquals("20:00", text(time, R.id.tv_store_time_day_choise_endtime));

        time.findViewById(R.id.tv_store_time_week_choise).performClick();
        Dialog week = dialog();
        RecyclerView days = week.findViewById(R.id.rv_dialog_store_time_week);
        // Selecting the sixth and seventh day rows makes all seven chosen, and the field then
        // shows the range 周一至周日 instead of a list.
        tap(days, 5, 0);
        tap(days, 6, 0);
        week.findViewById(R.id.btn_dialog_store_time_week).performClick();
        assertFalse(week.isShowing());
        assertEquals("周一至周日", text(time, R.id.tv_store_time_week_choise));
        pickHour(time, R.id.tv_store_time_day_choise_endtime, 21);
        assertEquals("21:00", text(time, R.id.tv_store_time_day_choise_endtime));

        // tv_right saves, and the screen finishes once the save is done, so the server record is
        // read only after isFinishing turns true.
        time.findViewById(R.id.tv_right).performClick();
        assertTrue(waitFor(time::isFinishing));
        // Days are stored as the numbers 1 to 7 joined by commas, and hours as start-end.
        assertEquals("1,2,3,4,5,6,7", stored("daytime"));
        assertEquals("08:00-21:00", stored("businesshours"));
        // Robolectric does not deliver activity results by itself; receiveResult hands the detail
        // screen the OK result for the intent it started, after which its time text is expected to
        // change.
        shadowOf(detail).receiveResult(time.getIntent(), Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> text(detail, R.id.tv_store_detail_time).equals("周一至周日 08:00-21:00")));
    }

    @Test
    public void y10_endBeforeStartIsRefused() {
        StoreDetailActivity detail = storeDetail();
        detail.findViewById(R.id.tv_store_detail_time).performClick();
        StoreTimeActivity time = open(detail, StoreTimeActivity.class);
        time.findViewById(R.id.tv_store_time_week_choise).performClick();
        Dialog week = dialog();
        // Tapping the first row clears Monday. Closing with ll_dialog_store_time_close instead of
        // confirm still updates the field, as the next assertion checks.
        tap(week.findViewById(R.id.rv_dialog_store_time_week), 0, 0);
        week.findViewById(R.id.ll_dialog_store_time_close).performClick();
        assertEquals("周二、周三、周四、周五", text(time, R.id.tv_store_time_week_choise));
        // An end of 07:00 is before the 08:00 start, so the save must give the toast, keep the
        // screen open and leave 08:00-20:00 stored.
        pickHour(time, R.id.tv_store_time_day_choise_endtime, 7);
        time.findViewById(R.id.tv_right).performClick();
        // Running the looper once lets the toast posted by the click be shown before its text is
        // read.
        waitFor(() -> true);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(time.isFinishing());
        assertEquals("08:00-20:00", stored("businesshours"));
    }
}
