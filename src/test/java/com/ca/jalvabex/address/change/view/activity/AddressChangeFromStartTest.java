package com.ca.jalvabex.address.change.view.activity;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12.1 from the start: a signed-out user opens the home address bar and picks a place near them;
 * signed in, the bar offers her saved addresses, and the one she picks is the home address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressChangeFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aNearbyPlaceBecomesTheHomeAddress() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click(R.id.ll_address);
        app.top(AddressChangeActivity.class);
        app.click("Eaton Centre");
        app.top(MainActivityV2.class);
        app.waitFor("Eaton Centre");
        assertTrue(server.requests().contains("/api/search/poi/nearbyPoi 200"));

        app.signIn("4165550101").click("Home").click(R.id.ll_address);
        app.top(AddressChangeActivity.class);
        app.click("Toronto City Hall");
        app.top(MainActivityV2.class);
        app.waitFor("Toronto City Hall");
        assertTrue(server.requests().contains("/api/search/addresses/list 200"));
    }
}
