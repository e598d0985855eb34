package com.ca.jalvabex.customer.app.restaurantdetail.view;

import static org.junit.Assert.assertEquals;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address.view.BulkAddressActivity;
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity;
import com.ca.jalvabex.customer.app.order.view.OrderFromStart;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a share delivery and its addresses. A signed-in user switches Harbourfront Pizza's page to
 * share delivery, puts six lemonades into the cart and checks out: the check asks where the share
 * delivery goes, the bulk's address page lists its addresses; with the chosen one the check passes
 * and the order page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDeliveryFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theShareDeliveryAddressIsChosenBeforeTheOrder() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Home");
        OrdersTabFromStartTest.tapInList(app, R.id.rv_restaurant_list, "Harbourfront Pizza");
        app.click("Share delivery");
        OrderFromStart.add(app, "Lemonade", 6);
        app.click("Checkout");
        app.top(BulkAddressActivity.class);
        app.click("Union Station, 65 Front St W, Toronto");
        app.top(ConfirmOrderActivity.class);
        app.waitFor("Harbourfront Pizza");
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("/api/orderservice/public/orders/checkCartCanBuyV2 ")).count());
    }
}
