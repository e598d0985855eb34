package com.ca.jalvabex.customer.app.p_order.purchased.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.refresh.view.RefreshMainActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import com.jakewharton.threetenabp.AndroidThreeTen;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 10.3: the stores the user bought from; a store opens its restaurant page, a grocery store the market. */
@RunWith(RobolectricTestRunner.class)
public class OrderStoresPurchasedActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/orders/bought/list")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"sessionId\":\"S1\",\"restaurantList\":["
                + "{\"restaurantId\":\"R7\",\"restaurantName\":\"Noodle Bar\",\"storeType\":1},"
                + "{\"restaurantId\":\"M3\",\"restaurantName\":\"Green Grocer\",\"storeType\":2}]}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aBoughtFromStoreOpensItsPage() throws Exception {
        try {
            AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException alreadyInitialized) {
            // set up once per JVM
        }
        FragmentActivity orders = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderStoresPurchasedActivity.Companion.startOrderStoresPurchasedActivity(orders);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        try (ActivityController<OrderStoresPurchasedActivity> controller =
                     Robolectric.buildActivity(OrderStoresPurchasedActivity.class, intent).setup()) {
            OrderStoresPurchasedActivity page = controller.get();
            RecyclerView list = page.findViewById(R.id.rv_stores_purchased_list);
            idle(() -> list.getAdapter().getItemCount() == 2);
            assertNotNull(findText(row(list, 0), "Noodle Bar"));
            assertNotNull(findText(row(list, 1), "Green Grocer"));

            row(list, 0).performClick();
            Intent detail = shadowOf(page).getNextStartedActivity();
            assertEquals(RestaurantActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("R7", detail.getStringExtra(RestaurantActivity.KEY_RESTAURANT_ID));

            Thread.sleep(600); // a second tap within 500 ms is dropped
            row(list, 1).performClick();
            Intent market = shadowOf(page).getNextStartedActivity(); // the market's entry page, which opens the market home
            assertEquals(RefreshMainActivity.class.getName(), market.getComponent().getClassName());
            assertEquals("M3", market.getStringExtra("restaurantId"));
        }
    }
}
