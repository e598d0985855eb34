/*
 * Checks that the store campaign landing page sends its page model's values to the landing
 * endpoint and shows the title the server returns. Those values are the store, campaign id, type
 * and shipping type. A local server answers the landing path with a fixed campaign and every other
 * path with Server.OK. The page is started from a bare activity and then built from the intent
 * that start produced.
 */
package com.ca.jalvabex.customer.app.market.home.view;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 6.2: a store's campaign landing asks for that store's campaign and shows its title. */
@RunWith(RobolectricTestRunner.class)
public class MarketLandingActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.equals("/api/search/market/landing")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"title\":\"Weekend specials\",\"hasNext\":false,\"list\":[]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theStoresCampaignIsAskedForAndItsTitleShows() {
        UserInfoHolder.getmInstance().setLoginType("email"); // the store home opens it for signed-in users
        ChRestaurantDetailBean store = new Gson().fromJson("{\"restaurantId\":\"M1\",\"restaurantName\":\"Corner Grocer\"}",
                ChRestaurantDetailBean.class);
        MarketLandingPageModel model = new MarketLandingPageModel(store, 2, null,
                new MarketLandingPageData("A9", "special", "more"), null, "C1", null, null);
        FragmentActivity market = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketLandingActivity.Companion.startAct(market, model);
        // try-with-resources closes the controller when the block ends, including after a failed
        // assertion.
        try (ActivityController<MarketLandingActivity> page =
                     Robolectric.buildActivity(MarketLandingActivity.class, nextStarted(market)).setup()) {
            waitForText("Weekend specials");
            // Takes the first recorded request to this path and reads its body as JSON. The values
            // checked below all come from the page model: M1 from the store bean, A9 and special
            // from the landing data, and 2 as the shipping type.
            JsonObject sent = server.to("/market/landing").get(0).json();
            assertEquals("M1", sent.get("restaurantId").getAsString());
            assertEquals("A9", sent.get("activityId").getAsString());
            assertEquals("special", sent.get("type").getAsString());
            assertEquals(2, sent.get("shippingType").getAsInt());
        } finally {
            // Resetting the login type to null in finally keeps later tests in the same process
            // from running signed in.
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
