/*
 * Starts the app's local server once for the class, signs in, follows the voucher-list link and
 * waits for the held voucher's texts. It then taps the title bar's right item to reach the
 * purchase history and checks that the server logged the records request with status 200.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13.5 from the start: a signed-in user opens the restaurant vouchers (their link): the voucher the
 * account holds, then the purchase history.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherListFromStartTest {

    /**
     * Kept so the test can read the paths and statuses the server recorded.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theHeldVouchersAndThePurchaseHistoryShow() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link("ft_link://app/skip/restaurant_voucher_list");
        app.top(VoucherListActivity.class);
        app.waitFor("Queen Street Noodle House");
        app.waitFor("Orders over $10");
        app.click(R.id.rl_right_layout_title);
        app.top(VoucherPurchaseHistoryActivity.class);
        // Each request entry has the form "path status", so this matches only a records request
        // answered with 200.
        assertTrue(server.requests().contains("/api/couponservice/public/coupon/package/records 200"));
    }
}
