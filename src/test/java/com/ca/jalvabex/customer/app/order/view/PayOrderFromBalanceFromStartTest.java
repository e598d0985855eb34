package com.ca.jalvabex.customer.app.order.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: paying an order with the balance. A signed-in user with a $25.00 balance checks out three
 * spring rolls for pickup ($16.50); the order page offers the balance as its pay method, and placing
 * the order pays it from the balance (the stand-in takes $16.50 off and marks the order paid), and
 * the pay-success page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderFromBalanceFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theBalancePaysThePlacedOrder() {
        AppFromStart app = OrderFromStart.pickupOrderPage(3);
        app.waitFor("Balance");

        OrderFromStart.placeUntilPaid(app);
        app.top(OrderPaySuccessPopActivity.class);
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order \\d+ paid \\$16.50 from the balance of u1001")));
    }
}
