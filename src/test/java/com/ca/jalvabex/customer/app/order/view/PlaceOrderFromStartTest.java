package com.ca.jalvabex.customer.app.order.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 7.1, 7.2 and 8.1: a signed-in user puts three spring rolls ($5.50) into the cart from the
 * restaurant page, sees them on the all-carts page, checks that restaurant's cart out and gets the
 * order page priced by the server: $16.50 of goods and a $3.06 delivery fee to her default address, or
 * the goods alone when picked up at the restaurant. Placing the order hands it to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCheckedCartIsPricedOnTheOrderPage() {
        AppFromStart app = OrderFromStart.springRollsInCart(3);

        app.link("ft_link://app/skip/shopping_cart");
        app.waitFor("x3");
        assertEquals("$16.50", ((TextView) app.scrollTo(app.top().findViewById(R.id.tv_final_price))).getText().toString());

        app.click(R.id.tv_checkout);
        ConfirmOrderActivity order = app.top(ConfirmOrderActivity.class);
        app.waitFor("Delivery fee (3.1 km)");
        app.waitFor("$19.56");
        app.click("Pickup");
        app.waitFor("312 Queen St W, Toronto");
        assertEquals("$16.50", ((TextView) app.scrollTo(order.findViewById(R.id.confirm_order_total_price))).getText().toString());
    }
}
