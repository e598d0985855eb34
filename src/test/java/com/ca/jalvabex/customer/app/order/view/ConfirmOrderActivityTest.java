/*
 * Opens the order-confirm activity against a stub server that answers pre_order by the request's
 * cart id. Cart C2 gets a delivery answer with a suggested address; any other cart gets an
 * under-minimum error code and message. One test checks the sent fields, the shown message and
 * that the add-more button finishes the page. Another checks that a suggested address with no name
 * shows just its mobile. A third binds a pickup address card directly, with no server involved.
 * The activity tests set a login type on the shared UserInfoHolder instance and clear it in
 * finally.
 */
package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams;
import com.ca.jalvabex.customer.app.order.view.address.inter.AddressCardViewInfo;
import com.ca.jalvabex.customer.app.order.view.address.widget.PickUpAddressCardView;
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
 * Job 8.1: the order page prices the checked cart with the server (pre-order); when the server says the cart is under
 * the minimum, its message is shown and "add more items" goes back to the restaurant.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every path other than pre_order gets Server.OK; for pre_order the cart_id in the request
        // body picks the answer, so each test selects its case by the cart id it builds.
        server = Server.start(r -> !r.path.endsWith("/orders/pre_order") ? Server.OK
                : r.json().get("cart_id").getAsString().equals("C2")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"shipping_type\":1,"
                        + "\"suggestAddress\":{\"id\":\"S1\",\"fullAddress\":\"1 Main St\",\"mobile\":\"5550100\"}}}"
                : "{\"code\":500003,\"msg\":\"Add $5.00 more to reach the minimum\",\"data\":null}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCartIsPricedOnTheServerAndAnUnderMinimumCartGoesBackForMoreItems() {
        // Cleared back to null in finally so the login type does not carry into later tests.
        UserInfoHolder.getmInstance().setLoginType("email");
        ConfirmOrderParams params = new ConfirmOrderParams.Builder().setRestaurantId("R1").setCartId("C1").setShippingType(1).build();
        Intent open = ConfirmOrderActivity.getIntent(RuntimeEnvironment.getApplication(), params);
        try (ActivityController<ConfirmOrderActivity> page = Robolectric.buildActivity(ConfirmOrderActivity.class, open).setup()) {
            waitForText("Add $5.00 more to reach the minimum");
            // Index 0 is the pre_order request sent when the page opened; its body must carry the
            // restaurant, cart and shipping type given to the builder.
            JsonObject sent = server.to("/orders/pre_order").get(0).json();
            assertEquals("R1", sent.get("restaurant_id").getAsString());
            assertEquals("C1", sent.get("cart_id").getAsString());
            assertEquals(1, sent.get("shipping_type").getAsInt());

            // The button is found by its resource string; after the click and an idle loop the
            // page must be finishing, which returns the user to the previous screen.
            waitForText(page.get().getString(R.string.dialog_add_more_items)).performClick();
            idle();
            assertTrue(page.get().isFinishing());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }

    @Test
    public void aSuggestedAddressWithoutANameShowsJustItsMobile() {
        UserInfoHolder.getmInstance().setLoginType("email");
        ConfirmOrderParams params = new ConfirmOrderParams.Builder().setRestaurantId("R1").setCartId("C2").setShippingType(1).build();
        Intent open = ConfirmOrderActivity.getIntent(RuntimeEnvironment.getApplication(), params);
        try (ActivityController<ConfirmOrderActivity> page = Robolectric.buildActivity(ConfirmOrderActivity.class, open).setup()) {
            waitForText("1 Main St");
            // The suggested address has no name field, so the line must hold exactly the mobile,
            // with nothing added, and be on screen.
            TextView user = page.get().findViewById(R.id.suggest_user_info);
            assertEquals("5550100", user.getText().toString());
            assertTrue(user.isShown());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }

    @Test
    public void aPickupCardWhoseAddressCannotChangeIsNotClickable() {
        // The card is built in a bare host activity, so neither the order page nor the server
        // takes part.
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            PickUpAddressCardView card = new PickUpAddressCardView(host.get());
            // With no other address to pick, the card must ignore taps and hide its right arrow.
            card.bindAddressData(new AddressCardViewInfo.Builder().setFullAddress("312 Queen St W, Toronto").setHasMoreAddress(false).build(), null);
            assertFalse(card.isClickable());
            assertEquals(View.GONE, card.findViewById(R.id.confirm_order_arrow_right_icon_by_oneself).getVisibility());
        }
    }
}
