package com.ca.jalvabex.other.bottomview.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.coupon.list.view.MineCouponsActivity;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13.8 from the start: a signed-in user taps the home page's coupon offer, claims its coupons in
 * the dialog, and finds them in My coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCouponsFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theHomeOfferIsClaimedOnce() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("6475550102").click("Home");
        app.click("Welcome coupons");
        app.waitFor("$5 off orders over $30");
        app.click("Claim");
        app.waitFor("Use now");
        assertTrue(server.requests().contains("/api/smart/marketing/app/floatPopups/getCoupon 200"));
        app.click("Use now");
        app.top(MineCouponsActivity.class);
        app.waitFor("$5 off orders over $30");
    }
}
