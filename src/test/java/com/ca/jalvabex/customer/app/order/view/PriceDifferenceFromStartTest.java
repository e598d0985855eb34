package com.ca.jalvabex.customer.app.order.view;

import static org.junit.Assert.assertEquals;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: paying a price difference before ordering again. Sam Chen's delivered order 1006 has a
 * $2.50 price difference unpaid; checking out a new cart, the order check refuses with the
 * price-difference answer, the dialog says which order, and "Go to pay" opens that order.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceDifferenceFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theUnpaidDifferenceLeadsToItsOrder() {
        AppFromStart app = OrderFromStart.inCart("6475550102", "Queen Street Noodle House", "Spring Rolls", 3);
        app.link("ft_link://app/skip/shopping_cart");
        app.waitFor("x3");
        app.click(R.id.tv_checkout);
        app.waitFor("Your order 1006 at Kensington Dumplings has a price difference of $2.50 to pay before you place a new order.");
        app.click("Go to pay");
        OrderDetailActivity order = app.top(OrderDetailActivity.class);
        assertEquals("1006", order.getIntent().getStringExtra("key_order_sn"));
    }
}
