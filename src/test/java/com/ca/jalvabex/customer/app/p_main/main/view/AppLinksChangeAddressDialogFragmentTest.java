/*
 * Starts one local server for the class and points the app's base, gateway and tracker addresses
 * at it through system properties. The test then shows the change-address dialog for a place the
 * server does not serve and presses confirm. The helper checks three things: nothing starts before
 * the press, something starts after it, and the dialog is gone. The test then checks that the
 * started page is the city-not-open one.
 */
package com.ca.jalvabex.customer.app.p_main.main.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeActivity;
import com.ca.jalvabex.customer.manager.AppLinkAddress;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A link made for another city asks to change the address (LinkSkipHelper shows this dialog);
 * confirming a place the server does not serve opens the "city not open" page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinksChangeAddressDialogFragmentTest {

    private static final String LINK = "ft_link://app/skip/restaurant?restaurantId=201";
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl then reports it. The properties
        // below must therefore be set only after the server has started.
        server = LocalServer.start(0);
        // All four addresses point at the same local server, so whichever of them the confirm path
        // calls is answered locally.
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void confirmingAPlaceTheServiceDoesNotReachOpensTheCityNotOpenPage() {
        Intent next = confirm(new AppLinkAddress("London", "GB", 99, 51.5072, -0.1276));

        assertEquals(UnOpenHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Shows the dialog as LinkSkipHelper does, taps its confirm button and waits for the next page. */
    private static Intent confirm(AppLinkAddress place) {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppLinksChangeAddressDialogFragment dialog = AppLinksChangeAddressDialogFragment.Companion
                .showDialog(page.getSupportFragmentManager(), place, LINK, false);
        idle();
        assertNull(shadowOf(page).getNextStartedActivity());

        dialog.requireDialog().findViewById(R.id.tv_right).performClick();
        Intent next = nextStarted(page);
        // The failure message lists the requests the server received, which shows how far the
        // confirm path got when nothing opened.
        assertNotNull("nothing opened; server saw " + server.requests(), next);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("app_links_change_address_dialog_fragment"));
        return next;
    }
}
