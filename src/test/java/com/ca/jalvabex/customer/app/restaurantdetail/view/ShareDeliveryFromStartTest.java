package com.ca.jalvabex.customer.app.restaurantdetail.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.address.view.BulkAddressActivity;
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
        // the best sellers, laid out whole (the cart bar takes room once it holds goods)
        View bestSellers = app.waitFor("Lemonade");
        while (!(bestSellers instanceof RecyclerView)) {
            bestSellers = (View) bestSellers.getParent();
        }
        for (View view = bestSellers; view.getId() != android.R.id.content; view = (View) view.getParent()) {
            view.getLayoutParams().height = 1800;
        }
        for (int i = 0; i < 6; i++) {
            View row = app.waitFor("Lemonade");
            while (row.getParent() != bestSellers) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.iv_plus_sign).performClick();
            UiTests.idle(() -> false, 1000);
        }
        app.click("Checkout");
        app.top(BulkAddressActivity.class);
        app.click("Union Station, 65 Front St W, Toronto");
        app.top(ConfirmOrderActivity.class);
        app.waitFor("Harbourfront Pizza");
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("/api/orderservice/public/orders/checkCartCanBuyV2 ")).count());
    }
}
