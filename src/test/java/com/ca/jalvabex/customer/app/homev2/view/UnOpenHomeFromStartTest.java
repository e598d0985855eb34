package com.ca.jalvabex.customer.app.homev2.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: a start outside the served cities opens the "city not open" home; picking a popular city
 * there opens the main screen with that city's restaurants.
 */
@RunWith(RobolectricTestRunner.class)
public class UnOpenHomeFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aStartInOttawaOffersTheServedCitiesAndTorontoOpensItsHome() {
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 45.4215, -75.6972);
        AppFromStart app = AppFromStart.fromLauncher();
        app.top(UnOpenHomeActivity.class);
        app.click("Toronto").await(MainActivityV2.class);
        assertTrue(UiTests.waitForText("Queen Street Noodle House").isShown());
    }
}
