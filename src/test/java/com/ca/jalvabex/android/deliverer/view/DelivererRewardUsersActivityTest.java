package com.ca.jalvabex.android.deliverer.view;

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
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 10.6: the rider's gift card opens the list of users who tipped that rider. */
@RunWith(RobolectricTestRunner.class)
public class DelivererRewardUsersActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"message\":\"That is all\","
                + "\"rows\":[{\"name\":\"Ann\",\"rewardTime\":\"2024-05-01\",\"rewardAmount\":\"2\"},"
                + "{\"name\":\"Bob\",\"rewardTime\":\"2024-05-02\",\"rewardAmount\":\"5\"}]}}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theUsersWhoTippedTheRiderAreListed() {
        FragmentActivity order = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DelivererRewardUsersActivity.Companion.startDelivererRewardUsersActivity(order, "D7");
        Intent intent = shadowOf(order).getNextStartedActivity();
        try (ActivityController<DelivererRewardUsersActivity> controller =
                     Robolectric.buildActivity(DelivererRewardUsersActivity.class, intent).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.recyclerView);
            idle(() -> list.getAdapter().getItemCount() == 2);
            String query = server.to("/queryRewardedUsers").get(0).query;
            assertEquals(query, true, query.contains("delivererId=D7") && query.contains("pageNum=1"));
            assertNotNull(findText(row(list, 0), "Ann"));
            assertNotNull(findText(row(list, 1), "Bob"));
        }
    }
}
