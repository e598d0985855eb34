package com.ca.jalvabex.android.deliverer.view;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 10.6: the order detail's rider header opens the rider's profile for that order, as the server gives it. */
@RunWith(RobolectricTestRunner.class)
public class DelivererHomeActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/queryDelivererInfo")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"delivererId\":\"D7\",\"delivererName\":\"Rider Li\","
                + "\"reviewPageMetricText\":\"98% liked\",\"delivererTags\":[\"Fast\",\"Polite\"]}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theRidersProfileForTheOrderIsShown() {
        try (ActivityController<FragmentActivity> order = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            DelivererHomeActivity.Companion.startDelivererHomeActivity(order.get(), "SN5");
            try (ActivityController<DelivererHomeActivity> page =
                         Robolectric.buildActivity(DelivererHomeActivity.class, nextStarted(order.get())).setup()) {
                waitForText("Rider Li");
                waitForText("98% liked");
                waitForText("Polite");
                assertTrue(server.to("/queryDelivererInfo").get(0).query.startsWith("orderSn=SN5&"));
            }
        }
    }
}
