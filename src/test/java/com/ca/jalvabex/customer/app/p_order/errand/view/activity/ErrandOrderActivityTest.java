/*
 * Runs the errand order screen under Robolectric against a local test server that answers
 * /errand/preOrder with error code 9002 and an expiry message, and any other path with Server.OK.
 * The test first gets the launch intent by calling the screen's own start helper from a plain host
 * activity. It then builds the screen from that intent and waits until it finishes. Finally it
 * checks three things: the request body carried both address ids, the toast shows the server's
 * message, and the screen is closing. The server is started once before the class's tests and
 * closed after them.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.activity;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType;
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressViewData;
import com.ca.jalvabex.customer.base.startup.preload.PaymentSDKStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 21.2: the errand order form prices the chosen addresses; an expired order is told and the form closes. */
@RunWith(RobolectricTestRunner.class)
public class ErrandOrderActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Matching by suffix lets the request path carry any base prefix; every other request gets
        // the plain OK reply, so only the pre-order step fails.
        server = Server.start(r -> r.path.endsWith("/errand/preOrder")
                ? "{\"code\":9002,\"msg\":\"This errand order has expired\",\"data\":null}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theChosenAddressesArePricedAndAnExpiredOrderClosesTheForm() {
        new PaymentSDKStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's start step
        ErrandAddressViewData from = new ErrandAddressViewData(ErrandAddressType.PICKUP_ADDRESS,
                new ErrandAddressData("A1", 49.28, -123.12, "1 Main St", "Amy 6045550101"));
        ErrandAddressViewData to = new ErrandAddressViewData(ErrandAddressType.DELIVERY_ADDRESS,
                new ErrandAddressData("A2", 49.26, -123.10, "9 Oak Ave", "Bo 6045550102"));
        Intent intent;
        // The host activity is closed when this block ends; only the captured intent is kept for
        // building the order screen.
        try (ActivityController<AppCompatActivity> home = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            // startActivity needs a launcher, so one is registered under the key "errand" with a
            // callback that ignores the result.
            ActivityResultLauncher<Intent> launcher = home.get().getActivityResultRegistry()
                    .register("errand", new ActivityResultContracts.StartActivityForResult(), result -> { });
            ErrandOrderActivity.Companion.startActivity(home.get(), launcher, from, to);
            // Robolectric records the start instead of launching it; popping it here yields the
            // intent with the extras the helper put in, including both addresses.
            intent = shadowOf(home.get()).getNextStartedActivity();
        }

        try (ActivityController<ErrandOrderActivity> controller =
                 Robolectric.buildActivity(ErrandOrderActivity.class, intent).setup()) {
            ErrandOrderActivity page = controller.get();
            // Runs the main looper until the screen reports it is finishing, which the test
            // expects only after the expiry reply has been handled.
            idle(page::isFinishing);

            // The first recorded request to that path is the one the screen sent while being set
            // up.
            JsonObject sent = server.to("/errand/preOrder").get(0).json();
            // The PICKUP_ADDRESS data "A1" must arrive under pickupAddress, and the
            // DELIVERY_ADDRESS data "A2" under dropOffAddress on the next line.
            assertEquals("A1", sent.getAsJsonObject("pickupAddress").get("addressId").getAsString());
            assertEquals("A2", sent.getAsJsonObject("dropOffAddress").get("addressId").getAsString());
            // The toast repeats the msg field of the reply word for word.
            assertEquals("This errand order has expired", ShadowToast.getTextOfLatestToast());
            assertTrue(page.isFinishing());
        }
    }
}
