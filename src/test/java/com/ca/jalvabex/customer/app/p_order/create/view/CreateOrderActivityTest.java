/*
 * Starts one local server for the class. Every path except the order quote gets an OK envelope. A
 * quote whose body names R2 gets whatever quoteOfR2 holds, and any other quote gets code 800002
 * with a closed-restaurant message. The first test opens the order page for R1, checks the ids
 * sent, and follows the error button to the main activity. The second fails R2's first quote and
 * lets the reload succeed. Each test sets an email login type and resets it in finally.
 */
package com.ca.jalvabex.customer.app.p_order.create.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.tap;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams;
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

/**
 * Job 8.2: the new native order page prices the checked cart with the server; when the server says the restaurant
 * has closed, its message is shown and "view other stores" leaves for the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {

    private static Server server;
    /** The server's answer to a quote for restaurant R2 (null: HTTP 500). */
    private static volatile String quoteOfR2;

    @BeforeClass
    public static void startServer() throws Exception {
        // Example: a pre_order body for R1 does not contain "R2" in quotes, so it gets the 800002
        // closed answer.
        server = Server.start(r -> !r.path.endsWith("/orders/pre_order") ? Server.OK
                : r.body.contains("\"R2\"") ? quoteOfR2
                : "{\"code\":800002,\"msg\":\"Pizza Place has just closed\",\"data\":null}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCartIsPricedOnTheServerAndAClosedRestaurantSendsTheUserHome() {
        UserInfoHolder.getmInstance().setLoginType("email");
        ConfirmOrderParams params = new ConfirmOrderParams.Builder().setRestaurantId("R1").setCartId("C1").setShippingType(1).build();
        Intent open = CreateOrderActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), params);
        try (ActivityController<CreateOrderActivity> page = Robolectric.buildActivity(CreateOrderActivity.class, open).setup()) {
            waitForText("Pizza Place has just closed");
            // Takes the first recorded quote. The other test clears the recorded requests in its
            // finally, so a quote it made cannot come first here.
            JsonObject sent = server.to("/orders/pre_order").get(0).json();
            assertEquals("R1", sent.get("restaurant_id").getAsString());
            assertEquals("C1", sent.get("cart_id").getAsString());

            waitForText(page.get().getString(R.string.create_order_error_dialog_btn_view_other_store)).performClick();
            assertEquals(MainActivityV2.class.getName(), nextStarted(page.get()).getComponent().getClassName());
            // Besides starting the main activity, the order page must also finish itself.
            assertTrue(page.get().isFinishing());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }

    @Test
    public void aQuoteThatLoadsOnReloadHidesTheErrorLayout() {
        UserInfoHolder.getmInstance().setLoginType("email");
        ConfirmOrderParams params = new ConfirmOrderParams.Builder().setRestaurantId("R2").setCartId("C2").setShippingType(1).build();
        Intent open = CreateOrderActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), params);
        // Set before the page opens, so that R2's first quote gets the failing answer and the page
        // shows its reload text.
        quoteOfR2 = null;
        try (ActivityController<CreateOrderActivity> page = Robolectric.buildActivity(CreateOrderActivity.class, open).setup()) {
            View reload = waitForText(page.get().getString(R.string.common_servers_error_reload_text));
            // Switched before the tap, so that only the reload's quote succeeds.
            quoteOfR2 = Server.OK;
            tap(reload, 1, 1);
            View content = page.get().findViewById(R.id.order_content_layout);
            idle(() -> content.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, content.getVisibility());
            // The reload text's parent is taken as the error layout, which must be gone once the
            // content is visible.
            assertEquals(View.GONE, ((View) reload.getParent()).getVisibility());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
            server.requests.clear();
        }
    }
}
