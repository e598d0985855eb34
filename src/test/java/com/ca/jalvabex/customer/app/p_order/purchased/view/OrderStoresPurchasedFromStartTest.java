package com.ca.jalvabex.customer.app.p_order.purchased.view;

import static org.junit.Assert.assertEquals;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the stores bought from before. Signed in, the user opens the Orders tab and taps its card of
 * stores bought from: the page lists the restaurants of the user's completed orders with how often
 * they bought there, and a tap opens that restaurant's page to buy again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStoresPurchasedFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theStoresOfCompletedOrdersAreListedAndOpenToBuyAgain() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Orders");
        app.waitFor("Bought 2 times");
        app.click(R.id.v_order_list_stores_purchased_view).top(OrderStoresPurchasedActivity.class);
        app.waitFor("Queen Street Noodle House");
        app.click("Queen Street Noodle House");
        assertEquals("101", app.top(RestaurantActivity.class).getIntent().getStringExtra(RestaurantActivity.KEY_RESTAURANT_ID));
    }
}
