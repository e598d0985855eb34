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
 * Job: quick VIP bought with an order. Checking out three spring rolls for pickup ($16.50), the
 * order page offers VIP for $4.99; picking it adds it to the order ($21.49), the balance pays the
 * order, and the user is a VIP member.
 */
@RunWith(RobolectricTestRunner.class)
public class VipWithOrderFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theOrderBuysVip() {
        AppFromStart app = OrderFromStart.pickupOrderPage(3);
        app.waitFor("Join VIP for $4.99");
        app.click(R.id.order_vip_card);
        app.waitFor("VIP Monthly");
        OrderFromStart.placeUntilPaid(app);
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order \\d+ paid \\$21.49 from the balance of u1001")));
        app.top(OrderPaySuccessPopActivity.class).finish();
        app.back().link("ft_link://app/skip/main_v2").click("Home").click("Account");
        app.waitFor("VIP member");
    }
}
