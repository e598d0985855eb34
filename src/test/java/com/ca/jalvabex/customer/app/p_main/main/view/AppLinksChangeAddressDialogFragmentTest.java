package com.ca.jalvabex.customer.app.p_main.main.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeActivity;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.customer.manager.AppLinkAddress;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a link made for another city asks to change the address (LinkSkipHelper shows this dialog);
 * confirming loads the config of the link's place and opens the home with the link, or the
 * "city not open" page when the server does not serve that place.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinksChangeAddressDialogFragmentTest {

    private static final String LINK = "ft_link://app/skip/restaurant?restaurantId=201";
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void confirmingMovesTheAppToTheLinksCityAndOpensTheHomeWithTheLink() {
        Intent next = confirm(new AppLinkAddress("Vancouver", "CA", 2, 49.2827, -123.1207));

        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        MainIntentBean command = next.getParcelableExtra("KEY_MAIN_INTENT_DATA");
        assertEquals(MainIntentBean.TAB_BAR_HOME_SKIP_LINK, command.type);
        assertEquals(LINK, command.link);
        assertEquals(2, ApplicationMemory.getInstance().getWechatId());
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
        assertNotNull("nothing opened; server saw " + server.requests(), next);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("app_links_change_address_dialog_fragment"));
        return next;
    }
}
