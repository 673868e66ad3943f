/*
 * Opens the bank card screen from the My tab's rl_three row and checks the settlement card the
 * stub server returns. For a shop with a card, the bank name, the province and city, and the
 * masked number appear once the name is filled. For a shop without one, the server's message
 * arrives as a toast and the name stays empty.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.text;
import static com.jc.yhf.StartTestSupport.open;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static com.jc.yhf.Y1ProfileTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.jc.yhf.ui.self.BankCardActivity;
import com.jc.yhf.ui.self.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Y3: the shop's settlement bank card. */
@RunWith(RobolectricTestRunner.class)
public class Y3BankCardTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BankCardActivity bankCard(String user) {
        MyFragment my = myTab(user);
        my.getView().findViewById(R.id.rl_three).performClick();
        return open(my.getActivity(), BankCardActivity.class);
    }

    @Test
    public void y3_bankCardShowsBankPlaceAndMaskedNumber() {
        BankCardActivity card = bankCard("zhangsan");
        assertTrue(waitFor(() -> text(card, R.id.bank_name).length() > 0));
        assertEquals("中国农业银行", text(card, R.id.bank_name));
        assertEquals("浙江省 杭州市", text(card, R.id.address));
        // The number is shown in groups of four, the last one shorter, with two spaces before each
        // group; only the first six and last four digits stay visible.
        assertEquals("  6228  48**  ****  ***8  901", text(card, R.id.bank_number));
    }

    @Test
    public void y3_shopWithoutCardGetsTheServersMessage() {
        BankCardActivity card = bankCard("lisi");
        assertTrue(waitFor(() -> "暂未绑定结算卡".equals(ShadowToast.getTextOfLatestToast())));
        // The empty name shows that the failed load left the field as it was.
        assertEquals("", text(card, R.id.bank_name));
    }
}
