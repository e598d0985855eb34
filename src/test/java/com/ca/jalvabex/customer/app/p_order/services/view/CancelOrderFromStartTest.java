package com.ca.jalvabex.customer.app.p_order.services.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: cancelling an order. On the Orders tab the user taps Cancel on their unpaid order, picks a
 * reason and confirms: the stand-in cancels the order, and back on the tab its card says Cancelled
 * and offers similar stores instead of paying.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aReasonChosenTheUnpaidOrderIsCancelled() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Orders").click("Not now");
        MainActivityV2 main = app.top(MainActivityV2.class);
        app.waitFor(R.id.rv_order_list, "Pay now");
        app.clickInList(R.id.rv_order_list, "Cancel");
        app.top(CancelOrderActivity.class);
        app.click("Ordered the wrong dish").click(R.id.confirm_layout);
        app.top(MainActivityV2.class);
        app.waitFor(R.id.rv_order_list, "Similar stores");
        View goods = app.waitFor(R.id.rv_order_list, "Pork and Chive Dumplings x2");
        View card = goods;
        while (card.getId() != R.id.v_order_list_map) {
            card = (View) card.getParent();
        }
        assertNotNull(findText(card, "Cancelled"));
        assertNull(findText(main.findViewById(R.id.rv_order_list), "Pay now"));
    }
}
