/*
 * Checks the pay-success page under Robolectric while a shared Server answers every request with
 * Server.OK. The router initializer is created before any activity starts. The page is launched
 * through its companion launcher from a bare cashier activity, and the intent that launch records
 * is replayed into a real OrderPaySuccessActivity. The test waits for the formatted amount and the
 * arrival text, then presses back and inspects the intent sent to MainActivityV2.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 9.7: after the cashier, with the server's completed-order info, the pay-success page shows the amount paid and
 * the arrival time; its button (and the back key) leads to that order in the main page's order history.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaySuccessActivityTest {

    /**
     * Started once for the class and closed once after all its tests.
     */
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every request gets the same Server.OK answer, whatever its path.
        server = Server.start(r -> Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theAmountPaidIsShownAndBackLeadsToTheOrder() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        // Try-with-resources closes each controller, tearing its activity down when the block
        // ends.
        try (ActivityController<FragmentActivity> cashier = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            // The model is parsed with Gson from the same JSON field names the server's
            // completed-order info uses.
            OrderPaySuccessModel paid = new Gson().fromJson("{\"price\":\"20.00\",\"priceUnit\":\"$\","
                    + "\"estimatedTime\":\"Arrives at 18:40\",\"restaurantId\":\"9\"}", OrderPaySuccessModel.class);
            // The launcher only records an intent on the cashier. nextStarted reads it back, so
            // the page is built from exactly that intent, order SN "SN4" included.
            OrderPaySuccessActivity.Companion.startOrderPaySuccessActivity(cashier.get(), "SN4", paid);
            try (ActivityController<OrderPaySuccessActivity> page =
                         Robolectric.buildActivity(OrderPaySuccessActivity.class, nextStarted(cashier.get())).setup()) {
                // The title joins unit and price: "$" with "20.00" gives "$20.00" inside the
                // order_pay_success string.
                waitForText(page.get().getString(R.string.order_pay_success, "$20.00"));
                waitForText("Arrives at 18:40");

                // Going through the dispatcher triggers the same path as the back key.
                page.get().getOnBackPressedDispatcher().onBackPressed();
                Intent main = nextStarted(page.get());
                assertEquals(MainActivityV2.class.getName(), main.getComponent().getClassName());
                // The order SN reaches the main page inside a MainIntentBean parcelable stored
                // under KEY_MAIN_INTENT_DATA.
                assertEquals("SN4", main.<MainIntentBean>getParcelableExtra("KEY_MAIN_INTENT_DATA").getOrderSn());
            }
        }
    }
}
