/*
 * Checks the similar-restaurants route opened from the order list. A fake server answers the
 * similar endpoint with origin R1 ("Closed Diner") and one pick, R7, and answers every other path
 * with Server.OK. The test starts the route from a bare activity and builds the similar page from
 * the intent it started. It then checks the request body the page sent, and finally taps the pick
 * and reads the restaurant page intent.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view.EnSimilarMerchantActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 4.7: similar restaurants, opened from an order card, list the server's picks after the origin; a pick opens. */
@RunWith(RobolectricTestRunner.class)
public class SimilarMerchantRouteTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the exact similar path gets the list; the response carries the origin separately
        // from restaurantList.
        server = Server.start(r -> r.path.equals("/api/search/restaurant/similar")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"sessionId\":\"S1\","
                + "\"origin\":{\"restaurantId\":\"R1\",\"restaurantName\":\"Closed Diner\",\"shippingType\":1},"
                + "\"restaurantList\":[{\"restaurantId\":\"R7\",\"restaurantName\":\"Open Diner\",\"shippingType\":1}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theSimilarRestaurantsOfTheOrderedOneAreListedAndOneOpens() {
        FragmentActivity orders = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimilarMerchantRoute.Companion.getInstance().startSimilarMerchantActivity(orders, "R1", 1, false,
                SimilarMerchantRoute.PAGE_SOURCE_ORDER_LIST);
        try (ActivityController<EnSimilarMerchantActivity> controller =
                     Robolectric.buildActivity(EnSimilarMerchantActivity.class, nextStarted(orders)).setup()) {
            EnSimilarMerchantActivity page = controller.get();
            RecyclerView list = page.findViewById(R.id.rv_similar_merchant);
            // Waits for at least three rows: the origin at position 0 and the pick at position 2.
            idle(() -> list.getAdapter().getItemCount() >= 3);
            JsonObject sent = server.to("/similar").get(0).json();
            assertEquals("R1", sent.get("restaurantId").getAsString());
            // The order-list page source is sent as "ORDER_LIST_NEARBY", and the first request
            // asks for page 1.
            assertEquals("ORDER_LIST_NEARBY", sent.get("source").getAsString());
            assertEquals(1, sent.get("page").getAsInt());
            // Idling again lets the list lay out its rows, since findViewByPosition only returns
            // views that are laid out.
            idle();
            assertNotNull(findText(scrollTo(list.getLayoutManager().findViewByPosition(0)), "Closed Diner"));

            // The click goes to the item view inside the pick's row, scrolled on screen first.
            scrollTo(list.getLayoutManager().findViewByPosition(2).findViewById(R.id.v_similar_merchant_item)).performClick();
            Intent opened = nextStarted(page);
            assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
            // The restaurant page receives the pick's id from restaurantList, not the origin's.
            assertEquals("R7", opened.getStringExtra("key_restaurant_id"));
        }
    }
}
