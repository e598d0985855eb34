package com.ca.jalvabex.customer.app.p_order.errand.view.activity;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the errand home. The errand link opens it; the map's point (the device, in Toronto) is
 * named by the stand-in from its known places and fills the pickup address, with the pin's bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrandLandingFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theLocatedPlaceBecomesThePickupAddress() {
        AppFromStart app = AppFromStart.toMainScreen().link("ft_link://app/skip/runerrand");
        app.top(ErrandLandingActivity.class);
        app.waitFor("Toronto City Hall, 100 Queen St W");
        app.waitFor("The runner picks it up here");
        assertTrue(server.requests().contains("/api/smart/marketing/app/errand/ads 200"));
    }
}
