package com.ca.jalvabex.customer.app.onlinepay;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.android.orders.complete.view.OnlinePaySuccessActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: paying an order online on the routed page. Sam Chen's order 1006 has a $2.50 price
 * difference; from the Orders tab, its detail's pay card opens the online-pay page, which shows the
 * amount with the balance ($3.00) as the method, and confirming pays it from the balance and opens
 * the online-pay success page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePayFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theBalancePaysThePriceDifference() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("6475550102").click("Orders").click("Not now");
        OrdersTabFromStartTest.tapInList(app, R.id.rv_order_list, "Kensington Dumplings");
        app.top(OrderDetailActivity.class);
        app.waitFor("A price difference of $2.50 is left to pay");
        app.click("Pay $2.50");
        app.top(OnlinePaymentActivity.class);
        app.waitFor("$2.50");
        app.waitFor("Balance");
        app.click(R.id.tv_confirm_payment_online);
        idle(() -> {
            app.follow();
            return app.top() instanceof OnlinePaySuccessActivity;
        });
        app.top(OnlinePaySuccessActivity.class);
        assertTrue(server.log().contains("order patch-1006 paid $2.50 from the balance of u1002"));
    }
}
