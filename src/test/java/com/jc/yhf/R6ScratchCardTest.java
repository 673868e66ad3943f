/*
 * Covers scratch-card checking and activation, and the activation-record list, for the account
 * lisi. setUp walks from home through the My tile and the rate screen to the activation screen.
 * check() enters a card number, taps inspect and waits for the message text to change.
 * canActivate() reads whether the activate button is enabled, and that follows each check and
 * edit. For the records list, pick() and find() work the picker dialogs by searching their view
 * trees.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.rows;
import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.screenText;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jc.yhf.ui.home.ActivationRecordActivity;
import com.jc.yhf.ui.home.CardActivationActivity;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.RatePreferenceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** R6: check, then activate, a scratch card; R7: the activation records with their filters. */
@RunWith(RobolectricTestRunner.class)
public class R6ScratchCardTest {

    private StubServer server;
    private CardActivationActivity activation;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        HomeActivity home = loginToHome("lisi");
        home.findViewById(R.id.home_to_my).performClick();
        RatePreferenceActivity rate = open(home, RatePreferenceActivity.class);
        rate.findViewById(R.id.ll_rate_btn_activation).performClick();
        // All tests start on this screen, which is reached through home, the My tile and the rate
        // screen.
        activation = open(rate, CardActivationActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String check(String card) {
        // The always-true wait lets queued work run before the field is filled.
        waitFor(() -> true);
        ((EditText) activation.findViewById(R.id.et_activation_cardid)).setText(card);
        activation.findViewById(R.id.btn_activation_inspect).performClick();
        // If the reply matches the message already shown, the unasserted wait runs out and that
        // same text is returned.
        String before = text(activation, R.id.tv_activation_message);
        waitFor(() -> !text(activation, R.id.tv_activation_message).equals(before));
        return text(activation, R.id.tv_activation_message);
    }

    private boolean canActivate() {
        return activation.findViewById(R.id.btn_activation_activation).isEnabled();
    }

    @Test
    public void r6_checkThenActivateOnce() {
        // Before any check the activate button is disabled.
        assertFalse(canActivate());
        assertEquals("卡号GGK0100，面值200.00元，可以激活", check("GGK0100"));
        assertTrue(canActivate());
        activation.findViewById(R.id.btn_activation_activation).performClick();
        assertTrue(waitFor(() -> text(activation, R.id.tv_activation_message).equals("激活成功")));
        assertFalse(canActivate());
        // After activation the stub's card record holds status "1" and shop 201 with its name.
        JsonObject card = server.record("scratchcards", "cardid", "GGK0100");
        assertEquals("1", card.get("status").getAsString());
        assertEquals("201", card.get("shopid").getAsString());
        assertEquals("南湖水果店", card.get("shopname").getAsString());

        assertEquals("该卡已激活", check("GGK0100"));
        assertFalse(canActivate());
        assertEquals("刮刮卡不存在", check("GGK9999"));
        assertEquals("卡号GGK0101，面值50.00元，可以激活", check("GGK0101"));
        ((EditText) activation.findViewById(R.id.et_activation_cardid)).append("2");
        assertFalse(canActivate());
        ((EditText) activation.findViewById(R.id.et_activation_cardid)).setText(" ");
        activation.findViewById(R.id.btn_activation_inspect).performClick();
        // A blank number is refused with a toast, not with the message line.
        assertEquals("请输入刮刮卡号", ShadowToast.getTextOfLatestToast());
    }

    /** Picks a text on the latest picker dialog's wheel and confirms. */
    private static void pick(String option) {
        // Takes the first NumberPicker in the newest dialog and sets it to the option's index
        // among its displayed values. It then clicks the button labelled 确定.
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        find(dialog.getWindow().getDecorView(), Button.class, "确定").performClick();
    }

    /**
     * Depth-first search that checks a view before its children. A null text matches any view of
     * the type. A given text compares the view's TextView text, so it suits Button and other
     * TextView types. Returns null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void r7_recordsOfThisMonthPagedAndFiltered() {
        activation.findViewById(R.id.tv_right).performClick();
        ActivationRecordActivity records = open(activation, ActivationRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv_activation);
        // Records for this month page the same way: 10 rows, then 12 after scrolling to the end.
        assertTrue(waitFor(() -> rows(rv) == 10));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> rows(rv) == 12));

        records.findViewById(R.id.ll_activvation_facevalue).performClick();
        pick("50.00 元");
        // The filters add up: face value 50.00 leaves 8 rows, and adding 已激活 leaves 4.
        assertTrue(waitFor(() -> rows(rv) == 8));
        records.findViewById(R.id.ll_activvation_usestatus).performClick();
        pick("已激活");
        assertTrue(waitFor(() -> rows(rv) == 4));
        ((EditText) records.findViewById(R.id.et_act_record_cardid)).setText("P2026B");
        records.findViewById(R.id.btn_act_record_select).performClick();
        // A card-number search keeps the earlier filters and leaves one row. It must be laid out
        // before its text can be read.
        assertTrue(waitFor(() -> rows(rv) == 1 && rv.getChildCount() > 0));
        String row = screenText(rv);
        assertTrue(row, row.contains("面值：50.00元") && row.contains("已激活") && row.contains("P2026B"));

        ((EditText) records.findViewById(R.id.et_act_record_cardid)).setText("P2025Z");
        records.findViewById(R.id.btn_act_record_select).performClick();
        // A number with no match shows the empty-list text.
        assertTrue(waitFor(() -> screenText(rv).contains("暂无激活记录")));
    }
}
