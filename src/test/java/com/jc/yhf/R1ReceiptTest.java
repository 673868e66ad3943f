/*
 * Tests taking a payment. The amount is typed on the in-app keypad with a remark, the scanner
 * screen is handed a payer code, and the result or failure screen follows. The stub server records
 * each transaction. Camera permission is granted before login, and each test starts on the amount
 * input screen opened from home. Different payer codes lead to different outcomes. Together they
 * cover success, a zero amount, a payer still confirming who is scanned again, a used code, an
 * invalid code and a camera error.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jc.core.qrcode_zxing.ZXingView;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.MoneyInputActivity;
import com.jc.yhf.ui.home.ReceiptResultActivity;
import com.jc.yhf.ui.home.ReceiptResultFailActivity;
import com.jc.yhf.ui.home.ReceivablesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

/** R1: take a payment: keypad amount and remark, scan the payer's code, result or failure screen. */
@RunWith(RobolectricTestRunner.class)
public class R1ReceiptTest {

    private StubServer server;
    private HomeActivity home;
    private MoneyInputActivity input;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Granted up front so the scanner screen can open its camera without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home = loginToHome("zhangsan");
        home.findViewById(R.id.home_top_receipt).performClick();
        input = open(home, MoneyInputActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps keypad keys by their labels ("<" is delete). */
    private void keys(String labels) {
        GridView grid = input.findViewById(R.id.virtualKeyboardView).findViewById(R.id.gv_keyboard);
        for (char c : labels.toCharArray()) {
            // Grid positions: digits 1 to 9 sit at 0 to 8, '.' at 9, '0' at 10 and delete at 11;
            // '5' maps to '5' - '1' = 4.
            int position = c == '<' ? 11 : c == '.' ? 9 : c == '0' ? 10 : c - '1';
            grid.performItemClick(null, position, position);
        }
    }

    private String amount() {
        return text(input, R.id.textAmount);
    }

    /** Taps a receipt button and hands the scanner the payer's code (none when empty). */
    private ReceivablesActivity scan(String code) {
        waitFor(() -> true);
        input.findViewById(R.id.other_receipt).performClick();
        ReceivablesActivity scanner = open(input, ReceivablesActivity.class);
        // An empty code skips delivery and leaves the scanner open for the camera-error case; any
        // other code must be accepted by the view.
        assertTrue(code.isEmpty() || ((ZXingView) scanner.findViewById(R.id.zv_receivables)).deliverDecodedText(code));
        return scanner;
    }

    @Test
    public void r1_keypadAmountScanShowsResultAddsTransactionAndClearsInput() {
        keys("12.5");
        ((EditText) input.findViewById(R.id.et_remark)).setText("午餐");
        ReceivablesActivity scanner = scan("134567890123456781");
        // The scanner screen shows the amount as typed, 12.5, while the result and the stored
        // transaction carry two decimals, 12.50.
        assertEquals("￥ 12.5", text(scanner, R.id.tv_receivables_money));
        ReceiptResultActivity result = open(scanner, ReceiptResultActivity.class);
        assertTrue(scanner.isFinishing());
        assertEquals("￥12.50", text(result, R.id.money));
        assertEquals(result.getString(R.string.wechat_pay), text(result, R.id.pay_name));
        // The transaction is looked up on the server by the order number the result screen shows.
        JsonObject t = server.record("transactions", "orderid", text(result, R.id.order_num));
        assertEquals("12.50", t.get("favoredmoney").getAsString());
        assertEquals("午餐", t.get("remark").getAsString());
        assertEquals("101", t.get("shopid").getAsString());

        result.findViewById(R.id.close_btn).performClick();
        // Closing the result returns to the input screen with both amount and remark cleared.
        assertTrue(waitFor(() -> amount().isEmpty() && text(input, R.id.et_remark).isEmpty()));

        TextView count = home.findViewById(R.id.receipt_count); // Home's count of today's payments
        // Home's count is read once it has loaded; a pull-to-refresh through the private listener
        // must then raise it by exactly one for the new payment.
        assertTrue(waitFor(() -> count.getText().length() > 0));
        String before = count.getText().toString();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.findViewById(R.id.srl_home), "mListener")).onRefresh();
        assertTrue(waitFor(() -> count.getText().toString().equals(String.valueOf(Integer.parseInt(before) + 1))));
    }

    @Test
    public void r1_keypadRules() {
        // A leading point gets a 0: ".5" shows "0.5".
        keys(".5");
        assertEquals("0.5", amount());
        // After 0.5, '6' gives 0.56, a third decimal '7' is refused, and so is a second point.
        keys("67.");
        assertEquals("0.56", amount());
        // Four deletes empty 0.56; leading zeros do not stay, and 12345678 stops at six whole
        // digits, 123456.
        keys("<<<<0012345678");
        assertEquals("123456", amount());
        // 123456.99 takes no third 9; one delete leaves 123456.9 and '0' makes 123456.90.
        keys(".999<0");
        assertEquals("123456.90", amount());

        // Nine deletes empty the 9 characters of 123456.90, so the receipt tap finds no amount,
        // toasts and starts nothing.
        keys("<<<<<<<<<");
        input.findViewById(R.id.member_receipt).performClick();
        assertEquals(input.getString(R.string.please_input_money), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        EditText remark = input.findViewById(R.id.et_remark);
        // Text holding a symbol character is cleared whole, not only the symbol, with a toast.
        remark.setText("好\u2600");
        assertEquals("", remark.getText().toString());
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        // The remark holds at most 16 characters, so appending a 17th leaves the length at 16.
        remark.setText("一二三四五六七八九十一二三四五六");
        remark.append("七");
        assertEquals(16, remark.length());
    }

    @Test
    public void r1_failuresKeepTheAmountAndAConfirmingPayerIsScannedAgain() {
        keys("0");
        // A zero amount reaches the failure screen, and closing it keeps "0" in the input.
        ReceiptResultFailActivity fail = open(scan("134567890123456782"), ReceiptResultFailActivity.class);
        assertEquals("收款金额必须大于0", text(fail, R.id.result_message));
        fail.findViewById(R.id.close_btn).performClick();
        assertEquals("0", amount());

        // One delete removes the 0 and '8' makes the amount 8.
        keys("<8");
        ReceivablesActivity scanner = scan("134000000000000099");
        // For a payer still confirming, the first scan only toasts and the scanner stays open.
        assertTrue(waitFor(() -> "用户支付中，请稍后再扫".equals(ShadowToast.getTextOfLatestToast())));
        ZXingView camera = scanner.findViewById(R.id.zv_receivables);
        // Once 2 s of main-looper time have passed, the same code is delivered again and this time
        // the payment succeeds as ￥8.00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(camera.deliverDecodedText("134000000000000099"));
        assertEquals("￥8.00", text(open(scanner, ReceiptResultActivity.class), R.id.money));

        // Scanning the code that just paid is refused as already used.
        fail = open(scan("134000000000000099"), ReceiptResultFailActivity.class);
        assertEquals("付款码已使用，请刷新付款码", text(fail, R.id.result_message));
        fail = open(scan("9988"), ReceiptResultFailActivity.class);
        assertEquals("无效的付款码", text(fail, R.id.result_message));
        // With no code delivered, a camera error finishes the scanner screen.
        ReceivablesActivity broken = scan("");
        ((ZXingView) broken.findViewById(R.id.zv_receivables)).deliverCameraError();
        assertTrue(broken.isFinishing());
    }
}
