package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.view.EnPursuitRestLandingActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import com.jakewharton.threetenabp.AndroidThreeTen;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 4.8: from an order, the follow-up page lists the server's suggested restaurants for it; a suggestion opens. */
@RunWith(RobolectricTestRunner.class)
public class PursuitRestLandingBaseActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        long end = System.currentTimeMillis() / 1000 + 3600;
        server = Server.start(r -> r.path.equals("/api/smart/order/app/pursuit/landing")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"sessionId\":\"S1\",\"timestamp\":" + end
                + ",\"restaurantItems\":[{\"restaurantId\":\"R5\",\"restaurantName\":\"Bubble Tea Bar\",\"shippingType\":1}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theSuggestionsForTheOrderAreListedAndOneOpens() {
        try {
            AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException alreadyInitialized) {
            // set up once per JVM
        }
        FragmentActivity order = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PursuitRestLandingBaseActivity.Companion.startAct(order, "pursuit", "SN42", "R1");
        Intent intent = nextStarted(order);
        assertEquals(EnPursuitRestLandingActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<EnPursuitRestLandingActivity> controller =
                     Robolectric.buildActivity(EnPursuitRestLandingActivity.class, intent).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.recycler_view);
            idle(() -> list.getAdapter().getItemCount() == 1);
            JsonObject sent = server.to("/pursuit/landing").get(0).json();
            assertEquals("SN42", sent.get("sn").getAsString());
            assertEquals("pursuit", sent.get("source").getAsString());
            assertEquals("R1", sent.get("topShopId").getAsString());

            row(list, 0).performClick();
            Intent opened = nextStarted(controller.get());
            assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("R5", opened.getStringExtra("key_restaurant_id"));
        }
    }
}
