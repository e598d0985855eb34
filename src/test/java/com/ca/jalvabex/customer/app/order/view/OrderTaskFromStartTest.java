package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15.2, the order task on the order-placed pop-up: Maple Lee pays a pickup order; the pop-up
 * offers the task for which this order counts; claimed, it opens the points page, and back on the
 * pop-up the task is done, its 50 points added to the account's points; its close x closes the
 * pop-up's card for good.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTaskFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theClaimedTaskAddsItsPoints() {
        AppFromStart app = OrderFromStart.pickupOrderPage(3);
        OrderFromStart.placeUntilPaid(app);
        app.waitFor("Claim 50 points: this order counts");

        app.click(R.id.cl_order_task_card);
        app.back();
        app.top(OrderPaySuccessPopActivity.class);
        app.waitFor("Done: 50 points are in your account");
        assertTrue(server.log().contains("order task OT-WEEK1 of u1001 completed: 50 points"));

        app.click(R.id.iv_order_task_card_close);
        idle(() -> server.log().contains("order task card closed on order_success by u1001"));
        assertTrue(server.log().contains("order task card closed on order_success by u1001"));
        assertEquals(View.GONE, app.top(OrderPaySuccessPopActivity.class).findViewById(R.id.v_order_task_status_view).getVisibility());
    }
}
