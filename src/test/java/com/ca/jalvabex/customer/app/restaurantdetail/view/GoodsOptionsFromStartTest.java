package com.ca.jalvabex.customer.app.restaurantdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: choosing goods options before adding to the cart. A signed-in user opens a fan deal
 * (Wonton Noodle Soup, $12.00, a required size) and taps "Choose": adding without a size adds
 * nothing; the large size (+$2.50) prices the goods at $14.50, and the server's cart then holds it
 * with that option; the goods page counts it, and its cart bar asks for the $0.50 still missing to
 * the restaurant's $15.00 delivery threshold.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsOptionsFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aRequiredOptionIsChosenAndPricedBeforeTheGoodsReachTheCart() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").link("ft_link://app/skip/fan_deals");
        app.click("Wonton Noodle Soup").click("Choose");
        GoodsAttributesActivity options = app.top(GoodsAttributesActivity.class);
        app.click(R.id.goods_add_to_card_layout);
        assertFalse(server.requests().contains("/api/shoppingcart/add 200"));

        app.click("Large");
        assertEquals("$14.50", ((TextView) app.scrollTo(options.findViewById(R.id.goods_price_tv))).getText().toString());
        app.click(R.id.goods_add_to_card_layout);
        UiTests.idle(() -> server.log().contains("cart of u1001 at 101: 101-2 x1 (Large)"));
        assertTrue(server.log().toString(), server.log().contains("cart of u1001 at 101: 101-2 x1 (Large)"));
        UiTests.idle(() -> "1".contentEquals(((TextView) app.top().findViewById(R.id.goods_count)).getText()));
        assertEquals("1", ((TextView) app.scrollTo(app.top().findViewById(R.id.goods_count))).getText().toString());

        app.back().click("Wonton Noodle Soup");
        app.waitFor("$0.50 more to order");
    }
}
