package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessDetailActivity;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 8.6, 8.7 and 8.9: three spring rolls ($16.50) to Maple Lee's default address, 3.1 km away
 * ($3.06 delivery) and 4.3 km from where she is, which the page warns of. The remark takes a typed
 * note and a restaurant tag and is kept as history; placing the order asks the drop-off (in the
 * lobby), the tableware (two sets) and the tip (15%: $2.48); the order is created with them for
 * $22.04, the balance pays it, and the order-placed pop-up leads to the success detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacedOrderChoicesFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theOrderIsPlacedWithItsChoices() {
        AppFromStart app = OrderFromStart.springRollsInCart(3);
        app.click("Checkout");
        ConfirmOrderActivity order = app.top(ConfirmOrderActivity.class);
        app.waitFor("$19.56");
        app.waitFor("You are 4.3 km from 42 Elm Grove Ave. Please check the address.");

        app.click(R.id.confirm_order_remark);
        app.type(R.id.et_content_note, "Ring twice").click("No cilantro").click("Done");
        app.waitFor("Ring twice No cilantro");
        app.click(R.id.confirm_order_remark);
        assertNotNull(findText(app.top().findViewById(R.id.tfl_tags_layout), "Ring twice No cilantro"));
        app.click("Done");

        app.click(R.id.confirm_order_bottom_pay_shop_car).click("In the lobby").click("Confirm");
        assertEquals("In the lobby", ((TextView) app.scrollTo(order.findViewById(R.id.delivery_option_content_view))).getText().toString());
        app.click(R.id.confirm_order_bottom_pay_shop_car);
        RecyclerView tableware = app.waitFor("2 sets").getRootView().findViewById(R.id.rv_tableware);
        // the wheel picks the row at its centre: the user drags "2 sets" there
        int[] wheel = new int[2];
        int[] two = new int[2];
        tableware.getLocationOnScreen(wheel);
        View row = app.waitFor(tableware, "2 sets");
        row.getLocationOnScreen(two);
        app.swipe(tableware, 0, two[1] + row.getHeight() / 2 - wheel[1] - tableware.getHeight() / 2);
        idle(() -> false, 1500);
        app.click("Confirm").click("15%").click("Place order");
        idle(() -> {
            app.follow();
            return app.top() instanceof OrderPaySuccessPopActivity;
        });
        app.waitFor("Paid $22.04");
        assertTrue(server.log().stream().anyMatch(line -> line.matches(
                "order \\d+ created: 22.04 \\(tip 2.48, tableware 2, LEAVE_AT_LOBBY, remark \"Ring twice No cilantro\"\\)")));

        app.click("OK");
        app.await(OrderPaySuccessDetailActivity.class);
        app.waitFor("Order again");
    }
}
