/*
 * Checks that a restricted account (shouyin01) is stopped at four home tiles with a toast and no
 * screen started, while zhangsan gets through to each tile's screen. TILES and the screens array
 * are matched by index.
 */
package com.jc.yhf;

import static com.jc.yhf.StartTestSupport.loginToHome;
import static com.jc.yhf.StartTestSupport.nextStarted;
import static com.jc.yhf.StartTestSupport.startServer;
import static com.jc.yhf.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.jc.yhf.ui.home.CouponActivity;
import com.jc.yhf.ui.home.FoodMarketRateActivity;
import com.jc.yhf.ui.home.HomeActivity;
import com.jc.yhf.ui.home.MemberManaageActivity;
import com.jc.yhf.ui.home.SecretaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** S12: the woven PermissionAspectj stops a restricted account (ismain "1") at the four @ExecutePermission tiles. */
@RunWith(RobolectricTestRunner.class)
public class S12PermissionTest {

    /**
     * Order matters: screens[i] in the test is the screen expected from TILES[i].
     */
    private static final int[] TILES = {R.id.home_to_my, R.id.home_to_member, R.id.home_to_coupon, R.id.home_to_secretary};

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void s12_restrictedAccountIsStoppedAtTheFourTilesAndAnotherGetsThrough() {
        HomeActivity restricted = loginToHome("shouyin01");
        for (int tile : TILES) {
            // Reset for each tile, so one tile's toast can't satisfy the next tile's check.
            ShadowToast.reset();
            restricted.findViewById(tile).performClick();
            // The always-true wait lets the click's work run before the toast and started intent
            // are read.
            waitFor(() -> true);
            assertEquals("您暂无权限使用该功能！", ShadowToast.getTextOfLatestToast());
            // No intent was recorded, so the tap started no screen.
            assertNull(shadowOf(restricted).getNextStartedActivity());
        }

        HomeActivity main = loginToHome("zhangsan");
        Class<?>[] screens = {FoodMarketRateActivity.class, MemberManaageActivity.class, CouponActivity.class,
                SecretaryActivity.class};
        for (int i = 0; i < TILES.length; i++) {
            main.findViewById(TILES[i]).performClick();
            // Each tile starts its matching screen, read from the next recorded intent.
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }
}
