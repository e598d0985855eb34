package com.ca.jalvabex.customer.app.restaurantdetail_ch.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 5.15: a batch-lot error at checkout asks the user to pick one of the restaurant's batches; the pick goes back. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantBatchLotsActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception { // before the app starts, which reads the server address
        server = Server.start(r -> "{\"code\":0,\"msg\":\"\",\"data\":{\"groupConfigDtoList\":"
                + "[{\"id\":\"Noon\"},null,{\"id\":\"Evening\"}]}}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theRestaurantsBatchesAreListedAndThePickedOneGoesBack() {
        {
            FragmentActivity shop = Robolectric.buildActivity(FragmentActivity.class).create().get();
            RestaurantBatchLotsActivity.Companion.startRestaurantBatchLotsActivity(shop,
                    shop.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> { }), "R42");
            Intent intent = shadowOf(shop).getNextStartedActivity();
            try (ActivityController<RestaurantBatchLotsActivity> controller =
                         Robolectric.buildActivity(RestaurantBatchLotsActivity.class, intent).setup()) {
                RestaurantBatchLotsActivity page = controller.get();
                RecyclerView list = page.findViewById(R.id.batch_lots_list);
                idle(() -> list.getAdapter().getItemCount() == 2);
                assertTrue(server.to("/group/config/list").get(0).query.startsWith("shopId=R42"));
                assertEquals(2, list.getAdapter().getItemCount());
                TextView evening = row(list, 1).findViewById(R.id.tv_batch_lot);
                assertEquals("Evening", evening.getText().toString());

                row(list, 1).performClick();
                assertTrue(page.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
                assertEquals("Evening", shadowOf(page).getResultIntent().getStringExtra(RestaurantBatchLotsActivity.BATCH_LOT_ID));
            }
        }
    }
}
