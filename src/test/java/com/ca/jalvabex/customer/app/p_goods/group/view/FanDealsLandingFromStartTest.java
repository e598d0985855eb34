package com.ca.jalvabex.customer.app.p_goods.group.view;

import static org.junit.Assert.assertNull;

import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the fan-deals landing page. From the main screen the app follows the fan-deals link (as its
 * home fan-deals widget does); the page lists the deals of the user's city (Toronto): goods its
 * restaurants sell under their usual price, and not those of another city.
 */
@RunWith(RobolectricTestRunner.class)
public class FanDealsLandingFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theDealsOfTheUsersCityAreListed() {
        AppFromStart app = AppFromStart.toMainScreen().link("ft_link://app/skip/fan_deals");
        app.waitFor("Wonton Noodle Soup");
        app.waitFor("Vegetable Dumplings");
        assertNull(UiTests.findText("Fries"));
    }
}
