package com.ca.jalvabex.customer.app.restaurantdetail_ch.view;

import static org.junit.Assert.assertEquals;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: delivery batches and their addresses. A signed-in user puts two bags of rice into the cart at
 * Spadina Fresh Market, which delivers in batches, and checks out: the check asks for a batch, the
 * batches page lists the store's batches; the chosen batch's page lists where it delivers; with that
 * address the check passes and the order page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryBatchFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aBatchAndItsAddressAreChosenBeforeTheOrder() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Home");
        OrdersTabFromStartTest.tapInList(app, R.id.rv_restaurant_list, "Spadina Fresh Market");
        for (int i = 0; i < 2; i++) {
            app.clickIn(R.id.iv_good_add_purchase, "Jasmine Rice 5kg");
            UiTests.idle(() -> false, 1000);
        }
        app.click("Checkout");
        app.top(RestaurantBatchLotsActivity.class);
        app.waitFor("Evening 17:00-19:00");
        app.click("Morning 9:00-11:00");
        app.top(RestaurantBatchLotAddressActivity.class);
        app.click("Spadina Station, 1 Spadina Rd, Toronto");
        app.top(ConfirmOrderActivity.class);
        app.waitFor("Spadina Fresh Market");
        assertEquals(3, server.requests().stream().filter(r -> r.startsWith("/api/orderservice/public/orders/checkCartCanBuyV2 ")).count());
    }
}
