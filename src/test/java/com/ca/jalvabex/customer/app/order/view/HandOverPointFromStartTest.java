package com.ca.jalvabex.customer.app.order.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.address.list.view.PointDeliveryAddressActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12.6 from the start: Kensington Dumplings delivers only to its hand-over points, so the order
 * check asks for one; the user picks a point and the order page opens with the point as the
 * order's address, its delivery fee by the point's distance; the address card changes the point.
 */
@RunWith(RobolectricTestRunner.class)
public class HandOverPointFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theOrderGoesToAChosenHandOverPoint() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101")
                .link("ft_link://app/skip/restaurant?query=%7B%22id%22%3A%22103%22%7D");
        OrderFromStart.add(app, "Vegetable Dumplings", 2);
        app.click("Checkout");
        app.top(PointDeliveryAddressActivity.class);
        app.click("Union Station, 65 Front St W, Toronto");
        UiTests.idle(() -> {
            app.follow();
            return app.top() instanceof ConfirmOrderActivity;
        });
        app.top(ConfirmOrderActivity.class);
        assertTrue(server.requests().contains("/api/orderservice/public/orders/checkCartCanBuyV2 200"));
        app.waitFor("Union Station, 65 Front St W, Toronto");
        app.waitFor("Delivery fee (1.9 km)");

        app.click("Union Station, 65 Front St W, Toronto");
        app.top(PointDeliveryAddressActivity.class);
        app.click("Eaton Centre, 220 Yonge St, Toronto");
        app.top(ConfirmOrderActivity.class);
        app.waitFor("Delivery fee (1.6 km)");
        app.waitFor("Eaton Centre, 220 Yonge St, Toronto");
    }
}
